/*
 * Shows the goods attached to a live show as a two-column grid of cards with image, title and
 * price. The constructor inflates the view's own layout, binds the list and sets up the adapter.
 * The view stays hidden until setData receives a non-empty list. Tapping a card opens the product
 * detail page, but only for items that carry a local item id. The owning screen calls unbindViews
 * when it is destroyed.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.homepage.customadapter.view.GridSpacingItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class LiveShowPreviewDetailGoodsView extends FrameLayout {
    @Bind(R.id.rcv_live_show_detail_preview)
    RecyclerView rcvLiveShowDetailPreview;
    private GoodsAdapter goodsAdapter;
    /**
     * Kept for the layout manager, the dp conversion and the product navigation in the click
     * listener.
     */
    private Context context;

    public LiveShowPreviewDetailGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public LiveShowPreviewDetailGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public LiveShowPreviewDetailGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Hidden until setData receives goods, so a show without goods takes up no space.
        setVisibility(GONE);
        inflate(context, R.layout.layout_live_show_preview_detail_goods, this);
        // Binding must come before initRecyclerView, which uses the bound list.
        ButterKnife.bind(this, this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rcvLiveShowDetailPreview.setLayoutManager(new GridLayoutManager(context, 2));
        // Sets 15dp spacing for two columns; the last argument is passed to
        // GridSpacingItemDecoration as is.
        rcvLiveShowDetailPreview.addItemDecoration(new GridSpacingItemDecoration(2, DimensionUtil.dp2px(context, 15f), false));
        // Turns off nested scrolling so the grid moves with the enclosing scroll container instead
        // of scrolling on its own.
        rcvLiveShowDetailPreview.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsAdapter();
        rcvLiveShowDetailPreview.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item at the clicked position from the adapter's current data.
                GoodsBean bean = goodsAdapter.getData().get(position);
                if (StringUtil.isEmpty(bean.getLocalItemId()))
                    return;
                IntentNavigator.openProductDetail(context,bean.getLocalItemId());
            }
        });
    }

    public void setData(List<GoodsBean> list) {
        // A null or empty list changes nothing, so earlier goods and visibility stay as they were.
        if (!CollectionUtils.isEmpty(list)) {
            setVisibility(VISIBLE);
            goodsAdapter.setNewData(list);

        }
    }

    public void unbindViews() {
        ButterKnife.unbind(this);

    }

    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.item_live_show_detail_preview_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindGoodsItem(helper, item);
        }

        protected void bindGoodsItem(BaseViewHolder helper, GoodsBean goodsBean) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_live_show_detail_preview_goods);
            TextView tvGoodsTitle = (TextView) helper.getView(R.id.tv_live_show_detail_preview_goods_title);
            TextView tvGoodsPrice = (TextView) helper.getView(R.id.tv_live_show_detail_preview_goods_price);
            ImageLoader.getInstance().loadRoundedAllWithPlaceholder(goodsBean.getPicUrl(), R.drawable.empty_image_product_list, imageView, DimensionUtil.dp2px(mContext, 3f));
            StringUtil.setText(tvGoodsTitle, goodsBean.getTitle());
            if (!StringUtil.isEmpty(goodsBean.getMemberPrice() + "")) {
                // Splits the price text at the decimal point; a price that prints as 12.5 gives
                // "12" and "5".
                String[] prices = (goodsBean.getMemberPrice() + "").split("\\.");
                SpanUtils spanUtils = new SpanUtils();
                // Each setFontSize applies to the text appended just before it, so for 12.5 the
                // card shows "¥ " at 11sp, "12" at 17sp and ".5" at 11sp.
                tvGoodsPrice.setText(spanUtils.append("¥ ").setFontSize(SizeUtils.sp2px(11.0F)).append(prices[0])
                        .setFontSize(SizeUtils.sp2px(17.0F)).append("." + prices[1])
                        .setFontSize(SizeUtils.sp2px(11.0F)).create());

            } else {
                StringUtil.setText(tvGoodsPrice, "暂无标价");
            }

        }
    }
}
