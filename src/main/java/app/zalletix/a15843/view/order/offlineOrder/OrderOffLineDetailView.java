/*
 * Renders one offline order as a scrolling detail screen. setData takes an OrderOffLineBean and
 * runs one filler per section: header and status, express, goods list, costs, refund, points and
 * footer. Each filler writes text and toggles visibility on views bound from the inflated layout.
 * The express and refund rows carry an id in their tag, which onViewClicked reads to open the
 * matching detail screen. Goods rows are drawn by an inner adapter that handles discounted prices
 * and processing details. A long press on the order number copies it to the clipboard.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderProcessingBean;
import app.zalletix.shop.utils.DividerDecoration;
import app.zalletix.a15843.view.order.orderDetail.OrderProcessItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc  订单详情view
 */

public class OrderOffLineDetailView extends LinearLayout {
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    @Bind(R.id.store_name_tv)
    TextView storeNameTv;
    @Bind(R.id.refund_tv)
    TextView refundTv;
    @Bind(R.id.refund_ll)
    LinearLayout refundLl;
    @Bind(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @Bind(R.id.express_from_tv)
    TextView expressFromTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.logistics_rl)
    RelativeLayout logisticsRl;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.goods_message_rv)
    RecyclerView goodsMessageRv;
    @Bind(R.id.total_tv)
    TextView totalTv;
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
    @Bind(R.id.payment_tv)
    TextView paymentTv;
    @Bind(R.id.wallet_tv)
    TextView walletTv;
    @Bind(R.id.integration_tv)
    TextView integrationTv;
    @Bind(R.id.integration_rl)
    RelativeLayout integrationRl;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;

    /**
     * Kept for colour lookups, navigation, the clipboard and toasts in the section fillers and
     * listeners.
     */
    private Context context;

    /**
     * Chains to the three-argument constructor with no attributes and a zero default style.
     */
    public OrderOffLineDetailView(Context context) {
        this(context, null);
    }

    public OrderOffLineDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderOffLineDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Passing this as root attaches the layout's children directly to this LinearLayout, so
        // the ids below are found inside it.
        inflate(context, R.layout.view_order_offline_detail, OrderOffLineDetailView.this);

        // Must run after inflate, since binding fails for any id not yet in the hierarchy.
        ButterKnife.bind(this);
    }

    /**
     * A null bean is ignored, leaving every view as it was, including mainLl's earlier visibility.
     */
    public void setData(OrderOffLineBean offLineBean) {
        if (offLineBean != null) {
            setOrderHead(offLineBean);
            setExpress(offLineBean);
            setGoodsView(offLineBean);
            setCosts(offLineBean);
            setReFundView(offLineBean);
            setGainView(offLineBean);
            setOrderFooter(offLineBean);
            // The content container is shown only after all sections are populated.
            mainLl.setVisibility(VISIBLE);
            mainNsv.scrollTo(10, 10);
        }
    }

    private void setOrderHead(OrderOffLineBean offLineBean) {
        // A status equal to the literal "已取消" gets a grey header; any other status, including
        // null, uses the app's main colour.
        if ("已取消".equals(offLineBean.getStatus())) {
            headRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
        } else {
            headRl.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
        }
        String status = "订单状态：" + offLineBean.getStatus();
        // The prefix is five characters, so the range 5..length covers only the status value; with
        // status "已取消" the text has length 8 and characters 5 to 8 are emphasized.
        SpannableStringBuilder stringBuilder = SpannableUtil.emphasizeRange(new SpannableStringBuilder(status), 5, status.length());
        statusTv.setText(stringBuilder);

        StringUtil.setText(storeNameTv, offLineBean.getStoreName());
    }

    private void setExpress(OrderOffLineBean offLineBean) {
        // emptyIfNull keeps a null name or number from showing as text, leaving just the label.
        expressFromTv.setText("快递公司：" + StringUtil.emptyIfNull(offLineBean.getExpressName()));

        String expressNum = offLineBean.getExpressNo();
        expressNumTv.setText("快递单号：" + StringUtil.emptyIfNull(offLineBean.getExpressNo()));

        // Visibility of the whole logistics row depends only on the express number, not on the
        // company name.
        if (StringUtil.isEmpty(expressNum)) {
            logisticsRl.setVisibility(GONE);
            logisticsArrowIv.setVisibility(GONE);
        } else {
            logisticsRl.setVisibility(VISIBLE);
            logisticsArrowIv.setVisibility(VISIBLE);
            // The order number tag is what onViewClicked passes on when this row is tapped.
            logisticsRl.setTag(offLineBean.getOrderNo());
        }
    }

    private void setGoodsView(OrderOffLineBean offLineBean) {
        goodsNumTv.setText("共" + offLineBean.getItemListCount() + "件商品");
        // Shows the same paid amount as the payment line in setCosts.
        totalTv.setText("¥" + offLineBean.getConsumpMoneyText());

        goodsMessageRv.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration decoration = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        goodsMessageRv.addItemDecoration(decoration);
        List<OrderOffLineGoodsBean> goodsList = new ArrayList<>();
        // The array's length is read directly, so getItemList must not return null; its items are
        // copied in order into the list the adapter needs.
        OrderOffLineGoodsBean[] goodsBeans = offLineBean.getItemList();
        for (int i = 0; i < goodsBeans.length; i++) {
            goodsList.add(goodsBeans[i]);
        }
        GoodsAdapter adapter = new GoodsAdapter(goodsList);
        goodsMessageRv.setAdapter(adapter);
        // A tap opens the product page only when the row's item has a non-empty local item id;
        // otherwise nothing happens.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOffLineGoodsBean goods = (OrderOffLineGoodsBean) adapter.getItem(position);
                if (goods != null && !StringUtil.isEmpty(goods.getLocalItemId())) {
                    IntentNavigator.openProductDetail(context, goods.getLocalItemId(), goods.getStoreId());
                }
            }
        });
    }

    /**
     * Binds each goods row: image, title, prices, quantity, SKU and processing details.
     */
    private class GoodsAdapter extends BaseQuickAdapter<OrderOffLineGoodsBean, BaseViewHolder> {

        private DecimalFormat format = new DecimalFormat("0.00");

        public GoodsAdapter(@Nullable List<OrderOffLineGoodsBean> data) {
            super(R.layout.item_order_detail_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineGoodsBean item) {
            ImageView goodsIv = helper.getView(R.id.item_order_detail_goods_iv);
            ImageLoader.getInstance().loadImage(item.getPicPath(200), goodsIv);
            helper.setText(R.id.item_order_detail_goods_description_tv, item.getTitle());

            TextView newPriceTv = helper.getView(R.id.item_order_detail_goods_price_tv);
            TextView originPriceTv = helper.getView(R.id.item_order_detail_goods_old_price_tv);
            double newPrice = item.getProductPrice();
            // With a positive product price, the original price is struck through and shown only
            // when higher. For example, product 80 and original 100 shows both, with 100 struck
            // out; product 100 and original 100 hides the original.
            if (newPrice > 0) {
                originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                newPriceTv.setText(item.getProductPriceText());
                originPriceTv.setText(item.getOriginalPriceText());
                boolean isNeedSetOldPrice = newPrice < item.getOriginalPrice();
                if (isNeedSetOldPrice) {
                    originPriceTv.setVisibility(VISIBLE);
                } else {
                    originPriceTv.setVisibility(GONE);
                }
            } else {
                // A zero or negative product price falls back to showing the original price as the
                // main price.
                newPriceTv.setText(item.getOriginalPriceText());
                originPriceTv.setText(" ");
            }

            String num = item.getItemNum();
            // An empty quantity writes an empty string, so a recycled row never keeps an earlier
            // item's count.
            if (!StringUtil.isEmpty(num)) {
                helper.setText(R.id.item_order_detail_goods_num_tv, num);
            } else {
                helper.setText(R.id.item_order_detail_goods_num_tv, "");
            }

            String skuStr = item.getProductSKU();
            StringUtil.setText((TextView) helper.getView(R.id.item_order_detail_goods_sku_tv), skuStr);

            TextView processingTv = helper.getView(R.id.item_order_detail_goods_process_tv);
            ArrayList<OrderProcessingBean> processingItemList = item.getOrderProcessingDetailList();
            // The single processing name shows only when there is no detail list; when details
            // exist they are drawn below instead.
            if (!StringUtil.isEmpty(item.getProcessingItemName()) && CollectionUtils.isEmpty(processingItemList)) {
                processingTv.setVisibility(VISIBLE);
                processingTv.setText(item.getProcessingItemName());
            } else {
                processingTv.setVisibility(GONE);
            }
            LinearLayout processDetailLayout = helper.getView(R.id.item_order_detail_goods_process_ll);
            // Rows are recycled, so old child views are removed first; otherwise details from an
            // earlier item would pile up.
            processDetailLayout.removeAllViews();
            if (CollectionUtils.isEmpty(processingItemList)) {
                processDetailLayout.setVisibility(GONE);
            } else {
                processDetailLayout.setVisibility(VISIBLE);
                for (int i = 0; i < processingItemList.size(); i++) {
                    OrderProcessingBean processingBean = processingItemList.get(i);
                    // mContext comes from the adapter base; one child view is added per processing
                    // entry, in list order.
                    View processView = OrderProcessItemView.createProcessItemView(mContext, processingBean.getProcessingItemName(), processingBean.getUnitValue(), processingBean.getItemProcessingFee());
                    processDetailLayout.addView(processView);
                }
            }
        }
    }


    /**
     * Each optional cost line shows its label and amount together or hides both.
     */
    private void setCosts(OrderOffLineBean offLineBean) {
        if (offLineBean.getDiscountAmount() > 0) {
            couponReduceDescriptionTv.setVisibility(VISIBLE);
            couponReduceTv.setVisibility(VISIBLE);
            couponReduceTv.setText("¥" + offLineBean.getDiscountAmountText());
        } else {
            couponReduceDescriptionTv.setVisibility(GONE);
            couponReduceTv.setVisibility(GONE);
        }

        //运费
        String carriageFree = offLineBean.getTransportAmountStr();
        // Carriage is shown whenever its string form is non-empty, so a present "0" amount still
        // appears; coupon and tariff instead require an amount above zero.
        if (!StringUtil.isEmpty(carriageFree)) {
            carriageTv.setVisibility(VISIBLE);
            carriageDescriptionTv.setVisibility(VISIBLE);
            carriageTv.setText("¥" + offLineBean.getTransportAmountText());
        } else {
            carriageDescriptionTv.setVisibility(GONE);
            carriageTv.setVisibility(GONE);
        }
        //海关税
        if (offLineBean.getTotalTariffAmount() > 0) {
            tariffDescriptionTv.setVisibility(VISIBLE);
            tariffTv.setVisibility(VISIBLE);
            String tariffContent = "¥" + offLineBean.getTotalTariffAmountText();
            tariffTv.setText(tariffContent);
        } else {
            tariffDescriptionTv.setVisibility(GONE);
            tariffTv.setVisibility(GONE);
        }

        // "实付款：" is four characters, so colour and emphasis start at index 4 and cover the "¥" and
        // the amount.
        String payment = "实付款：¥" + offLineBean.getConsumpMoneyText();
        SpannableStringBuilder stringBuilder = SpannableUtil.colorFrom(payment, ContextCompat.getColor(context, R.color.main_color), 4);
        SpannableUtil.emphasizeRange(stringBuilder, 4, payment.length());
        paymentTv.setText(stringBuilder);

        // With a wallet line the payment text gets no bottom padding; without one it gets 10dp,
        // measured in dp and converted to pixels for the device.
        if (offLineBean.getAccountAmount() > 0) {
            walletTv.setVisibility(VISIBLE);
            walletTv.setText("(含余额支付：¥" + offLineBean.getAccountAmountText() + ")");
            paymentTv.setPadding(0, 0, 0, 0);
        } else {
            walletTv.setVisibility(GONE);
            paymentTv.setPadding(0, 0, 0, DimensionUtil.dpToPx(context, 10));
        }
    }

    private void setReFundView(OrderOffLineBean offLineBean) {
        // The refund row appears only when the numeric money id is positive; its string form is
        // stored as the tag used on click.
        if (offLineBean.getMoneyIdInLong() > 0) {
            refundLl.setVisibility(VISIBLE);
            String refund = "退款进度：" + offLineBean.getRefundStatus();
            // Colour starts at index 5, just after the five-character "退款进度：" prefix, so only the
            // refund status is highlighted.
            SpannableStringBuilder stringBuilder = SpannableUtil.colorFrom(refund, ContextCompat.getColor(context, R.color.main_color), 5);
            refundTv.setText(stringBuilder);
            refundLl.setTag(offLineBean.getMoneyId());
        } else {
            refundLl.setVisibility(GONE);
        }
    }


    @OnClick({R.id.refund_ll, R.id.logistics_rl})
    public void onViewClicked(View view) {
        // Both rows share this handler and are told apart by id; each passes its tag, set by
        // setReFundView or setExpress, to the navigator.
        switch (view.getId()) {
            case R.id.refund_ll:
                IntentNavigator.openRefundOrderDetail(context, (String) view.getTag());
                break;
            case R.id.logistics_rl:
                IntentNavigator.openLogisticsDetail(context, (String) view.getTag());
                break;
        }
    }

    private void setGainView(OrderOffLineBean offLineBean){
        // Points are shown only when the count is above zero; zero or negative hides the whole
        // row.
        boolean isShow = offLineBean.getIntegralNum() > 0;
        if (isShow) {
            integrationTv.setText(offLineBean.getIntegralNum() + "积分");
            integrationRl.setVisibility(VISIBLE);
        } else {
            integrationRl.setVisibility(GONE);
        }
    }

    private void setOrderFooter(OrderOffLineBean orderDetailBean){
        StringUtil.setTimeText(timeTv, "下单时间：", orderDetailBean.getTimeLong(), false);

        numTv.setText("订单编号：" + StringUtil.emptyIfNull(orderDetailBean.getTaobaoTradeId()));
        // The whole bean is stored as the tag so the listener reads the trade id from the data
        // last set.
        numTv.setTag(orderDetailBean);
        numTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OrderOffLineBean tag = (OrderOffLineBean) v.getTag();
                // An empty trade id copies nothing and shows no toast.
                if (!StringUtil.isEmpty(tag.getTaobaoTradeId())) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tag.getTaobaoTradeId());
                    ToastUtils.show(context, "复制订单编号成功");
                }
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });
    }
}
