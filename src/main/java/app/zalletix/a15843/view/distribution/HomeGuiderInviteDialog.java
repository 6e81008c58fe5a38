/*
 * Shows a fixed-layout popup that invites the user to become a guider. Views are bound with
 * ButterKnife before initDialog runs, so the fields are set before any setup that initDialog does.
 * The three title texts are painted with a vertical gold gradient. The close icon dismisses the
 * dialog. The invite button opens the guider recruit invite screen and dismisses the dialog one
 * second later. Touches outside the dialog do not close it.
 */
package app.zalletix.a15843.view.distribution;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.HomeInviteGuiderPopup;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.dialog.BaseDialog;

public class HomeGuiderInviteDialog extends BaseDialog {

    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title_hint)
    TextView mTvTitleHint;
    @Bind(R.id.iv_invite_bg)
    ImageView mIvInviteBg;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;
    @Bind(R.id.tv_go_invite)
    TextView mTvGoInvite;
    private HomeInviteGuiderPopup popup;

    public HomeGuiderInviteDialog(Activity mContext , HomeInviteGuiderPopup popup) {
        super(mContext, R.layout.dialog_home_invite_guider, R.style.dialog_common);
        this.popup = popup;
        ButterKnife.bind(this);
        initDialog();
        // Called after initDialog, so it overrides any outside-touch setting made while the base
        // dialog was set up.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mCloseIv.setOnClickListener(this);
        mTvGoInvite.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The gradient runs from y=0 to the text size in pixels, about one line of text; CLAMP
        // keeps the end colour for any pixels below that height.
        LinearGradient title1Gradient = new LinearGradient(0, 0, 0, mTvTitle1.getPaint().getTextSize(), Color.parseColor("#F7D182"), Color.parseColor("#FBE4B9"), Shader.TileMode.CLAMP);
        mTvTitle1.getPaint().setShader(title1Gradient);

        LinearGradient title2Gradient = new LinearGradient(0, 0, 0, mTvTitle2.getPaint().getTextSize(), Color.parseColor("#F7D182"), Color.parseColor("#FBE4B9"), Shader.TileMode.CLAMP);
        mTvTitle2.getPaint().setShader(title2Gradient);

        // When the alias is empty, the hint keeps whatever text the layout gave it; only a
        // non-empty alias replaces it.
        if (StringUtil.isNotEmpty(SessionManager.getUser().getGuiderAlias())){
            mTvTitleHint.setText("成为"+SessionManager.getUser().getGuiderAlias()+"分享赚钱、自购省钱");
        }
        LinearGradient titleHintGradient = new LinearGradient(0, 0, 0, mTvTitleHint.getPaint().getTextSize(), Color.parseColor("#F7D182"), Color.parseColor("#FBE4B9"), Shader.TileMode.CLAMP);
        mTvTitleHint.getPaint().setShader(titleHintGradient);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.tv_go_invite:
                // A null popup sends an empty id instead of throwing.
                IntentNavigator.openGuiderRecruitInvite(context, popup != null ? popup.getGuideRecruitInviteId() : "");
                // Dismissal is delayed by 1000 ms and posted on the clicked view, so the dialog
                // stays visible while the new screen opens.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },1000);
                break;
        }
    }
}
