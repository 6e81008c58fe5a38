/*
 * Shows one goods-return request. It reads the return id from the launching intent, asks the
 * presenter to load the order, and redraws the whole screen in showOrder whenever an order arrives
 * through the RefundView callbacks. The order bean and its return status are kept in fields and
 * drive every visibility decision, so showOrder must store them before it calls its helper steps.
 * Broadcasts registered in onResume can trigger a full reload or an express-info reload. The
 * cancel button leads through a confirm dialog to a submit whose success marks the order as
 * cancelled locally and redraws it, and clicks are guarded against repeats before navigating to
 * refund, express or order screens.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.view.customView.CallConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RefundGoodsOrderDetailsActivity extends BaseActivity2 implements RefundContract.RefundView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_goods_parent_ll)
    LinearLayout parentLl;
    @Bind(R.id.express_info_v)
    RefundGoodsExpressView expressInfoView;
    @Bind(R.id.activity_refund_goods_detail_status_tv)
    TextView returnGoodsStatusTv;
    @Bind(R.id.activity_refund_goods_detail_back_remark_tv)
    TextView backRemarkTv;
    @Bind(R.id.activity_refund_goods_detail_refund_record_tv)
    TextView refundRecordTv;
    @Bind(R.id.refund_record_border_view)
    View refundBorderView;
    @Bind(R.id.tv_refund_record)
    TextView refunderOrderTv;
    @Bind(R.id.activity_refund_goods_detail_back_info_tv)
    TextView backInfoTv;
    @Bind(R.id.back_info_border_view)
    View backInfoBorderView;

    @Bind(R.id.refund_basic_info_v)
    RefundGoodsBasicInfoView refundBasicInfoView;
    @Bind(R.id.activity_refund_goods_detail_payment_rl)
    RelativeLayout actionRl;
    @Bind(R.id.activity_refund_goods_detail_cancel_tv)
    TextView cancelApplyTv;
    @Bind(R.id.activity_refund_goods_detail_modify_tv)
    TextView modifyApplyTv;
    @Bind(R.id.return_goods_action_border_view)
    View actionBorderView;


    /**
     * Stays -1 until the first order arrives; the screen branches on 0 (cancel and modify row
     * shown), 1 (return-shipping instruction), and 2 and 3 (goods list moved below the back-info
     * row).
     */
    private int returnGoodsStatus = -1;
    private String returnGoodsId;
    /**
     * Created lazily on the first showOrder and reused, so redraws move the same list view instead
     * of adding new ones.
     */
    private RefundGoodsListView goodsListView;
    private OrderBean orderBean;

    private CallConfirmDialog cancelDialog;
    private FastClickChecker clickGuard = new FastClickChecker();
    /**
     * False until an order is shown; then true unless the order is a catering order that is also
     * eat-in or take-away.
     */
    private boolean notEatOrPackCatering;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_detail;
    }

    /**
     * The casts of getTypedPresenter() to RefundPresenterImpl elsewhere rely on the presenter
     * built here being that type.
     */
    @NonNull
    public Presenter buildPresenter() {
        return createPresenter();
    }

    @NonNull
    public RefundPresenterImpl createPresenter() {
        return new RefundPresenterImpl(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    /**
     * Reads the id before any load, since requestOrder depends on it.
     */
    @Override
    protected void initActivity() {

        returnGoodsId = getIntent().getStringExtra("return_goods_id");

        setupImmersionBar();
        setupToolbar(toolbar, "退货详情");

        requestOrder();
    }

    private void requestOrder() {
        // Loads only when the id is non-empty and parses above zero, so a missing id or "0" leaves
        // the screen at its layout defaults; the customer id is turned into a String by
        // concatenation.
        if (!StringUtil.isEmpty(returnGoodsId) && IntParser.toInt(returnGoodsId) > 0) {
            ((RefundPresenterImpl) getTypedPresenter()).loadOrder(SessionManager.getCustomerId() + "", returnGoodsId);
        }
    }

    public void loadExpressInfo() {
        // No-op until an order has been stored, because the customer id, tid and goods id come
        // from that bean rather than the intent.
        if (orderBean != null) {
            ((RefundPresenterImpl) getTypedPresenter()).loadExpressInfo(orderBean.getCustomerId() + "", orderBean.getTid(), orderBean.getGoodsId());
        }
    }

    /**
     * Sends a submitRefund with "1" and mostly empty fields for the current goods id; its success
     * ends up in onRefundSubmitted.
     */
    private void cancelReturn() {
        if (orderBean != null) {
            ((RefundPresenterImpl) getTypedPresenter()).submitRefund(SessionManager.getCustomerId(), orderBean.getTid(), "", "", "", "", "1", orderBean.getGoodsId(), "", new RefundAccountBean());
        }
    }

    public boolean isNotEatOrPackCatering() {
        return notEatOrPackCatering;
    }

    public int getReturnGoodsStatus() {
        return returnGoodsStatus;
    }


    private void showReturnStatus() {
        // The label comes from the status code alone; the remark row below is the only part that
        // also reads the order bean, which showOrder stores first.
        returnGoodsStatusTv.setText(OrderStatusUtil.getSelfPickStatusLabel(returnGoodsStatus));

        if (returnGoodsStatus == 1) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("商家已同意您的退货申请，请按照商品寄回地址邮寄退货商品，并填写退货物流信息。");
        } else if (returnGoodsStatus == 3 && !StringUtil.isEmpty(orderBean.getRefundRejectReason())) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("取消原因：" + orderBean.getRefundRejectReason());
        } else {
            backRemarkTv.setVisibility(View.GONE);
        }
    }

    private void showRefundEntries() {
        // Example: moneyId "15", status 2 and no IS_FROM_REFUND_ORDER extra show the refund-record
        // link and its border; moneyId "0" or any other status hides both.
        int moneyIdValue = IntParser.toInt(orderBean.getMoneyId());

        boolean isFromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        boolean fromOrderDetail = getIntent().getBooleanExtra("FROM_ORDER_DETAIL", false);

        LogUtil.debug("isFromRefundOrder:" + isFromRefundOrder);
        if (moneyIdValue > 0 && returnGoodsStatus == 2 && !isFromRefundOrder) {
            refundRecordTv.setVisibility(View.VISIBLE);
            refundBorderView.setVisibility(View.VISIBLE);
        } else {
            refundRecordTv.setVisibility(View.GONE);
            refundBorderView.setVisibility(View.GONE);
        }
        // 从订单详情进入时隐藏整笔退款单入口
        if (fromOrderDetail) {
            refunderOrderTv.setVisibility(View.GONE);
        } else {
            refunderOrderTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateGoodsList() {
        if (goodsListView == null) {
            goodsListView = new RefundGoodsListView(this);
        }

        // Removing the list first keeps a redraw from adding it twice, since a view that already
        // has a parent cannot be added again, and it keeps the list from shifting the border
        // indexes looked up next.
        if (parentLl.indexOfChild(goodsListView) != -1) {
            parentLl.removeView(goodsListView);
        }


        if (returnGoodsStatus == 3 || returnGoodsStatus == 2) {
            // indexOfChild returns -1 when the border is not a direct child of parentLl, and the
            // +1 then puts the list at the top.
            parentLl.addView(goodsListView, parentLl.indexOfChild(findViewById(R.id.back_info_border_view)) + 1);

        } else {
            parentLl.addView(goodsListView, parentLl.indexOfChild(findViewById(R.id.refund_record_border_view)) + 1);
        }
        goodsListView.setOrderData(orderBean);
    }

    private void updateActionButtons() {
        //退货按钮样式
        BorderStyler.getInstance().applyLightTextBorderFilled(cancelApplyTv);
        BorderStyler.getInstance().applyLightTextBorderFilled(modifyApplyTv);

        // Cancel and modify are offered only while the status is 0; the border styling above is
        // reapplied on every redraw.
        if (returnGoodsStatus == 0) {
            actionRl.setVisibility(View.VISIBLE);
            actionBorderView.setVisibility(View.VISIBLE);
        } else {
            actionRl.setVisibility(View.GONE);
            actionBorderView.setVisibility(View.GONE);
        }
    }

    private void showCancelDialog() {
        // The dialog and its listeners are built once and reused on later clicks; confirm
        // dismisses before starting the cancel submit.
        if (cancelDialog == null) {
            cancelDialog = new CallConfirmDialog(this);
            cancelDialog.getMessageView().setText("确定取消退货申请？");
            cancelDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.cancel();
                }
            });
            cancelDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                    cancelReturn();
                }
            });
        }
        cancelDialog.show();
    }

    @Override
    public void showOrder(OrderBean order) {
        // A null order keeps the previous bean and screen as they were.
        if (order == null) {
            return;
        }

        this.orderBean = order;

        // Status and the catering flag are set before any helper runs, because every helper and
        // the back-info check below read these fields.
        returnGoodsStatus = order.getReturnGoodsStatus();
        if (order.isCateringOrder() && order.isEatOrPack()){
            //现场就餐 or 打包带走
            notEatOrPackCatering = false;
        }else {
            notEatOrPackCatering = true;
        }
        showReturnStatus();

        showRefundEntries();

        updateGoodsList();

        updateActionButtons();

        expressInfoView.setOrderData(order);

        refundBasicInfoView.setOrderData(order);

        //商家退货信息
        boolean backInfoFlag = returnGoodsStatus == 2 && notEatOrPackCatering;
        // The merchant return-info row appears only at status 2 for orders where
        // notEatOrPackCatering is true.
        backInfoBorderView.setVisibility(backInfoFlag ? View.VISIBLE : View.GONE);
        backInfoTv.setVisibility(backInfoFlag ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showExpressInfo(ExpressInfoBean bean) {
        expressInfoView.setExpressInfo(bean);
    }

    @Override
    public void onRefundSubmitted(String msg) {
        showSnackbar(msg);

        // Other order screens are told to refresh through both broadcasts, the result code and the
        // event bus; this screen instead updates its own bean rather than reloading the order.
        OrderBroadcasts.sendRefreshOrder(this, 0);
        OrderBroadcasts.sendRefreshOrder(this, 3);
        setResult(9);
        EventBus.getDefault().post(new OrderListRefreshEvent(true));

        // Depends on orderBean being non-null; this path only follows a submit, which cancelReturn
        // sends only when orderBean is set.
        orderBean.setReturnGoodsStatus("3");
        // Redrawing with status 3 shows the cancel reason, hides the cancel and modify row and
        // moves the goods list below the back-info border.
        orderBean.setRefundRejectReason("买家取消退货");
        showOrder(orderBean);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Page end here and page start in onResume use the same page name, so each visit is
        // recorded as a matching pair.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "退货详情");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "退货详情");
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }

        // The receivers are registered on every resume; onBroadcastReceived handles two of these
        // actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        filter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO");
        registerBroadcast(filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Child views are unbound before ButterKnife.unbind because that call clears
        // expressInfoView and refundBasicInfoView to null; the list view may never have been
        // created if no order arrived.
        expressInfoView.unbindViews();

        refundBasicInfoView.unbindViews();

        if (goodsListView != null) {
            goodsListView.unbindViews();
        }

        ButterKnife.unbind(this);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();

        // The express refresh reloads only the express part and does nothing before an order is
        // stored; the detail refresh reruns the full order load.
        if ("REFRESH_RETURN_GOODS_EXPRESS_INFO".equals(action)) {
            loadExpressInfo();
        } else if ("REFRESH_RETURN_GOODS_DETAIL".equals(action)) {
            requestOrder();
        }
    }

    @OnClick({R.id.activity_refund_goods_detail_refund_record_tv, R.id.activity_refund_goods_detail_back_info_tv,
            R.id.activity_refund_goods_detail_cancel_tv, R.id.activity_refund_goods_detail_modify_tv, R.id.tv_refund_record})
    public void onViewClicked(View view) {

        // 防止重复点击
        if (clickGuard.isFastClick()) {
            return;
        }

        // Every branch except cancel reads orderBean directly, so these clicks assume an order has
        // already been shown.
        switch (view.getId()) {

            case R.id.activity_refund_goods_detail_refund_record_tv: //退款单详情
                Intent refundDetailIntent = new Intent(this, RefundOrderDetailActivity.class);
                // The refund detail screen receives only the money id plus a flag marking that it
                // was opened from here.
                refundDetailIntent.putExtra("money_id", orderBean.getMoneyId());
                //从退货详情到退款详情
                refundDetailIntent.putExtra("FROM_RETURN_GOODS_DETAIL", true);
                startActivityAndFinish(refundDetailIntent, false);
                break;
            case R.id.activity_refund_goods_detail_back_info_tv: //商家退货信息
                Intent expressInfoIntent = new Intent(this, RefundExpressInfoActivity.class);
                // The whole order bean is passed as the extra, so OrderBean must be storable in an
                // Intent.
                expressInfoIntent.putExtra("model_order", orderBean);
                startActivityAndFinish(expressInfoIntent, false);
                break;
            case R.id.tv_refund_record: //整笔退款单详情
                IntentNavigator.openOrderDetailFromRefund(this, orderBean.getTid(), true);
                break;
            case R.id.activity_refund_goods_detail_cancel_tv: //取消退货申请
                showCancelDialog();
                break;
            case R.id.activity_refund_goods_detail_modify_tv: //修改退货申请
                IntentNavigator.openRefundApplyForOrder(this, 2, orderBean);
                break;
        }
    }
}
