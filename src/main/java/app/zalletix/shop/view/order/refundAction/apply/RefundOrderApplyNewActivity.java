/*
 * Screen for applying for a refund or goods return, editing one, or completing missing refund
 * information; the mode comes from the integer refund type in the launching intent. Setup reads
 * the intent, labels the title and button, then asks the presenter for refund reasons and for
 * either the latest order (type 4) or the refund account data. The presenter callbacks form a
 * chain: a loaded order triggers the account request, and an account with a goods id triggers the
 * gift-list request. Both paths end in refreshAccountView. The apply button validates the input
 * and submits, and each outcome ends in a dialog that broadcasts, navigates and closes the screen.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.util.ListUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import org.json.JSONException;

public class RefundOrderApplyNewActivity extends BaseActivity2 implements RefundApplyContract.RefundApplyView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.head_view)
    RefundApplyHeadView headView;
    @Bind(R.id.method_view)
    RefundApplyMethodView methodView;
    @Bind(R.id.remark_view)
    RefundApplyRemarkView remarkView;
    @Bind(R.id.coupon_view)
    RefundApplyCouponView couponView;
    @Bind(R.id.point_view)
    RefundApplyPointView pointView;
    @Bind(R.id.integral_view)
    RefundApplyIntegralView integralView;
    @Bind(R.id.tv_apply_btn)
    TextView tvApplyBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private int refundType;
    private OrderBean order;
    /**
     * Goods id sent with return submissions: "0" for a new return, the order's goods id when
     * editing a return (type 2), and otherwise the default.
     */
    private String selectedGoodsId = "0";// 提交时的商品ID，默认0

    private RefundGoodsSelectionBean goodsSelection;

    // 退款方式数据
    private RefundAccountBean refundAccount = new RefundAccountBean();
    /**
     * Account chosen in the method view, captured on each apply click and sent by both submit
     * methods.
     */
    private RefundAccountBean accountBean;

    /**
     * Used by onViewClicked to ignore taps that isFastClick reports as too quick.
     */
    private ClickGuard clickGuard = new ClickGuard();

    @NonNull
    @Override
    public Presenter createPresenter() {
        // buildPresenter always returns a RefundApplyPresenterImpl, and the request methods rely
        // on this when they cast getTypedPresenter().
        return buildPresenter();
    }

    @NonNull
    public RefundApplyPresenterImpl buildPresenter() {
        return new RefundApplyPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_apply_new;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
        getImmersionBar().init();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // When this broadcast arrives, the account data is reloaded so that the method view shows
        // the updated account.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(intent.getAction())) {
            requestRefundAccount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headView.unbindViews();
        methodView.unbind();
        remarkView.unbind();
        couponView.unbind();
        pointView.unbind();
        integralView.unbindViews();
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        // Intent extras must be read before setupRefundViews, because that method labels the
        // screen and binds the child views from refundType and order.
        readIntentExtras();
        setupRefundViews();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        // This registration lets onBroadcastReceived see account updates.
        registerBroadcast(intentFilter);

        // 支付账户失败取消的订单不请求退款原因
        if (null != order && order.isOrderCancleByPayAccountFail()) {
        } else {
            // Orders cancelled because the pay account failed skip the reason request; for them
            // submitRefundApply takes the reason from the order itself.
            requestRefundCauses();
        }

        // 完善退款信息时重新请求订单信息
        if (refundType == 4) {
            // Type 4 reloads the order first, and showOrder then requests the account, so the
            // account is not requested here as well.
            requestOrder();
        } else {
            //获取退款方式信息
            requestRefundAccount();
        }
    }

    /**
     * 获取退款原因数据
     */
    private void requestRefundCauses() {
        // Nothing is requested without a valid session. The flag is 1 for types 1, 3 and 4 and 0
        // for the rest.
        if (SessionManager.isUserValid()) {
            ((RefundApplyPresenterImpl) getTypedPresenter())
                    .loadRefundCauses(SessionManager.getCustomerId(),
                            RefundApplyUtils.getRefundMoneyFlag(refundType));
        }
    }

    /**
     * 获取最新订单信息
     */
    private void requestOrder() {
        String moneyId = getIntent().getStringExtra("money_id");
        // The money id extra must parse to a positive number. Example: "0" skips the request and
        // "125" loads the order.
        if (SessionManager.isUserValid() && !(IntParser.toDouble(moneyId) <= 0)) {
            ((RefundApplyPresenterImpl) getTypedPresenter())
                    .loadOrder(SessionManager.getCustomerId() + "", moneyId);
        }
    }

    /**
     * 加载退款方式信息
     */
    private void requestRefundAccount() {
        // Example: type 3 gives style 2, so the key is the order's money id and buildItemInfoJson
        // returns an empty string. Type 1 gives style 0, so the key is the tid and the JSON lists
        // every item with its full quantity.
        int refundStyle = RefundApplyUtils.getRefundStyle(refundType);
        String keyId = RefundApplyUtils.getRefundKeyId(refundStyle, order);
        // A new return (type 0) takes its item JSON from the goods selection passed in the intent,
        // so that extra must be present for this type.
        String itemInfoJson = refundType == 0
                ? goodsSelection.getInfoJsonItemInfo()
                : RefundApplyUtils.buildItemInfoJson(refundStyle, refundType, order);
        ((RefundApplyPresenterImpl) getTypedPresenter())
                .loadRefundAccount(SessionManager.getCustomerId() + "", refundStyle, keyId, itemInfoJson);
    }

    /**
     * 提交退款申请
     */
    private void submitRefundApply() {
        // A group order with refund status 3 and no return-back option uses the order's stored
        // reason, the same as an order cancelled by a pay-account failure.
        boolean isIntegralPurchase = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();
        int reasonId;
        if (!order.isOrderCancleByPayAccountFail() && !isIntegralPurchase) {
            // Group orders whose group status is 3 submit the fixed reason id 9 instead of the
            // user's choice.
            if (RefundApplyUtils.isGroupOrderRefunding(order)) {
                reasonId = 9;
            } else {
                reasonId = headView.getReasonId();
            }
        } else {
            reasonId = order.getReasonId();
        }
        ((RefundApplyPresenterImpl) getTypedPresenter()).submitRefund(SessionManager.getCustomerId() + "",
                order.getTid(),
                reasonId + "",
                remarkView.getReasonRemark(),
                RefundApplyUtils.getRefundOrderType(refundType),
                order.getMoneyId(), accountBean);
    }

    /**
     * 提交退货申请或退货的修改申请
     */
    private void submitReturnApply() {
        // Type 2 edits an existing return and sends "2"; a new return (type 0) sends "0".
        String applyType = refundType == 2 ? "2" : "0";
        // The goods selection from the intent is used when present. Without it, every order item
        // is sent in one package with its selected quantity.
        String itemInfoJson = goodsSelection != null ? goodsSelection.getSubmitJsonItemInfo()
                : RefundApplyUtils.buildPackageListJson(order);
        ((RefundApplyPresenterImpl) getTypedPresenter())
                .submitRefundWithPhotos(SessionManager.getCustomerId(),
                        order.getTid(),
                        headView.getReasonId() + "",
                        remarkView.getReasonRemark(),
                        itemInfoJson,
                        applyType,
                        selectedGoodsId + "",
                        order.getTmallShopId(), accountBean, remarkView.getPicList());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives -1, which matches no type: the title stays empty and no submit
        // path is taken on click.
        refundType = intent.getIntExtra("REFUND_APPLY_TYPE", -1);
        order = (OrderBean) intent.getSerializableExtra("model_order");
        goodsSelection = (RefundGoodsSelectionBean) intent.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");

        if (refundType == 0) {
            selectedGoodsId = "0";
        } else if (refundType == 2 && order != null) {
            selectedGoodsId = order.getGoodsId();
        }
    }

    private void setupRefundViews() {

        String title = "";
        // 设置标题
        if (refundType == 0) {
            title = "申请退货";
        } else if (refundType == 1) {
            title = "申请退款";
        } else if (refundType == 2
                || refundType == 3) {
            title = "修改申请";
        } else if (refundType == 4) {
            title = "完善退款信息";
        }
        setupToolbar(toolbar, title);
        // 设置按钮
        if (refundType == 0
                || refundType == 1) {
            tvApplyBtn.setText("提交申请");
        } else if (refundType == 2
                || refundType == 3) {
            tvApplyBtn.setText("保存修改");
        } else if (refundType == 4) {
            tvApplyBtn.setText("确认修改");
        }

        // With type 4 the head view is bound again in showOrder with the reloaded order.
        headView.bindOrder(order, refundType);
        methodView.bindRefundType(refundType);
        remarkView.showRemark(order, refundType);
    }

    public int getRefundType() {
        return refundType;
    }

    public OrderBean getOrder() {
        return order;
    }

    // 提交结果弹窗
    public void showApplySuccessDialog(final String goodsId, String msg, final boolean isResult) {
        // show() runs before setContentView so the custom layout replaces the content the
        // AlertDialog installs when it is first shown; the width is then set to match the parent.
        final AlertDialog dialog = new AlertDialog.Builder(RefundOrderApplyNewActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = ((TextView)dialog.getWindow().findViewById(R.id.tv_refund_apply_title));
        // Edits (types 2 and 3) show a fixed success title; every other case shows the message
        // passed in.
        if (refundType == 3
                || refundType == 2) {
            tvTitle.setText("修改成功");
        } else {
            tvTitle.setText(msg);
        }

        ((TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交成功广播
                int refundFlag = RefundApplyUtils.getRefundMoneyFlag(refundType);
                // Only a non-empty id is broadcast, so showError, which passes "", sends no
                // success notice.
                if (!StringUtil.isEmpty(goodsId)) {
                    OrderBroadcasts.sendRefundApplySuccess(RefundOrderApplyNewActivity.this, refundFlag, goodsId);
                }

                // When the flag is set, isFromPayFail also opens the order list on tab 0, so the
                // list refreshes below are skipped.
                boolean isFromRefundApplyFail = isFromPayFail();
                if (!isFromRefundApplyFail) {
                    //刷新列表
                    OrderBroadcasts.sendRefreshOrder(RefundOrderApplyNewActivity.this, 0);

                    // Besides tab 0, return types refresh tab 3 and refund types refresh tab 2.
                    if (RefundApplyUtils.isReturnGoodsType(refundType)) {
                        OrderBroadcasts.sendRefreshOrder(RefundOrderApplyNewActivity.this, 3);
                    } else if (RefundApplyUtils.isRefundMoneyType(refundType)) {
                        OrderBroadcasts.sendRefreshOrder(RefundOrderApplyNewActivity.this, 2);
                    }
                }

                // Order details open only after a server response, and never for edits of type 2
                // or 3.
                if (isResult && (refundType != 2 && refundType != 3)) {
                    IntentNavigator.openOrderDetailWithFlags(RefundOrderApplyNewActivity.this, order.getTid(), true, true);
                }
                dialog.dismiss();
                // The screen closes every time the dialog is confirmed.
                finishCurrent();
            }
        });
    }

    private boolean isFromPayFail() {
        // When the flag is set, the order list opens and its tab switches to 0 before the flag is
        // returned.
        boolean isFrom = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
        if (isFrom) {
            // 跳转订单列表
            IntentNavigator.openOrdersList(this, 0);
            OrderBroadcasts.sendChangeOrderTab(this, 0);
        }
        return isFrom;
    }

    /**
     * 展示退款原因
     */
    @Override
    public void showRefundCauses(List<RefundCauseBean> causesList) {
        if (headView != null)
            headView.setData(causesList);
    }

    /**
     * 展示订单信息
     */
    @Override
    public void showOrder(OrderBean order) {
        // The reloaded order replaces the one from the intent. The account request that follows
        // uses it for its key id and item JSON.
        this.order = order;
        if (headView != null) {
            headView.bindOrder(order, refundType);
            headView.setRefundMoney(order, null, 0);
        }
        requestRefundAccount();
    }

    /**
     * 展示退款方式
     */
    @Override
    public void showRefundAccount(RefundAccountBean refundAccount, String goodsId) {
        this.refundAccount = refundAccount;
        // A null account stops the chain and leaves the views as they were.
        if (this.refundAccount != null) {
            // With a goods id, the gift list is fetched first and showRefundGiftList refreshes the
            // view; without one, the view refreshes at once.
            if (order != null && !StringUtil.isEmpty(goodsId)) {
                // 先加载退还赠品信息
                ((RefundApplyPresenterImpl) getTypedPresenter()).loadRefundGiftList(order.getTid(), goodsId);
            } else {
                refreshAccountView();
            }
        }
    }

    /**
     * 展示退还赠品信息并刷新退款方式
     */
    @Override
    public void showRefundGiftList(RefundGiftListBean refundGiftList) {
        // Only a positive point count and non-empty tips or lists overwrite account values. The
        // view is refreshed even when the gift list is null.
        if (refundGiftList != null && this.refundAccount != null) {
            // 设置返还积分
            if (refundGiftList.getPointNum() > 0) {
                this.refundAccount.setPointNum(refundGiftList.getPointNum() + "");
            }
            // 返还积分文案
            if (!StringUtil.isEmpty(refundGiftList.getReturnIntegralTips())) {
                this.refundAccount.setReturnIntegralTips(refundGiftList.getReturnIntegralTips());
            }
            // 返还礼物列表
            if (!CollectionUtils.isEmpty(refundGiftList.getReturnGiftItemList())) {
                this.refundAccount.setReturnGiftItemList(refundGiftList.getReturnGiftItemList());
            }
            // 返还优惠券列表
            if (!ListUtils.isEmpty(refundGiftList.getReturnCouponList())) {
                this.refundAccount.setReturnCouponList(refundGiftList.getReturnCouponList());
            }
        }
        refreshAccountView();
    }

    /**
     * 刷新退款方式
     */
    private void refreshAccountView() {
        if (this.refundAccount != null) {
            // 无退款金额时调整退款方式
            if (this.refundAccount.getAccountAmount() <= 0) {
                int accountType = this.refundAccount.getAccountType();
                if (this.refundAccount.isEnableReturnBack()) {
                    // 支持原路返回
                    if (accountType == 3) {
                        this.refundAccount.setAccountType("0");
                    } else if (accountType == 6) {
                        this.refundAccount.setAccountType("7");
                    } else if (accountType == 11) {
                        this.refundAccount.setAccountType("10");
                    } else if (accountType == 13) {
                        this.refundAccount.setAccountType("12");
                    }
                } else {
                    if (accountType == 6 || accountType == 3) {
                        this.refundAccount.setAccountType("0");
                    } else if (accountType == 11 || accountType == 8 || accountType == 4 || accountType == 13) {
                        this.refundAccount.setAccountType("1");
                    }
                }
            }
            headView.setIntegralTips(refundType, this.refundAccount);
            // Return types show the return money and coupons. Refund types show the refund money
            // for their style; for example, type 4 uses style 2.
            if (RefundApplyUtils.isReturnGoodsType(refundType)) {
                headView.showReturnMoney(this.refundAccount, order);
                couponView.setCouponData(this.refundAccount);
            } else {
                headView.setRefundMoney(null, this.refundAccount,
                        RefundApplyUtils.getRefundStyle(refundType));
            }
            pointView.setData(this.refundAccount);
            integralView.setData(this.refundAccount);
            methodView.bindAccount(this.refundAccount, order);
        }
    }

    /**
     * 展示提交结果
     */
    @Override
    public void showSubmitResult(ApiResponse response) {
        String moneyId = "";
        // New applications (orderType "0") take the money id from the server response, while types
        // 3 and 4 reuse the order's own money id. If the lookup fails the id stays empty, so no
        // success broadcast is sent.
        if ("0".equals(RefundApplyUtils.getRefundOrderType(refundType))) {
            try {
                moneyId = response.getResultString("moneyId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            moneyId = order.getMoneyId();
        }
        String msg;
        try {
            // If Msg cannot be read, the whole raw result is shown instead.
            msg = response.getResultString("Msg");
        } catch (Exception e) {
            e.printStackTrace();
            msg = response.getResult();
        }
        showApplySuccessDialog(moneyId, msg, true);

        //刷新售后详情
        OrderBroadcasts.sendRefreshRefundDetail(this);
    }

    @Override
    public void showSubmitError(ApiResponse response) {
        String goodsId = "";
        try {
            goodsId = response.getResultString("goodsId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty goodsId in the response falls back to the order's goods id. The dialog still
        // treats this as a server result, so it may open the order details.
        goodsId = StringUtil.isEmpty(goodsId) ? order.getGoodsId() : goodsId;
        showApplySuccessDialog(goodsId + "", response.getMessage(), true);
        //刷新售后详情
        OrderBroadcasts.sendRefreshReturnGoodsDetail(this);

    }

    /**
     * An empty id and false mean the dialog sends no success broadcast and opens no order details;
     * the order lists are still refreshed unless the screen came from a pay failure.
     */
    @Override
    public void showError(String msg) {
        // 展示错误信息，不传ID
        showApplySuccessDialog("", msg, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        remarkView.onActivityResult(data, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are both keyed by the toolbar title text.
        StatService.onPageStart(this, toolbarTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, toolbarTitle.getText().toString());
    }

    @OnClick({R.id.tv_apply_btn})
    public void onViewClicked() {
        // Taps the guard reports as too fast are dropped before any validation.
        if (clickGuard.isFastClick()) return;

        String refundReason = headView.getRefundReason();
        // A reason equal to one of these prompt strings counts as not chosen, and the prompt
        // itself is shown in the snackbar.
        if ("请选择退货原因".equals(refundReason)
                || "请选择退款原因".equals(refundReason)) {
            showSnackbar(refundReason);
        } else {
            // The account is stored in the field so the submit methods send the same bean that was
            // validated.
            accountBean = methodView.getAccountView().getRefundAccountBean();

            if (methodView.getAccountView().validateAccount(accountBean)) {
                // Types 0 and 2 submit a return and types 1, 3 and 4 a refund; any other value
                // submits nothing.
                if (RefundApplyUtils.isReturnGoodsType(refundType)) {
                    submitReturnApply();
                } else if (RefundApplyUtils.isRefundMoneyType(refundType)) {
                    submitRefundApply();
                }
            }
        }
    }
}
