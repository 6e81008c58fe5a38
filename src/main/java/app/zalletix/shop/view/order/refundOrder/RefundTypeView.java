/*
 * Custom LinearLayout that inflates the refund-type layout and shows how a refund will be paid
 * out, given a refund account and an order passed to setData. refreshView hides the whole view
 * unless both are present and the refund money is positive, then updateModifyState decides whether
 * the modify action is offered and updateRefundType chooses between the back-track block and the
 * account-based block, filling amounts and labels. Tapping modify requests the customer's refund
 * account again, stores the response on the hosting activity's intent and opens
 * RefundModifyTypeActivity. The Context must be an Activity, because it is cast to one for the
 * request and for its intent.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.utils.RefundAccountUtils;
import app.zalletix.a15843.view.order.refundAction.RefundModifyTypeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.text.DecimalFormat;

public class RefundTypeView extends LinearLayout {
    @Bind(R.id.refund_type_modify_tv)
    TextView modifyTv;
    @Bind(R.id.refund_apply_backtrack_wallet_tv)
    TextView backtrackWalletTv;
    @Bind(R.id.refund_apply_backtrack_wallet_payment_tv)
    TextView backtrackWalletPaymentTv;
    @Bind(R.id.refund_apply_backtrack_wallet_notice_tv)
    TextView backtrackWalletNoticeTv;
    @Bind(R.id.backtrack_border_view)
    View backtrackBorderView;
    @Bind(R.id.refund_apply_backtrack_account_tv)
    TextView backtrackAccountTv;
    @Bind(R.id.refund_apply_backtrack_account_payment_tv)
    TextView backtrackAccountPaymentTv;
    @Bind(R.id.refund_apply_backtrack_method_tips_tv)
    TextView backtrackMethodTipsTv;
    @Bind(R.id.refund_apply_backtrack_money_tips_tv)
    TextView backtrackMoneyTipsTv;
    @Bind(R.id.activity_refund_type_back_track_ll)
    LinearLayout backTrackLl;
    @Bind(R.id.activity_refund_type_wallect_tv)
    TextView wallectTv;
    @Bind(R.id.activity_refund_type_wallect_payment_tv)
    TextView walletPaymentTv;
    @Bind(R.id.info_border_view)
    View infoBorderView;
    @Bind(R.id.activity_refund_type_info_tv)
    TextView infoTv;
    @Bind(R.id.activity_refund_type_account_payment_tv)
    TextView accountPaymentTv;
    @Bind(R.id.activity_refund_type_account_tv)
    TextView accountTv;
    @Bind(R.id.activity_refund_type_num_tv)
    TextView numTv;
    @Bind(R.id.activity_refund_type_name_tv)
    TextView nameTv;
    @Bind(R.id.activity_refund_type_info_ll)
    LinearLayout activityRefundTypeInfoLl;
    @Bind(R.id.activity_refund_type_normal_rl)
    RelativeLayout normalRl;
    @Bind(R.id.refund_type_context_rl)
    RelativeLayout refundTypeContextRl;
    private View placeholderView;
    private Context context;

    /**
     * The pattern always writes two decimal places, so 12.5 shows as "12.50" and 3 as "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private RefundAccountBean refundAccount;
    private OrderBean order;
    /**
     * Set in getRefundAccountById before the request is sent, then passed on to
     * RefundModifyTypeActivity.
     */
    private String returnGoodsId = "";

    public RefundTypeView(Context context) {
        this(context, null);
    }

    public RefundTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate with this as root attaches the layout as children, which must happen before
     * ButterKnife.bind so the ids can be found.
     */
    public RefundTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.activity_refund_type, this);
        ButterKnife.bind(this);
    }

    /**
     * After this the bound fields are null, so setData and refreshView must not run on this
     * instance again.
     */
    public void unbindView() {
        ButterKnife.unbind(this);
    }

    /**
     * Either argument may be null; refreshView then hides the view instead of failing.
     */
    public void setData(RefundAccountBean refundAccount, OrderBean order) {
        this.refundAccount = refundAccount;
        this.order = order;
        refreshView();
    }

    private void refreshView() {
        // These checks let the update methods below dereference refundAccount and order freely;
        // for example a refund money of 0 hides the whole view.
        if (refundAccount == null || order == null || refundAccount.getRefundMoney() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            updateModifyState();
            updateRefundType();
        }
    }

    private void updateModifyState() {
        // Incomplete account details without return-back enabled turn the modify text into a
        // disabled prompt and hide the content beneath it.
        if (refundAccount != null && RefundAccountUtils.isIncomplete(refundAccount) && refundAccount.getRefundMoney() > 0 && !refundAccount.isEnableReturnBack()) {
            modifyTv.setVisibility(VISIBLE);
            modifyTv.setText("请先完善退款信息");
            modifyTv.setEnabled(false);
            refundTypeContextRl.setVisibility(GONE);
        } else {
            // Modify is offered only when the order's return-goods status is 1, the account type
            // is not 2 and return-back is disabled; for example status 1 with type 0 enables it,
            // while type 2 falls to the branch below.
            boolean result = order.getReturnGoodsStatus() == 1 && refundAccount.getAccountType() != 2;
            if (!refundAccount.isEnableReturnBack() && result) {
                modifyTv.setVisibility(VISIBLE);
                modifyTv.setText("修改");
                modifyTv.setEnabled(true);
                refundTypeContextRl.setVisibility(VISIBLE);
            } else {
                // This branch also makes the content visible again, so it can reappear after an
                // earlier call hid it.
                modifyTv.setVisibility(GONE);
                refundTypeContextRl.setVisibility(VISIBLE);
            }
        }
    }

    private void updateRefundType() {
        // Type 14 hides both the account-based and back-track blocks, whatever the return-back
        // flag says.
        if (refundAccount.getAccountType() == 14) {
            normalRl.setVisibility(GONE);
            backTrackLl.setVisibility(GONE);
        } else if (refundAccount.isEnableReturnBack()) {
            normalRl.setVisibility(GONE);
            backTrackLl.setVisibility(VISIBLE);
            showBackTrackInfo();
        } else {
            normalRl.setVisibility(VISIBLE);
            backTrackLl.setVisibility(GONE);
            showNormalInfo();
            showAccountInfo();
        }
    }

    private void showBackTrackInfo() {
        // Wallet rows depend on the account amount and extra rows on the extra amount; a tip row
        // also needs non-empty text, and the divider appears only when both amounts are positive.
        boolean walletVisibility = refundAccount.getAccountAmount() > 0;
        boolean accountVisibility = refundAccount.getExtraAmount() > 0;
        boolean tipsVisibility = !StringUtil.isEmpty(refundAccount.getRetundByAccountAmountTips());
        boolean methodVisibility = !StringUtil.isEmpty(refundAccount.getRefundMethodTips());
        boolean moneyVisibility = !StringUtil.isEmpty(refundAccount.getReceiveAccountMoneyTips());
        if (accountVisibility) {
            // A 10dp bottom padding is added only when the extra-amount rows are shown; otherwise
            // the block ends flush.
            backTrackLl.setPadding(DimensionUtil.dip2px(context, 15), 0, 0, DimensionUtil.dip2px(context, 10));
        } else {
            backTrackLl.setPadding(DimensionUtil.dip2px(context, 15), 0, 0, 0);
        }
        backtrackWalletPaymentTv.setVisibility(walletVisibility ? VISIBLE : View.GONE);
        backtrackWalletNoticeTv.setVisibility(walletVisibility && tipsVisibility ? VISIBLE : View.GONE);
        backtrackWalletTv.setVisibility(walletVisibility ? VISIBLE : View.GONE);
        // Amount texts are set even when their rows are hidden, so the rows already hold current
        // values whenever a later refresh reveals them.
        backtrackWalletPaymentTv.setText("¥" + moneyFormat.format(refundAccount.getAccountAmount()));
        StringUtil.setText(backtrackWalletNoticeTv, refundAccount.getRetundByAccountAmountTips());
        backtrackBorderView.setVisibility(walletVisibility && accountVisibility ? VISIBLE : View.GONE);
        backtrackAccountTv.setVisibility(accountVisibility ? VISIBLE : View.GONE);
        backtrackAccountPaymentTv.setVisibility(accountVisibility ? VISIBLE : View.GONE);
        backtrackMethodTipsTv.setVisibility(accountVisibility && methodVisibility ? VISIBLE : View.GONE);
        backtrackMoneyTipsTv.setVisibility(accountVisibility && moneyVisibility ? VISIBLE : View.GONE);
        backtrackAccountPaymentTv.setText("¥" + moneyFormat.format(refundAccount.getExtraAmount()));
        StringUtil.setText(backtrackMethodTipsTv, refundAccount.getRefundMethodTips());
        StringUtil.setText(backtrackMoneyTipsTv, refundAccount.getReceiveAccountMoneyTips());

    }

    private void showNormalInfo() {
        boolean accountVisibility = RefundAccountUtils.hasWalletRefund(refundAccount);    // 钱包退款
        // Account details show when the utility finds account information or the type is 6 or 7,
        // the types showAccountInfo labels as returns to the original WeChat account.
        boolean isInformationVisibility = RefundAccountUtils.hasAccountInfo(refundAccount) || refundAccount.getAccountType() == 7 || refundAccount.getAccountType() == 6;   // 账户信息显示与否

        walletPaymentTv.setText("¥" + moneyFormat.format(refundAccount.getAccountAmount()));
        accountPaymentTv.setText("¥" + moneyFormat.format(refundAccount.getExtraAmount()));
        wallectTv.setVisibility(accountVisibility ? VISIBLE : View.GONE);
        walletPaymentTv.setVisibility(accountVisibility ? VISIBLE : View.GONE);

        // INVISIBLE keeps the divider's space in the layout, unlike the GONE used for the other
        // rows.
        infoBorderView.setVisibility(accountVisibility && isInformationVisibility ? VISIBLE : View.INVISIBLE);

        activityRefundTypeInfoLl.setVisibility(isInformationVisibility ? VISIBLE : View.GONE);
        accountPaymentTv.setVisibility(isInformationVisibility ? VISIBLE : View.GONE);
    }

    private void showAccountInfo() {
        // Types other than 0, 1, 3, 4, 6 and 7 match no case and leave the texts and visibilities
        // from the previous refresh unchanged.
        int refundType = refundAccount.getAccountType();
        switch (refundType) {
            case 0:
            case 3:
                // In this case the real name goes into numTv while nameTv is hidden, so the same
                // text views play different roles per case.
                infoTv.setText("退回原支付宝支付账户");
                setLabelText(accountTv, refundAccount.getAlipayAccount(), "支付宝账号：");
                setLabelText(numTv, refundAccount.getAlipayRealName(), "姓名：");
                accountTv.setVisibility(VISIBLE);
                numTv.setVisibility(VISIBLE);
                nameTv.setVisibility(GONE);
                break;
            case 1:
            case 4:
                // Here numTv carries the bank card number, set after it is made visible.
                infoTv.setText("退款至银行卡");
                setLabelText(accountTv, refundAccount.getBankName(), "开户银行：");
                setLabelText(nameTv, refundAccount.getBankRealName(), "持卡人姓名：");
                accountTv.setVisibility(VISIBLE);
                nameTv.setVisibility(VISIBLE);
                numTv.setVisibility(VISIBLE);
                setLabelText(numTv, refundAccount.getBankCardNo(), "银行卡卡号：");
                break;
            case 7:
            case 6:
                infoTv.setText("退回原微信支付账户");
                accountTv.setVisibility(GONE);
                nameTv.setVisibility(GONE);
                numTv.setVisibility(GONE);
                break;
        }
    }

    /**
     * With a value, label and value are joined and the label's length is passed to the colour
     * span; for example "姓名：" plus a name passes 3. Without a value only the label is shown.
     */
    private void setLabelText(TextView textView, String str, String defult) {
        if (!StringUtil.isEmpty(str)) {
            textView.setText(SpannableUtil.buildColorSpan(defult + str, getResources().getColor(R.color.dark_text_color), defult.length()));
        } else {
            textView.setText(defult);
        }
    }


    /****************************************************网路请求**********************************************/
    // 退款账户信息
    public void getRefundAccountById() {
        // A non-empty money id wins: it becomes returnGoodsId with request type 2; otherwise the
        // goods id is used with type 1.
        String moneyId = order.getMoneyId();
        String customerId = order.getCustomerId();
        String goodsId = order.getGoodsId();
        int type;
        if (!StringUtil.isEmpty(moneyId)) {
            returnGoodsId = moneyId;
            type = 2;
        } else {
            returnGoodsId = goodsId;
            type = 1;
        }
        // The cast to Activity throws ClassCastException if the view was created with a
        // non-Activity Context.
        EasySupportApi.instance().getNewCustomerRefundAccount(customerId, type, returnGoodsId, "", new NetworkRequest((Activity) context) {
            @Override
            public void onFinish(int i) {
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The parsed account replaces the current one, is stored on the hosting activity's
                // intent under the same key used in onViewClicked so later readers of that intent
                // see it, and refreshView redraws with it.
                RefundTypeView.this.refundAccount = JsonAnalysis.getInstance().fromJson(apiResponse.getResult(), RefundAccountBean.class);
                ((Activity) context).getIntent().putExtra("refund_account_model", refundAccount);
                refreshView();
            }
        });
    }

    @OnClick(R.id.refund_type_modify_tv)
    public void onViewClicked() {
        // returnGoodsId is updated before the request goes out, so the intent below carries the
        // new id; refundAccount changes only inside onSuccess, so the intent carries whatever
        // account the view holds at this point.
        getRefundAccountById();
        Intent intent = new Intent(this.context, RefundModifyTypeActivity.class);
        intent.putExtra("refund_type_from", 2);
        intent.putExtra("refund_account_model", refundAccount);
        intent.putExtra("return_goods_id", returnGoodsId);
        this.context.startActivity(intent);
    }
}
