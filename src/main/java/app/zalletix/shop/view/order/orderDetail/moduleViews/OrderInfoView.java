/*
 * Shows the order information block: trade number, order or exchange time, ship and receive times,
 * ordering store with optional guide name, a source marker and invoice text. It also offers a
 * button that copies the trade number. The constructor casts the context to the detail activity,
 * inflates and binds. setData fills every line from an OrderBean and keeps the order for the click
 * handler, and release unbinds and must come last.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.LogUtil;

public class OrderInfoView extends LinearLayout {

    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.send_time_tv)
    TextView sendTimeTv;
    @Bind(R.id.store_tv)
    TextView storeTv;
    @Bind(R.id.from_tv)
    TextView fromTv;
    @Bind(R.id.receive_time_tv)
    TextView receiveTimeTv;
    @Bind(R.id.invoice_info_tv)
    TextView invoiceInfoTv;
    @Bind(R.id.invoice_info_detail_tv)
    TextView invoiceInfoDetailTv;

    private OrderDetailNewActivity activity;
    private OrderBean order;


    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an OrderDetailNewActivity or the cast throws; the activity is later used
     * for the clipboard service and the toast.
     */
    public OrderInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Only unbinds, because this view starts no timers or dialogs.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean order) {
        // Kept for onViewClicked, so setData must run before any click reaches the handler.
        this.order = order;
        //编号
        String tradeNo = StringUtil.nullToEmpty(order.getTaobaoTradeId());
        numTv.setText("订单编号：" + tradeNo);
        // Platform type 2 alone shows the source marker; any other value hides it.
        if (2 == order.getOrderPlatformType()) {
            fromTv.setVisibility(VISIBLE);
        } else {
            fromTv.setVisibility(GONE);
        }
        //下单时间
        String createTime = StringUtil.nullToEmpty(order.getCreateDate());
        // Integral orders label the creation date as an exchange time and all other orders as an
        // order time, using the same date value.
        if (order.isIntegralOrder()) {
            timeTv.setText("兑换时间：" + createTime);
        } else {
            timeTv.setText("下单时间：" + createTime);
        }
        //发货时间
        if (!StringUtil.isEmpty(order.getSendTime()) && "已发货".equals(OrderStatusUtil.getOrderStatusText(order, true))) {
            // Shown only when a send time exists and the derived status text equals the literal
            // compared; any other status text hides the line, even if a send time is present.
            sendTimeTv.setVisibility(VISIBLE);
            sendTimeTv.setText("发货时间：" + order.getSendTime());
        } else {
            sendTimeTv.setVisibility(GONE);
        }
        //店铺
        updateStoreName(order.getTradeStoreName(), order.getGuiderName());
        //收货时间
        if(!StringUtil.isEmpty(order.getReciveOrderTime())) {
            receiveTimeTv.setVisibility(VISIBLE);
            receiveTimeTv.setText(order.getReciveOrderTime());
        } else {
            receiveTimeTv.setVisibility(GONE);
        }
        //发票
        if (!StringUtil.isEmpty(order.getInvoiceInfo())) {
            invoiceInfoTv.setVisibility(VISIBLE);
            invoiceInfoDetailTv.setVisibility(GONE);
            invoiceInfoTv.setText("发票信息：" + order.getInvoiceInfo());
        } else {
            invoiceInfoTv.setVisibility(GONE);
            invoiceInfoDetailTv.setVisibility(GONE);
        }
    }

    /**
     * The guide name is appended in full-width parentheses only when it is non-empty; store "A"
     * with guide "B" gives 下单门店：A（B）.
     */
    private void updateStoreName(String storeName, String guide) {
        String name = "下单门店：" + storeName;
        if (!StringUtil.isEmpty(guide)) {
            name += "（" + guide + "）";
        }
        storeTv.setText(name);
    }

    @OnClick({R.id.copy_orderno_tv, R.id.invoice_info_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_orderno_tv:
                // Copies only when the trade id is non-empty, so an order without one produces
                // neither a clip nor a toast. The clip holds the bare id, not the labelled line.
                if (!StringUtil.isEmpty(order.getTaobaoTradeId())) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("orderNo", order.getTaobaoTradeId());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show(activity, "复制单号成功");
                }
                break;
            case R.id.invoice_info_detail_tv:
                LogUtil.debug("OrderInfoView", "跳转发票详情");
                break;
        }
    }
}
