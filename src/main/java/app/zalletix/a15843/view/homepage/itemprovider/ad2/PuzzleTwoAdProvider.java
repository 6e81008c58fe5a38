/*
 * Binds a homepage ad module of type 102 that shows its ads in a two-column grid across the screen
 * width. bindPuzzle derives a row height from the module height and an image width from the screen
 * width and ad count. It keeps both in provider fields, sets the grid to that height, and hands
 * the list to a new PuzzleTwoAdapter. Each child takes its height and spacing flag from that
 * adapter, sets its margins by position, and loads an image URL sized from the provider's current
 * width and height, either at once or when its layout changes. Taps go to AdClickHandler with the
 * ad at that position.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

/**
 * 功能描述:
 * 两图拼图广告位provider
 * 特征：两个图横向排列，宽度占满一行
 */
public class PuzzleTwoAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int PUZZLE_LAYOUT = R.layout.item_module_ad_2_or_3_puzzle;
    @LayoutRes
    private static final int PUZZLE_CHILD_LAYOUT = R.layout.item_module_ad_2_or_3_puzzle_child;
    /**
     * Outer margin in pixels for the first image's left side and the last image's right side when
     * spacing is on.
     */
    private static final int ITEM_MARGIN_LARGE = SizeUtils.dp2px(10f);
    /**
     * Gap in pixels to the left of the second and later images when spacing is on.
     */
    private static final int ITEM_MARGIN_SMALL = SizeUtils.dp2px(7f);
    /**
     * Module height used when the module reports 0; it is passed on to
     * BannerViewFactory.calcHeight in place of the real value.
     */
    private static final int DEFAULT_HEIGHT = 245;
    private static final int COLUMN_COUNT = 2;
    /**
     * Only this getIsShowSpace value enables spacing.
     */
    private static final int SHOW_SPACE_VALUE = 1;

    /**
     * Provider-wide values overwritten on each bindPuzzle; child layout callbacks read them when
     * they run, so they see the latest bind's values.
     */
    private int itemHeight;
    private int itemWidth;


    @Override
    public int viewType() {
        return 102;
    }

    @Override
    public int layout() {
        return PUZZLE_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes items of this view type wrap a BannarAd in a BaseDataBean.
        bindPuzzle(helper, (BaseDataBean<BannarAd>) data, position);
    }

    /**
     * 绑定拼图广告位
     */
    public void bindPuzzle(BaseViewHolder helper, BaseDataBean<BannarAd> bean, int position) {
        final List<BannerAdBean> dataList = bean.getData().getModularDateList();

        boolean showSpace = isShowSpace(bean.getData());
        //先初始化recyclerview
        RecyclerView puzzleRv = (RecyclerView) helper.getView(R.id.item_module_ad_2_or_3_puzzle_rv);
        // A new two-column manager and adapter are attached on each bind, so a recycled item drops
        // the earlier module's adapter.
        puzzleRv.setLayoutManager(new GridLayoutManager(mContext, COLUMN_COUNT));
        final PuzzleTwoAdapter puzzleAdapter = new PuzzleTwoAdapter(PUZZLE_CHILD_LAYOUT);
        puzzleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the list captured at bind time, the same list passed to setItems, so tap
                // positions line up with the shown ads.
                AdClickHandler.handleClick(mContext, dataList.get(position));
            }
        });
        puzzleRv.setAdapter(puzzleAdapter);

        // No focus, no nested scrolling, and a size marked as independent of content make the grid
        // a static block inside the outer list.
        puzzleRv.setFocusable(false);
        puzzleRv.setHasFixedSize(true);
        puzzleRv.setNestedScrollingEnabled(false);

        //计算高度
        itemHeight = calcItemHeight(bean);

        //计算宽度
        int childCount = CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
        // Example without spacing on a 1080-px-wide screen with two ads: 1080 / 2 = 540 px per
        // image; an empty list gives 0.
        itemWidth = calcItemWidth(showSpace, childCount);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) puzzleRv.getLayoutParams();
        // Sets the grid height before data is given to the adapter, so the child binds fit one row
        // of itemHeight.
        params.height = itemHeight;
        puzzleRv.setLayoutParams(params);
        puzzleRv.invalidate();
        puzzleAdapter.setItems(dataList, itemHeight, showSpace);
    }

    private class PuzzleTwoAdapter extends BaseQuickAdapter {
        /**
         * Row height and spacing flag for this adapter, both set in setItems before new data is
         * bound.
         */
        private int itemHeight;
        private boolean hasSpacing;

        PuzzleTwoAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindChildItem(helper, (BannerAdBean) item);
        }

        /**
         * 设置高度和间隔
         */
        private void setItems(List<BannerAdBean> dataList, int itemHeight, boolean showSpace) {
            this.itemHeight = itemHeight;
            this.hasSpacing = showSpace;
            // Called last so the child binds it triggers read the height and flag set just above.
            setNewData(dataList);
        }


        /**
         * 绑定子项：图片高度同父视图高度，间隔根据是否展示间隔确定
         */
        protected void bindChildItem(final BaseViewHolder helper, final BannerAdBean bean) {
            final ImageView imageView = (ImageView) helper.getView(R.id.item_module_ad_2_or_3_puzzle_child_iv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Height before this bind; when it already equals itemHeight no layout change is
            // expected, so the image loads directly below.
            int initHeight = params.height;
            // With spacing and two ads, position 0 gets a large left margin and no right margin,
            // and position 1 a small left and a large right margin; one ad alone gets large
            // margins on both sides.
            if (hasSpacing) {
                if (helper.getAdapterPosition() == 0) {
                    params.leftMargin = ITEM_MARGIN_LARGE;
                } else {
                    params.leftMargin = ITEM_MARGIN_SMALL;
                }
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    params.rightMargin = ITEM_MARGIN_LARGE;
                } else {
                    params.rightMargin = 0;
                }
            } else {
                params.leftMargin = 0;
                params.rightMargin = 0;
            }
            params.height = itemHeight;
            imageView.setLayoutParams(params);
            imageView.invalidate();
            final String bannerUrl = bean.getBannerUrl();
            LayoutListeners.replace(imageView, R.id.item_module_ad_2_or_3_puzzle_child_iv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    // Sized from the provider's itemWidth and itemHeight rather than the view's
                    // measured size.
                    String sizedImgUrl = ImageUrl.sizedImageUrl(mContext, bannerUrl, itemWidth, PuzzleTwoAdProvider.this.itemHeight, true);
                    ImageLoader.getInstance().loadImage(sizedImgUrl, imageView);
                }
            });
            //原先宽高未改变，布局刷新监听不会被回调，直接加载图片
            if (initHeight == params.height) {
                String sizedImgUrl = ImageUrl.sizedImageUrl(mContext, bannerUrl, itemWidth, PuzzleTwoAdProvider.this.itemHeight, true);
                ImageLoader.getInstance().loadImage(sizedImgUrl, imageView);
            }
        }

    }

    /**
     * 计算item高度
     */
    private int calcItemHeight(BaseDataBean<BannarAd> bean) {
        // A module height of 0 falls back to DEFAULT_HEIGHT, so 0 becomes 245 before calcHeight; a
        // null bean gives 0.
        return bean == null ?
                0 :
                BannerViewFactory.calcHeight(750, bean.getModularHeight() == 0 ? DEFAULT_HEIGHT : bean.getModularHeight());
    }

    /**
     * 是否展示间隔
     */
    private boolean isShowSpace(BannarAd bannarAd) {
        // Null data means no spacing.
        return bannarAd != null && SHOW_SPACE_VALUE == bannarAd.getIsShowSpace();
    }

    /**
     * 子项宽度计算
     */
    private int calcItemWidth(boolean isShowSpace, int itemNum) {
        int width;
        // An empty list gives width 0 and keeps the divisions below from dividing by zero.
        if (itemNum == 0) {
            width = 0;
        } else if (isShowSpace) {
            // With spacing, the screen width minus (itemNum - 1) small gaps plus two large margins
            // is divided evenly; any remainder is dropped.
            width = (ScreenUtils.getScreenWidth() - (itemNum - 1) * ITEM_MARGIN_SMALL + 2 * ITEM_MARGIN_LARGE) / itemNum;
        } else {
            width = ScreenUtils.getScreenWidth() / itemNum;
        }
        return width;
    }
}
