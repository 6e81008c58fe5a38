/*
 * Screen for changing the payment password after SMS verification. initMobileHint reads the cached
 * area code and the session user's mobile, shows a masked number and disables confirm, which stays
 * off until a code request succeeds. Confirm checks the code and a six-character password, then
 * digests and encrypts the password and submits it with the code. Success closes the screen;
 * onResult shows the server message and re-enables confirm.
 */
package app.zalletix.a15843.view.customer;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class ModifyPayPwdActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.modify_pwd_tv)
    TextView modifyPwdTv;

    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;

    @Bind(R.id.verify_btn)
    Button verifyBtn;

    @Bind(R.id.new_pwd_cet)
    ClearEditText newPwdCet;

    @Bind(R.id.input_type_iv)
    ImageView inputTypeIv;

    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Session user's mobile, set in initMobileHint; it stays null when no user is loaded, and it
     * is the number sendVerifyCode sends.
     */
    private String mobile;//手机号

    /**
     * Cached phone area code, or empty; it is shown in parentheses before the masked number and
     * sent with the code request.
     */
    private String bindMobile = "";

    /**
     * 验证码发送控制，防止频繁发送验证码
     */
    private ClickLimiter sendCodeLimiter = new ClickLimiter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initPage() {
        setupImmersionBar();
        setupToolbar(toolbar, "修改支付密码");
        initMobileHint();
    }

    private void initMobileHint() {
        if (!StringUtil.isEmpty(AppCache.getPhoneAreaCode(this))) {
            bindMobile = AppCache.getPhoneAreaCode(this);
        } else {
            bindMobile = "";
        }
        SessionManager.loadUser();
        if (SessionManager.currentUser != null) {
            mobile = SessionManager.currentUser.getMobile();
        }
        // Disabled here so that a new password cannot be submitted before sendVerifyCode has
        // succeeded.
        confirmBtn.setEnabled(false);
        // Type "1" with a known area code uses a centred mask: an 11-character number gives 11/2 =
        // 5, so it keeps substring(0, 3) and substring(7); at the 6-character minimum it keeps one
        // character at each end.
        if ("1".equals(AppCache.getPhoneAreaCodeType(this)) && !StringUtil.isEmpty(bindMobile)) {
            String mobileKey = mobile;
            if (!StringUtil.isEmpty(mobile)) {
                if (mobile.length() >= 6) {
                    mobileKey = mobile.substring(0, mobile.length() / 2 - 2) + "****" + mobile.substring(mobile.length() / 2 + 2);
                }
            }
            modifyPwdTv.setText("我们会向您的手机号码：(" + bindMobile + ")" + mobileKey + "，发送一条验证短信，验证通过后，可修改支付密码。");
        } else {
            String mobileKey = mobile;
            if (!StringUtil.isEmpty(mobile)) {
                // Fixed mask: keeps the first three characters and everything from index 7, so an
                // 8-character number shows three plus one; shorter or empty numbers are shown
                // unmasked.
                if (mobile.length() >= 8) {
                    mobileKey = mobile.substring(0, 3) + "****" + mobile.substring(7);
                }
            }
            modifyPwdTv.setText("我们会向您的手机号码：" + mobileKey + "，发送一条验证短信，验证通过后，可修改支付密码。");
        }
        newPwdCet.addTextChangedListener(new PasswordTextWatcher(newPwdCet, this));
    }

    public void toggleInputType() {
        // Masked numeric input turns into plain numeric input with the eye-on icon; any other
        // input type is reset to masked with the eye-off icon.
        if (newPwdCet.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_on);
        } else {
            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    @OnClick({R.id.confirm_btn, R.id.verify_btn, R.id.input_type_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                String pwdVerify = verifyCet.getText().toString().trim();
                String pwdStr = newPwdCet.getText().toString().trim();
                if (pwdVerify.isEmpty()) {
                    showSnackbar("请输入验证码");
                } else if (pwdStr.isEmpty()) {
                    showSnackbar("请输入新密码");
                } else if (pwdStr.length() != 6) {
                    showSnackbar("支付密码为6位数字");
                } else {
                    // Disabled before the request so repeated taps cannot submit twice; onResult
                    // turns it back on.
                    confirmBtn.setEnabled(false);
                    // The server receives the digest of the six characters, encrypted with the
                    // customer id as the first argument, rather than the typed password.
                    String pwd = CipherUtil.encrypt("" + SessionManager.getCustomerId(),
                            DigestUtil.digest(pwdStr), 0);
                    changePayPassword(pwd);
                }
                break;
            case R.id.verify_btn:
                // The countdown on the verify button starts on every click, but only
                // sendCodeLimiter decides whether a new code request goes out.
                new SmsCodeCountDownTimer(verifyBtn).start();
                if (!sendCodeLimiter.isLimited()) {
                    sendVerifyCode(mobile);
                }
                break;
            case R.id.input_type_iv:
                toggleInputType();
                break;
        }
    }

    /**
     * The code is read from the field again when the request is built; onSuccess hides loading and
     * finishes the screen.
     */
    public void changePayPassword(String password) {
        showLoading();
        EasySupportApi.getInstance().submitModifyBalancePwd(SessionManager.getCustomerId(), password,
                verifyCet.getText().toString().trim(), new NetworkRequest(ModifyPayPwdActivity.this, false, false) {
            @Override
            public void onFinish(int statusCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                hideLoading();
                showSnackbar("更改成功");
                finishCurrent();
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                hideLoading();
                showSnackbar(response.getMessage());
                confirmBtn.setEnabled(true);
            }

        });
    }

    /**
     * Sends the customer id, the mobile and the area code; on success it enables confirm and gives
     * it the main-colour background.
     */
    public void sendVerifyCode(String mobile) {
        showLoading();
        EasySupportApi.getInstance().getModifyBalancePwdVerifyCode(SessionManager.getCustomerId(), mobile, bindMobile, new NetworkRequest(ModifyPayPwdActivity.this) {
            @Override
            public void onFinish(int statusCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                hideLoading();
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
            }

        });
    }


    /**
     * onPageStart and onPageEnd use the same label so the statistics SDK can pair the visits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "修改支付密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改支付密码");
    }
}
