/*
 * Lets a user who signed in by phone and verification code set a login password, or skip that
 * step. initView reads the area code, phone number, verification code and a customer JSON string
 * from the launching intent. A valid password is MD5-hashed by submitPassword and sent through
 * EasySupportApi. On success, or when the user taps skip, navigateNext hands the customer data to
 * MyServicePresenter.login to continue sign-in. The confirm button is disabled while a request is
 * pending and is re-enabled by the network callbacks. Leaving through the toolbar or the back key
 * asks for confirmation first.
 */
package app.zalletix.a15843.view.login;

import android.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.security.Md5Util;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSettingPasswordActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.pwd_cet)
    ClearEditText pwdCet;
    @Bind(R.id.show_password)
    ImageView showPassword;
    @Bind(R.id.blank_password)
    ImageView blankPassword;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * These four values are filled once in initView from intent extras and are read later by
     * submitPassword, navigateNext and the skip handler.
     */
    private String phoneAreaCode;
    private String phone;
    private String verifyCode;
    private JSONObject customerResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_setting_password;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        toolbarTitle.setText("设置登录密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        toolbarRightTv.setText("跳过");
        toolbarRightTv.setVisibility(View.VISIBLE);
        // Only the IME "Go" action submits; returning false means the event is not marked as
        // consumed.
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validateAndSubmit();
                }
                return false;
            }
        });
        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet,this));
        // Any of these extras may be absent, in which case the field is null and is sent or shown
        // as such.
        phoneAreaCode = getIntent().getStringExtra("phoneAreaCode");
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        // With phoneAreaCode "86" and phone "5550100" the label reads 手机账号：(86)5550100; without an
        // area code it reads 手机账号：5550100.
        if (!StringUtil.isEmpty(phoneAreaCode)) {
            phoneTv.setText("手机账号：(" + phoneAreaCode + ")" + phone);
        } else {
            phoneTv.setText("手机账号：" + phone);
        }
        // If the extra holds invalid JSON the exception is only printed, and customerResponse
        // stays null for navigateNext.
        try {
            customerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key opens the same confirmation dialog as the toolbar's navigation button; any
     * other key is returned as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showExitDialog();
        }
        return false;
    }

    /**
     * The custom layout is installed on the dialog window only after show(), and both buttons are
     * then looked up in that window, so this order is required. Cancel just closes the dialog,
     * while OK finishes the whole activity.
     */
    private void showExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        View cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        View ok = dialog.getWindow().findViewById(R.id.btn_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicSettingPasswordActivity.this.finish();
            }
        });
    }

    /**
     * Sends the phone, the MD5 hash of the password, the business id from SessionManager, the
     * verification code and the area code. The plain password is kept so that navigateNext can log
     * in with it after success.
     */
    private void submitPassword(final String password, String verifyCode) {
        String business = SessionManager.getBusinessId();
        showLoading();
        EasySupportApi.getInstance().mobileUpdatePwd(phone, Md5Util.encrypt(password), business, verifyCode, phoneAreaCode, (BaseRequest) new NetworkRequest(this,true) {
            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The response can arrive after the activity is gone, so the UI is only touched
                // while it is still alive; otherwise confirmBtn is left disabled.
                if (!DynamicSettingPasswordActivity.this.isDestroyed()) {
                    DynamicSettingPasswordActivity.this.hideLoading();
                    DynamicSettingPasswordActivity.this.showToast("账号密码设置成功");
                    confirmBtn.setEnabled(true);
                    navigateNext(customerResponse, phone, password);
                }
            }

            // Shows the server's message, hides the loading indicator and re-enables confirm, so
            // the user can retry after a response that is not a success.
            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (!DynamicSettingPasswordActivity.this.isDestroyed()) {
                    DynamicSettingPasswordActivity.this.showToast(response.getMessage());
                    DynamicSettingPasswordActivity.this.hideLoading();
                    confirmBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Both the submit path and the skip path end here; skip passes an empty password. Status codes
     * reported by the login are handed to MyServicePresenter.handleStatusCode together with this
     * activity and the stored verification code.
     */
    private void navigateNext(JSONObject customerResponse, String phone, String password) {
        MyServicePresenter.login(new MyServicePresenter.HomeView() {
            @Override
            public void onStatusCode(int resultCode) {
                MyServicePresenter.handleStatusCode(resultCode, DynamicSettingPasswordActivity.this, 0, verifyCode);
            }

            @Override
            public void onComplete() {
            }
        }, " ", customerResponse, phone, password);
    }

    /**
     * Shared by the keyboard "Go" action and the confirm button, so a second trigger in quick
     * succession is ignored.
     */
    private ClickGuard clickGuard = new ClickGuard();
    /**
     * The text is trimmed first, so input made only of spaces counts as empty and gets the "请输入密码"
     * toast. Non-empty text that fails PasswordTextWatcher.isValidPassword gets the 6-to-16
     * letters-or-digits message.
     */
    private void validateAndSubmit() {
        if (clickGuard.isFastClick()) {
            return;
        }
        String password = pwdCet.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码");
        } else if (!PasswordTextWatcher.isValidPassword(password)) {
            ToastUtils.show(context, "登录密码为6至16位数字或字母");
        } else {
            // Disabling here blocks a second submission until one of the network callbacks turns
            // the button back on.
            confirmBtn.setEnabled(false);
            submitPassword(password, verifyCode);
        }
    }

    /**
     * Single handler for the four clickable views that the generated binder wires up.
     */
    @OnClick({R.id.show_password, R.id.blank_password, R.id.toolbar_right_tv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two eye icons swap visibility so that only the opposite action is offered, and
            // the cursor is moved to the end of the trimmed text.
            case R.id.show_password: //显示密码
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                blankPassword.setVisibility(View.VISIBLE);
                showPassword.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password: //隐藏密码
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPassword.setVisibility(View.VISIBLE);
                blankPassword.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn: //提交
                validateAndSubmit();
                break;
            // Records the skip event in the analytics before continuing sign-in with an empty
            // password, without calling the update API.
            case R.id.toolbar_right_tv: //跳过
                MobclickAgent.onEvent(context, "loginJumpSettingEvent");
                navigateNext(customerResponse, phone, "");
                break;
        }
    }

    /**
     * 统计activity生命周期(百度统计)
     * */
    @Override
    protected void onResume() {
        // Page start and end are reported under the same title in onResume and onPause, so the
        // time spent on the screen is counted between them.
        super.onResume();
        StatService.onPageStart(this, "设置登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "设置登录密码");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the generated unbind, which sets every @Bind field to
        // null.
        ButterKnife.unbind(this);
    }
}
