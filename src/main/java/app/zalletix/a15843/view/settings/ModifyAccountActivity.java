/*
 * Runs a two-step change of the login phone number. Step one (pageType 1) takes the current number
 * and an SMS code, and its confirm button starts a second instance with pageType 2 that carries
 * that code as oldVerifyCode. Step two takes the new number and its own code, asks for
 * confirmation in a dialog, and hands the new number, both codes and the country code to
 * SettingPresenter. The SettingView callbacks then start the resend countdown, show errors, or
 * post an ExitEvent and log the user out. Both instances stay registered on the default EventBus
 * and finish on an ExitEvent or OrderChangedEvent.
 */
package app.zalletix.a15843.view.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ExitEvent;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountryCodeUtil;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.a15843.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.watcher.AccountTextWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;

/**
 * 修改登录账号
 */
public class ModifyAccountActivity extends BaseActivity2 implements View.OnClickListener, SettingContract.SettingView {
    /**
     * Throttles send-code taps: a code request goes out only when this limiter does not report a
     * fast click.
     */
    private ClickLimiter sendLimiter = new ClickLimiter();
    private String account;
    /**
     * Read from the launching Intent in initView; a missing extra falls back to 1.
     */
    private int pageType = 1; //页面类型  1 =原账号处理  2 =新更改账号处理
    /**
     * Empty in step one. In step two it holds the code typed in step one, which submitNewAccount
     * sends with the new account.
     */
    private String oldVerifyCode = "";
    private String countryName;
    private String areaCode;
    /**
     * Must match the case label in onActivityResult, which handles only request code 0.
     */
    private int countryRequestCode = 0;
    /**
     * Empty for +86 numbers and otherwise the chosen area code; it is passed to the presenter with
     * both the code request and the final submission.
     */
    private String countryCode = "";//国家代码
    private boolean isOverseas = false;// 判断国内外手机号

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_modify_account_tv)
    TextView mModifyAccountTv; // 修改手机号说明提示文本
    @Bind(R.id.activity_old_account_et)
    ClearEditText mOldAccountEt; //旧手机号码 || 新手机号码
    @Bind(R.id.activity_modify_account_verify_btn)
    Button mModifyAccountVerifyBtn; //验证按钮
    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText mModifyAccountVerifyEt;//验证输入框
    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;  //确认按钮
    @Bind(R.id.country_code_tv)
    TextView mCountryCodeTv;//国家代码
    @Bind(R.id.country_name_tv)
    TextView mCountryNameTv;//国家名字
    @Bind(R.id.choice_county_rl)
    RelativeLayout mChoiceCountyRl;

    /**
     * The presenter made here is later cast back to SettingPresenter through getTypedPresenter, so
     * it must stay a SettingPresenter.
     */
    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(context, "修改登录账号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "修改登录账号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initActivity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The confirm dialog's cancel button posts this event, so cancelling finishes every registered
     * instance, including the step-one screen behind step two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent done) {
        finish();
    }

    /**
     * onModifySuccess posts this event, which closes both steps and AccountSecurityActivity, which
     * also subscribes to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent done) {
        finish();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();

        setupToolbar(mToolbar, "修改登录账号");
        initView();
        // Registered after the views are set up; onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @NonNull
    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(context);
    }

    protected void initView() {
        pageType = getIntent().getIntExtra("pageType", 1);
        if (1 == pageType) {
            oldVerifyCode = "";
            modifyAccountConfirmBtn.setText("下一步");
            mOldAccountEt.setHint("请输入原手机号码");
            mModifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            // In step two the code from step one arrives here; it is null if the extra was not
            // put.
            oldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
            modifyAccountConfirmBtn.setText("确定");
            mOldAccountEt.setHint("请输入新手机号码");
            mModifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }
        mModifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setEnabled(true);

        mOldAccountEt.addTextChangedListener(new AccountTextWatcher(mOldAccountEt, this));
        mChoiceCountyRl.setOnClickListener(this);

        // The country picker is shown only when the stored area-code type is "1". Otherwise
        // countryCode stays "" and the number is sent without an area code.
        String regionNationAreaCodeType = AppCache.getPhoneAreaCodeType(this);
        if ((!StringUtil.isEmpty(regionNationAreaCodeType)) && regionNationAreaCodeType.equals("1")) {
            mChoiceCountyRl.setVisibility(View.VISIBLE);
            updateCountryCode();
        } else {
            mChoiceCountyRl.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the area code and country name from CountryCodeUtil (index 0 is the code, index 1
     * the name). Code 86 counts as domestic: countryCode is emptied and input is limited to 11
     * characters. Any other code is kept and 20 characters are allowed; for 852, the label shows
     * +852 and countryCode becomes "852".
     */
    public void updateCountryCode() {
        //手机区号
        String[] areaCodes = CountryCodeUtil.getCountryCodes(this, true);
        if ("86".equals(areaCodes[0])) {
            countryCode = "";
            isOverseas = false;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            countryCode = areaCodes[0];
            isOverseas = true;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        mCountryCodeTv.setText("+" + areaCodes[0]);
        mCountryNameTv.setText(areaCodes[1]);
    }

    @Override
    public void onClick(View v) {
        // Read on every click before dispatch, so the send-code and confirm paths both use the
        // current trimmed number.
        account = mOldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.choice_county_rl:
                // The chosen country returns through onActivityResult under countryRequestCode.
                startActivityForResult(new Intent(context, ChoiceCountryActivity.class), countryRequestCode);
                break;
            case R.id.activity_modify_account_verify_btn:
                if (account.isEmpty()) {
                    showSnackbar("请输入手机号码");
                    return;
                } else if (!RegexUtils.isNumber(account)) {
                    showSnackbar("手机号码输入有误");
                    return;
                } else if (!sendLimiter.isFastClick()) {

                    // Stays disabled until a SettingView callback answers: onAccountUpdateFailed
                    // re-enables it, and onAccountUpdated hands it to the countdown timer.
                    mModifyAccountVerifyBtn.setEnabled(false);
                    requestVerifyCode(account);
                }
                break;
            case R.id.activity_modify_account_confirm_btn:
                // Holds the typed SMS code, not a phone number.
                String mVerifyPhone = mModifyAccountVerifyEt.getText().toString().trim();
                if (1 == pageType) {
                    if (StringUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showSnackbar("请输入原手机号码");
                        return;
                    }
                } else {
                    if (StringUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showSnackbar("请输入新手机号码");
                        return;
                    }
                }

                if (mVerifyPhone.isEmpty()) {
                    showSnackbar("请输入验证码");
                    return;
                }
                // In step one the code is not checked on this page. It is carried to step two and
                // sent only with the final submission.
                if (1 == pageType) {//下一步
                    startActivity(new Intent(context, ModifyAccountActivity.class).putExtra("pageType", 2).putExtra("oldVerifyCode", mVerifyPhone));
                } else {
                    // Step two asks for confirmation before anything is submitted.
                    showConfirmDialog(account);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled and resultCode is ignored; when no result Intent comes
        // back, the current selection stays as it was.
        switch (requestCode) {
            case 0://国家
                if (data != null) {
                    countryName = data.getStringExtra("CountryName");
                    areaCode = data.getStringExtra("AreaCode");
                    mCountryNameTv.setText(countryName);
                    mCountryCodeTv.setText("+" + areaCode);
                    //存储
                    AppCache.setPhoneArea(countryName);
                    AppCache.setPhoneCode(areaCode);
                    countryCode = areaCode;
                    // Same rule as updateCountryCode: "86" gives an empty code and an 11-character
                    // limit, and any other code is kept with a 20-character limit.
                    if (countryCode.equals("86")) {
                        countryCode = "";
                        isOverseas = false;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        isOverseas = true;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppCache.setPhoneAreaCode(countryCode);
                }
                break;
        }
    }

    /**
     * 确认修改为新账号的对话框
     *
     * @param newAccount
     */
    public void showConfirmDialog(final String newAccount) {
        // The dialog is five sixths of the screen width, using integer division: a 1080-pixel
        // screen gives 900.
        int width = DimensionUtil.getScreenWidth(context) * 5 / 6;
        final CallConfirmDialog dialog = new CallConfirmDialog(this, width);

        SpannableStringBuilder builder;
        // The number is prefixed with the area code in parentheses, e.g. (852)12345678, only when
        // the picker is in use and a non-domestic code is set. The other two branches build the
        // same text without the prefix.
        if (AppCache.getPhoneAreaCodeType(this).equals("1")) {
            if (!StringUtil.isEmpty(countryCode)) {
                builder = new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine("(" + countryCode + ")" + newAccount).setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create();
            } else {
                builder = new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine(newAccount).setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create();
            }
        } else {
            builder = new SpanUtils()
                    .append("确定将登陆账号修改为")
                    .appendLine(newAccount).setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆").create();
        }


        dialog.getMessageView().setText(builder);
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling posts OrderChangedEvent, which closes both step screens through
                // onEvent.
                EventBus.getDefault().post(new OrderChangedEvent());
            }
        });
        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits before dismissing; the outcome returns through onModifySuccess or
                // onLogoutFailed.
                submitNewAccount(newAccount);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called when the code request fails: it shows the message and re-enables the send-code button
     * that onClick disabled.
     */
    @Override
    public void onAccountUpdateFailed(String message) {
        showSnackbar(message);
        mModifyAccountVerifyBtn.setEnabled(true);
    }

    /**
     * 提交 修改新账号
     *
     * @param newAccount
     */
    public void submitNewAccount(final String newAccount) {
        // The code is read again at confirm time; an empty field only shows a message, and nothing
        // is sent.
        String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();
        if (verifyCode.isEmpty()) {
            showSnackbar("请输入验证码");
        } else {
            ((SettingPresenter) getTypedPresenter()).logout(newAccount, oldVerifyCode, verifyCode, countryCode);
        }
    }

    @Override
    public void onModifySuccess() {
        showSnackbar("修改成功!");
        // Finishes every ExitEvent subscriber, including both step screens and
        // AccountSecurityActivity, before the session is logged out with an empty message.
        EventBus.getDefault().post(new ExitEvent());
        SessionManager.logoutWithMessage(context, "");
    }

    /**
     * Called when the final submission fails. It only shows the message; the dialog is already
     * dismissed, and the confirm button still works for another try.
     */
    @Override
    public void onLogoutFailed(String message) {
        showSnackbar(message);
    }

    /**
     * 用于请求验证码处理
     */
    public void requestVerifyCode(String account) {
        ((SettingPresenter) getTypedPresenter()).updateAccount(pageType, account, countryCode);
    }

    /**
     * Called when the code request succeeds: it starts the resend countdown on the send-code
     * button without changing its background, and restyles the confirm button.
     */
    @Override
    public void onAccountUpdated(String message) {
        final SmsCodeCountDownTimer timer = new SmsCodeCountDownTimer(mModifyAccountVerifyBtn);
        timer.setUseBackground(false);
        timer.start();
        modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }
}
