/*
 * Screen where a user enters an invite code before moving on to an H5 page. Startup reads the
 * html5Params intent extra and closes the screen when it is empty. Otherwise it wires throttled
 * click handlers and asks the presenter for recommendation data. The presenter answers through the
 * InviteCodeView callbacks, which toggle the recommendation views and store the rule text used by
 * the explain dialog. A verified code and the no-inviter button both append gift-bag parameters to
 * html5Params, open the H5 page and finish.
 */
package app.zalletix.a15843.view.distribution.invitecode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.distribution.RecommWechatNum;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.view.customView.VerificationCodeView;
import app.zalletix.shop.view.widgets.InviteCodeRuleDialog;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 填写邀请码界面
 */
public class WriteInviteCodeActivity extends BaseActivity2 implements InviteCodeContract.InviteCodeView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.invitation_code_explain_iv)
    ImageView mInvitationCodeExplainIv;
    @Bind(R.id.icv)
    VerificationCodeView mCodeView;
    @Bind(R.id.bind_inviter)
    TextView mBindInviter;
    @Bind(R.id.recommend_ll)
    LinearLayout mRecommendLl;
    @Bind(R.id.wechat_num_tv)
    TextView mWechatNumTv;
    @Bind(R.id.copy_wechat_num_tv)
    TextView mCopyWechatNumTv;
    @Bind(R.id.wechat_ll)
    LinearLayout mWechatLl;
    @Bind(R.id.no_inviter)
    TextView mNoInviter;
    @Bind(R.id.tv_wechat_num_hint)
    TextView mWechatNumHintTv;

    /**
     * Query string handed to the H5 page. It is required, since initActivity finishes the screen
     * when it is empty, and both exit paths append parameters to it.
     */
    private String html5Params;

    /**
     * 提示信息
     */
    private String inviteCodeRule;
    /**
     * 是否需要邀请码
     */
    private boolean inviteCodeRequired=false;
    /**
     * Value of isInviteCodeRequired that means a code is needed. It is compared with equals on
     * this constant, so a null from the server counts as not required.
     */
    private static final String inviteRequiredFlag="1";
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }
    @Override
    protected void initActivity() {
        // Runs before the toolbar setup, passing the toolbar to getImmersionBar().fitNavigationBarViewDark.
        setupImmersionBar();
        setupToolbar(mToolbar, "填写邀请码");

        // An absent intent or extra leaves html5Params null, and it then goes to the
        // StringUtil.isEmpty check below.
        if (this.getIntent() != null) {
            html5Params = this.getIntent().getStringExtra("html5Params");
        }
        if(StringUtil.isEmpty(html5Params)){
            finish();
        } else {
            // Runs only when html5Params is non-empty, since every exit path builds on it.
            bindInviterButton();
            requestRecommendWechat();
        }
    }

    /**
     * 获取推荐微信号信息
     */
    private void requestRecommendWechat(){
        ((WriteInviteCodePresenter) getTypedPresenter()).loadRecommWechatNum();
    }

    /**
     * 开启监听
     */
    private void bindInviterButton(){
        // Each click stream uses throttleFirst of one second. The first click passes, and further
        // clicks within that second are dropped, so a double tap sends one bind request.
        RxView.clicks(mBindInviter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LogUtil.debug("dev","codeView:"+mCodeView.getInputContent());
                        String inviteCode = mCodeView.getInputContent();    //获取邀请码
                        // Checks run in order: empty input shows the prompt, then a code shorter
                        // than 6 characters, for example 5 characters, is rejected on the device
                        // without a network call.
                        if (!StringUtil.isNotEmpty(inviteCode)) {
                            showSnackbar("请输入邀请码！");
                            return;
                        }
                        if (inviteCode.length() < 6) {
                            showSnackbar("邀请码错误！");
                            return;
                        }
                        ((WriteInviteCodePresenter) getTypedPresenter()).bindInviteCode(inviteCode);
                    }
                });
        /**
         * 查看邀请码说明
         */
        RxView.clicks(mInvitationCodeExplainIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 弹出提示框，显示如何填写邀请码信息
                        InviteCodeRuleDialog dialog=new InviteCodeRuleDialog(context,inviteCodeRule);
                        // inviteCodeRule stays null until showRecommWechatNum stores it, so a tap
                        // before data arrives passes null to the dialog.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });
        /**
         * 没有邀请人
         */
        RxView.clicks(mNoInviter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Appends an empty giftBagInviteCode, so "a=1" becomes
                        // "a=1&isGiftBag=1&giftBagInviteCode=", then opens the H5 page and closes
                        // this screen.
                        html5Params = html5Params + "&isGiftBag=1&giftBagInviteCode=";
                        IntentNavigator.openH5PageFromActivity(WriteInviteCodeActivity.this, html5Params);
                        finish();
                    }
                });
        /**
         * 复制微信号按钮
         */
        RxView.clicks(mCopyWechatNumTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // getSystemService can return null. In that case nothing is copied and
                            // no message is shown.
                            if(clipboard!=null) {
                                // substring(4) drops the four-character prefix "微信号:" that
                                // showRecommWechatNum writes, so "微信号:abc123" is copied as
                                // "abc123".
                                ClipData clip = ClipData.newPlainText("wechatNum", mWechatNumTv.getText().toString().substring(4));
                                clipboard.setPrimaryClip(clip);
                                showSnackbar("复制成功!");
                            }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_invitation_code;
    }

    /**
     * createPresenter delegates here, and the activity passes itself as the presenter's Context.
     */
    @NonNull
    public WriteInviteCodePresenter buildPresenter() {
        return new WriteInviteCodePresenter(this);
    }

    /**
     * 邀请码验证成功
     */
    @Override
    public void onInviteCodeVerified() {
        // The code is read again from the input view when the callback fires, so it reflects the
        // field's content at that moment.
        String inviteCode = mCodeView.getInputContent();
        // Uses the same parameters as the no-inviter path with the code filled in. Code "ABC123"
        // yields "...&isGiftBag=1&giftBagInviteCode=ABC123".
        html5Params = html5Params + "&isGiftBag=1&giftBagInviteCode=" + inviteCode;
        IntentNavigator.openH5PageFromActivity(WriteInviteCodeActivity.this, html5Params);
        finish();
    }

    /**
     * 邀请码错误
     */
    @Override
    public void onInviteCodeInvalid() {
        showSnackbar("邀请码错误!");
    }

    /**
     * 显示推荐微信号
     */
    @Override
    public void showRecommWechatNum(RecommWechatNum recommWechatNum) {
        // A null result leaves every view, and inviteCodeRule, as it was.
        if(recommWechatNum!=null) {
            // Only the exact string "1" makes a code required.
            inviteCodeRequired=inviteRequiredFlag.equals(recommWechatNum.getIsInviteCodeRequired());
            if(inviteCodeRequired){//需要邀请码的情况下显示微信号
                mRecommendLl.setVisibility(View.VISIBLE);
                mWechatLl.setVisibility(View.VISIBLE);
                mNoInviter.setVisibility(View.GONE);
            }else{//不需要邀请码，则隐藏微信号
                mRecommendLl.setVisibility(View.GONE);
                mWechatLl.setVisibility(View.GONE);
                mNoInviter.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isNotEmpty(recommWechatNum.getTitle())) {
                mWechatNumHintTv.setText(recommWechatNum.getTitle());
            }
            // This check runs after the required branch and overrides its mWechatLl visibility.
            // With no WeChat number the row is hidden even when a code is required, and with one
            // it is shown even when a code is not required.
            if (StringUtil.isNotEmpty(recommWechatNum.getWechatNum())) {
                mWechatNumTv.setText("微信号:" + recommWechatNum.getWechatNum());
                mWechatLl.setVisibility(View.VISIBLE);
            } else {
                mWechatLl.setVisibility(View.GONE);
            }
            // Stored for the explain dialog opened from mInvitationCodeExplainIv.
            inviteCodeRule=recommWechatNum.getInviteCodeRule();
        }
    }

    /**
     * 隐藏推荐微信号
     */
    @Override
    public void showNoRecommend() {
        // Gives the same visibility as the not-required branch of showRecommWechatNum, but leaves
        // the texts and inviteCodeRule untouched.
        mRecommendLl.setVisibility(View.GONE);
        mWechatLl.setVisibility(View.GONE);
        mNoInviter.setVisibility(View.VISIBLE);
    }
}
