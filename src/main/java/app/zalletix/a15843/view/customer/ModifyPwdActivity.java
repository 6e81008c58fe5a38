/*
 * Screen for changing the login password after SMS verification. initActivity reads the cached
 * area code and the session user's mobile before initForm shows a masked number, registers this
 * activity as the button listener and disables confirm. The verify button asks the presenter for a
 * code, and confirm validates, digests and submits the new password. The presenter's callbacks
 * then re-enable buttons or close the screen.
 */
package app.zalletix.a15843.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * Screen for changing the login password. The SMS code and the submit both go through
 * RechargeCardPresenter, and the results come back through the RechargeCardView callbacks.
 */
public class ModifyPwdActivity extends BaseActivity2 implements View.OnClickListener,
        RechargeCardContract.RechargeCardView {

    /**
     * 验证码发送控制，防止频繁发送验证码
     */
    private ClickLimiter sendCodeLimiter = new ClickLimiter();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_modify_pwd_tv)
    TextView mNotifyTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText mVerifyEt;
    @Bind(R.id.activity_modify_pwd_verify_btn)
    Button mVerifyBtn;
    @Bind(R.id.activity_modify_pwd_next_et)
    ClearEditText mNextPwdEt;
    @Bind(R.id.activity_modify_pwd_input_type_iv)
    ImageView mPwdEyeIv;
    @Bind(R.id.activity_modify_pwd_confirm_btn)
    Button mConfirmBtn;
    /**
     * Session user's mobile from initActivity; it stays null when no user is loaded.
     */
    private String mobile;//手机号
    /**
     * Cached phone area code, or empty; it is shown in parentheses and sent with both the code
     * request and the submit.
     */
    private String savedPhone = "";

    /**
     * submitNewPwd and requestVerifyCode cast getTypedPresenter() to RechargeCardPresenter, so
     * this method must keep returning that type.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same label is used in onPageStart and onPageEnd so the statistics SDK can pair them.
        StatService.onPageStart(context, "修改登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "修改登录密码");
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "修改登录密码");

        if (!StringUtil.isEmpty(AppCache.getPhoneAreaCode(context))) {
            savedPhone = AppCache.getPhoneAreaCode(context);
        } else {
            savedPhone = "";
        }

        SessionManager.loadUser();
        if (SessionManager.currentUser != null) {
            mobile = SessionManager.currentUser.getMobile();
        }

        initForm();
    }

    @NonNull
    public RechargeCardPresenter buildPresenter() {
        return new RechargeCardPresenter(context);
    }

    private void initForm() {
        /**发送验证码*/
        mVerifyBtn.setOnClickListener(this);
        /**确认更改*/
        mConfirmBtn.setOnClickListener(this);
        // Only showRechargeMessage, after a code request, or onSubmitFailed turns confirm back on,
        // so no password can be submitted before a code has been requested.
        mConfirmBtn.setEnabled(false);
        // Type "1" with an area code uses the centred mask: an 11-character number gives 11/2 = 5
        // and keeps substring(0, 3) and substring(7). With a null or shorter number setText is
        // skipped and the layout's text stays.
        if ("1".equals(AppCache.getPhoneAreaCodeType(context))) {
            if (!StringUtil.isEmpty(savedPhone)) {
                if (mobile != null && mobile.length() >= 6) {
                    mNotifyTv.setText("我们会向您的手机号码：(" + savedPhone + ")" + mobile.substring(0, mobile.length() / 2 - 2) + "****" + mobile.substring(mobile.length() / 2 + 2) + "，" +
                            "发送一条验证短信，验证通过后，可修改登录密码。");

                }
            } else {
                // This fixed mask needs more than 8 characters: a 9-character number shows its
                // first three and last two.
                if (mobile != null && mobile.length() > 8) {
                    mNotifyTv.setText("我们会向您的手机号码：" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "，" +
                            "发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }
        } else {
            if (mobile != null && mobile.length() > 8) {
                mNotifyTv.setText("我们会向您的手机号码：" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "，" +
                        "发送一条验证短信，验证通过后，可修改登录密码。");
            }
        }
        mNextPwdEt.addTextChangedListener(new PasswordTextWatcher(mNextPwdEt, context));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_modify_pwd_verify_btn:
                // sendCodeLimiter gates the request; type 1 and the area code go to the presenter
                // unchanged.
                if (!sendCodeLimiter.isLimited()) {
                    requestVerifyCode(mobile, 1, savedPhone);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String pwdVerify = mVerifyEt.getText().toString().trim();
                String nextPwd = mNextPwdEt.getText().toString().trim();
                if (pwdVerify.isEmpty()) {
                    showSnackbar("请输入验证码");
                } else if (nextPwd.isEmpty()) {
                    showSnackbar("请输入新密码");
                } else {
                    // Confirm is disabled before submitting so repeated taps cannot send twice,
                    // and only the digest of the new password leaves the screen.
                    if (!PasswordTextWatcher.isValidPassword(nextPwd)) {
                        showSnackbar("登录密码为6至16位数字或字母或特殊符号");
                    } else {
                        mConfirmBtn.setEnabled(false);
                        String pwdStr = DigestUtil.digest(nextPwd);
                        submitNewPwd(mobile, pwdStr, pwdVerify);
                    }

                }
                break;
            default:
                break;
        }
    }

    public void toggleInputType(View view) {//密码输入方式切换
        ImageView imageView = (ImageView) view;
        // The two flags occupy different bits, so adding them equals OR-ing them. Masked text
        // becomes plain text with the eye-on icon, and any other type becomes masked text.
        if (mNextPwdEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.drawable.ic_eyes_on);
        } else {
            mNextPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPwd(String mobile, String pwdStr, String code) {
        ((RechargeCardPresenter) getTypedPresenter()).submitRecharge(mobile, pwdStr, code, savedPhone);
    }

    @Override
    public void onSubmitSuccess() {
        showSnackbar("更改成功");
        finishCurrent();
    }

    /**
     * Re-enables confirm, which onClick disabled before submitting, so the user can try again.
     */
    @Override
    public void onSubmitFailed() {
        showSnackbar("更改失败");
        mConfirmBtn.setEnabled(true);
    }

    /**
     * Disables verify until the presenter answers; onVerifyFailed re-enables it, and on success
     * showRechargeMessage starts the countdown on it.
     */
    public void requestVerifyCode(String mobile, int type, String phone) {
        mVerifyBtn.setEnabled(false);
        ((RechargeCardPresenter) getTypedPresenter()).submitCardRecharge(mobile, type, phone);
    }

    /**
     * Called after a successful code request; it enables confirm and gives it the main-colour
     * background.
     */
    @Override
    public void showRechargeMessage(String info) {
        new SmsCodeCountDownTimer(mVerifyBtn).start();
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }

    @Override
    public void onVerifyFailed() {
        mVerifyBtn.setEnabled(true);
    }
}
