/*
 * Binds an order-list row for one order, split into three sections: header (store name and
 * status), goods (first item's picture, title, price and count) and bottom (total plus action
 * buttons). The SectionBinder callbacks cast the row object to OrderBean and hand it to the
 * matching bind method. Each call resets every view it touches, because the holder is reused for
 * other orders. Which action button appears, and how it looks, is decided by OrderStatusUtil
 * checks plus the order's status code and type flags.
 */
package app.zalletix.a15843.view.order.orderList;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.section.SectionBinder;
import com.sylarix.androidframe.utils.ColorUtils;

import java.text.DecimalFormat;

public class OrderBillViewHolder extends BaseViewHolder implements SectionBinder {

    /**
     * Always two decimal places: 12.5 formats as "12.50" and 3 as "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private Context context;
    /**
     * Built once per holder and later compared by reference, so the image view only gets new
     * layout params when a row switches between a card order and a normal one.
     */
    private RelativeLayout.LayoutParams imageParams, cardImageParams;

    public OrderBillViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Normal goods images are a 62dp square; card-order images are 62dp wide and 40dp tall.
        int imageSize = DimensionUtil.dp2px(context, 62.0F);
        imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        cardImageParams = new RelativeLayout.LayoutParams(imageSize, DimensionUtil.dp2px(context, 40.0F));
    }

    /**
     * The three SectionBinder entry points expect an OrderBean; any other object fails the cast
     * with a ClassCastException.
     */
    @Override
    public void bindBottomData(Object o) {
        OrderBean order = (OrderBean) o;
        bindBottom(order);
    }

    @Override
    public void bindGoodsData(Object o) {
        OrderBean order = (OrderBean) o;
        bindGoods(order);
    }

    @Override
    public void bindHeaderData(Object o) {
        OrderBean order = (OrderBean) o;
        bindHeader(order);
    }

    public void bindHeader(OrderBean order) {
        // setGone(id, false) hides the view and setGone(id, true) shows it, so the header divider
        // is always hidden here.
        setGone(R.id.divide_v, false);
        String storeName;
        // Falls back to the Tmall shop name only when the store name is empty; the chosen text is
        // parsed as HTML before display.
        if (StringUtil.isEmpty(order.getStoreName())) {
            storeName = order.getTmallShopName();
        } else {
            storeName = order.getStoreName();
        }
        ((TextView) getView(R.id.item_order_bill_store_tv)).setText(Html.fromHtml(storeName));

        StringUtil.setTextSafely((TextView) getView(R.id.item_order_bill_status_tv), OrderStatusUtil.getOrderStatusText(order, false));
    }

    public void bindGoods(OrderBean order) {
        setBackgroundColor(R.id.item_order_goods_rl, Color.WHITE);
        // Only the first entry of the item list is shown, and the list needs at least one entry
        // for this index to work. The rest of the method runs only when that entry is not null.
        OrderGoodsBean goods = order.getItemList()[0];
        if (goods != null) {
            setText(R.id.item_order_goods_description_tv, goods.getTitle());
            setText(R.id.item_order_goods_sku_tv, goods.getProductSKU());
            TextView priceTv = (TextView) getView(R.id.item_order_goods_price_tv);
            TextView numTv = (TextView) getView(R.id.item_order_goods_num_tv);
            TextView processTv = (TextView) getView(R.id.item_order_goods_process_tv);
            // The processing fee wins over the processing item name; if both are empty, the label
            // is hidden.
            String processingFee = goods.getProcessingFee();
            if (StringUtil.isEmpty(processingFee)) {
                processingFee = goods.getProcessingItemName();
            }
            if (StringUtil.isEmpty(processingFee)) {
                processTv.setVisibility(View.GONE);
            } else {
                processTv.setVisibility(View.VISIBLE);
                processTv.setText(processingFee);
            }
            TextView returnNumTv = (TextView) getView(R.id.item_order_goods_return_num_tv);
            TextView integrationTv = (TextView) getView(R.id.item_order_goods_integration_tv);
            //判断订单类型展现价格、数量
            if (order.isIntegralOrder() || order.isGiftCouponExchangeOrder()) {
                integrationTv.setVisibility(View.VISIBLE);
                if (order.isGiftCouponExchangeOrder()) {
                    integrationTv.setText("礼券商品");
                    integrationTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gift_coupon_goods, 0, 0, 0);
                } else {
                    integrationTv.setText("积分商品");
                    integrationTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_integration_goods, 0, 0, 0);
                }
                priceTv.setText("");
                numTv.setText("");
                returnNumTv.setText("");
            } else {
                integrationTv.setVisibility(View.GONE);
                //赠品订单
                if (order.isGiftOrder()) {
                    // Gift orders always show zero, whatever the product price.
                    priceTv.setText("\u00a50.00");
                } else {
                    //不是积分赠品
                    priceTv.setText("\u00a5" + priceFormat.format(goods.getProductPrice()));
                }

                // A non-empty item-number string is shown as is; otherwise the count is prefixed
                // with "x", so a count of 2 shows "x2".
                if (StringUtil.isEmpty(goods.getItemNum())) {
                    numTv.setText("x" + goods.getNum());
                } else {
                    numTv.setText(goods.getItemNum());
                }

                // If reading the return count throws NumberFormatException, the return label is
                // hidden instead of failing the bind.
                try {
                    if (goods.getReturnNum() > 0) {
                        returnNumTv.setText("退货数 (x" + goods.getReturnNum() + ")");
                        returnNumTv.setVisibility(View.VISIBLE);
                    } else {
                        returnNumTv.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    returnNumTv.setVisibility(View.GONE);
                }
            }
            // The explanation notice and its border appear only on the last goods entry, and only
            // when the order has explanation text.
            if (order.isLastGoodsInList() && !StringUtil.isEmpty(order.getOrderExplain())) {
                setGone(R.id.item_order_bill_foot_explain_notice_tv, true);
                setGone(R.id.footer_order_goods_border_view, true);
                setText(R.id.item_order_bill_foot_explain_notice_tv, order.getOrderExplain());
            } else {
                setGone(R.id.item_order_bill_foot_explain_notice_tv, false);
                setGone(R.id.footer_order_goods_border_view, false);
            }
            //最后一个商品不显示分隔
            if (order.isLastGoodsInList()) {
                setGone(R.id.footer_order_goods_white_border_view, false);
            } else {
                setGone(R.id.footer_order_goods_white_border_view, true);
            }

            ImageView imageView = (ImageView) getView(R.id.item_order_goods_iv);
            String imageUrl = goods.getPicPath();
            String thumb = ImageUrl.thumbnailUrl(context, imageUrl, 300);

            // Card orders use the wide, short params with FIT_XY and rounded corners (radius
            // argument 5); other orders use the square params with CENTER_CROP. Both load a
            // thumbnail URL built with size argument 300, with the same placeholder.
            if (order.isCardOrder()) {
                if (imageView.getLayoutParams() != cardImageParams) {
                    imageView.setLayoutParams(cardImageParams);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadRoundedAllWithOptions(thumb, R.drawable.list_loading_goods2, false, imageView, 5);
            } else {
                if (imageView.getLayoutParams() != imageParams) {
                    imageView.setLayoutParams(imageParams);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadWithPlaceholder(thumb, R.drawable.list_loading_goods2, imageView);
            }
        }
    }

    /**
     * Fills the total line, styles the action button and shows the confirm-receipt button only
     * when OrderStatusUtil allows it. The two button clicks go to the adapter's child-click
     * listener.
     */
    public void bindBottom(OrderBean order) {
        TextView actualPriceTv = (TextView) getView(R.id.item_order_bill_price_tv);
        actualPriceTv.setVisibility(View.VISIBLE);
        SpanUtils priceSpanUtils = new SpanUtils()
                .append("订单金额：");
        if (order.isGiftOrder()) {
            priceSpanUtils.append("免费");
        } else {
            priceSpanUtils.append("\u00a5" + order.getPayment());
        }
        // SpanUtils applies the color and bold style to the last appended piece, so only the
        // amount (or the free label) is highlighted, not the prefix.
        priceSpanUtils.setForegroundColor(ColorUtils.getColor(R.color.main_color))
                .setBold();
        actualPriceTv.setText(priceSpanUtils.create());

        //底部操作按钮
        addOnClickListener(R.id.item_order_bill_action_btn);
        Button actionBtn = (Button) getView(R.id.item_order_bill_action_btn);
        setupActionButton(actionBtn, order);

        Button confirmReceiverBtn = (Button) getView(R.id.order_bill_confirm_receiver_btn);
        if (OrderStatusUtil.canConfirmReceipt(order)) {
            confirmReceiverBtn.setVisibility(View.VISIBLE);
        } else {
            confirmReceiverBtn.setVisibility(View.GONE);
        }
        // Registered whether or not the button is visible; a hidden button simply gets no clicks.
        addOnClickListener(R.id.order_bill_confirm_receiver_btn);
    }

    /**
     * Resets width, background, drawables, text, color, gravity and clickability first, so styling
     * from the order this holder last showed cannot leak into this one. The button stays hidden
     * unless a branch below shows it.
     */
    private void setupActionButton(Button actionBtn, OrderBean order) {
        actionBtn.getLayoutParams().width = DimensionUtil.dp2px(context, 69.0F);
        actionBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionBtn.setCompoundDrawablePadding(0);

        actionBtn.setVisibility(View.GONE);
        actionBtn.setText("");
        actionBtn.setTextColor(context.getResources().getColor(R.color.light_text_color));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setClickable(true);

        int orderStatus = order.getOrderStatus();
        // Branches are tested in order and the first match wins. A delivering order that is not
        // eat-in/pack, scan-purchase or store-pickup takes the delivery branch even when it is
        // city delivery; the button then stays hidden and the status 1 and status 3 branches are
        // never reached.
        if (OrderStatusUtil.isPickedUp(order)) {
            //已提货
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("已提货");
            actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            actionBtn.setClickable(false);//不能点击
            actionBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (order.getOrderStatus() == 3 && order.isStorePicked()) {
            actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("查看提货码");
            actionBtn.getLayoutParams().width = DimensionUtil.dp2px(context, 82.0F);
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actionBtn.setCompoundDrawablePadding(0);
        } else if (!order.isEatOrPack() && !order.isScanPurchaseOrder() && !order.isStorePicked() && OrderStatusUtil.isDelivering(order)) {
            //同城配送不显示查看物流
            if (!order.isCityOnDelivery()) {
                actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText("查看物流");
                actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                actionBtn.setCompoundDrawablePadding(0);
            }
        } else if (orderStatus == 1) {
            // Status 1 shows the pay button in the main color with a framed background.
            actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("付款");
        } else if (orderStatus == 3 && order.isScanPurchaseOrder()) {
            // Status 3 scan-purchase orders show the order verification-code button.
            actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("订单核销码");
        }
    }
}
