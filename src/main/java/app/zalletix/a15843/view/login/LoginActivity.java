/*
 * Runs the SMS-code login screen. initActivity resets the cached area to mainland 86, reads the
 * intent extras, shows or hides the country picker, and asks the LoginPresenter for login config.
 * The presenter answers through onConfigLoaded, onVerificationSent and onLoginResult. The
 * countryCode field is empty for +86 and holds the dialing code otherwise, and the phone input is
 * limited to 11 or 20 characters to match. That field is updated by updateCountryInfo, by the
 * picker result and by InternationalCodeEvent, and it is passed with every send-code and login
 * request. A successful login either opens password setup or finishes through MyServicePresenter,
 * depending on isSettingPassword.
 */
package app.zalletix.a15843.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.InternationalCodeEvent;
import app.zalletix.a15843.model.event.LoginClosedEvent;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.NotificationDialogHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountryCodeUtil;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.a15843.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.a15843.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.common.click.RepeatClickGuard;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写手机号的页面
 */
public class LoginActivity extends BaseActivity2 implements LoginContract.ServiceCodeListCallback,
        SmsCodeCountDownTimer.CountDownListener {
    /**
     * Created only when the screen starts with flag 1 and a non-empty msg extra; onDestroy
     * dismisses it and clears the reference.
     */
    private AlertDialog alertDialog;
    /**
     * Created lazily on the first successful code send and reused for later sends. It is cancelled
     * and nulled in onDestroy.
     */
    private SmsCodeCountDownTimer verificationCountdown;

    @Bind(R.id.tourist_tv)
    TextView touristTv;//游客体验
    @Bind(R.id.tourist_line_view)
    View touristLineTv;//加一条线
    @Bind(R.id.protocol_tv)
    TextView protocolTv;//协议内容
    @Bind(R.id.policy_tv)
    TextView policyTv;//隐私政策
    @Bind(R.id.dynamic_login_tv)
    TextView dynamicLoginTv;//动态登录，账号登录
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout choiceCountyRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.login_root)
    View loginRoot;

    public String tag = LoginActivity.class.getSimpleName();
    /**
     * An empty value means mainland +86; a non-empty value is the foreign dialing code that the
     * presenter receives with send-code and login requests.
     */
    private String countryCode = "";
    private boolean isForeignCountry = false;//是否是国外的手机号
    /**
     * 防止重复点击
     */
    private RepeatClickGuard repeatClickGuard = new RepeatClickGuard();

    /**
     * Read from the "flag" extra, which defaults to 0 when absent.
     */
    private int flagValue;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The base class receives a LoginPresenter here. Every later cast of getTypedPresenter()
        // to LoginPresenter depends on this.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @NonNull
    public LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().setStatusBarColorDark(R.color.background_color, true);
        getImmersionBar().init();
        // While the soft keyboard is up, loginRoot is removed from the layout; it returns to view
        // when the keyboard hides.
        getImmersionBar().setOnBarListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isKeyboardShow, int keyboardHeight) {
                if (isKeyboardShow) {
                    loginRoot.setVisibility(View.GONE);
                } else {
                    loginRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initActivity() {
        // The immersion bar and its keyboard listener are set up before anything else. EventBus
        // registration here is balanced by the unregister in onDestroy.
        setupImmersionBar();
        EventBus.getDefault().register(this);
        // A broadcast with this action makes onBroadcastReceived finish the screen.
        registerBroadcast(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));

        NotificationDialogHelper.showNotificationDisabledDialog(this);

        // Each time the screen is created, the cached area and code are reset to the mainland
        // default. This happens before updateCountryInfo may show a different country.
        AppCache.setPhoneArea("中国大陆");
        AppCache.setPhoneCode("86");//默认中国86

        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true); //设置下划线是否要抗锯齿
        // The cached title is shown first; onConfigLoaded replaces it when the server returns a
        // non-empty protocolTitle.
        protocolTv.setText("《" + AppCache.getProtocolTitle() + "》");

        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        policyTv.getPaint().setAntiAlias(true); //设置下划线是否要抗锯齿
        policyTv.setText("《隐私政策》");

        flagValue = getIntent().getIntExtra("flag", 0);
        String msgValue = getIntent().getStringExtra("msg");
        // The dialog appears only for flag 1 together with a non-empty msg. With flag 1 and no
        // msg, nothing is shown.
        if (flagValue == 1 && !StringUtil.isEmpty(msgValue)) {
            alertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The field is assigned before show(), so it is set by the time the
                            // button is pressed.
                            alertDialog.dismiss();
                        }
                    }).setMessage(msgValue).create();
            alertDialog.show();
        }

        // The keyboard's Go action on the code field submits the same way the login button does.
        // Returning false leaves the default editor handling in place.
        verificationCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitLogin();
                }
                return false;
            }
        });

        String phone = getIntent().getStringExtra("mobile");
        // A non-empty "mobile" extra pre-fills the phone field.
        if (!StringUtil.isEmpty(phone)) {
            phoneCet.setText(phone);
        }

        //展示不同的登录方式
        int loginType = IntParser.parse(AppCache.getPhoneAreaCodeType(this));//loginType 1:展示国际电话
        // Only type 1 shows the country picker and loads a country. Otherwise countryCode keeps
        // its initial "" and requests are sent as mainland numbers.
        if (loginType == 1) {
            choiceCountyRl.setVisibility(View.VISIBLE);
            updateCountryInfo();
        } else {
            choiceCountyRl.setVisibility(View.GONE);
        }
        ((LoginPresenter) getTypedPresenter()).getLoginConfig(SessionManager.getVersion(), SessionManager.getBusinessId());
    }

    /**
     * CountryCodeUtil returns the dialing code at index 0 and the display name at index 1.
     * Example: code "86" gives countryCode "" and an 11-character limit. Code "44" gives
     * countryCode "44", a 20-character limit and the label "+44".
     */
    public void updateCountryInfo() {
        String[] countryCodes = CountryCodeUtil.getCountryCodes(this, false);
        if ("86".equals(countryCodes[0])) {
            countryCode = "";
            isForeignCountry = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            countryCode = countryCodes[0];
            isForeignCountry = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + countryCodes[0]);
        countryNameTv.setText(countryCodes[1]);
    }

    /**
     * The repeat guard is checked first, then the inputs in order: blank phone, non-numeric phone,
     * blank code. The first failing check shows a snackbar and stops. Only digits are checked, not
     * length; the length limit comes from the input filter. The presenter reports back through
     * onLoginResult.
     */
    private void submitLogin() {
        if (repeatClickGuard.isRepeatClick()) {
            return;
        }
        String phone = phoneCet.getText().toString().trim();
        String verCode = verificationCodeCet.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            showSnackbar("请输入手机号码");
        } else if (!RegexUtils.isNumber(phone)) {
            showSnackbar("手机号码不正确");
        } else if (StringUtil.isBlank(verCode)) {
            showSnackbar("请输入验证码");
        } else {
            ((LoginPresenter) getTypedPresenter()).login("", phone, 2, "", SessionManager.getBusinessId(), verCode, countryCode);
        }
    }

    /**
     * Phone and code are re-read from the fields when the login completes. Status codes go to
     * MyServicePresenter.handleStatusCode, and onComplete re-enables loginBtn.
     */
    private void loginWithResult(JSONObject bindAcountJson) {
        final String verCode = verificationCodeCet.getText().toString().trim();
        final String phone = phoneCet.getText().toString().trim();
        MyServicePresenter.login(new MyServicePresenter.HomeView() {
            @Override
            public void onStatusCode(int statusCode) {
                MyServicePresenter.handleStatusCode(statusCode, LoginActivity.this, 2, verCode);
            }

            @Override
            public void onComplete() {
                loginBtn.setEnabled(true);
            }
        }, " ", bindAcountJson, phone, verCode);
    }

    /**
     * Both this annotation and the view binder route these ids here, and the switch dispatches on
     * the clicked id.
     */
    @OnClick({R.id.login_btn, R.id.protocol_tv, R.id.policy_tv, R.id.choice_county_rl, R.id.verification_tv, R.id.tourist_tv, R.id.dynamic_login_tv, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protocol_tv:
                H5Launcher h5Launcher = new H5Launcher(this);
                h5Launcher.openProtocolPage(AppCache.getProtocolTitle());
                break;
            case R.id.policy_tv:
                H5Launcher h5Launcher1 = new H5Launcher(this);
                h5Launcher1.openPrivacyPolicyPage("隐私政策");
                break;
            case R.id.login_btn:
                submitLogin();
                break;
            case R.id.choice_county_rl:
                // Request code 0 is the one handled in onActivityResult.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.verification_tv:
                String phone = phoneCet.getText().toString().trim();
                // The phone is validated before the repeat guard is checked, so a rejected number
                // never uses up the guard.
                if (StringUtil.isBlank(phone)) {
                    showSnackbar("请输入手机号码");
                } else if (!RegexUtils.isNumber(phone)) {
                    showSnackbar("手机号码不正确");
                } else {
                    if (!repeatClickGuard.isRepeatClick()) {
                        // The button stays disabled until onVerificationSent reports failure or
                        // the countdown finishes.
                        verificationTv.setEnabled(false);
                        verificationCodeCet.requestFocus();
                        SoftInputUtil.showSoftInput(verificationCodeCet, LoginActivity.this);
                        ((LoginPresenter) getTypedPresenter()).sendVerificationCode(phone, 2, SessionManager.getBusinessId(), countryCode);
                    }
                }
                break;
            case R.id.tourist_tv:
                //游客体验
                Intent touristIntent = new Intent(this, ScanDefaultActivity.class);
                // The tourist screen receives "login_tourist" under the activityTag extra.
                touristIntent.putExtra("activityTag", "login_tourist");
                startActivity(touristIntent);
                break;
            case R.id.dynamic_login_tv:
                if (!repeatClickGuard.isRepeatClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginAccountEvent");
                    Intent loginIntent = new Intent(LoginActivity.this, LoginByAccountsActivity.class);//密码登录
                    // The trimmed phone goes under the key "mobeil", and the receiving screen must
                    // read that exact key.
                    loginIntent.putExtra("mobeil", phoneCet.getText().toString().trim());
                    startActivity(loginIntent);
                }
                break;
            case R.id.register_tv:
                if (!repeatClickGuard.isRepeatClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginRegisterEvent");
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
        }
    }

    /**
     * isOpenStoreScanCode defaults to 0. If reading it throws, the title update is skipped and the
     * tourist entry stays hidden. A null response also hides it. The value 1 shows the tourist
     * entry and its line, and zeroes the margins of dynamicLoginTv.
     */
    @Override
    public void onConfigLoaded(ApiResponse configInfoResponse) {
        int isOpenStoreScanCode = 0;//店员扫码登录（1开，0关）
        if (configInfoResponse != null) {
            try {
                isOpenStoreScanCode = configInfoResponse.getResultInt("isOpenStoreScanCode");
                String title = configInfoResponse.getResultString("protocolTitle");
                if (!StringUtil.isEmpty(title)) {
                    protocolTv.setText("《" + title + "》");
                    AppCache.setProtocolTitle(title);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isOpenStoreScanCode == 1) {
                touristTv.setVisibility(View.VISIBLE);
                touristLineTv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dynamicLoginTv.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                dynamicLoginTv.setLayoutParams(params);
            } else {
                touristTv.setVisibility(View.GONE);
                touristLineTv.setVisibility(View.GONE);
            }
        } else {
            touristTv.setVisibility(View.GONE);
            touristLineTv.setVisibility(View.GONE);
        }
    }

    /**
     * On success the single timer is started again, whether it was just created or reused. On
     * failure the code button is re-enabled so the user can retry. loginBtn is re-enabled in both
     * cases.
     */
    @Override
    public void onVerificationSent(boolean success, ApiResponse sendCodeResponse) {
        if (success) {
            if (verificationCountdown == null) {
                verificationCountdown = new SmsCodeCountDownTimer(verificationTv);
                // No countdown background; onCountdownTick / onCountdownFinish colour the text
                // instead.
                verificationCountdown.setUseBackground(false);
                verificationCountdown.setListener(this);
            }
            verificationCountdown.start();
        } else {
            verificationTv.setEnabled(true);
        }
        loginBtn.setEnabled(true);
    }

    /**
     * The "Result" string is parsed as JSON. isSettingPassword is read only when its name appears
     * in the serialized text, and stays 0 otherwise. With 0, the password setup screen opens with
     * the full response, phone, countryCode and code; any other value finishes the login through
     * loginWithResult. A failed request re-enables loginBtn.
     */
    @Override
    public void onLoginResult(boolean success, ApiResponse loginResponse) {
        if (success) {
            try {
                JSONObject bindAcount = new JSONObject(loginResponse.getJson().getString("Result"));
                //判断是否设置过密码（1是 0否）
                int isSettingPassword = 0;
                if (bindAcount.toString().contains("isSettingPassword")) {
                    isSettingPassword = bindAcount.getInt("isSettingPassword");
                }
                if (isSettingPassword == 0) {
                    hideLoading();
                    final String verCode = verificationCodeCet.getText().toString().trim();
                    final String phone = phoneCet.getText().toString().trim();
                    //未设置过密码去设置密码页面
                    IntentNavigator.openDynamicSettingPassword(this, loginResponse.getJson(),
                            phone, countryCode, verCode);
                } else {
                    //直接登录
                    loginWithResult(loginResponse.getJson());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void onDataEmpty(ApiResponse apiResponse) {

    }

    @Override
    public void onDataLoadFinished() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * The label is greyed while the countdown runs.
     */
    @Override
    public void onCountdownTick() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    /**
     * Re-enables the code button that onViewClicked disabled and restores its colour, so a new
     * code can be requested.
     */
    @Override
    public void onCountdownFinish() {
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    /**
     * Runs on the main thread. This activity also receives the event it posts itself from
     * onActivityResult, so a picked country is applied again from the cache. The area and code are
     * applied only when both are non-empty, with the same "86" rule as updateCountryInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternationalCodeEvent getInternationalCodeEvent) {
        if (!StringUtil.isEmpty(AppCache.getRegisterPhone(this))) {
            phoneCet.setText(AppCache.getRegisterPhone(this));
        }
        if (!StringUtil.isEmpty(AppCache.getPhoneArea(this)) && !StringUtil.isEmpty(AppCache.getPhoneCode(this))) {
            countryNameTv.setText(AppCache.getPhoneArea(this));
            countryCodeTv.setText("+" + AppCache.getPhoneCode(this));
            if (AppCache.getPhoneCode(this).equals("86")) {
                countryCode = "";
                isForeignCountry = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                countryCode = AppCache.getPhoneCode(this);
                isForeignCountry = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Only the close action finishes the screen; any other broadcast is left to the base
        // class.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Subscribers are told through LoginClosedEvent that this screen was closed.
        EventBus.getDefault().post(new LoginClosedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != alertDialog) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
        if (verificationCountdown != null) {
            verificationCountdown.cancel();
            verificationCountdown = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super: the screen finishes and
        // AppUtils.exitApp is called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            com.blankj.utilcode.util.AppUtils.exitApp();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 0 is the country picker. Null data leaves everything unchanged. Example: "86"
        // stores "" as the phone area code and limits input to 11 characters, while "852" keeps
        // "852" with a 20-character limit.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String countryNum = data.getStringExtra("AreaCode");
                    countryNameTv.setText(countryName);
                    countryCodeTv.setText("+" + countryNum);
                    AppCache.setPhoneArea(countryName);
                    AppCache.setPhoneCode(countryNum);
                    // This event is also received by this activity's own onEvent, which re-applies
                    // the country from the cache just written.
                    EventBus.getDefault().post(new InternationalCodeEvent());
                    countryCode = countryNum;
                    if (countryCode.equals("86")) {
                        countryCode = "";
                        isForeignCountry = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isForeignCountry = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppCache.setPhoneAreaCode(countryCode);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing opened here is closed in onPause under the same page name; the two names
        // must stay identical for the pair to match.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

}
