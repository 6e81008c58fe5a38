/*
 * Binds a homepage ad module of type 104 that lays its ads out in one horizontal, scrollable row
 * inside the item's RecyclerView. bindMultiSlide builds a fresh MultiSlideAdapter on each bind,
 * gives it the module height and the ad list, and sends taps on a child to
 * BannerViewFactory.openAd. The adapter holds the row height and the spacing flag, so updateItems
 * must set the height before the data arrives. Each child then sizes itself, picks its margins
 * from its position, and loads its image either at once or after its next layout change.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 功能描述:
 * 多图滑动广告位provider
 * 特征：多个图水平排列，不满一屏居左，支持左右滑动
 */
public class MultiSlideAdProvider extends BaseItemProvider {
    /**
     * Outer item layout returned by layout(); bindMultiSlide looks up the
     * item_module_ad_multi_slide_rv RecyclerView inside it.
     */
    @LayoutRes
    private static final int MULTI_SLIDE_LAYOUT = R.layout.item_module_ad_multi_slide;
    /**
     * Layout inflated for each ad in the row; bindChildItem casts its root to LinearLayout and the
     * image's params to LinearLayout.LayoutParams.
     */
    @LayoutRes
    private static final int CHILD_LAYOUT = R.layout.item_module_ad_multi_slide_child;
    private static final int DEFAULT_SPAN = 1;

    /**
     * Key the host multi-type adapter uses to route module items to this provider; the sibling
     * providers use 100, 102, 103 and 106.
     */
    @Override
    public int viewType() {
        return 104;
    }

    @Override
    public int layout() {
        return MULTI_SLIDE_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes every item with this view type is a BaseDataBean wrapping a
        // BannarAd.
        bindMultiSlide(helper, (BaseDataBean<BannarAd>) data, position);
    }

    /**
     * 多图滑动模块
     */
    public void bindMultiSlide(BaseViewHolder helper, BaseDataBean<BannarAd> bean, int position) {
        BannarAd data = bean.getData();
        // Only the value 1 turns spacing on; any other value lays the images edge to edge.
        boolean isShowSpace = 1 == data.getIsShowSpace();
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_module_ad_multi_slide_rv);
        // A new layout manager and a new adapter are set on every bind, so a recycled row drops
        // the previous module's adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final MultiSlideAdapter multiSlideAdapter = new MultiSlideAdapter(CHILD_LAYOUT, isShowSpace);
        multiSlideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter and a null result is skipped, so a tap at
                // a position with no item does nothing.
                BannerAdBean childBean = (BannerAdBean) multiSlideAdapter.getItem(position);
                if (childBean != null) {
                    BannerViewFactory.openAd(mContext, childBean);
                }
            }
        });
        recyclerView.setAdapter(multiSlideAdapter);
        // Passes the module height so the adapter computes the row height before setNewData
        // triggers the child binds.
        multiSlideAdapter.updateItems(data.getModularDateList(), bean.getModularHeight());
    }


    /**
     * Adapter for a single row; itemHeight and showSpace apply to every child in that row.
     */
    private class MultiSlideAdapter extends BaseQuickAdapter {
        /**
         * Outer margin in pixels, used on the first item's left side and on the last item's right
         * side when spacing is shown.
         */
        private final int edgeMargin = SizeUtils.dp2px(10f);
        /**
         * Gap in pixels placed to the left of each item after the first when spacing is shown.
         */
        private final int innerMargin = SizeUtils.dp2px(7f);
        private boolean showSpace;
        private int itemHeight;

        MultiSlideAdapter(int layoutResId, boolean showSpace) {
            super(layoutResId);
            this.showSpace = showSpace;
        }

        @Override
        protected void convert(final BaseViewHolder helper, Object item) {
            bindChildItem(helper, (BannerAdBean) item);
        }

        /**
         * 多图滑动广告位：子项绑定
         * 1. 高度同父级；
         * 2. 宽度固定，按照广告位比例设置
         * 3. 空隙根据是否展示间隔确定
         */
        protected void bindChildItem(final BaseViewHolder helper, final BannerAdBean data) {
            int position = helper.getAdapterPosition();
            // With one ad, position 0 is both first and last: the first branch below sets only the
            // left edge margin, while right_view is still made visible.
            final boolean isLastItem = position == getData().size() - 1;
            LinearLayout wholeContainer = (LinearLayout) helper.getView(R.id.item_module_ad_multi_slide_child_root_ll);
            final ImageView imageView = (ImageView) helper.getView(R.id.item_module_ad_multi_slide_child_iv);
            final View rightView = helper.getView(R.id.right_view);

            // The trailing spacer is shown only at the last position; the no-spacing branch below
            // hides it again.
            rightView.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

            //设置子项高度
            ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            // The child root takes the row height from updateItems, and its width wraps the image.
            wholeContainer.setLayoutParams(containerParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Width before this bind; it is compared after resizing to decide whether a layout
            // callback will come.
            int initWidth = params.width;
            // Example with spacing and three ads: position 0 gets edgeMargin on the left, position
            // 1 innerMargin on the left, and position 2 innerMargin on the left and edgeMargin on
            // the right.
            if (showSpace) {
                if (position == 0) {
                    params.leftMargin = edgeMargin;
                } else if (isLastItem) {
                    params.leftMargin = innerMargin;
                    params.rightMargin = edgeMargin;
                } else {
                    params.leftMargin = innerMargin;
                }
            } else {
                params.leftMargin = 0;
                rightView.setVisibility(View.GONE);
            }
            params.height = itemHeight;
            // Each image's width comes from its own advertisementWidth passed with 750 to
            // BannerViewFactory.calcHeight, so ads of different widths share the one row height.
            params.width = BannerViewFactory.calcHeight(750, data.getAdvertisementWidth());
            // Recycled views keep a single listener: the one from the previous bind is removed
            // before the new one is added.
            LayoutListeners.replace(imageView, R.id.item_module_ad_multi_slide_child_iv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    // Loads on every layout change of the image, not only the first.
                    ImageLoader.getInstance().loadWithPlaceholder(data.getBannerUrl(), R.drawable.list_loading_banner, imageView);
                }
            });
            //原先宽高未改变，布局刷新监听不会被回调，直接加载图片
            if (initWidth == params.width) {
                ImageLoader.getInstance().loadWithPlaceholder(data.getBannerUrl(), R.drawable.list_loading_banner, imageView);
            }
        }

        public void updateItems(@NonNull List<BannerAdBean> dataList, int modularHeight) {
            // Stored before setNewData so every child bound from the new list reads the new
            // height.
            itemHeight = BannerViewFactory.calcHeight(750, modularHeight);
            setNewData(dataList);
        }
    }
}
