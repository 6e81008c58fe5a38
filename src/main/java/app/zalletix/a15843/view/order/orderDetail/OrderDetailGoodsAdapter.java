/*
 * Binds each goods row of one order's detail list. `convert` casts the item and hands it to
 * `bindGoods`. There, flags on the shared `OrderBean` (card, gift, gift-pack, integral,
 * coupon-exchange and pre-sale) pick the image size, price texts, quantity and labels. Per-row
 * fields come from the `OrderGoodsBean`. The `mode` passed at construction also changes the
 * background, the old-price visibility and which count is shown. Each bind resets every view it
 * touches, because row holders are recycled between items.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderProcessingBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter {
    private OrderBean order;
    /**
     * Prices are always shown with two decimals; for example, 12.5 becomes "12.50" and 8 becomes
     * "8.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Set once by the constructor. Mode 1 gives every row a white background and hides the
     * struck-through price. Mode 0 shows the bought count; any other value shows the return count.
     */
    private int mode = -1;

    /**
     * Both instances are shared by every row, so the identity check in `bindGoods` can tell which
     * size an image view already has.
     */
    private RelativeLayout.LayoutParams normalImageParams;
    private RelativeLayout.LayoutParams cardImageParams;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any non-null item that is not an `OrderGoodsBean` throws here. A null item passes the
        // cast and `bindGoods` skips it.
        OrderGoodsBean orderGoodsBean = (OrderGoodsBean) item;
        bindGoods(helper, orderGoodsBean);
    }


    /**
     * `order` must not be null: `bindGoods` reads it for every row.
     */
    public OrderDetailGoodsAdapter(@Nullable List<OrderGoodsBean> data, @NonNull OrderBean order, int mode) {
        super(R.layout.item_order_detail_goods, data);
        this.order = order;
        this.mode = mode;

        // Regular goods get a 67x67 dp square; card orders get a 67x43 dp wide image below.
        normalImageParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(App.getInstance(), 67), DimensionUtil.dp2px(App.getInstance(), 67));
        cardImageParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(App.getInstance(), 67), DimensionUtil.dp2px(App.getInstance(), 43));
    }


    protected void bindGoods(BaseViewHolder holder, OrderGoodsBean bean) {
        if (bean != null) {
            // Only mode 1 sets the background here; other modes leave the layout's own background.
            if (mode == 1) {
                holder.getView(R.id.base_rl).setBackgroundColor(Color.WHITE);
            }

            //图片
            ImageView imageView = (ImageView) holder.getView(R.id.item_order_detail_goods_iv);

            if (order.isCardOrder()) {

                // The params are swapped only when the view holds the other shared instance, which
                // saves a layout pass on rows already sized for card pictures.
                if (imageView.getLayoutParams() != cardImageParams) {
                    imageView.setLayoutParams(cardImageParams);
                }
                // `FIT_XY` stretches the card picture to fill the 67x43 box, and the loader rounds
                // all corners by 5.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageLoader.getInstance().loadRoundedAllWithOptions(bean.getPicPath(), R.drawable.list_loading_goods2, false, imageView, 5);

            } else {
                // 常规商品
                if (imageView.getLayoutParams() != normalImageParams) {
                    imageView.setLayoutParams(normalImageParams);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadWithPlaceholder(bean.getPicPath(), R.drawable.list_loading_goods2, imageView);
            }
            //描述
            TextView goodsName = (TextView) holder.getView(R.id.item_order_detail_goods_description_tv);
            String title = bean.getTitle();
            // An empty title is cleared explicitly so that a recycled row does not keep the
            // previous item's name. Non-empty titles are parsed as HTML.
            if (StringUtil.isEmpty(title)) {
                goodsName.setText("");
            } else {
                goodsName.setText(Html.fromHtml(title));
            }

            TextView integrationTextView = (TextView) holder.getView(R.id.item_order_detail_goods_integration_tv);
            //价格
            TextView priceTextView = (TextView) holder.getView(R.id.item_order_detail_goods_price_tv);
            //旧价格
            TextView oldPriceTextView = (TextView) holder.getView(R.id.item_order_detail_goods_old_price_tv);


            //开店礼包订单或者赠品
            if (!order.isGiftOrder() && StringUtil.isEmpty(bean.getGiftLabel())) {
                // Integral orders with a positive count show that count in place of a price. The
                // price views get a single space rather than being hidden.
                if (order.isIntegralOrder() && order.getIntegralOrderNum() > 0) {
                    integrationTextView.setVisibility(View.VISIBLE);
                    integrationTextView.setText(order.getIntegralOrderNum() + " 积分");
                    priceTextView.setText(" ");
                    oldPriceTextView.setText(" ");
                } else if (order.isGiftCouponExchangeOrder()) {
                    integrationTextView.setVisibility(View.VISIBLE);
                    integrationTextView.setText("礼品券");
                    priceTextView.setText(" ");
                    oldPriceTextView.setText(" ");
                } else {
                    integrationTextView.setVisibility(View.GONE);
                    // The original price is formatted first because both branches below may use
                    // it, either as the struck-through text or as the plain price.
                    String priceText = "¥" + (priceFormat.format(bean.getOriginalPrice()));
                    double productPrice = bean.getProductPrice();
                    boolean isEmptyOriginPrice = StringUtil.isEmpty(bean.getOriginalPriceString());
                    // Example: product 8.00, original 10.00 gives "¥8.00" plus a visible struck
                    // "¥10.00". With a product price of 10.00 the old price is hidden. A bargain
                    // label with a product price of 0 still takes this branch and shows "¥0.00".
                    if (productPrice > 0 || !StringUtil.isEmpty(bean.getBargainLabel())) {
                        // `setFlags` replaces the paint's whole flag set with strike-through plus
                        // anti-alias. It is set only in this branch; the other branches put a
                        // single space in this view.
                        oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //设置划线
                        priceTextView.setText("¥" + priceFormat.format(productPrice));
                        oldPriceTextView.setText(priceText);
                        boolean isShowOldPrice = productPrice < bean.getOriginalPrice();
                        if (isShowOldPrice) {
                            oldPriceTextView.setVisibility(View.VISIBLE);
                        } else {
                            oldPriceTextView.setVisibility(View.GONE);
                        }
                    } else {
                        priceTextView.setText(priceText);
                        oldPriceTextView.setText(" ");
                        // The shown price is blanked when the bean's original-price string is
                        // empty, even though `priceText` was formatted from the numeric value.
                        if (isEmptyOriginPrice) {
                            priceTextView.setText(" ");
                        }
                    }
                    // Applied after the visibility choice above, so mode 1 always wins.
                    if (mode == 1) {
                        oldPriceTextView.setVisibility(View.GONE);
                    }
                }
            } else {
                integrationTextView.setVisibility(View.GONE);
                priceTextView.setText("¥0.00");
                oldPriceTextView.setText(" ");
            }

            //商品数量
            TextView numTextView = (TextView) holder.getView(R.id.item_order_detail_goods_num_tv);
            // This is the same integral condition as the price branch, so points orders show
            // neither price nor quantity.
            if (order.isIntegralOrder() && order.getIntegralOrderNum() > 0) {
                numTextView.setText(" ");
            } else {
                String itemNum = bean.getItemNum();

                // The bean's ready-made quantity text is preferred. Otherwise it is built, for
                // example num 3 gives "x3" in mode 0.
                if (StringUtil.isEmpty(itemNum)) {
                    if (mode == 0) {
                        itemNum = "x" + bean.getNum();
                    } else {
                        itemNum = "x" + bean.getReturnNum();
                    }
                }
                numTextView.setText(itemNum);
            }


            //sku
            TextView skuTextView = (TextView) holder.getView(R.id.item_order_detail_goods_sku_tv);
            // Gift orders never show the SKU, even when the bean has one.
            if (!StringUtil.isEmpty(bean.getProductSKU()) && !order.isGiftOrder()) {
                skuTextView.setText(bean.getProductSKU());
            } else {
                skuTextView.setText(" ");
            }

            //加工项名称
            //    加工项列表
            TextView processName = (TextView) holder.getView(R.id.item_order_detail_goods_process_tv);
            ArrayList<OrderProcessingBean> orderProcessingDetailList = bean.getOrderProcessingDetailList();
            // The single processing name and the detail list exclude each other: the name shows
            // only when the list is null or empty.
            if (!StringUtil.isEmpty(bean.getProcessingItemName()) && CollectionUtils.isEmpty(orderProcessingDetailList)) {
                processName.setVisibility(View.VISIBLE);
                processName.setText(bean.getProcessingItemName());
            } else {
                processName.setVisibility(View.GONE);
            }

            LinearLayout processListLl = (LinearLayout) holder.getView(R.id.item_order_detail_goods_process_ll);
            // The container is cleared on every bind so that reused rows do not stack views from
            // earlier items.
            processListLl.removeAllViews();
            if (CollectionUtils.isEmpty(orderProcessingDetailList)) {
                processListLl.setVisibility(View.GONE);
            } else {
                processListLl.setVisibility(View.VISIBLE);
                for (int i = 0; i < orderProcessingDetailList.size(); i++) {
                    OrderProcessingBean entity = orderProcessingDetailList.get(i);
                    // One inflated row is added per processing entry, in list order.
                    processListLl.addView(OrderProcessItemView.createProcessItemView(mContext, entity.getProcessingItemName(),
                            entity.getUnitValue(), entity.getItemProcessingFee()));
                }
            }


            //    失效原因
            TextView giftReason = (TextView) holder.getView(R.id.item_order_detail_gift_reason_tv);

            if (StringUtil.isEmpty(bean.getGiftInvalidTips())) {
                giftReason.setVisibility(View.GONE);
            } else {
                giftReason.setVisibility(View.VISIBLE);
                giftReason.setText(bean.getGiftInvalidTips());
            }


            //    标签
            ArrayList<String> labels = new ArrayList<>();
            //    开店礼包
            if (order.isGiftPacksOrder()) {
                labels.add("开店礼包");
            }
            //    正常商品订单
            else if (!order.isGiftOrder() && StringUtil.isEmpty(bean.getGiftLabel())) {
                //免运费
                if (bean.getIsFreeShipping() == 1) {
                    labels.add("满额包邮");
                }
                //折扣标签
                if (!StringUtil.isEmpty(bean.getDiscountTag())) {
                    labels.add(bean.getDiscountTag());
                }
                //预售
                if (order.isPreSaleOrder()) {
                    labels.add("预售");

                }
                //餐饮标签
                if (bean.isCatering() && !StringUtil.isEmpty(bean.getCateringLabel())) {
                    labels.add(bean.getCateringLabel());
                }
                //超级vip
                if (!StringUtil.isEmpty(bean.getSvipLabel())) {
                    labels.add(bean.getSvipLabel());
                }
                //砍价
                if (!StringUtil.isEmpty(bean.getBargainLabel())) {
                    labels.add(bean.getBargainLabel());
                }
                //N件任选标签
                if (!StringUtil.isEmpty(bean.getnOptionalLabel())) {
                    labels.add(bean.getnOptionalLabel());
                }
            }
            //赠品单
            else {
                labels.add("赠品");
            }

            MultiLabelView tagView = (MultiLabelView) holder.getView(R.id.label_view);
            // A new list is passed on every bind and may be empty.
            tagView.setLabels(labels);

        }

    }


}
