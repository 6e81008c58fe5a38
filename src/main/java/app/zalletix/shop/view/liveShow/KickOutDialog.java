/*
 * A blocking dialog telling the user they were removed from the live room; its one button
 * dismisses it and finishes the host activity.
 */
package app.zalletix.shop.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.dialog.BaseDialog;

public class KickOutDialog extends BaseDialog {

    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;
    private Activity activity;

    /**
     * Back presses and outside taps are disabled, so the confirm button is the only exit.
     */
    public KickOutDialog(Activity context) {
        super(context, R.layout.dialog_confirm);
        this.activity = context;
        // Fields must be bound before initDialog(), because initView reads them.
        ButterKnife.bind(this, this);
        initDialog();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Reuses the generic confirm layout, hiding the cancel button so only confirm remains.
     */
    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Finishes the Activity passed to the constructor, closing the screen that showed the dialog.
     */
    @OnClick(R.id.dialog_confirm_tv)
    public void onViewClicked() {
        dismiss();
        activity.finish();
    }
}
