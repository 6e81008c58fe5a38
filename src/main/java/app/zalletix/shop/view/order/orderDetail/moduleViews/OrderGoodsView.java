/*
 * Custom LinearLayout that renders the goods and price-breakdown section of an order detail screen
 * from one OrderBean. The constructor inflates a fixed layout into itself and binds its widgets,
 * so it can only be built with an OrderDetailNewActivity as its context. setData stores the order
 * in a field and then fills three regions in turn: the item list with its click routing, the
 * amount rows with their show/hide rules, and the buyer message. It finishes by toggling the gift
 * notice line. After unbindViews, no widget may be touched.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailGoodsAdapter;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.data.ArrayUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderGoodsView extends LinearLayout {
    /**
     * Obtained by casting the constructor's context. It serves as the context for the layout
     * manager, dp conversion, colors and every navigation call on item click.
     */
    private OrderDetailNewActivity activity;
    @Bind(R.id.goods_message_name_tv)
    TextView goodsMessageNameTv;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.goods_message_rl)
    RelativeLayout goodsMessageRl;
    @Bind(R.id.goods_message_rv)
    RecyclerView goodsMessageRv;
    @Bind(R.id.total_description_tv)
    TextView totalDescriptionTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.full_reduce_description_tv)
    TextView fullReduceDescriptionTv;
    @Bind(R.id.full_reduce_tv)
    TextView fullReduceTv;
    @Bind(R.id.package_reduce_description_tv)
    TextView packageReduceDescriptionTv;
    @Bind(R.id.package_reduce_tv)
    TextView packageReduceTv;
    @Bind(R.id.coupon_reduce_description_tv)
    TextView couponReduceDescriptionTv;
    @Bind(R.id.coupon_reduce_tv)
    TextView couponReduceTv;
    @Bind(R.id.carriage_description_tv)
    TextView carriageDescriptionTv;
    @Bind(R.id.carriage_tv)
    TextView carriageTv;
    @Bind(R.id.tariff_description_tv)
    TextView tariffDescriptionTv;
    @Bind(R.id.tariff_tv)
    TextView tariffTv;
    @Bind(R.id.integral_reduce_description_tv)
    TextView integralReduceDescriptionTv;
    @Bind(R.id.integral_reduce_tv)
    TextView integralReduceTv;
    @Bind(R.id.payment_border_view)
    View paymentBorderView;
    @Bind(R.id.payment_tv)
    TextView paymentTv;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.amount_tv)
    TextView amountTv;
    @Bind(R.id.extra_amount_tv)
    TextView extraAmountTv;
    @Bind(R.id.cash_on_deliver_tip_tv)
    TextView cashOnDeliverTipTv;
    @Bind(R.id.buyer_message_border_view)
    View buyerMessageBorderView;
    @Bind(R.id.buyer_message_tv)
    TextView buyerMessageTv;
    @Bind(R.id.gain_notice_tv)
    TextView gainNoticeTv;
    @Bind(R.id.process_description_tv)
    TextView processDescriptionTv;
    @Bind(R.id.process_tv)
    TextView processTv;
    @Bind(R.id.optional_reduce_description_tv)
    TextView optionalReduceDescriptionTv;
    @Bind(R.id.optional_reduce_tv)
    TextView optionalReduceTv;
    @Bind(R.id.vip_discount_description_tv)
    TextView vipDiscountDescriptionTv;
    @Bind(R.id.vip_discount_tv)
    TextView vipDiscountTv;

    /**
     * Delegates through the three-argument constructor with null attributes and style 0, so every
     * construction path inflates and binds the same way.
     */
    public OrderGoodsView(Context context) {
        this(context, null);
    }

    public OrderGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cast in the next statement throws ClassCastException when the context is not an
     * OrderDetailNewActivity, for example an application context or a ContextThemeWrapper around
     * the activity.
     */
    public OrderGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (OrderDetailNewActivity) context;
        // Inflation must come before ButterKnife.bind, because binding looks up each field's id
        // among the children this call adds; any id missing at that point makes binding fail.
        inflate(context, R.layout.view_order_detail_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * Sets every bound widget field to null. After this call, setData would fail at its first
     * widget access.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * Set by setData and read by the three bind methods. The item click listener reads it at click
     * time, so a click routes by the most recently set order.
     */
    private OrderBean order;
    /**
     * Formats amounts that arrive as doubles or parsed strings to two decimals, e.g. 12.5 becomes
     * "12.50" and 3 becomes "3.00". Coupon, full-reduce, carriage and payment values are shown
     * from raw strings that bypass this format.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * The order must not be null, because bindGoodsSection dereferences it at once, and it must be
     * stored before the bind methods run since they read the field. The three methods write
     * separate sets of widgets.
     */
    public void setData(OrderBean order) {
        this.order = order;
        bindGoodsSection();
        bindAmountDetails();
        bindBuyerMessage();
        // If expectGift is non-empty, the line shows it after a fixed label; otherwise the line is
        // set to GONE and takes no space.
        if (!StringUtil.isEmpty(this.order.getExpectGift())) {
            gainNoticeTv.setVisibility(VISIBLE);
            gainNoticeTv.setText("订单发货后可获：" + this.order.getExpectGift());
        } else {
            gainNoticeTv.setVisibility(GONE);
        }
    }

    /**
     * Gift, integral and gift-coupon exchange orders each get their own section title and hide the
     * product-total row; only other orders show it. The checks run in that order, so an order
     * flagged as more than one kind takes the first matching branch.
     */
    private void bindGoodsSection() {
        // For a totalItemNum of 3, the text reads "共3件商品".
        goodsNumTv.setText("共" + order.getTotalItemNum() + "件商品");

        if (order.isGiftOrder()) {
            goodsMessageNameTv.setText("商品信息");
            totalTv.setVisibility(GONE);
            totalDescriptionTv.setVisibility(GONE);
        } else if (order.isIntegralOrder()) {
            goodsMessageNameTv.setText("积分商品");
            totalTv.setVisibility(GONE);
            totalDescriptionTv.setVisibility(GONE);
        } else if (order.isGiftCouponExchangeOrder()) {
            goodsMessageNameTv.setText("礼券商品");
            totalTv.setVisibility(GONE);
            totalDescriptionTv.setVisibility(GONE);
        } else {
            goodsMessageNameTv.setText("商品信息");
            // The product amount arrives as a string and is parsed and reformatted, so "99.9"
            // shows as "¥99.90".
            totalTv.setText("¥" + priceFormat.format(IntParser.parseDouble(order.getProductAmount())));
            totalTv.setVisibility(VISIBLE);
            totalDescriptionTv.setVisibility(VISIBLE);
        }

        goodsMessageRv.setLayoutManager(new LinearLayoutManager(activity));
        // The divider is 5dp converted to pixels for the screen density and drawn in white.
        goodsMessageRv.addItemDecoration(new DividerItemDecoration2(DimensionUtil.dip2px(activity, 5), Color.parseColor("#ffffff")));

        // Copies the item array into a list for the adapter; a null or empty array gives an empty,
        // non-null list.
        OrderGoodsBean[] itemList = order.getItemList();
        ArrayList<OrderGoodsBean> list = new ArrayList<>();
        if (itemList != null && itemList.length > 0) {
            for (int i = 0; i < itemList.length; i++) {
                list.add(itemList[i]);
            }
        }
        OrderDetailGoodsAdapter goodsAdapter = new OrderDetailGoodsAdapter(list, order, 0);
        goodsMessageRv.setAdapter(goodsAdapter);
        // Taps do nothing when the adapter returns null for the position or the item has no local
        // item id. Otherwise the checks run in order: card orders open card detail, orders whose
        // bargain id is non-empty and parses above zero open the bargain product page, and all
        // others open product detail with the item's store id as a string.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean item = (OrderGoodsBean) adapter.getItem(position);
                if (item != null && !StringUtil.isEmpty(item.getLocalItemId())) {
                    if (order.isCardOrder()) {//卡卷
                        IntentNavigator.openCardDetail(activity, item.getLocalItemId());
                    } else if (!StringUtil.isEmpty(order.getBargainId()) && IntParser.parseInt(order.getBargainId()) > 0) {//砍价商品
                        IntentNavigator.openBargainProDetail(activity, item.getLocalItemId(), order.getBargainId(), "", "");
                    } else {//普通商品
                        IntentNavigator.openProductDetail(activity, item.getLocalItemId(), String.valueOf(item.getStoreId()));
                    }
                }
            }
        });
    }

    /**
     * Each amount row is a description/value pair shown or hidden as a unit. Gift orders hide the
     * processing, coupon, full-reduce, carriage and tariff rows whatever the amounts are. The
     * payment line and the tip lines are handled last, because the payment line's bottom padding
     * depends on whether any tip line ends up visible.
     */
    private void bindAmountDetails() {
        //加工费
        if (order.getProcessAmount() > 0 && !order.isGiftOrder()) {
            processDescriptionTv.setVisibility(VISIBLE);
            processTv.setVisibility(VISIBLE);
            processTv.setText("¥" + priceFormat.format(order.getProcessAmount()));
        } else {
            processDescriptionTv.setVisibility(GONE);
            processTv.setVisibility(GONE);
        }

        //优惠券
        if (order.hasUseCoupon() && IntParser.parseDouble(order.getCouponValue()) > 0 && !order.isGiftOrder()) {
            couponReduceDescriptionTv.setVisibility(VISIBLE);
            couponReduceTv.setVisibility(VISIBLE);
            StringUtil.setText(couponReduceDescriptionTv, OrderStatusUtil.getCouponTypeName(order.getCouponType()));
            couponReduceTv.setText("- ¥" + order.getCouponValue());
        } else {
            couponReduceDescriptionTv.setVisibility(GONE);
            couponReduceTv.setVisibility(GONE);
        }

        //满减
        if (order.getFullReduceMoneyInDouble() > 0 && !order.isGiftOrder()) {
            fullReduceDescriptionTv.setVisibility(VISIBLE);
            fullReduceTv.setVisibility(VISIBLE);
            fullReduceTv.setText("- ¥" + order.getFullReduceMoney());
        } else {
            fullReduceDescriptionTv.setVisibility(GONE);
            fullReduceTv.setVisibility(GONE);
        }

        //套餐立减，始终隐藏
        packageReduceDescriptionTv.setVisibility(GONE);
        packageReduceTv.setVisibility(GONE);

        //N元任选优惠
        if (order.getnOptionalReduceMoney() > 0) {
            optionalReduceDescriptionTv.setVisibility(VISIBLE);
            optionalReduceTv.setVisibility(VISIBLE);
            if (StringUtil.isEmpty(order.getnOptionalName()))
                optionalReduceDescriptionTv.setText("N元任选");
            else
                optionalReduceDescriptionTv.setText(order.getnOptionalName());
            optionalReduceTv.setText("- ¥" + priceFormat.format(order.getnOptionalReduceMoney()));
        } else {
            optionalReduceDescriptionTv.setVisibility(GONE);
            optionalReduceTv.setVisibility(GONE);
        }

        //vip优惠
        if (order.getMemberReduceMoney() > 0) {
            vipDiscountDescriptionTv.setVisibility(VISIBLE);
            vipDiscountTv.setVisibility(VISIBLE);
            vipDiscountTv.setText("- ¥" + priceFormat.format(order.getMemberReduceMoney()));
        } else {
            vipDiscountDescriptionTv.setVisibility(GONE);
            vipDiscountTv.setVisibility(GONE);
        }

        //运费或配送费
        if (order.isEatOrPack() || order.isGiftOrder()) {
            carriageTv.setVisibility(GONE);
            carriageDescriptionTv.setVisibility(GONE);
        } else {
            if (order.isStorePicked()) {  // 自提免运费
                carriageTv.setText("免运费");
            } else {
                // A transport amount that does not parse above zero, such as "0", shows the same
                // free-shipping text as store pickup; a positive one shows as given, e.g. "8"
                // reads "¥8".
                if (IntParser.parseDouble(order.getTransportAmount()) > 0) {
                    carriageTv.setText("¥" + order.getTransportAmount());
                } else {
                    carriageTv.setText("免运费");
                }
            }

            // The label depends only on the takeaway flag, so it is set for store-pickup orders
            // too.
            if (order.getIsTakeAwayOrder()) {
                carriageDescriptionTv.setText("配送费");
            } else {
                carriageDescriptionTv.setText("运费");
            }
        }

        //税费
        if (order.getTotalTariffAmount() > 0 && !order.isGiftOrder()) {
            tariffDescriptionTv.setVisibility(VISIBLE);
            tariffTv.setVisibility(VISIBLE);
            String text = "¥" + priceFormat.format(order.getTotalTariffAmount());
            tariffTv.setText(text);

        } else {
            tariffDescriptionTv.setVisibility(GONE);
            tariffTv.setVisibility(GONE);
        }

        //积分抵用
        if (order.getIntegralReduceMoney() > 0) {
            integralReduceDescriptionTv.setVisibility(VISIBLE);
            integralReduceTv.setVisibility(VISIBLE);
            integralReduceTv.setText("¥" + priceFormat.format(order.getIntegralReduceMoney()));
        } else {
            integralReduceDescriptionTv.setVisibility(GONE);
            integralReduceTv.setVisibility(GONE);
        }

        // SpanUtils applies a style to the span appended last. The color and bold set below
        // therefore reach only the amount or the free text, not the leading label.
        SpanUtils utils = new SpanUtils();
        utils.append("订单金额：");

        if (order.isGiftOrder()) {
            utils.append("免费");
        } else {
            // The payment string is shown as received, without the two-decimal format.
            utils.append("¥" + order.getPayment());
        }
        utils.setForegroundColor(ContextCompat.getColor(activity, R.color.main_color))
                .setBold();

        paymentTv.setText(utils.create());

        // The account-amount tip is hidden when it is empty or when the order status is 1 or 2,
        // and shown verbatim otherwise. The extra-amount tip below follows the same rule.
        if (StringUtil.isEmpty(order.getAccountAmountTips()) || order.getOrderStatus() == 1 || order.getOrderStatus() == 2) {
            amountTv.setVisibility(View.GONE);
        } else {
            amountTv.setVisibility(View.VISIBLE);
            amountTv.setText(order.getAccountAmountTips());
        }

        if (StringUtil.isEmpty(order.getExtraAmountTips()) || order.getOrderStatus() == 1 || order.getOrderStatus() == 2) {
            extraAmountTv.setVisibility(GONE);
        } else {
            extraAmountTv.setVisibility(VISIBLE);
            extraAmountTv.setText(order.getExtraAmountTips());
        }

        if (!StringUtil.isEmpty(order.getIntegralReduceAmountTips())) {
            integralTv.setText(order.getIntegralReduceAmountTips());
            integralTv.setVisibility(VISIBLE);
        } else {
            integralTv.setVisibility(GONE);
        }


        if (order.isCashOnDelivery()) {
            cashOnDeliverTipTv.setVisibility(VISIBLE);
            StringUtil.setText(cashOnDeliverTipTv, "(" + order.getCashOnDeliveryTips() + ")");
        } else {
            cashOnDeliverTipTv.setVisibility(GONE);
        }

        // This must run after all four tip lines have their visibility set. If none is visible,
        // the payment line gets 10dp of bottom padding; otherwise it gets none.
        if (hasVisibleView(extraAmountTv, amountTv, integralTv, cashOnDeliverTipTv)) {
            paymentTv.setPadding(0, 0, 0, 0);
        } else {
            paymentTv.setPadding(0, 0, 0, DimensionUtil.dip2px(activity, 10));
        }
    }

    /**
     * Returns true as soon as one view is VISIBLE. INVISIBLE and GONE both count as not visible,
     * and an empty argument list gives false.
     */
    private boolean hasVisibleView(View... views) {
        if (!ArrayUtil.isEmpty(views)) {
            for (int i = 0; i < views.length; i++) {
                if (views[i].getVisibility() == VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without a buyer message, the text is set to GONE, but the border is set to INVISIBLE, so the
     * border keeps its space in the layout.
     */
    private void bindBuyerMessage() {
        boolean yes = !StringUtil.isEmpty(order.getBuyerMessage());
        if (!yes) {
            buyerMessageTv.setVisibility(GONE);
            buyerMessageBorderView.setVisibility(INVISIBLE);
        } else {
            buyerMessageTv.setVisibility(VISIBLE);
            buyerMessageBorderView.setVisibility(VISIBLE);
            buyerMessageTv.setText("买家留言：" + order.getBuyerMessage());
        }
    }
}
