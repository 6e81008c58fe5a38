/*
 * Fills the three refund bill row layouts from an OrderBean, with bindHead, bindGoods and bindFoot
 * each looking up their own views by id. The adapter sets mode before every bind. Mode 8 switches
 * the status label, the fallback quantity and the refund amount to the return goods fields, and
 * any other value uses the refund fields. Goods rows show only the first item of the order and
 * pick square or rectangular image sizing for each row.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.adapter.ItemBinder;
import com.sylarix.androidframe.utils.AppResources;

import java.text.DecimalFormat;

/**
 * order  ViewHolder
 */
public class RefundBillViewHolder extends BaseViewHolder implements ItemBinder {

    /**
     * This always gives two decimals, so a price of 12.5 shows as 12.50 and a price of 3 as 3.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");


    /**
     * Each holder builds these once from dp values in its constructor. bindGoods compares against
     * these instances by reference, so it calls setLayoutParams only when a row switches shape.
     */
    private RelativeLayout.LayoutParams squareImageParams;//正方形
    private RelativeLayout.LayoutParams rectImageParams;//长方形

    /**
     * Holds the last value passed to setMode, and every bind method reads it.
     */
    private int mode = 8;

    private Context context;


    public RefundBillViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        //设置正方形控件
        squareImageParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(context, 62), DimensionUtil.dp2px(context, 62));


        //会员卡订单是长方形
        rectImageParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(context, 62), DimensionUtil.dp2px(context, 40));

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void bindHead(Object data) {

        OrderBean orders = (OrderBean) data;


        // When the store name is empty, the other shop name field is used instead. The chosen text
        // is parsed as HTML, so any markup in it is rendered rather than shown literally.
        String storeName = StringUtil.isEmpty(orders.getStoreName()) ? orders.getTmallShopName() : orders.getStoreName();

        TextView storeTv = (TextView) getView(R.id.item_order_bill_store_tv);

        storeTv.setText(Html.fromHtml(storeName));

        TextView statusTv = (TextView) getView(R.id.item_order_bill_status_tv);

        // Mode 8 labels the row by the return goods status, and any other mode labels it by the
        // refund status.
        String statusLabel = mode == 8 ? OrderStatusUtil.getSelfPickStatusLabel(orders.getReturnGoodsStatus())
                : OrderStatusUtil.getRefundStatusLabel(orders.getRefundStatus());

        StringUtil.setText(statusTv, statusLabel);

    }


    @Override
    public void bindGoods(Object data) {

        OrderBean orders = (OrderBean) data;

        // Only the first goods item is shown. If that element is null, none of the row's views are
        // touched.
        OrderGoodsBean orderGoodsBean = orders.getItemList()[0];

        if (orderGoodsBean != null) {
            //商品描述
            setText(R.id.item_order_goods_description_tv, orderGoodsBean.getTitle());

            TextView price = (TextView) getView(R.id.item_order_goods_price_tv);

            TextView num = (TextView) getView(R.id.item_order_goods_num_tv);

            TextView sku = (TextView) getView(R.id.item_order_goods_sku_tv);

            // An empty SKU is cleared explicitly so that a reused row does not keep the previous
            // row's SKU.
            if (StringUtil.isEmpty(orderGoodsBean.getProductSKU())) {
                sku.setText("");
            } else {
                sku.setText(orderGoodsBean.getProductSKU());
            }

            price.setText("¥" + priceFormat.format(orderGoodsBean.getProductPrice()));


            // A non-empty item number is shown as given. Otherwise the count is built; for
            // example, mode 8 with a return number of 2 gives x2.
            String productNum = orderGoodsBean.getItemNum();
            if (StringUtil.isEmpty(productNum)) {

                if (mode == 8) {
                    productNum = "x" + orderGoodsBean.getReturnNum();
                } else {
                    productNum = "x" + orderGoodsBean.getNum();
                }

            }

            num.setText(productNum);//产品数量


            TextView processingTv = (TextView) getView(R.id.item_order_goods_process_tv);
            //加工项目
            String processItemName = orderGoodsBean.getProcessingItemName();

            // Visibility is set in both branches because the holder is reused and may have been
            // hidden for an earlier row.
            if (StringUtil.isEmpty(processItemName)) {
                processingTv.setVisibility(View.GONE);
            } else {
                processingTv.setVisibility(View.VISIBLE);
                //有加工服务
                processingTv.setText(orderGoodsBean.getProcessingItemName());
            }


            //商品图片
            ImageView itemPicIv = (ImageView) getView(R.id.item_order_goods_iv);

            // Card orders get the 62x40dp params, stretched to fill, with the rounded loader.
            // Other orders get 62x62dp params, center cropped, with the plain placeholder loader.
            if (orders.isCardOrder()) {
                if (itemPicIv.getLayoutParams() != rectImageParams) {
                    itemPicIv.setLayoutParams(rectImageParams);
                }
                //会员卡铺满控件
                itemPicIv.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageLoader.getInstance().loadRoundedAllWithOptions(orderGoodsBean.getPicPath(),
                        R.drawable.list_loading_goods2, false, itemPicIv, 5);
            } else {
                if (itemPicIv.getLayoutParams() != squareImageParams) {
                    itemPicIv.setLayoutParams(squareImageParams);
                }

                itemPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ImageLoader.getInstance().loadWithPlaceholder(orderGoodsBean.getPicPath(),
                        R.drawable.list_loading_goods2, itemPicIv);
            }


        }

    }

    @Override
    public void bindFoot(Object data) {
        OrderBean orders = (OrderBean) data;

        TextView priceReturnTv = (TextView) getView(R.id.item_order_bill_price_return_tv);
        priceReturnTv.setVisibility(View.VISIBLE);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append((CharSequence) "退款金额：");

        // Mode 8 shows the back money and other modes show the refund money. The value is joined
        // as-is, without going through priceFormat.
        if (mode == 8) {
            spanUtils.append((CharSequence) ("¥" + orders.getBackMoney()));
        } else {
            spanUtils.append((CharSequence) ("¥" + orders.getRefundMoney()));
        }


        // SpanUtils applies these styles to the most recently appended text, so only the amount is
        // colored and bold, not the label.
        spanUtils.setForegroundColor(AppResources.getColor(R.color.main_color)).setBold();
        priceReturnTv.setText(spanUtils.create());

    }

}
