/*
 * Shows how a refund request pays money back. bindRefundType sets the heading from the refund
 * type. bindAccount fills the wallet row, the account row, their tips and the account form from
 * one RefundAccountBean. The embedded RefundAccountView gets that same bean and is exposed through
 * getAccountView; unbind is passed on to it.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;

/**
 * 申请退款/退货时的退款方式：钱包退回金额、账户退回金额及其提示，以及需要用户填写时的退款账户
 */
public class RefundApplyMethodView extends LinearLayout {

    TextView titleTv;
    TextView walletTv;
    TextView walletTipsTv;
    TextView accountTv;
    TextView methodTipsTv;
    RefundAccountView accountView;

    private Context context;
    private int refundType;
    /**
     * Amounts are shown with two decimals, so 12.5 displays as 12.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public RefundApplyMethodView(Context context) {
        this(context, null);
    }

    public RefundApplyMethodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyMethodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the lookups below search this view's
        // own children.
        inflate(context, R.layout.view_refund_apply_method, this);
        titleTv = (TextView) findViewById(R.id.refund_method_title_tv);
        walletTv = (TextView) findViewById(R.id.refund_method_wallet_tv);
        walletTipsTv = (TextView) findViewById(R.id.refund_method_wallet_tips_tv);
        accountTv = (TextView) findViewById(R.id.refund_method_account_tv);
        methodTipsTv = (TextView) findViewById(R.id.refund_method_tips_tv);
        accountView = (RefundAccountView) findViewById(R.id.refund_method_account_view);
    }

    public void unbind() {
        accountView.unbind();
    }

    public RefundAccountView getAccountView() {
        return accountView;
    }

    /**
     * Return types (0, 2) are titled as return refunds, the others as plain refunds.
     */
    public void bindRefundType(int refundType) {
        this.refundType = refundType;
        titleTv.setText(RefundApplyUtils.isReturnGoodsType(refundType) ? "退货退款方式" : "退款方式");
    }

    /**
     * Each amount row appears only when its amount is above zero, each tip only with its amount.
     * The account form is shown for the amount not returned to the wallet, unless the money goes
     * back the original way (or the account type is 14), where there is nothing to fill in.
     */
    public void bindAccount(RefundAccountBean refundAccount, OrderBean order) {
        // A null account hides the whole section, including the account form.
        if (refundAccount == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean walletVisible = refundAccount.getAccountAmount() > 0;
        boolean accountVisible = refundAccount.getExtraAmount() > 0;

        // The amount text is set even when its row ends up hidden, so the row always holds the
        // latest bean's figure.
        walletTv.setText("退回钱包：¥" + moneyFormat.format(refundAccount.getAccountAmount()));
        walletTv.setVisibility(walletVisible ? VISIBLE : GONE);
        // Each tip is filled first. Its visibility then depends on both its amount being above
        // zero and the tip being non-empty.
        StringUtil.setText(walletTipsTv, refundAccount.getRetundByAccountAmountTips());
        walletTipsTv.setVisibility(walletVisible && !StringUtil.isEmpty(refundAccount.getRetundByAccountAmountTips()) ? VISIBLE : GONE);

        accountTv.setText("退回账户：¥" + moneyFormat.format(refundAccount.getExtraAmount()));
        accountTv.setVisibility(accountVisible ? VISIBLE : GONE);
        StringUtil.setText(methodTipsTv, refundAccount.getRefundMethodTips());
        methodTipsTv.setVisibility(accountVisible && !StringUtil.isEmpty(refundAccount.getRefundMethodTips()) ? VISIBLE : GONE);

        // The account view gets the bean even when it ends up hidden below.
        accountView.setRefundAccountBean(refundAccount);
        // Example: extra amount 30, return-back disabled and account type 3 show the form. The
        // same values with return-back enabled, or with extra amount 0, hide it.
        boolean needAccount = accountVisible && !refundAccount.isEnableReturnBack() && refundAccount.getAccountType() != 14;
        accountView.setVisibility(needAccount ? VISIBLE : GONE);
    }
}
