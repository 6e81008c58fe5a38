/*
 * Runs a two-stage phone registration screen: first the phone number, SMS code, optional invite
 * code and agreement consent, then a password form. isPasswordMode records which stage is shown;
 * the next button, a successful invite check reported through onDataLoadFinished, and the confirm
 * dialog move between stages, and back navigation depends on it. Network work goes through a
 * RegisterPresenter, which reports back through onVerificationSent, onDataLoadFinished,
 * onConfigLoaded and onLoginResult. countryCode is empty for the +86 area and otherwise holds the
 * selected area code, and it is sent with both the code request and the registration. A successful
 * registration stores the user and opens either the invite-code page or the main page.
 */
package app.zalletix.a15843.view.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.LoginInfoRefreshEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.invite.InviteCodeParser;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountryCodeUtil;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.a15843.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.a15843.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.SubmitGuard;
import com.sylarix.androidframe.common.input.PasswordTextWatcher;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.PasswordEncoder;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.utils.json.GsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class RegisterActivity extends BaseActivity2 implements
        LoginContract.ServiceCodeListCallback {

    /**
     * Delegates to buildPresenter so the presenter is always a RegisterPresenter, which the casts
     * of getTypedPresenter elsewhere in this class rely on.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Intent key for the entry flag; the value 100 makes registration use the guiderId extra as
     * the invite code and sends the user straight to the main page afterwards.
     */
    public static final String FLAG_EXTRA = "flag";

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
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.accept_protocol_iv)
    ImageView acceptProtocolIv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.policy_tv)
    TextView policyTv;
    @Bind(R.id.inviter_tv)
    TextView inviterTv;
    @Bind(R.id.inviter_iv)
    ImageView inviterIv;
    @Bind(R.id.inviter_ll)
    LinearLayout inviterLl;
    @Bind(R.id.guider_code_cet)
    ClearEditText guiderCodeCet;
    @Bind(R.id.guider_code_fl)
    FrameLayout guiderCodeFl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Stays -1 when the starting intent carries no flag, which takes the typed-invite-code path.
     */
    private int entryFlag = -1;
    private SmsCodeCountDownTimer verifyCountDown;
    private String guiderId;
    /**
     * Empty string stands for the +86 area (or a hidden area selector); otherwise the selected
     * area code digits, e.g. "852".
     */
    private String countryCode = "";
    private boolean isOverseas = false;
    /**
     * True while the password form is visible; a back press then asks before leaving instead of
     * closing the screen.
     */
    private boolean isPasswordMode = false;
    /**
     * Starts as accepted; the checkbox toggles it, and the next button refuses to continue while
     * it is false.
     */
    private boolean protocolAccepted = true;
    private boolean inviterExpanded = false;
    /**
     * Both the SMS code request and the final submission return early when this guard reports it
     * is blocked.
     */
    private SubmitGuard submitGuard = new SubmitGuard();


    @NonNull
    public RegisterPresenter buildPresenter() {
        return new RegisterPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // Read before setupViews so the flag is ready before any click can reach the submit path.
        entryFlag = getIntent().getIntExtra(FLAG_EXTRA, -1);
        guiderId = getIntent().getStringExtra("guiderId");
        setupImmersionBar();
        toolbarTitle.setText("注册");
        // Toolbar back follows the same rule as the hardware back key in onKeyDown: confirm in the
        // password stage, otherwise log the event and close.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回键隐藏键盘
                hideSoftInput();
                if (isPasswordMode)
                    showLeavePasswordDialog();
                else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishCurrent();
                }
            }
        });
        requestLocation();
        setupViews();
    }

    private void requestLocation() {
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
            }
        });
    }


    /**
     * Sets up the two underlined agreement links, decides whether the inviter and area sections
     * are visible, and wires the password field.
     */
    private void setupViews() {
        //用户协议
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        protocolTv.getPaint().setAntiAlias(true);//抗锯齿
        protocolTv.setText("《" + AppCache.getProtocolTitle() + "》");
        //隐私政策
        policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        policyTv.getPaint().setAntiAlias(true);//抗锯齿
        policyTv.setText("《隐私政策》");

        // The inviter section is offered only when the session already holds a business id.
        if (SessionManager.hasBusinessId()) {
            inviterLl.setVisibility(View.VISIBLE);
        } else {
            inviterLl.setVisibility(View.GONE);
        }


        //获取手机区号样式
        String phoneCodeStyle = AppCache.getPhoneAreaCodeType(this);

        // Style "1" shows the area selector and loads the saved area; any other value hides it and
        // leaves countryCode empty, so numbers go out as +86.
        if ("1".equals(phoneCodeStyle)) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            updateCountryArea();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        // The keyboard's Go action on the password field submits like the confirm button;
        // returning false leaves the event to the default handling as well.
        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        submitRegistration();
                        break;
                }
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordTextWatcher(pswCet, this));
        // Tag 0 means the password is hidden; the psw_iv click casts this tag to int, so it must
        // be set before the first tap.
        pswIv.setTag(0);
    }

    /**
     * countryCodes[0] is the area code and [1] the country name. For "86", countryCode becomes ""
     * and the phone field takes at most 11 characters; for "852", countryCode is "852" and up to
     * 20 characters are allowed; the label reads "+852" either way.
     */
    public void updateCountryArea() {
        String[] countryCodes = CountryCodeUtil.getCountryCodes(this, true);
        if ("86".equals(countryCodes[0])) {
            countryCode = "";
            isOverseas = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            countryCode = countryCodes[0];
            isOverseas = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + countryCodes[0]);
        countryNameTv.setText(countryCodes[1]);
    }


    /**
     * Shown when leaving the password stage. OK returns to the account stage and clears the
     * password; Cancel keeps the user on the password form. The width is the screen width minus
     * twice ICON_SIZE_DP_24, and the height wraps the content.
     */
    private void showLeavePasswordDialog() {
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        // The custom layout is set after show(), and the buttons are looked up in that layout
        // afterwards.
        alert.getWindow().setContentView(R.layout.dialog_setting_password);
        WindowManager.LayoutParams p = alert.getWindow().getAttributes();
        p.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alert.getWindow().setAttributes(p);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToAccountInput();
                alert.dismiss();

            }

        });

    }

    /**
     * Clears the typed password so returning to the password stage starts empty.
     */
    private void switchToAccountInput() {
        isPasswordMode = false;
        accountLl.setVisibility(View.VISIBLE);
        pswLl.setVisibility(View.GONE);
        pswCet.setText("");
    }

    /**
     * Hides the keyboard first so it does not stay open over the newly shown password form.
     */
    private void switchToPasswordInput() {
        isPasswordMode = true;
        hideSoftInput();
        accountLl.setVisibility(View.GONE);
        pswLl.setVisibility(View.VISIBLE);
    }


    /**
     * 提交注册
     */
    private void submitRegistration() {
        // Called from both the confirm button and the keyboard Go action, so the guard check
        // covers both.
        if (submitGuard.isBlocked()) return;

        // The password is trimmed before checking and encrypting, but the verification code is
        // sent as typed.
        String password = pswCet.getText().toString().trim();
        String verifyCode = verifyCet.getText().toString();
        if (StringUtil.isEmpty(password)) {
            showSnackbar("请输入密码");
            return;
        }
        if (!PasswordTextWatcher.isValidPassword(password)) {
            showSnackbar("登录密码至少为6至16位");
            return;
        }
        if (StringUtil.isNullOrEmpty(verifyCode)) {
            showSnackbar("请输入验证码");
            return;
        }

        // Disabled until onLoginResult reports a failure and enables it again, so a second tap
        // cannot send a duplicate registration.
        confirmBtn.setEnabled(false);
        String businessId = SessionManager.getBusinessId();

        // With flag 100 the invite code comes from the starting intent; otherwise it is whatever
        // is in the invite field, possibly empty. The phone number is sent untrimmed, along with
        // the encrypted password and the normalised countryCode.
        if (this.entryFlag == 100) {
            ((RegisterPresenter) getTypedPresenter()).register(guiderId, phoneCet.getText().toString(), 0,
                    PasswordEncoder.encrypt(password), businessId, verifyCode, countryCode);
        } else
            ((RegisterPresenter) getTypedPresenter()).register(guiderCodeCet.getText().toString(), phoneCet.getText().toString(), 0,
                    PasswordEncoder.encrypt(password), businessId, verifyCode, countryCode);
    }

    @OnClick({R.id.choice_country_rl, R.id.verify_btn, R.id.accept_protocol_iv, R.id.protocol_tv
            , R.id.inviter_title_ll, R.id.scan_code_iv, R.id.psw_iv, R.id.confirm_btn, R.id.next_btn, R.id.policy_tv})
    public void onViewClicked(View view) {
        // Single handler for every bound click; the id decides the action, and any id not listed
        // falls through with no effect.
        switch (view.getId()) {
            case R.id.choice_country_rl:
                // Request code 0 is picked up in onActivityResult to apply the chosen area.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.protocol_tv: //【服务协议】

                new H5Launcher(this).openProtocol(AppCache.getProtocolTitle());

                break;
            case R.id.policy_tv: //【隐私协议】

                new H5Launcher(this).openPolicyPage("隐私政策");

                break;

            // The phone is trimmed and must be non-empty and numeric before the code is requested.
            // The button stays disabled until onVerificationSent reports a failure and re-enables
            // it.
            case R.id.verify_btn:
                String phoneNo = phoneCet.getText().toString().trim();
                if (StringUtil.isEmpty(phoneNo)) {
                    showSnackbar("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isNumber(phoneNo)) {
                    showSnackbar("手机号码不正确");
                    return;
                }
                if (submitGuard.isBlocked()) return;
                verifyBtn.setEnabled(false);
                verifyCet.requestFocus();
                SoftInputUtil.showSoftInput(verifyCet, this);
                ((RegisterPresenter) getTypedPresenter()).sendVerifyCode(phoneNo, 0, SessionManager.getBusinessId(), countryCode);
                break;
            // Toggles consent and shows it on the next button: gray background when unchecked,
            // main color when checked.
            case R.id.accept_protocol_iv:
                if (protocolAccepted) {
                    protocolAccepted = false;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose);
                    protocolAccepted = true;
                }
                break;
            // Expanding shows the invite-code input and changes the label to collapse; collapsing
            // hides it again, and any text already typed stays in the field.
            case R.id.inviter_title_ll:
                inviterExpanded = !inviterExpanded;
                if (inviterExpanded) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui);
                    inviterTv.setText("收起");
                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui1);
                    inviterTv.setText("完善邀请人信息");
                }

                break;
            case R.id.scan_code_iv:
                // Request code 999 marks the scanner result for onActivityResult.
                Intent intent = new Intent(this, ScanDefaultActivity.class);
                intent.putExtra("activityTag", "activityTag");
                startActivityForResult(intent, 999);
                break;
            // Checks run in this order, and the first failure shows a message and stops: phone
            // present, phone numeric, code present, invite code length, consent. The invite code
            // may be empty or exactly 6 characters, so "12345" is rejected and an empty field
            // passes.
            case R.id.next_btn:
                String phoneNo1 = phoneCet.getText().toString().trim();
                String guiderCode = guiderCodeCet.getText().toString().trim();
                if (phoneNo1.isEmpty()) {
                    showSnackbar("请输入手机号码");
                    return;
                }

                if (!RegexUtils.isNumber(phoneNo1)) {
                    showSnackbar("手机号码不正确");
                    return;
                }

                if (StringUtil.isNullOrEmpty(verifyCet.getText().toString())) {
                    showSnackbar("请输入验证码");
                    return;
                }
                //邀请码格式错误验证
                if (!StringUtil.isEmpty(guiderCode) &&
                        guiderCode.length() != 6) {
                    showSnackbar("邀请码格式错误");
                    return;
                }
                //【接受用户协议】必须勾选
                if (!protocolAccepted) {
                    String protocolTitle = AppCache.getProtocolTitle();
                    showSnackbar("请勾选" + protocolTitle);
                    return;

                }

                //填写了邀请码时先校验邀请码
                if (!StringUtil.isEmpty(guiderCode)) {
                    ((RegisterPresenter) getTypedPresenter()).checkGuiderCode(guiderCode);
                } else {
                    // Without an invite code the page moves straight to the password stage; with
                    // one, it waits for the presenter's callbacks after checkGuiderCode.
                    switchToPasswordInput();
                }
                break;
            case R.id.psw_iv:
                // Tag 0 switches to visible text and 1 back to a masked password; the tag and the
                // eye icon change together so the next tap reverses the change.
                if ((int) view.getTag() == 0) {
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                // Puts the cursor at the end of the trimmed text after the input type change, so
                // typing continues at the end.
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn:
                submitRegistration();
                break;
        }
    }

    ///////////////////////////////////////////// Inherited Callbacks ///////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a successful scan, the scanned text is parsed: type 1 puts the code into the invite
        // field, type 2 asks the presenter to look up a guider by it, and an empty code is
        // ignored.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                InviteCodeParser parser = new InviteCodeParser();
                parser.parse(data.getStringExtra("code"), new InviteCodeParser.InviteCallback() {
                    @Override
                    public void onResult(int type, String code) {
                        if (!StringUtil.isEmpty(code)) {
                            if (type == 1) {
                                //导购邀请码，填入邀请码
                                guiderCodeCet.setText(code);
                            } else if (type == 2) {
                                ((RegisterPresenter) getTypedPresenter()).queryGuider("", code, "", "");
                            }
                        }
                    }
                });
            }
        }

        // Area picker result: the labels and cache get the raw area code, then the code is
        // normalised. "86" becomes "" with an 11-character limit, any other code stays as is with
        // a 20-character limit, and the normalised value is what gets cached as the area code.
        if (requestCode == 0 && data != null) {
            String countryNamee = data.getStringExtra("CountryName");
            String areaCode = data.getStringExtra("AreaCode");
            countryNameTv.setText(countryNamee);
            countryCodeTv.setText("+" + areaCode);
            AppCache.setPhoneArea(countryNamee);
            AppCache.setPhoneCode(areaCode);

            // Posted before normalisation, so listeners reading the cache see the new name and
            // phone code but the area code cached under setPhoneAreaCode only after the lines
            // below.
            EventBus.getDefault().post(new LoginInfoRefreshEvent());
            this.countryCode = areaCode;
            if ("86".equals(countryCode)) {
                countryCode = "";
                isOverseas = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                isOverseas = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            AppCache.setPhoneAreaCode(countryCode);
        }
    }


    @Override
    public void onDataEmpty(ApiResponse response) {

    }

    @Override
    public void onVerificationSent(boolean success, ApiResponse response) {
        if (success) {
            if (verifyCountDown == null) {
                verifyCountDown = new SmsCodeCountDownTimer(verifyBtn);
                verifyCountDown.setUseBackground(false);
            }
            verifyCountDown.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            verifyBtn.setEnabled(true);
            if (response != null && response.isError()) {
                showPhoneRegisteredDialog();
            }
        }
    }

    /**
     * The title reads as the prefix, then the number in the highlight color, then the suffix. The
     * number gets a parenthesised area code, e.g. "(852)12345678", only when the area selector
     * style is "1" and an area code is cached.
     */
    private void showPhoneRegisteredDialog() {
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.dialog_phone_already_register);

        TextView tv_title = (TextView) alert.getWindow().findViewById(R.id.tv_title);
        //设置tv_title的不同字体颜色
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("手机号");
        if ("1".equals(AppCache.getPhoneAreaCodeType(this))
                && !StringUtil.isEmpty(AppCache.getPhoneAreaCode(this))) {
            spanUtils.append("(" + AppCache.getPhoneAreaCode(this) + ")" + phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        } else {
            spanUtils.append(phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        }

        spanUtils.append("已经是会员账号，您可以直接登录！");
        tv_title.setText(spanUtils.create());
        alert.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to login: the phone is cached, a refresh event is posted, and LoginActivity
                // is opened with the number and fromRegister=1 so it can prefill the field.
                finish();
                AppCache.setRegisterPhone(phoneCet.getText().toString());
                EventBus.getDefault().post(new LoginInfoRefreshEvent());
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onLoginResult(boolean success, ApiResponse response) {
        if (success) {
            PreferenceUtil.putBoolean(RegisterActivity.this, "is_first_visit", true);
            final UserBean user = GsonUtil.getInstance().fromJson(response.getResult(), UserBean.class);
            user.setMobile(phoneCet.getText().toString());
            user.setPassword(pswCet.getText().toString());
            SessionManager.saveUser(user);
            showSnackbar("注册成功");
            int guiderId = user != null ? user.getGuiderId() : 0;
            if (guiderId == 0 && entryFlag != 100) { //是否为已绑导购直接进入手机号，是，进入首页，否进入导购码
                IntentNavigator.openGuiderCode(RegisterActivity.this, verifyCet.getText().toString());
                finishCurrent();
            } else {
                IntentNavigator.openMain(this);
                finishCurrent();
            }
            this.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void onDataLoadFinished() {
        switchToPasswordInput();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Fills the invite field with the response's "guiderCode"; if that value can't be read, the
     * exception is printed and the field keeps its current text.
     */
    @Override
    public void onConfigLoaded(ApiResponse response) {
        try {
            StringUtil.setText(guiderCodeCet, response.getResultString("guiderCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPasswordMode && keyCode == KeyEvent.KEYCODE_BACK) {//如果点击了返回按钮并且是密码模式，显示未存入密码提醒
            showLeavePasswordDialog();
        } else if (!isPasswordMode && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
            finishCurrent();
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name in onResume and onPause so the analytics start and end calls
        // pair up.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown before the views are unbound, so the timer stops updating
        // verifyBtn once the screen is destroyed.
        if (verifyCountDown != null) {
            verifyCountDown.cancel();
            verifyCountDown = null;
        }
        // Runs the binder's unbind, which nulls every bound view field on this activity.
        ButterKnife.unbind(this);
    }
}
