/*
 * Renders the balance-payment option of a payment screen and collects its verification input.
 * bindPayInfo reads the pay method and pending-payment info to fill the texts and to choose
 * between a left selector, used when the balance covers only part of the payment, a right
 * selector, used when it covers all of it, or a disabled state. applySelection keeps the selected
 * flags, icons, title and verification area in step. Clicks toggle those selectors, request an SMS
 * code, switch between SMS and password entry or open the password change screen, while
 * validateInput and the getters let the host read the result; setListener must run before
 * bindPayInfo or any click, since those paths read the listener.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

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
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.ModifyPayPwdActivity;
import app.zalletix.a15843.view.pay.common.PayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.SmsCodeCountDownTimer;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;

/**
 * 用户余额支付（包含支付方式判断、短信验证、支付密码验证）
 */
public class PayBalanceView extends LinearLayout {

    /**
     * These view fields are filled by the binder during construction and set back to null by
     * unbindViews.
     */
    @Bind(R.id.canUseDepositTips_tv)//充值提示
            TextView mCanUseDepositTipsTv;
    @Bind(R.id.canUseDepositTips_divide_v)//分隔线
            View mCanUseDepositTipsDivideV;
    @Bind(R.id.balance_left_select_iv)//余额支付框
            ImageView mBalanceLeftSelectIv;
    @Bind(R.id.balance_title_tv)//余额状态
            TextView mBalanceTitleTv;
    @Bind(R.id.balance_amount_tv)//余额
            TextView mBalanceAmountTv;
    @Bind(R.id.balance_pay_tv)//余额减少
            TextView mBalancePayTv;
    @Bind(R.id.balance_right_select_iv)//右侧选框
            ImageView mBalanceRightSelectIv;
    @Bind(R.id.balance_cl)//余额状态根布局
            ConstraintLayout mBalanceCl;
    @Bind(R.id.verify_code_remark_tv)//短信验证码备注
            TextView mVerifyCodeRemarkTv;
    @Bind(R.id.verify_code_et)//短信验证码输入框
            EditText mVerifyCodeEt;
    @Bind(R.id.send_verify_code_btn)//发送短信验证码
            Button mSendVerifyCodeBtn;
    @Bind(R.id.switch_to_pwd_tv)//切换到支付密码
            TextView mSwitchToPwdTv;
    @Bind(R.id.verify_code_cl)//短信验证码根布局
            ConstraintLayout mVerifyCodeCl;
    @Bind(R.id.verify_pwd_et)//支付密码输入框
            EditText mVerifyPwdEt;
    @Bind(R.id.verify_pwd_cl)//支付密码根布局
            ConstraintLayout mVerifyPwdCl;
    @Bind(R.id.balance_verification_ll)//短信密码验证根布局
            LinearLayout mBalanceVerificationLl;
    @Bind(R.id.open_shop_unable_balance_tv)//身份是否满足余额提示
            TextView mOpenShopUnableBalanceTv;
    @Bind(R.id.top_divide_v)//顶部分隔线
            View mTopDivideV;

    private Context context;//上下文对象
    /**
     * Set only through applySelection with isBalance true, so it reflects the left,
     * partial-balance selector.
     */
    private boolean balanceSelected;//余额支付是否选择
    /**
     * Set only through applySelection with isBalance false, so it reflects the right, full-balance
     * selector.
     */
    private boolean cartSelected;//右侧选框是否选择
    /**
     * The pattern always prints two decimals, e.g. 50 gives "50.00" and 12.5 gives "12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//余额数额格式化器
    private PayView listener;//支付事件监听器
    /**
     * Guards the send-code button so a quick repeat tap neither restarts the countdown nor
     * requests another code.
     */
    private FastClickChecker throttle = new FastClickChecker();//短信发送节流器
    /**
     * Stays null when the cached area code is empty, which sends bindPayInfo to the domestic phone
     * masking branch.
     */
    private String userLabel;//国际区号

    public PayBalanceView(Context context) {
        this(context, null);
    }

    public PayBalanceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayBalanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width, with the height wrapping the inflated content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        this.context = context;
        // Inflation must come before binding, because the binder's required lookups fail unless
        // the layout is already attached to this view.
        inflate(context, R.layout.view_pay_balance, this);
        ButterKnife.bind(this);
        // Read once at construction, so a later change in the cache is not seen by this instance's
        // remark text.
        if (!StringUtil.isEmpty(AppCache.getPhoneAreaCode(context))) {
            userLabel = AppCache.getPhoneAreaCode(context);
        }
    }

    public void unbindViews() {
        // Nulls every bound view field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * 设置支付事件监听器
     *
     * @param listener 支付事件监听器
     */
    public void setListener(PayView listener) {
        this.listener = listener;
    }

    /**
     * 按当前显示的选框设置选中状态
     *
     * @param isClick 是否选中
     */
    public void selectBalance(boolean isClick) {
        // isShown is true only when the view and all its ancestors are visible, so the right
        // selector wins whenever it is on screen, and a right selector made unclickable by
        // bindPayInfo ignores the call entirely.
        if (mBalanceRightSelectIv.isShown()) {
            if (!mBalanceRightSelectIv.isClickable()) {
                return;
            }
            applySelection(isClick, false);
        } else if (mBalanceLeftSelectIv.isShown()) {
            // Left selector shown: this is the partial-balance case, and if neither selector is
            // shown nothing changes.
            applySelection(isClick, true);
        }
    }

    /**
     * 获取短信验证码
     *
     * @return 验证码
     */
    public String getVerifyCode() {
        return mVerifyCodeEt.getText().toString();
    }

    /**
     * 获取支付密码
     */
    public String getAccountBalancePwd() {
        String pwd = mVerifyPwdEt.getText().toString();
        // Empty input is returned unchanged so callers can still detect it; otherwise the password
        // is digested and passed with the customer id string and 0 to CipherUtil.encrypt, so the
        // plain text never leaves this method.
        return StringUtil.isEmpty(pwd) ? pwd : CipherUtil.encrypt(SessionManager.getCustomerId
                () + "", DigestUtil.digest(pwd), 0);
    }

    /**
     * 右边的选框是否显示而且不可点击
     */
    public boolean isRightSelectLocked() {
        // True in the disabled state set by bindPayInfo when the listener is not attached, where
        // the right selector stays visible but refuses clicks.
        return mBalanceRightSelectIv.isShown() && !mBalanceRightSelectIv.isClickable();
    }

    /**
     * 余额支付是否选中
     */
    public boolean isBalanceSelected() {
        return balanceSelected;
    }

    /**
     * 右侧选框是否选中
     */
    public boolean isCartSelected() {
        return cartSelected;
    }

    /**
     * 检查输入内容的有效性（余额支付选择后才验证）
     *
     * @return 是否有效
     */
    public boolean validateInput() {
        // Input is checked only when one of the balance options is selected and password-free
        // payment is off; in every other case it is accepted as is.
        if ((balanceSelected ||
                cartSelected) && !listener.getPayMethod().isOpenNoPwdPay()) {
            // Only the visible sub-layout is checked, so the SMS and password switch decides which
            // field must be filled, and the SMS check comes first.
            if (mVerifyCodeCl.isShown() && StringUtil.isEmpty(getVerifyCode
                    ())) {
                ToastUtils.show(context, "请输入短信验证码");
                return false;
            }
            // The empty check works on the encrypted form because getAccountBalancePwd returns
            // empty input unchanged.
            if (mVerifyPwdCl.isShown() && StringUtil.isEmpty(getAccountBalancePwd
                    ())) {
                ToastUtils.show(context, "请输入支付密码");
                return false;
            }
        }
        return true;
    }

    /**
     * 绑定支付方式和补充信息
     *
     * @param payMethod   支付方式
     * @param waitPayInfo 补充信息
     */
    public void bindPayInfo(BusinessPayMethodBean payMethod, WaitPayInfoBean waitPayInfo) {
        //是否可使用充值金额 和 身份是否满足提示
        if (payMethod.getIsCanUseDeposit() == 0 && !StringUtil.isEmpty(payMethod
                .getCanUseDepositTips())) {
            // The deposit tip appears only when deposit use is flagged 0 and a tip text exists,
            // and this method never hides it again.
            mCanUseDepositTipsTv.setText(payMethod.getCanUseDepositTips());
            mCanUseDepositTipsTv.setVisibility(VISIBLE);
            mCanUseDepositTipsDivideV.setVisibility(VISIBLE);
        }
        // The gift-pack tip appears when the flag string is present, the flag itself is false and
        // a tip text exists.
        if (!StringUtil.isEmpty(payMethod.getIsEnableDepositGuyGiftPacks())
                && !payMethod.isEnableDepositGuyGiftPacks() && !StringUtil.isEmpty(payMethod
                .getEnableDepositGuyGiftPacksTips())) {
            mOpenShopUnableBalanceTv.setVisibility(VISIBLE);
            mOpenShopUnableBalanceTv.setText(payMethod
                    .getEnableDepositGuyGiftPacksTips());
        }

        // The session user's mobile number is masked before it goes into the SMS remark.
        String phone = SessionManager.getUser().getMobile();
        int color = ContextCompat.getColor(context, R.color.color_FF5C30);
        // International branch, for area-code type "1" with a known area code: four middle
        // characters around the midpoint are masked. For 11 digits, 11/2-2=3 keeps characters 0 to
        // 2, then ****, then from index 7; for 6 digits only the first and last characters stay,
        // and shorter numbers leave the remark unset.
        if ("1".equals(AppCache.getPhoneAreaCodeType(context)) && !StringUtil.isEmpty(userLabel)) {
            if (phone != null && phone.length() >= 6) {
                phone = phone.substring(0, phone.length() / 2 - 2) + "****" + phone
                        .substring(phone.length() / 2 + 2);
                mVerifyCodeRemarkTv.setText(new SpanUtils()
                        .append("余额支付需短信验证，验证码将发送至手机：")
                        .append("(" + userLabel + ")" + phone)
                        .setForegroundColor(color)
                        .create());
            }
        } else {
            //短信验证码提示
            if (phone != null && phone.length() > 8) {
                // Domestic format keeps the first three characters and everything from index 7 on,
                // so an 11-digit number shows 3 digits, ****, then the last 4; numbers of 8 or
                // fewer characters leave the remark unset.
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                mVerifyCodeRemarkTv.setText(new SpanUtils()
                        .append("余额支付需短信验证，验证码将发送至手机：")
                        .append(phone)
                        .setForegroundColor(color)
                        .create());
            }
        }

        // The switch-to-password link appears only when payment password is enabled for this
        // method.
        mSwitchToPwdTv.setVisibility(payMethod.isOpenAccountBalancePwdPay() ? VISIBLE : GONE);

        //海淘订单显示后台返回的余额提示，不做格式化；
        //非海淘订单，格式化处理
        if (payMethod.isCrossBorderOrder()) {
            // Cross-border orders show the server text unformatted; others show the account amount
            // with two decimals, e.g. 50 becomes ¥50.00.
            mBalanceAmountTv.setText(payMethod.getAccountBalanceTips());
        } else {
            //拼装当前余额
            mBalanceAmountTv.setText("当前余额：¥" + decimalFormat.format(waitPayInfo.getAccountAmount()));
        }

        // Disabled state: the right selector stays visible but loses clicks, the texts turn grey
        // and verification is hidden, while no selection flag is set.
        if (!listener.isAttached()) {
            //余额支付设为不可用
            mTopDivideV.setVisibility(VISIBLE);
            mBalanceRightSelectIv.setClickable(false);
            mBalanceTitleTv.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB));
            mBalanceAmountTv.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB));
            mBalanceVerificationLl.setVisibility(GONE);
        } else if (waitPayInfo.getPayment() > waitPayInfo.getAccountAmount() && waitPayInfo
                .getAccountAmount() != 0.0) {
            // Partial case, e.g. payment 120 and balance 50: the balance option is preselected,
            // the left selector shows and the deduction text reads ¥50.00. A balance of exactly
            // 0.0 with a larger payment matches neither branch, so the view keeps its current
            // state.
            applySelection(true, true);
            mBalanceLeftSelectIv.setVisibility(VISIBLE);
            mBalancePayTv.setVisibility(VISIBLE);
            mBalanceRightSelectIv.setVisibility(GONE);
            mBalanceVerificationLl.setVisibility(payMethod.isOpenNoPwdPay() ? GONE : VISIBLE);
        } else if (waitPayInfo.getPayment() <= waitPayInfo.getAccountAmount()) {
            // Full case, e.g. payment 30 and balance 50: the right selector is selected and the
            // title reads ¥30.00.
            applySelection(true, false);
            mBalanceVerificationLl.setVisibility(payMethod.isOpenNoPwdPay() ? GONE : VISIBLE);
        }
    }

    /**
     * 应用选择
     *
     * @param isClick   是否选中
     * @param isBalance 是否为余额支付的选择
     */
    private void applySelection(boolean isClick, boolean isBalance) {
        // The title carries the amount only for a selected right selector, and it reads the
        // payment from the listener, so setListener must already have run.
        if (isBalance || !isClick) {
            mBalanceTitleTv.setText("余额支付");
        } else {
            //[余额支付: ¥xxx.xx]
            mBalanceTitleTv.setText(new SpanUtils()
                    .append("余额支付: ")
                    .append("¥" + decimalFormat.format(listener
                            .getWaitPayInfo().getPayment()))
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_FF5C30))
                    .create());
        }

        // Left selector: the deduction text shows the whole account balance when selected and 0.00
        // otherwise.
        if (isBalance) {//余额支付
            balanceSelected = isClick;
            mBalanceLeftSelectIv.setImageResource(isClick ? R.drawable
                    .ic_pay_balance_selected : R.drawable.ic_pay_balance_unselected);
            mBalancePayTv.setText("¥" + (isClick ? decimalFormat.format(listener
                    .getWaitPayInfo().getAccountAmount()) : "0.00"));
        } else {
            // The right selector only changes its flag and icon.
            cartSelected = isClick;
            mBalanceRightSelectIv.setImageResource(isClick ? R.drawable
                    .ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        }

        // The verification area follows the selection: visible when something is selected and
        // password-free payment is off, hidden on deselect.
        if (isClick) {
            mBalanceVerificationLl.setVisibility(listener.getPayMethod
                    ().isOpenNoPwdPay() ? GONE : VISIBLE);
        } else {
            mBalanceVerificationLl.setVisibility(GONE);
        }
    }

    @OnClick({R.id.balance_left_select_iv, R.id.balance_right_select_iv, R.id
            .send_verify_code_btn, R.id.switch_to_code_tv, R.id.switch_to_pwd_tv, R.id
            .forget_pwd_tv})
    public void onViewClicked(View view) {
        // Each case acts on the id of the tapped view, as routed by the binder's listeners.
        switch (view.getId()) {
            case R.id.balance_left_select_iv://余额支付
                // Toggles from the current flag, then reports the new state through setRefreshing.
                applySelection(!balanceSelected, true);
                listener.setRefreshing(balanceSelected);
                break;
            case R.id.balance_right_select_iv://右侧选框
                applySelection(!cartSelected, false);
                listener.setRefreshing(cartSelected);
                break;
            // Send code: the throttle drops rapid taps; otherwise the countdown starts on the
            // button and the presenter's onPayConfirmed gets the order's tid and the current
            // cached area code.
            case R.id.send_verify_code_btn:
                //发送验证码
                if (throttle.isFastClick()) {//防抖
                    break;
                }
                //倒计时
                SmsCodeCountDownTimer smsCodeCountDownTimer = new SmsCodeCountDownTimer(mSendVerifyCodeBtn);
                //启动计时
                smsCodeCountDownTimer.start();
                //发送短信验证码
                listener.getPayPresenter().onPayConfirmed(listener.getOrder().getTid(), AppCache.getPhoneAreaCode(context));
                break;
            // Showing one sub-layout and hiding the other makes validateInput require only the
            // visible input.
            case R.id.switch_to_pwd_tv:
                //切换到支付密码验证
                mVerifyPwdCl.setVisibility(VISIBLE);
                mVerifyCodeCl.setVisibility(GONE);
                break;
            case R.id.switch_to_code_tv:
                //切换到短信验证
                mVerifyPwdCl.setVisibility(GONE);
                mVerifyCodeCl.setVisibility(VISIBLE);
                break;
            // Opens the pay password change screen using the view's context.
            case R.id.forget_pwd_tv:
                //忘记支付密码
                context.startActivity(new Intent(context, ModifyPayPwdActivity.class));
                break;
        }
    }
}
