/*
 * Shows one after-sale cancellation record, fetched by the "money_id" extra, and lets the user
 * open the related order, modify the application, or withdraw it after confirming in a dialog.
 * initData registers two broadcast actions, reads the id and calls loadRefundOrder. A successful
 * load stores orderBean, which showRefundInfo renders and which the click handlers and
 * submitCancelRefund read. A successful withdrawal broadcasts refresh events, sets result code 1,
 * updates the record's status locally and re-renders without a new request. A
 * REFRESH_REFUND_DETAIL broadcast repeats the load.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 售后取消记录详情
 */

public class RefundCancelDetatilActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.refund_status_tv)
    TextView refundStatusTv;
    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.cancel_apply_time_tv)
    TextView cancelApplyTimeTv;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.modify_or_cancel_ll)
    LinearLayout modifyOrCancelLl;

    /**
     * Stays null until a load succeeds; it then holds the first entry of the returned order list.
     */
    private OrderBean orderBean;
    /**
     * Read once in initData. Every load is keyed by it, and loads are skipped while it is empty or
     * not a positive number.
     */
    private String moneyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_cancel_detail;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        // Only REFRESH_REFUND_DETAIL is acted on in onBroadcastReceived below; anything else for
        // this action is left to the base class.
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");//更新售后退款账号返回成功通知
        intentFilter.addAction("REFRESH_REFUND_DETAIL");//刷新详情
        registerBroadcast(intentFilter);
        initToolbar();
        setupToolbar(toolbar, "取消详情");
        // A missing extra leaves moneyId null, so the load below returns early and the screen
        // keeps its layout defaults.
        moneyId = getIntent().getStringExtra("money_id");
        loadRefundOrder();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // The base handler runs first so its own handling of either action is kept before the
        // reload check.
        super.onBroadcastReceived(context, intent);
        if ("REFRESH_REFUND_DETAIL".equals(intent.getAction())) {
            loadRefundOrder();
        }
    }

    /**
     * Does nothing while orderBean is null. In each SpanUtils chain, setForegroundColor follows
     * the label append, so only the label (such as "取消原因：") takes light_text_color and the value
     * keeps the view's default colour. Null values are shown as empty text.
     */
    private void showRefundInfo() {
        if (orderBean != null) {
            StringUtil.setText(refundStatusTv, OrderStatusUtil.getRefundStatusLabel(orderBean.getRefundStatus()));
            int darkTextColor = ContextCompat.getColor(this, R.color.light_text_color);
            cancelReasonTv.setText(new SpanUtils().append("取消原因：").setForegroundColor(darkTextColor).append(StringUtil.nullToEmpty(orderBean.getRefundReason())).create());
            cancelRemarkTv.setText(new SpanUtils().append("备　　注：").setForegroundColor(darkTextColor).append(StringUtil.nullToEmpty(orderBean.getRefundRemark())).create());
            cancelApplyTimeTv.setText(new SpanUtils().append("申请时间：").setForegroundColor(darkTextColor).append(StringUtil.nullToEmpty(orderBean.getApplyTime())).create());
            cancelTv.setVisibility(OrderStatusUtil.isCancelHidden(orderBean) ? View.GONE : View.VISIBLE);
            // Status 3 shows the modify/cancel row, and 1 or 2 hides it. Any other value leaves
            // the row's visibility as it was, whether that is the layout default or the result of
            // an earlier render.
            switch (orderBean.getRefundStatus()) {
                case 3:
                    modifyOrCancelLl.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 2:
                    modifyOrCancelLl.setVisibility(View.GONE);
                    break;
                default:

                    break;

            }

        }
    }

    /**
     * Created lazily on the first request and reused afterwards, so repeated taps show the same
     * dialog instance.
     */
    private AlertDialog cancelDialog;

    /**
     * 取消弹框
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new AlertDialog.Builder(this).create();
        }
        // The content view is set after show() so it replaces the dialog's default content.
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window take input-method focus. Content and
        // listeners are applied again on every call.
        Window window = cancelDialog.getWindow();
        cancelDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_setting_password);

        TextView title = (TextView) window.findViewById(R.id.tv_title);
        title.setTextColor(getResources().getColor(R.color.dark_text_color));
        title.setText("确定撤销申请？");
        // The layout's btn_cancel view serves as the confirm button here and btn_ok as the dismiss
        // button; their texts are overwritten to match.
        TextView confirm = (TextView) window.findViewById(R.id.btn_cancel);//取消按钮
        confirm.setTextColor(getResources().getColor(R.color.dark_text_color));
        confirm.setText("确定");
        TextView cancel = (TextView) window.findViewById(R.id.btn_ok);//确定按钮
        cancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        cancel.setText("取消");

        //取消按钮,撤销售后
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs and is dismissed by either callback
                // in submitCancelRefund.
                submitCancelRefund();
            }
        });
        //确定按钮,关闭弹窗
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.go_to_relativi_order_tv, R.id.modify_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // cancel_tv opens the dialog even before a load. Confirming in that state reaches
        // submitCancelRefund's null check, which shows a toast and makes no request.
        switch (view.getId()) {

            case R.id.go_to_relativi_order_tv:
                // The first two cases do nothing while orderBean is still null, that is before a
                // successful load.
                if (orderBean == null) {
                    break;
                }
                IntentNavigator.openOrderDetailFromRefund(this, orderBean.getTid(), true);
                break;
            case R.id.modify_tv:
                if (orderBean == null) {
                    break;
                }
                IntentNavigator.openRefundApplyForOrder(this, 1, orderBean);
                break;
            case R.id.cancel_tv:
                showCancelDialog();
                break;
            default:

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the bound view fields are cleared last.
        ButterKnife.unbind(this);
    }


    private void loadRefundOrder() {
        // Requires a valid session and a positive numeric moneyId: "12" passes, while "0" or an
        // empty string returns without showing the loading indicator.
        if (!SessionManager.isUserValid() || StringUtil.isEmpty(moneyId) || IntParser.toInt(moneyId) <= 0) {
            return;
        }

        showLoading();
        // The customer id is sent as a string by concatenating it with an empty string.
        EasySupportApi.instance().getRefundInfoByMoneyId(SessionManager.getCustomerId() + "", moneyId, new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The loading indicator is hidden before the destroyed check, so it is cleared
                // even if the screen has gone.
                hideLoading();
                if (isDestroyed()) {
                    return;
                }
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    OrderListBean orderListBean = JsonParser.getInstance().fromJson(response.getResult(), OrderListBean.class);
                    // An empty or missing list leaves orderBean and the views from any earlier
                    // load unchanged.
                    if (orderListBean != null && !CollectionUtils.isEmpty(orderListBean.getOrderList())) {
                        orderBean = orderListBean.getOrderList().get(0);
                        showRefundInfo();
                    }
                }
            }

            @Override
            public void onFinish(int code) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // Shows whatever message the response carries, after the destroyed check and
                // hiding the loading indicator.
                showToast(response.getMessage());
            }
        });
    }

    /**
     * 提交撤销售后申请
     */
    private void submitCancelRefund() {
        // Guards the orderBean dereferences in the request below and in its success callback.
        if (orderBean == null) {
            showToast("售后订单数据为空");
            return;
        }
        showLoading();
        EasySupportApi.instance().submitApplyRefundNoAccount(SessionManager.getCustomerId() + "", orderBean.getTid(), "", orderBean.getRefundRemark(), "1", orderBean.getMoneyId(), new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // cancelDialog is non-null here because this request is only reached from the
                // dialog's confirm button.
                cancelDialog.dismiss();
                String message = response.getResult();
                if (!StringUtil.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast("撤销申请成功！");
                }

                // Notifies other screens: order refreshes with arguments 0 and 2, then a
                // refund-apply success event carrying this record's money id.
                OrderBroadcasts.sendRefreshOrder(RefundCancelDetatilActivity.this, 0);
                OrderBroadcasts.sendRefreshOrder(RefundCancelDetatilActivity.this, 2);
                OrderBroadcasts.sendRefundApplySuccess(RefundCancelDetatilActivity.this, 1, orderBean.getMoneyId());

                Intent intent = new Intent();
                // Gives a caller that started this screen for a result code 1, with an empty
                // intent.
                setResult(1, intent);
                // Updates the local copy and re-renders instead of reloading from the server.
                orderBean.setRefundStatus("2");
                showRefundInfo();
            }

            @Override
            public void onFinish(int code) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                cancelDialog.dismiss();
                // Falls back to a generic "try again later" text when the response has no message.
                if (!StringUtil.isEmpty(response.getMessage())) {
                    showToast(response.getMessage());
                } else {
                    showToast("操作异常，请稍候再试！");
                }

            }
        });

    }
}
