/*
 * Binds one order card in a grouped recycler list whose header, content and footer rows share this
 * holder type. The grouped list calls bindHeader, bindContent and bindFooter with the same object.
 * Each casts it to OrderItemBean before handing off to bindStore, bindGoods or bindRefund, so
 * passing any other type fails with a ClassCastException. Each bind method looks up only the views
 * of its own row, so a holder inflated for one row type should only receive the matching call.
 */
package app.zalletix.a15843.view.storeService.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.CustomRecyclerView;

public class OrderBillViewHolder extends BaseViewHolder implements CustomRecyclerView.GroupItemBinder {

    public OrderBillViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHeader(Object obj) {
        bindStore((ServiceOrderListBean.OrderItemBean) obj);
    }
    @Override
    public void bindContent(Object obj) {
        bindGoods((ServiceOrderListBean.OrderItemBean) obj);
    }

    @Override
    public void bindFooter(Object obj) {
        bindRefund((ServiceOrderListBean.OrderItemBean) obj);
    }
    /**
     * Fills the header row with the order's store name and its status tip text.
     */
    public void bindStore(ServiceOrderListBean.OrderItemBean orderItemBean){
        TextView storeTv = (TextView) getView(R.id.item_order_bill_store_tv);
        TextView statusTv = (TextView) getView(R.id.item_order_bill_status_tv);
        StringUtil.setText(storeTv, orderItemBean.getStoreName());
        StringUtil.setText(statusTv, orderItemBean.getOrderStatusTips());
    }
    public void bindGoods(ServiceOrderListBean.OrderItemBean orderItemBean){
        // Only the first entry of the item list is shown in this row; other entries are not read
        // here.
        ServiceOrderListBean.OrderItemBean.OrderContentBean orderContentBean = orderItemBean.getItemList().get(0);
        if (orderContentBean != null){
            StringUtil.setText((TextView) getView(R.id.item_order_goods_description_tv), orderContentBean.getTitle());
            TextView skuTv = (TextView) getView(R.id.item_order_goods_sku_tv);
            // An empty SKU writes "" instead of skipping the call, so a recycled row does not keep
            // the SKU of the order it showed before.
            if (StringUtil.isEmpty(orderContentBean.getProductSKU())) {
                skuTv.setText("");
            }else{
                skuTv.setText(orderContentBean.getProductSKU());
            }
            TextView priceTv = (TextView) getView(R.id.item_order_goods_price_tv);
            TextView numTv = (TextView) getView(R.id.item_order_goods_num_tv);
            priceTv.setText("¥"+orderContentBean.getProductPrice());
            // The count shown is the returned quantity with an "x" prefix, e.g. a return number of
            // 2 shows "x2".
            numTv.setText("x"+orderContentBean.getReturnNum());
            ImageView footerHideV = (ImageView) getView(R.id.footer_order_goods_white_border_view);
            ImageView footerShowV = (ImageView) getView(R.id.footer_order_goods_border_view);
            // Exactly one of the two border images is visible. The last goods row shows the
            // regular border and hides the white one, and any other row does the reverse.
            if(orderItemBean.isLastGoodsInList()){
                footerHideV.setVisibility(View.GONE);
                footerShowV.setVisibility(View.VISIBLE);
            } else {
                footerHideV.setVisibility(View.VISIBLE);
                footerShowV.setVisibility(View.GONE);
            }
            ImageView goodsIV = (ImageView) getView(R.id.item_order_goods_iv);
            String url = ImageUrl.thumbnailUrl(App.getInstance(), orderContentBean.getPicPath(), 400);
            // The placeholder drawable stays in the image view until the thumbnail URL built above
            // finishes loading.
            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, goodsIV);
        }
    }

    /**
     * The price view is shown when the order has a payment title and hidden otherwise, so a
     * recycled footer never keeps its earlier state.
     */
    public void bindRefund(ServiceOrderListBean.OrderItemBean orderItemBean){
        if (!StringUtil.isEmpty(orderItemBean.getPaymentTitle())) {
            TextView priceTv = (TextView) getView(R.id.item_order_bill_price_tv);
            priceTv.setVisibility(View.VISIBLE);
            // SpanUtils applies color and bold to the piece appended just before them, so the
            // label keeps the default style while " ¥" and the amount each get the same color and
            // bold. A payment of 12.50 reads as the label followed by a colored, bold " ¥12.50".
            priceTv.setText(new SpanUtils()
                    .append("退款金额: ")
                    .append(" ¥")
                    .setForegroundColor(0xffff5252)
                    .setBold()
                    .append(orderItemBean.getPayment())
                    .setForegroundColor(0xffff5252)
                    .setBold()
                    .create());
        } else {
            getView(R.id.item_order_bill_price_tv).setVisibility(View.GONE);
        }
    }
}
