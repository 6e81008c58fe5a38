/*
 * Shows the account-balance block of a service-order payment screen and tracks whether balance pay
 * is chosen. The constructor inflates the layout, binds the views and writes a remark with the
 * masked phone number. The host must call setListener before setData, because setData,
 * updateSelection, validateInputs and the click handler all read the order and flags through that
 * ServicePayView. setData picks between two selectors: the left one when the balance covers only
 * part of the payment, and the right one when it covers all of it. The host reads the selection
 * flags, the verify code and the encrypted password when paying, and calls unbindViews when done.
 */
package app.zalletix.shop.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.ModifyPayPwdActivity;
import app.zalletix.shop.view.pay.servicePay.ServicePayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.crypto.CipherUtils;
import com.sylarix.androidframe.common.text.crypto.HashUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;

public class ServicePayBalanceView extends LinearLayout {
    @Bind(R.id.balance_left_select_iv)
    ImageView mBalanceLeftSelectIv;
    @Bind(R.id.balance_title_tv)
    TextView mBalanceTitleTv;
    @Bind(R.id.balance_amount_tv)
    TextView mBalanceAmountTv;
    @Bind(R.id.balance_pay_tv)
    TextView mBalancePayTv;
    @Bind(R.id.balance_right_select_iv)
    ImageView mBalanceRightSelectIv;
    @Bind(R.id.balance_cl)
    ConstraintLayout mBalanceCl;
    @Bind(R.id.verify_code_remark_tv)
    TextView mVerifyCodeRemarkTv;
    @Bind(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @Bind(R.id.send_verify_code_btn)
    Button mSendVerifyCodeBtn;
    @Bind(R.id.switch_to_pwd_tv)
    TextView mSwitchToPwdTv;
    @Bind(R.id.verify_code_cl)
    ConstraintLayout mVerifyCodeCl;
    @Bind(R.id.verify_pwd_et)
    EditText mVerifyPwdEt;
    @Bind(R.id.verify_pwd_cl)
    ConstraintLayout mVerifyPwdCl;
    @Bind(R.id.balance_verification_ll)
    LinearLayout mBalanceVerificationLl;
    @Bind(R.id.top_divide_v)
    View mTopDivideV;


    private Context context;
    /**
     * Set by updateSelection when the left, partial-payment selector changes. Read back through
     * isBalanceSelected.
     */
    private boolean balanceSelected;
    /**
     * Set by updateSelection when the right, full-payment selector changes. Read back through
     * isCartSelected.
     */
    private boolean cartSelected;
    /**
     * Host screen. It must be set before setData or any click, because those read the order info
     * from it.
     */
    private ServicePayView listener;
    /**
     * Formats amounts with exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Guards the send-code button against taps that FastClickChecker treats as too fast.
     */
    private FastClickChecker codeSendGate = new FastClickChecker();
    /**
     * Phone area code taken from AppCache. It stays null when none is cached, which makes the
     * remark fall back to the default mask.
     */
    private String displayName;


    public ServicePayBalanceView(Context context) {
        this(context, null);
    }

    public ServicePayBalanceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayBalanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        inflate(context, R.layout.view_pay_balance, this);
        // Must follow inflate, because binding looks the views up among the children just added.
        ButterKnife.bind(this);

        if (!StringUtils.isEmpty(AppCache.getPhoneAreaCode(context))) {
            displayName = AppCache.getPhoneAreaCode(context);
        }
        // The mobile number needs at least 7 characters here, since both masking branches cut at
        // fixed or middle positions.
        String phone = SessionManager.getUser().getMobile();
        SpanUtils spanUtils = new SpanUtils().append("余额支付需短信验证，验证码将发送至手机：");
        if (AppCache.getPhoneAreaCodeType(context).equals("1") && !StringUtils.isEmpty(displayName)) {
            // Masks the four characters around the midpoint. For a 10-character number len/2 is 5:
            // characters 0-2 stay, 3-6 become "****", and 7 onward stay.
            phone = phone.substring(0, phone.length() / 2 - 2) + "****" + phone.substring(phone.length() / 2 + 2);
            spanUtils.append("(" + displayName + ")" + phone)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            // The default mask keeps the first 3 characters and everything from index 7, so an
            // 11-digit number shows its first 3 and last 4 digits.
            spanUtils.append(phone.substring(0, 3) + "****" + phone.substring(7))
                    .setForegroundColor(ContextCompat.getColor(context, R.color.main_color));
        }
        mVerifyCodeRemarkTv.setText(spanUtils.create());
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    /**
     * When the right selector is visible it changes only if it is still clickable, so a selector
     * locked by setData stays untouched. Otherwise the left selector is updated. The argument is
     * the new selected state for whichever selector applies.
     */
    public void toggleSelection(boolean isLeftSelected) {
        if (mBalanceRightSelectIv.isShown()) {
            if (mBalanceRightSelectIv.isClickable()) {
                updateSelection(isLeftSelected, false);
            }
        } else if (mBalanceLeftSelectIv.isShown()) {
            updateSelection(isLeftSelected, true);
        }
    }

    /**
     * Raw text, possibly empty. validateInputs checks it for emptiness.
     */
    public String getVerifyCode() {
        return mVerifyCodeEt.getText().toString();
    }

    /**
     * Empty input is returned as is. Otherwise the password is hashed with HashUtils and encrypted
     * with CipherUtils, keyed by the customer id as a string, so the result is empty only when
     * nothing was typed.
     */
    public String getAccountBalancePwd() {
        String verifyPwd = mVerifyPwdEt.getText().toString();
        if(!StringUtils.isEmpty(verifyPwd)){
            String customerId = SessionManager.getCustomerId()+"";
            verifyPwd = CipherUtils.encrypt(customerId, HashUtils.hash(verifyPwd), 0);
        }
        return verifyPwd;
    }

    /**
     * True after setData took the balance-disabled branch, which leaves the right selector shown
     * but not clickable.
     */
    public boolean isCartSelectLocked() {
        return mBalanceRightSelectIv.isShown() && !mBalanceRightSelectIv.isClickable();
    }

    public boolean isBalanceSelected() {
        return balanceSelected;
    }

    public boolean isCartSelected() {
        return cartSelected;
    }

    /**
     * 校验余额输入
     */
    public boolean validateInputs() {
        // Nothing is checked when no balance option is selected or when the order allows payment
        // without a password. Otherwise the verification panel that is shown must be filled, and
        // the code panel is checked first.
        boolean isValid = true;
        if ((balanceSelected || cartSelected) && !listener.getOrderInfo().isOpenNoPwdPay()) {
            if (mVerifyCodeCl.isShown() && StringUtils.isEmpty(getVerifyCode())) {
                ToastUtil.show(context, "请输入短信验证码");
                isValid = false;
            } else if (mVerifyPwdCl.isShown() && StringUtils.isEmpty(getAccountBalancePwd())) {
                ToastUtil.show(context, "请输入支付密码");
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * The listener must be set first. If balance is disabled, the block turns grey, the right
     * selector is locked and verification is hidden. If the payment is above a nonzero balance,
     * the left selector is used and preselected. If the payment is within the balance, the right
     * selector is preselected. Example: payment 120 with balance 50 takes the second branch and
     * shows "¥50.00" as the balance share. Payment 30 with balance 50 takes the third and titles
     * the row with "¥30.00". A zero balance with a positive payment matches no branch, so the
     * selection is left untouched.
     */
    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        mBalanceAmountTv.setText("当前余额：¥" + moneyFormat.format(orderInfo.getAccountAmount()));
        // The switch to the password panel appears only if the order has balance-password pay
        // enabled.
        mSwitchToPwdTv.setVisibility(orderInfo.isOpenAccountBalancePwdPay() ? VISIBLE : GONE);
        if (!listener.isBalanceEnabled()) {
            mTopDivideV.setVisibility(VISIBLE);
            mBalanceRightSelectIv.setClickable(false);
            mBalanceTitleTv.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB));
            mBalanceAmountTv.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB));
            mBalanceVerificationLl.setVisibility(GONE);
        } else if (orderInfo.getPayment() > orderInfo.getAccountAmount() && orderInfo.getAccountAmount() != 0) {
            updateSelection(true, true);
            mBalanceLeftSelectIv.setVisibility(VISIBLE);
            mBalancePayTv.setVisibility(VISIBLE);
            mBalanceRightSelectIv.setVisibility(GONE);
            mBalanceVerificationLl.setVisibility(orderInfo.isOpenNoPwdPay() ? GONE : VISIBLE);
        } else if (orderInfo.getPayment() <= orderInfo.getAccountAmount()) {
            updateSelection(true, false);
            mBalanceVerificationLl.setVisibility(orderInfo.isOpenNoPwdPay() ? GONE : VISIBLE);
        }
    }

    /**
     * Applies a new selected state to one selector, then updates the title, the balance share text
     * and the verification block to match. The title carries the order's payment amount only while
     * the right selector is selected. When the left selector is selected it shows the full balance
     * as its share, and 0.00 otherwise.
     */
    private void updateSelection(boolean selected, boolean isLeft) {
        if (!isLeft && selected) {
            CharSequence spannableString = new SpanUtils().append("余额支付: ")
                    .append("¥" + moneyFormat.format(listener.getOrderInfo().getPayment()))
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_FF5C30)).create();
            mBalanceTitleTv.setText(spannableString);
        } else {
            mBalanceTitleTv.setText("余额支付");
        }
        if (isLeft) {
            balanceSelected = selected;
            mBalanceLeftSelectIv.setImageResource(selected ? R.drawable.ic_pay_balance_selected : R.drawable.ic_pay_balance_unselected);
            mBalancePayTv.setText("¥" + (selected ? moneyFormat.format(listener.getOrderInfo().getAccountAmount()) : "0.00"));
        } else {
            cartSelected = selected;
            mBalanceRightSelectIv.setImageResource(selected ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        }
        // Verification is shown for any selection unless the order allows no-password pay, and it
        // is hidden whenever the selector is cleared.
        if (selected) {
            mBalanceVerificationLl.setVisibility(listener.getOrderInfo().isOpenNoPwdPay() ? GONE : VISIBLE);
        } else {
            mBalanceVerificationLl.setVisibility(GONE);
        }
    }

    /**
     * One handler for all six clickable views. The binder wires each of them to this method by
     * name.
     */
    @OnClick({R.id.balance_left_select_iv, R.id.balance_right_select_iv, R.id.send_verify_code_btn, R.id.switch_to_pwd_tv, R.id.switch_to_code_tv, R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_left_select_iv:
                // The selection is toggled first, and the new state is then passed to the host, so
                // third-party pay is enabled exactly when this selector ends up selected.
                updateSelection(!balanceSelected, true);
                listener.setThirdPartyEnabled(balanceSelected);
                break;
            case R.id.balance_right_select_iv:
                updateSelection(!cartSelected, false);
                listener.setThirdPartyEnabled(cartSelected);
                break;
            case R.id.send_verify_code_btn:
                // Starts the button's SMS countdown, then asks the presenter to send the code for
                // this customer, order and area code. A tap that is too fast skips both steps.
                if (!codeSendGate.isFastClick()) {
                    new SmsCodeCountDownTimer(mSendVerifyCodeBtn).start();
                    String orderId = listener.getOrderInfo().getOrderId();
                    listener.getServicePayPresenter().payByMode(SessionManager.getCustomerId(), orderId, AppCache.getPhoneAreaCode(context));
                }
                break;
            case R.id.switch_to_pwd_tv:
                // Only one of the password and code panels is shown at a time, and validateInputs
                // relies on this when it chooses what to check.
                mVerifyPwdCl.setVisibility(VISIBLE);
                mVerifyCodeCl.setVisibility(GONE);
                break;
            case R.id.switch_to_code_tv:
                mVerifyPwdCl.setVisibility(GONE);
                mVerifyCodeCl.setVisibility(VISIBLE);
                break;
            case R.id.forget_pwd_tv:
                // Opens the pay-password change screen from this view's context.
                context.startActivity(new Intent(context, ModifyPayPwdActivity.class));
                break;
        }
    }
}
