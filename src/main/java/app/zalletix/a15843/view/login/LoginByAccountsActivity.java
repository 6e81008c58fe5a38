/*
 * Password login screen. It checks the typed phone number and password, encodes the password, and
 * asks LoginPresenter to log in with the current country code. When that succeeds, onLoginResult
 * hands the response JSON to MyServicePresenter.login as a second step. The countryCode and
 * isOverseas fields are set first by showDefaultCountry and again whenever the country picker
 * returns in onActivityResult. In both places area code "86" maps to an empty countryCode and an
 * 11-character phone limit, and any other code gives a 20-character limit.
 */
package app.zalletix.a15843.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.PhoneAreaChangedEvent;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountryCodeUtil;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.a15843.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.guard.RepeatSubmitGuard;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.PasswordEncoder;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByAccountsActivity extends BaseActivity2 implements LoginContract.LoginView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.show_password_iv)
    ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView blankPasswordIv;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.policy_tv)
    TextView policyTv;

    /**
     * This is the area code sent as the last argument of login. It stays empty for mainland
     * numbers and whenever the country picker is hidden.
     */
    private String countryCode = "";
    private boolean isOverseas = false;
    /**
     * submitLogin returns at once whenever this guard reports a repeat, so a quick second tap or
     * IME action sends no second request.
     */
    private RepeatSubmitGuard repeatSubmitGuard = new RepeatSubmitGuard();

    @Override
    @NonNull
    public Presenter createPresenter() {
        // The base class receives the presenter from here, and submitLogin casts
        // getTypedPresenter() back to LoginPresenter. Both must keep returning the same type.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * It is kept separate from createPresenter so the concrete LoginPresenter type is visible to
     * callers.
     */
    @NonNull
    public LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // Any sender of this action closes the screen through onBroadcastReceived, so another login flow
        // can dismiss it once it is done.
        registerBroadcast(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setupImmersionBar();
        setupToolbar(toolbar, "账号密码登录");
        readIntentExtras();
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("《" + AppCache.getProtocolTitle() + "》");

        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        policyTv.getPaint().setAntiAlias(true);
        policyTv.setText("《隐私政策》");

        // The keyboard's Go action submits like the login button does. Returning false still lets
        // the default editor action handling run.
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitLogin();
                }
                return false;
            }
        });
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));

        // The country picker is shown only when the cached area-code type is exactly "1".
        // Otherwise countryCode keeps its empty initial value.
        String areaCodeType = AppCache.getPhoneAreaCodeType(this);
        if (!StringUtil.isEmpty(areaCodeType) && areaCodeType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            showDefaultCountry();
        } else choiceCountryRl.setVisibility(View.GONE);
    }

    /**
     * Pre-fills the phone number from the "mobeil" extra with the cursor at its end. The
     * registration tip is shown only when fromRegister is 1. If the intent is null, the tip keeps
     * whatever text the layout gave it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String phone = intent.getStringExtra("mobeil");
            if (!StringUtil.isEmpty(phone)) {
                phoneCet.setText(phone);
                phoneCet.setSelection(phone.length());
            }

            int fromRegister = intent.getIntExtra("fromRegister", 0);
            if (fromRegister == 1) {
                tipTv.setText("*如您通过网页或" + AppCache.getGuiderAlias(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
            } else {
                tipTv.setText("");
            }
        }
    }

    /**
     * Element 0 of the returned array is taken as the area code and element 1 as the country name.
     * For example, "86" gives countryCode "" with an 11-character limit, while "852" gives
     * countryCode "852" with a 20-character limit. Either way the label shows "+" and the raw
     * code.
     */
    private void showDefaultCountry() {
        String[] mCountrys = CountryCodeUtil.getCountryCodes(this, true);
        if ("86".equals(mCountrys[0])) {
            countryCode = "";
            isOverseas = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            countryCode = mCountrys[0];
            isOverseas = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + mCountrys[0]);
        countryNameTv.setText(mCountrys[1]);
    }

    /**
     * Checks run in order: empty phone, non-numeric phone, then empty password, and the first
     * failure shows a snackbar and stops. Both fields are trimmed, so a phone entered as " 138 "
     * is sent as "138".
     */
    private void submitLogin() {
        if (repeatSubmitGuard.isRepeatSubmit()) {
            return;
        }
        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showSnackbar("请输入手机号码");
            return;
        }
        if (!RegexUtils.isNumber(phone)) {
            showSnackbar("手机号码不正确");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            showSnackbar("请输入密码");
            return;
        }
        ((LoginPresenter) getTypedPresenter()).login("", phone, 1,
                PasswordEncoder.encode(password), SessionManager.getBusinessId(), null, countryCode);
    }

    /**
     * Second login step after the presenter's login succeeds. The phone and password are read
     * again from the fields, with the password as typed rather than encoded. Status codes go to
     * MyServicePresenter.handleStatusCode, and onComplete enables the login button again.
     */
    private void loginByTaobao(JSONObject jb) {
        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        MyServicePresenter.login(new MyServicePresenter.HomeView() {
            @Override
            public void onStatusCode(int cartSize) {
                MyServicePresenter.handleStatusCode(cartSize, LoginByAccountsActivity.this, 0, "");
            }

            @Override
            public void onComplete() {
                loginBtn.setEnabled(true);
            }
        }, " ", jb, phone, password);
    }

    /**
     * Request code 0 used for the country picker must match the case in onActivityResult.
     */
    @OnClick({R.id.show_password_iv, R.id.blank_password_iv, R.id.forget_password_tv, R.id.login_btn, R.id.choice_country_rl, R.id.protocol_tv, R.id.policy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_country_rl:
                Intent choiceIntent = new Intent(this, ChoiceCountryActivity.class);
                startActivityForResult(choiceIntent, 0);
                break;
            case R.id.show_password_iv:
                // After the input type changes, the cursor is moved to the end of the trimmed
                // text. With trailing spaces it therefore lands before them.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.forget_password_tv:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent forgetIntent = new Intent(this, ForgetPwdActivity.class);
                forgetIntent.putExtra("telNo", phoneCet.getText().toString().trim());
                // The typed phone number goes to the reset screen under "telNo", and this screen
                // is finished.
                startActivityAndFinish(forgetIntent, true);
                break;
            case R.id.login_btn:
                submitLogin();
                break;
            case R.id.protocol_tv:
                new H5Launcher(this).openProtocol(AppCache.getProtocolTitle());
                break;
            case R.id.policy_tv:
                new H5Launcher(this).openPrivacyPolicy("隐私政策");
                break;
        }
    }

    @Override
    public void onRequestStart(ApiResponse response) {

    }

    @Override
    public void onRequestFinish(boolean loginSuccess, ApiResponse response) {

    }

    /**
     * A failed login enables the login button again. A successful one leaves that to the
     * onComplete of the second step.
     */
    @Override
    public void onLoginResult(boolean loginSuccess, ApiResponse response) {
        if (loginSuccess) loginByTaobao(response.getJson());
        else loginBtn.setEnabled(true);
    }

    @Override
    public void onRequestError(ApiResponse response) {

    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    /**
     * The picker returns null data when it is left without a choice, and then nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String name = data.getStringExtra("CountryName");
                    String areaCode = data.getStringExtra("AreaCode");
                    countryNameTv.setText(name);
                    countryCodeTv.setText("+" + areaCode);
                    // The name and raw code are cached before the "86" mapping. setPhoneCode
                    // therefore stores "86", while setPhoneAreaCode below stores the mapped "".
                    // The event tells other listeners that the area changed.
                    AppCache.setPhoneArea(name);
                    AppCache.setPhoneCode(areaCode);
                    EventBus.getDefault().post(new PhoneAreaChangedEvent());
                    countryCode = areaCode;
                    // mainland numbers are submitted without an area code
                    if (countryCode.equals("86")) {
                        countryCode = "";
                        isOverseas = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isOverseas = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppCache.setPhoneAreaCode(countryCode);
                }
                break;
        }
    }

    /**
     * Closes this screen when the ACTION_CLOSE_LOGIN_TAOBAO action registered in initActivity
     * arrives.
     */
    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            finish();
        }
    }

    /**
     * Logs the back event, then closes through finishCurrent instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        finishCurrent();
    }

    /**
     * onResume and onPause report the same page name, so the page start and end pair up for each
     * visit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }
}
