/*
 * A LinearLayout that lets the user choose an Alipay account or a bank card for receiving a
 * refund, edit the details of either, and validate them. setRefundAccountBean copies the incoming
 * bean, fills the fields and checks the radio button that matches the account type. Checking a
 * button fires refundModeListener, which flips the type within its Alipay/bank pair and swaps the
 * visible input block. Callers read a fresh copy with getRefundAccountBean and pass it to
 * validateAccount, which writes the trimmed entries into that copy.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.a15843.presenter.payment.BankCardNumberWatcher;
import app.zalletix.shop.utils.RefundAccountUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 退款账户
 */
public class RefundAccountView extends LinearLayout {

    @Bind(R.id.bankcard_rbtn)
    RadioButton bankcardRbtn;
    @Bind(R.id.alipay_rbtn)
    RadioButton alipayRbtn;
    @Bind(R.id.refund_mode_group)
    RadioGroup refundModeGroup;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_account_et)
    EditText bankAccountEt;
    @Bind(R.id.bank_account_name_et)
    EditText bankRealNameEt;
    @Bind(R.id.refund_account_bank_ll)
    LinearLayout bankLl;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_account_name_et)
    EditText alipayNameEt;
    @Bind(R.id.refund_account_alipay_ll)
    LinearLayout alipayLl;
    @Bind(R.id.refund_mode_tips_tv)
    TextView noticeMsgTv;

    private Context context;
    /**
     * Watcher attached to the card number field; its formatting behaviour lives in
     * BankCardNumberWatcher.
     */
    private BankCardNumberWatcher bankCardWatcher;
    /**
     * Private working copy, shared by fillViews and the mode listener. It is only ever assigned
     * from copyBean, so callers cannot change it behind the view's back.
     */
    private RefundAccountBean accountBean;
    /**
     * Caps the card number field at 23 characters, which is more than the 19 that validateAccount
     * requires.
     */
    private InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(23);

    /**
     * Every check change, including those fillViews makes programmatically, goes through
     * onRefundModeChanged.
     */
    private RadioGroup.OnCheckedChangeListener refundModeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            onRefundModeChanged(checkId);
        }
    };

    public RefundAccountView(Context context) {
        this(context, null);
    }

    public RefundAccountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up the @Bind ids among the children just added.
        inflate(this.context, R.layout.layout_refund_account, this);
        ButterKnife.bind(this);
        // Listeners can only be attached after binding, because they use the bound fields.
        initListeners();
    }

    /**
     * 反注册
     */
    public void unbind() {
        // Call this when the view is discarded; afterwards every @Bind field is null, so no other
        // method may run.
        ButterKnife.unbind(this);
    }

    private void initListeners() {
        bankCardWatcher = new BankCardNumberWatcher(bankAccountEt);
        bankAccountEt.addTextChangedListener(bankCardWatcher);
        // setFilters replaces any filters declared in the layout with the single length filter.
        bankAccountEt.setFilters(new InputFilter[]{lengthFilter});
        refundModeGroup.setOnCheckedChangeListener(refundModeListener);
    }

    public void setRefundAccountBean(RefundAccountBean refundAccountBean) {
        // A null bean is ignored and leaves the previous state and fields untouched.
        if (refundAccountBean == null) {
            return;
        }
        accountBean = copyBean(refundAccountBean);
        fillViews();
    }

    private void fillViews() {
        StringUtil.setText(alipayAccountEt, accountBean.getAlipayAccount());
        StringUtil.setText(alipayNameEt, accountBean.getAlipayRealName());
        StringUtil.setText(bankNameEt, accountBean.getBankName());
        // The card number is set only when it is non-empty, and its text change also passes
        // through bankCardWatcher.
        if (!StringUtil.isEmpty(accountBean.getBankCardNo())) {
            bankAccountEt.setText(accountBean.getBankCardNo());
        }
        StringUtil.setText(bankRealNameEt, accountBean.getBankRealName());
        //不支持原路返回时，更新账户类型
        int accountType = accountBean.getAccountType();
        // Without return-back, channel-specific types collapse to the two generic ones: 5, 7, 9,
        // 10 and 12 become 0, and 6, 8, 11 and 13 become 3. For example, type 9 is stored as "0",
        // which then checks the Alipay button.
        if (!accountBean.isEnableReturnBack()) {
            if (accountType == 5 || accountType == 7 || accountType == 9 || accountType == 10 || accountType == 12) {
                accountBean.setAccountType("0");
            } else if (accountType == 6 || accountType == 8 || accountType == 11 || accountType == 13) {
                accountBean.setAccountType(3 + "");
            }
        }
        int currentType = accountBean.getAccountType();
        // Types 0 and 3 select Alipay, and 1 and 4 select bank card. Any other type leaves the
        // radio group as it was, so neither the listener nor the block switch runs.
        if (currentType == 0 || currentType == 3) {
            alipayRbtn.setChecked(true);
        } else if (currentType == 1 || currentType == 4) {
            bankcardRbtn.setChecked(true);
        }
    }

    /**
     * Requires accountBean to be set, so setRefundAccountBean must run before the listener can
     * fire. Types move within the pairs 0/1 and 3/4: type 4 with an Alipay check becomes 3, and
     * switching back to bank turns 3 into 4. Other types are kept unchanged.
     */
    private void onRefundModeChanged(int checkId) {
        int accountType = accountBean.getAccountType();
        if (checkId == R.id.alipay_rbtn) {
            if (accountType == 1) {
                accountBean.setAccountType("0");
            } else if (accountType == 4) {
                accountBean.setAccountType("3");
            }
            // Shows the Alipay reminder to enter the correct account and its bound name, and hides
            // the bank block.
            noticeMsgTv.setText("提醒：请确保填写正确的支付宝账户及绑定的用户姓名");
            alipayLl.setVisibility(VISIBLE);
            bankLl.setVisibility(GONE);
        } else {
            if (accountType == 0) {
                accountBean.setAccountType("1");
            } else if (accountType == 3) {
                accountBean.setAccountType("4");
            }
            alipayLl.setVisibility(GONE);
            bankLl.setVisibility(VISIBLE);
            // Focus moves to the bank name field, the first input in the bank block.
            bankNameEt.requestFocus();
            noticeMsgTv.setText("提醒：请确保填写正确的银行卡账户信息");
        }
    }

    /**
     * Numeric getters are turned into strings with + "" because the setters are fed string values;
     * for example, an account type of 3 is stored as "3".
     */
    public RefundAccountBean copyBean(RefundAccountBean refundAccountBean) {
        if (refundAccountBean == null) {
            return null;
        }
        RefundAccountBean newAccount = new RefundAccountBean();
        newAccount.setAccountType(refundAccountBean.getAccountType() + "");
        newAccount.setAlipayAccount(refundAccountBean.getAlipayAccount());
        newAccount.setAlipayRealName(refundAccountBean.getAlipayRealName());
        newAccount.setBankCardNo(refundAccountBean.getBankCardNo());
        newAccount.setBankName(refundAccountBean.getBankName());
        newAccount.setBankRealName(refundAccountBean.getBankRealName());
        newAccount.setRefundMethod(refundAccountBean.getRefundMethod() + "");
        newAccount.setRefundMethodTips(refundAccountBean.getRefundMethodTips());
        newAccount.setRetundByAccountAmountTips(refundAccountBean.getRetundByAccountAmountTips());
        newAccount.setReceiveAccountMoneyTips(refundAccountBean.getReceiveAccountMoneyTips());
        newAccount.setAccountAmount(refundAccountBean.getAccountAmount() + "");
        newAccount.setExtraAmount(refundAccountBean.getExtraAmount() + "");
        newAccount.setRefundMoney(refundAccountBean.getRefundMoney() + "");
        newAccount.setReturnMoney(refundAccountBean.getReturnMoney() + "");
        newAccount.setItemList(refundAccountBean.getItemList());
        return newAccount;
    }

    public RefundAccountBean getRefundAccountBean() {
        // Returns a copy, so edits made by validateAccount or the caller do not reach the view's
        // own state. Returns null if no bean has been set yet.
        return copyBean(accountBean);
    }

    /**
     * Returns true without checking the inputs when RefundAccountUtils reports account info and no
     * return back, or when the bean allows return back or has account type 14. Otherwise it
     * validates the block of the checked button and copies each trimmed value into the given bean
     * as it goes, so a false result can leave earlier fields already written. With no button
     * checked, it returns true.
     */
    public boolean validateAccount(RefundAccountBean refundAccountBean) {
        if (refundAccountBean == null) {
            ToastUtils.show(context, "未取到用户退款账户信息");
            return false;
        }
        //退款账户支付宝或者银行卡验证
        int checkId = refundModeGroup.getCheckedRadioButtonId();
        boolean isSuccess = RefundAccountUtils.hasAccountInfo(refundAccountBean);
        boolean isHasBack = RefundAccountUtils.hasReturnBack(refundAccountBean);
        if (isSuccess && !isHasBack) {
            return true;
        }
        if (refundAccountBean.isEnableReturnBack() || refundAccountBean.getAccountType() == 14) {
            return true;
        }
        if (checkId == R.id.alipay_rbtn) {
            if (StringUtil.isEmpty(alipayAccountEt.getText().toString().trim())) {
                ToastUtils.showNotice(context, "支付宝账号不能为空!");
                return false;
            }
            refundAccountBean.setAlipayAccount(alipayAccountEt.getText().toString().trim());
            if (StringUtil.isEmpty(alipayNameEt.getText().toString().trim())) {
                ToastUtils.showNotice(context, "支付宝账户名不能为空!");
                return false;
            }
            refundAccountBean.setAlipayRealName(alipayNameEt.getText().toString().trim());

        } else if (checkId == R.id.bankcard_rbtn) {
            if (StringUtil.isEmpty(bankNameEt.getText().toString().trim())) {
                ToastUtils.showNotice(context, "开户银行名称不能为空!");
                return false;
            }
            refundAccountBean.setBankName(bankNameEt.getText().toString().trim());
            if (StringUtil.isEmpty(bankAccountEt.getText().toString().trim())) {
                ToastUtils.showNotice(context, "银行卡卡号不能为空!");
                return false;
            }
            // The length is measured on the untrimmed text, and anything shorter than 19
            // characters is rejected; a 16-character entry, for instance, fails here.
            if (bankAccountEt.getText().toString().length() < 19) {
                ToastUtils.showNotice(context, "银行卡卡号格式不正确!");
                return false;
            }
            // The card number is stored as typed, without the trimming applied to the other
            // fields.
            refundAccountBean.setBankCardNo(bankAccountEt.getText().toString());
            if (StringUtil.isEmpty(bankRealNameEt.getText().toString().trim())) {
                ToastUtils.showNotice(context, "银行卡持卡人姓名不能为空!");
                return false;
            }
            refundAccountBean.setBankRealName(bankRealNameEt.getText().toString().trim());
        }
        return true;
    }
}
