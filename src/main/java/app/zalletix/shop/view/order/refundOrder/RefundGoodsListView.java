/*
 * Shows a refund order's goods either as a full list or as a collapsed row of up to five
 * thumbnails with a total return count. setOrderData picks the mode from the item count and fills
 * the thumbnail row when there are several items. It passes the same items to a recycler adapter
 * that is created once and then reused. Tapping the header text or the count text switches modes
 * through toggleGoodsList, and tapping a listed item opens a detail screen chosen from the order
 * type.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailGoodsAdapter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class RefundGoodsListView extends LinearLayout {
    @Bind(R.id.activity_refund_goods_detail_goods_message_tv)
    TextView goodsMessageTv;
    @Bind(R.id.ll_goods_overview_container)
    LinearLayout goodsOverviewContainer;
    @Bind(R.id.goods_list_rv)
    RecyclerView goodsListRv;

    private RefundGoodsOrderDetailsActivity refundActivity;
    private OrderBean orderBean;
    private OrderDetailGoodsAdapter goodsAdapter;

    public RefundGoodsListView(Context context) {
        this(context, null);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context is cast to the refund activity, so this view only works inside that
        // activity; any other host throws ClassCastException.
        refundActivity = (RefundGoodsOrderDetailsActivity) context;
        // Inflation has to come before binding, or the ids the binder looks up would not exist
        // yet.
        inflate(context, R.layout.view_refund_goods_list, this);
        ButterKnife.bind(this);
        goodsListRv.setLayoutManager(new LinearLayoutManager(context));
        goodsListRv.addItemDecoration(new DividerItemDecoration2(1, Color.parseColor("#ececec")));
    }

    public void unbindViews() {
        // After this call the bound view fields are null, so setOrderData and toggleGoodsList must
        // not be called again.
        ButterKnife.unbind(this);
    }

    public void setOrderData(OrderBean order) {
        orderBean = order;
        OrderGoodsBean[] goodsBeen = orderBean.getItemList();
        // A missing or empty item list hides the whole view and leaves the adapter untouched.
        if (goodsBeen == null || goodsBeen.length == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A single item has nothing to collapse, so its list is shown directly and the header
        // ignores taps. With two or more items the list starts collapsed behind the thumbnail row.
        if(goodsBeen.length==1) {
            goodsMessageTv.setClickable(false);
            goodsOverviewContainer.setVisibility(GONE);
            goodsListRv.setVisibility(VISIBLE);
        }else {
            goodsMessageTv.setClickable(true);
            goodsOverviewContainer.setVisibility(VISIBLE);
            goodsListRv.setVisibility(GONE);
            addGoodsImages(goodsBeen);
        }
        ArrayList<OrderGoodsBean> goodsList = new ArrayList<>();
        if (goodsBeen != null && goodsBeen.length > 0) {
            for (int i = 0; i < goodsBeen.length; i++) {
                goodsList.add(goodsBeen[i]);
            }
        }
        // The adapter and its click listener are built only on the first call; later calls just
        // replace the data, so listeners never stack.
        if (goodsAdapter == null) {
            goodsAdapter = new OrderDetailGoodsAdapter(goodsList, orderBean,1);
            goodsListRv.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderGoodsBean item = (OrderGoodsBean) goodsAdapter.getItem(position);
                    // Items without a local id are ignored, since every target screen below needs
                    // that id.
                    if(item==null||StringUtil.isEmpty(item.getLocalItemId())){
                        return;
                    }
                    // The listener reads the orderBean field at tap time, so it follows the latest
                    // order passed to setOrderData. Card orders take priority. A bargain id counts
                    // only when it parses above zero, so "0" falls through to the product page.
                    if(orderBean.isCardOrder()){//售卡详情
                        IntentNavigator.openCardDetail(refundActivity,item.getLocalItemId());

                    }else if(!StringUtil.isEmpty(orderBean.getBargainId())&& IntParser.toInt(orderBean.getBargainId())>0){//砍价
                        IntentNavigator.openBargainProDetail(refundActivity,item.getLocalItemId(),orderBean.getBargainId(),"","");
                    }else {
                        IntentNavigator.openProductDetail(refundActivity, item.getLocalItemId(), String.valueOf(item.getStoreId()));
                    }
                }
            });
        } else {
            goodsAdapter.setNewData(goodsList);
        }
    }

    //显示商品的几张图片
    public void addGoodsImages(OrderGoodsBean[] goodsBeen) {
        if (goodsBeen == null) {
            return;
        }
        // Clearing first keeps repeated calls from appending a second set of thumbnails and count
        // text.
        goodsOverviewContainer.removeAllViews();
        int len = goodsBeen.length;
        int imageSize = DimensionUtil.dpToPx(refundActivity, 40.0f);
        int marginRight = DimensionUtil.dpToPx(refundActivity, 10.0f);
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(refundActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            layoutParams.leftMargin = marginRight;
            // The loop stops at the sixth item, so seven items give five thumbnails; the sixth
            // view is created but never added.
            if (i >= 5)//最多显示5个商品图片
            {
                imageView.setVisibility(GONE);
                break;
            }
            ImageLoader.getInstance().loadWithPlaceholder(goodsBeen[i].getPicPath(), R.drawable.list_loading_goods2, imageView);
            goodsOverviewContainer.addView(imageView, layoutParams);
        }
        View view = new View(refundActivity);
        LinearLayout.LayoutParams layoutParams = null;
        // Zero width with weight 1 makes this spacer take the leftover width, which pushes the
        // count text to the right end.
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        goodsOverviewContainer.addView(view, layoutParams);

        TextView tv = new TextView(refundActivity);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.light_text_color));
        // The value from dpToPx is passed with the pixel unit, which gives a 12dp text size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(refundActivity, 12.0f));
        StringBuffer stringBuffer = new StringBuffer();
        // This shows the summed return quantity, not the number of items.
        stringBuffer.append("共").append(getTotalReturnNum(goodsBeen)).append("件商品");
        tv.setText(stringBuffer);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        tv.setCompoundDrawablePadding(DimensionUtil.dpToPx(refundActivity, 10.0f));
        tv.setPadding(0, 0, DimensionUtil.dpToPx(refundActivity, 10.0f), 0);
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = marginRight;
        goodsOverviewContainer.addView(tv, layoutParams);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGoodsList();
            }
        });
    }

    /**
     * Adds up each item's return quantity, so return numbers 2, 1 and 3 give 6. The array must not
     * be null.
     */
    public int getTotalReturnNum(OrderGoodsBean[] goodsBeen) {
        int num = 0;
        for (int i = 0; i < goodsBeen.length; i++) {
            num += goodsBeen[i].getReturnNum();
        }
        return num;
    }

    public void toggleGoodsList() {
        // The recycler's visibility is the only record of the current mode, and the thumbnail row
        // is always set to the opposite state.
        if (goodsListRv.getVisibility() == View.VISIBLE) {
            goodsListRv.setVisibility(GONE);
            goodsOverviewContainer.setVisibility(VISIBLE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goodsListRv.setVisibility(VISIBLE);
            goodsOverviewContainer.setVisibility(GONE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }

    /**
     * The binder attaches this to the header text. setOrderData makes that text unclickable for a
     * single item, so only multi-item orders toggle here.
     */
    @OnClick({R.id.activity_refund_goods_detail_goods_message_tv})
    public void onViewClicked() {
        toggleGoodsList();
    }
}
