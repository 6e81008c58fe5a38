/*
 * Drives a two-step password reset screen: the user first enters a phone number and an SMS
 * verification code, then a new password, and the activity hands each request to
 * ForgetPwdPresenter and reacts to its callbacks. Clicks on the bound views all land in
 * onViewClicked, which branches by id. The next button only validates and swaps the account panel
 * for the password panel, while the confirm button or the keyboard Go action sends the reset.
 * isPswStep records which panel is visible, and areaCode carries the selected country code into
 * every request, with code 86 sent as an empty string.
 */
package app.zalletix.a15843.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.CountryChangeEvent;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountryCodeUtil;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.a15843.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.RepeatClickGuard;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.security.EncryptUtil;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends BaseMvpActivity implements ForgetPwdContract.ServiceCodeListCallback {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;//显示区号地区
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;//固定+，显示区号
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;//选择地区
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;//手机号
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;//发送验证码
    @Bind(R.id.protocol_ll)
    LinearLayout protocolLl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Created on the first successful code send and reused afterwards; it drives the countdown on
     * verifyBtn and is cancelled in onDestroy.
     */
    private SmsCodeCountDownTimer countDownTimer;

    //手机号国家区域
    private String areaCode = "";//区号number
    /**
     * Tracks whether the selected code differs from 86; it is set in both places that change
     * areaCode.
     */
    private boolean isForeignArea =false;
    /**
     * False while the phone and code panel is shown, true once next has moved on to the password
     * panel; the toolbar arrow and back key read it to decide between stepping back and finishing.
     */
    private boolean isPswStep = false;
    /**
     * Checked before sending a reset or a code; while it reports busy, both requests are skipped.
     */
    private RepeatClickGuard submitGuard = new RepeatClickGuard();

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @NonNull
    public ForgetPwdPresenter buildPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        setupToolbar();
        toolbarTitle.setText("找回密码");
        // The toolbar arrow mirrors onBackPressed: from the password step it returns to the
        // account panel, otherwise it closes the screen, hiding the keyboard first in both cases.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                if (isPswStep) {
                    accountLl.setVisibility(View.VISIBLE);
                    pswLl.setVisibility(View.GONE);
                    isPswStep = false;
                } else {
                    finishCurrent();
                }
            }
        });

        setupViews();
    }

    private void setupViews() {
        // Prefills the phone field with the number passed under "telNo"; a missing extra gives
        // null, which the text field shows as empty.
        String tele = getIntent().getStringExtra("telNo");
        phoneCet.setText(tele);
        // Hides the protocol row and makes the next button clickable and enabled from the start.
        protocolLl.setVisibility(View.GONE);
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);


        // The country picker is shown only when the cached area-code type is exactly "1";
        // otherwise no default country is loaded and areaCode stays empty.
        String areaType = AppCache.getPhoneAreaCodeType(this);
        if (!StringUtil.isBlank(areaType) && areaType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            //获取默认地区
            showDefaultCountry();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go on the password keyboard submits just like the confirm button; returning
                // false leaves the IME to run its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitNewPassword();
                }
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordTextWatcher(pswCet, this));
        // The eye icon's tag holds the visibility state read in onViewClicked: 0 means masked, 1
        // means shown.
        pswIv.setTag(0);
    }


    private void showDefaultCountry() {
        // Index 0 of the returned array is the dialing code and index 1 the country name, as the
        // two labels set below show.
        String[] countryCodes = CountryCodeUtil.getCountryCodes(this,true);
        // Code 86 is sent as an empty areaCode and limits the phone field to 11 characters; any
        // other code is sent as is with a 20-character limit. For example, "44" gives areaCode
        // "44" and a 20-character field.
        if("86".equals(countryCodes[0])){
            areaCode = "";
            isForeignArea = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else{
            areaCode = countryCodes[0];
            isForeignArea = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + countryCodes[0]);
        countryNameTv.setText(countryCodes[1]);
    }


    private void submitNewPassword() {
        // Returns silently while the guard reports busy, so neither a message nor a request is
        // produced.
        if (submitGuard.isBusy())
            return;
        String pwd = pswCet.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty password, then the rule in
        // PasswordTextWatcher.isValidPassword, then an empty verification code.
        if (StringUtil.isEmpty(pwd)) {
            showSnackbar("请输入新密码");
        } else if (!PasswordTextWatcher.isValidPassword(pwd)) {
            showSnackbar("登录密码为6至16位数字、字母或特殊字符");
        } else if (StringUtil.isEmpty(verifyCet.getText().toString())) {
            showSnackbar("请输入验证码");
        } else {
            // The confirm button stays disabled until onAccountChecked or onPasswordChanged
            // re-enables it on failure. The password is encrypted before it leaves the activity,
            // while the phone and code go as typed.
            confirmBtn.setEnabled(false);
            ((ForgetPwdPresenter) getTypedPresenter()).resetPassword(phoneCet.getText().toString(), EncryptUtil.encrypt(pwd), SessionManager.getBusinessId(), verifyCet.getText().toString(),areaCode);
        }
    }

    @OnClick({R.id.confirm_btn, R.id.choice_country_rl, R.id.verify_btn, R.id.next_btn, R.id.psw_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                submitNewPassword();
                break;
            case R.id.choice_country_rl:
                // Opens the country list with request code 0, which onActivityResult matches to
                // apply the choice.
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                this.startActivityForResult(intent, 0);
                break;
            case R.id.verify_btn:
                // The trimmed number must be non-empty and numeric before a code is requested; its
                // length is bounded by the input filter instead.
                String phone = phoneCet.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showSnackbar("请输入手机号码");
                } else if(!RegexUtils.isNumber(phone)){
                    showSnackbar("手机号码不正确");
                } else {
                    if (submitGuard.isBusy()) {
                        return;
                    }
                    // verifyBtn is disabled before sending and re-enabled by onCodeSent only on
                    // failure; on success the countdown takes over the button. Focus and the
                    // keyboard move to the code field so the code can be typed as soon as it
                    // arrives.
                    verifyBtn.setEnabled(false);
                    verifyCet.requestFocus();
                    SoftInputUtil.showSoftInput(verifyCet, this);
                    ((ForgetPwdPresenter) getTypedPresenter()).sendVerifyCode(phone, 1, SessionManager.getBusinessId(),areaCode);
                }
                break;
            case R.id.next_btn:
                // Next sends nothing: it checks the number and that a code was typed, then swaps
                // panels; the code is first used by the reset request.
                String account = phoneCet.getText().toString().trim();
                if (StringUtil.isBlank(account)) {
                    showSnackbar("请输入手机号码");
                } else if(!RegexUtils.isNumber(account)){
                    showSnackbar("手机号码不正确");
                } else if (StringUtil.isBlank(verifyCet.getText().toString())) {
                    showSnackbar("请输入验证码");
                } else {
                    isPswStep = true;
                    hideSoftInput();
                    accountLl.setVisibility(View.GONE);
                    pswLl.setVisibility(View.VISIBLE);
                    confirmBtn.setText("完成");
                }
                break;
            case R.id.psw_iv:
                // Toggles between masked and visible text based on the tag, swapping the eye icon
                // to match.
                if ((int) view.getTag() == 0) {
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                // Puts the cursor at the trimmed text length after the switch; for "abc12" it
                // lands after the 2.
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // The picker returns the name under "CountryName" and the dialing code under
                    // "AreaCode"; both labels and the cached area name and code are updated, and
                    // CountryChangeEvent tells other subscribers that the country changed.
                    String countryNumberStr = data.getStringExtra("CountryName");
                    String countryNameStr = data.getStringExtra("AreaCode");
                    countryNameTv.setText(countryNumberStr);
                    countryCodeTv.setText("+" + countryNameStr);
                    AppCache.setPhoneArea(countryNumberStr);
                    AppCache.setPhoneCode(countryNameStr);
                    EventBus.getDefault().post(new CountryChangeEvent());
                    areaCode = countryNameStr;
                    // Same rule as showDefaultCountry: 86 becomes an empty areaCode with an
                    // 11-character limit, while other codes keep their value with a 20-character
                    // limit. The resulting areaCode is then cached, so "" is stored for 86.
                    if(areaCode.equals("86")){
                        areaCode = "";
                        isForeignArea = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else{
                        isForeignArea = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppCache.setPhoneAreaCode(areaCode);
                }
                break;
        }
    }

    /**
     * Required by ServiceCodeListCallback; this screen does nothing on this callback or the next
     * two.
     */
    @Override
    public void onRequestFinish(ApiResponse response) {

    }

    @Override
    public void onPasswordRequestFinish(ApiResponse response) {

    }

    @Override
    public void onCheckDone() {

    }

    @Override
    public void onAccountChecked(boolean haveAccount) {
        // A positive check sends changePassword with the same phone, encrypted password, business
        // id, code and areaCode as the reset; otherwise the confirm button is re-enabled so the
        // user can retry.
        if(haveAccount) {
            String account = phoneCet.getText().toString().trim();
            String pwd = pswCet.getText().toString().trim();
            ((ForgetPwdPresenter) getTypedPresenter()).changePassword("", account, 1, EncryptUtil.encrypt(pwd), SessionManager.getBusinessId(), verifyCet.getText().toString(), areaCode);
        }else{
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void onCodeSent(boolean isSent, ApiResponse response) {
        if (isSent) {
            // The timer is built once around verifyBtn and restarted for each sent code; the next
            // button's background changes to the main-color style once a code has gone out.
            if (countDownTimer == null) {
                countDownTimer = new SmsCodeCountDownTimer(verifyBtn);
                countDownTimer.setUseBackground(false);
            }
            countDownTimer.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            // On failure, the button that was disabled before sending is re-enabled so another
            // code can be requested.
            verifyBtn.setEnabled(true);
        }
    }

    @Override
    public void onPasswordChanged(boolean isSuccess,ApiResponse response) {
        if(isSuccess) {
            String account = phoneCet.getText().toString().trim();
            String password = pswCet.getText().toString().trim();
            // After a successful change the activity logs in with the new credentials and the
            // response JSON, and status codes reported by that login go to
            // MyServicePresenter.handleStatusCode with the typed code. finishCurrent follows the
            // login call directly.
            MyServicePresenter.login(
                    new MyServicePresenter.HomeView() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onStatusCode(int rsCode) {
                            MyServicePresenter.handleStatusCode(rsCode,ForgetPwdActivity.this, 0, verifyCet.getText().toString());
                        }
                    },
                    " ", response.getJson(),account,password
            );
            showSnackbar("更改成功");
            finishCurrent();
        }else{
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Same stepping as the toolbar arrow, but without hiding the keyboard.
        if (isPswStep) {
            accountLl.setVisibility(View.VISIBLE);
            pswLl.setVisibility(View.GONE);
            isPswStep = false;
        } else {
            finishCurrent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start on resume and end on pause under the same page name, so each
        // visible period is counted.
        StatService.onPageStart(this, "找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it no longer updates verifyBtn after the activity is gone, then
        // releases the bound views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ButterKnife.unbind(this);
    }
}
