/*
 * Renders a home-page service module as a header (icon, title, optional "more" link) over a
 * swipeable pager with one service card per page. bindItem fills the header, builds a fresh
 * CarouselPagerAdapter, attaches it and the line indicator to the ViewPager, and only then hands
 * the adapter its data. The page-change listener writes the selected index into currentPage. The
 * adapter reads currentPage in getItemPosition to decide which page to rebuild after a data
 * change. Pages are inflated once per position and kept in a SparseArray until setModules replaces
 * that cache.
 */
package app.zalletix.a15843.view.homepage.itemprovider.service;

import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.viewpagerindicator.LinePageIndicator;

/**
 * 折叠轮播模块
 */
public class FoldCarouselServiceProvider extends BaseItemProvider {

    // layout区
    @LayoutRes private static final int layoutRes = R.layout.item_module_service_fold_carousel;
    @LayoutRes private static final int childLayoutRes = R.layout.item_module_service_fold_carousel_child;

    // 常量区
    private static final int pageMode = 1;
    /**
     * Computed once when the class loads; passing it to thumbnailUrl requests an icon thumbnail
     * sized to the 18dp display size.
     */
    private static final int iconSize = SizeUtils.dp2px(18.0F);// 模块图标尺寸

    /**
     * One field per provider instance, written by the listener of every pager this provider binds
     * and read by every CarouselPagerAdapter; it starts at 0.
     */
    private int currentPage;

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        // Unchecked cast: an item that is not a BaseDataBean throws ClassCastException here.
        bindItem(holder, (BaseDataBean<HomeServiceModulesBean>)o, i);
    }

    @Override
    public int viewType() {
        // Must equal the type under which the multi-type adapter files these items; the sibling
        // providers use 901, 903 and 904.
        return 902;
    }

    @Override
    public int layout() {
        return layoutRes;
    }

    /**
     * 开始绑定每一项具体数据
     *
     * @param helper baseViewHolder
     * @param modulesBean 数据集合
     */
    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeServiceModulesBean> modulesBean, @SuppressWarnings("unused")int position){
        HomeServiceModulesBean data = modulesBean.getData();

        // 模块图标
        ImageView moduleIcon = helper.getView(R.id.item_module_service_fold_carousel_module_icon_iv);
        // The icon URL is asked for at iconSize pixels, e.g. 54px at a density of 3.
        final String url = ImageUrl.thumbnailUrl(mContext, data.getModularIcon(), iconSize);
        ImageLoader.getInstance().loadImage(url, moduleIcon);

        // 模块标题
        helper.setText(R.id.item_module_service_fold_carousel_module_title_tv,data.getModularTitle());

        // Only the value 1 enables "more"; 0 or any other value hides the link and disables the
        // header tap.
        boolean showMore = 1 == data.getIsShowMore();
        // 是否显示更多
        helper.setGone(R.id.item_module_service_fold_carousel_title_show_more_tv,showMore);

        RelativeLayout titleRootRl = helper.getView(R.id.item_module_service_fold_carousel_title_root_rl);
        // Clickability is set in both branches because a recycled holder keeps the listener from
        // an earlier bind; in the else branch setClickable(false) is what stops taps.
        if (showMore){
            titleRootRl.setClickable(true);
            titleRootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openServiceModelLookMore(mContext,data.getModularId(),data.getModularTitle());
                }
            });
        }else {
            titleRootRl.setClickable(false);
        }

        ViewPager pager = helper.getView(R.id.item_module_service_fold_carousel_vp);
        LinePageIndicator indicator = helper.getView(R.id.item_module_service_fold_carousel_indicator);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row height is the same
        // for one page or several.
        if (data.getItemTotal() > 1){
            indicator.setVisibility(View.VISIBLE);
        }else {
            indicator.setVisibility(View.INVISIBLE);
        }

        // onPageSelected only copies the index into currentPage; the other two callbacks are left
        // empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CarouselPagerAdapter carouselPagerAdapter = new CarouselPagerAdapter();
        // The adapter is attached before setViewPager because LinePageIndicator requires the pager
        // to already have an adapter; at this point getCount is 0 because modules is still null.
        pager.setAdapter(carouselPagerAdapter);
        pager.setCurrentItem(0);
        indicator.setViewPager(pager);

        // Called last: it clears the page cache, stores the bean and notifies, so the pager now
        // asks getCount (itemTotal) and instantiates pages that the indicator then reflects.
        carouselPagerAdapter.setModules(data);
    }

    private class CarouselPagerAdapter extends PagerAdapter{
        /**
         * Null until setModules, which makes getCount return 0 so instantiateItem is never reached
         * before cachedViews exists.
         */
        private HomeServiceModulesBean modules;
        /**
         * Keyed by page position; a new SparseArray on each setModules forces every page to be
         * inflated again from the new data.
         */
        private SparseArray<View> cachedViews;
        CarouselPagerAdapter(){

        }

        private void setModules(HomeServiceModulesBean modules){
            cachedViews = new SparseArray<>();
            this.modules = modules;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts by itemTotal, not list size, so getModularDataList must hold at least
            // itemTotal entries; with itemTotal 3 and two entries, instantiateItem(2) throws
            // IndexOutOfBoundsException.
            return modules != null ? modules.getItemTotal(): 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // 当前页返回POSITION_NONE以重新加载
            int tagPosition = (int) ((View)object).getTag();
            // The tag is the Integer position set in instantiateItem. Only the page matching
            // currentPage reports POSITION_NONE and is re-instantiated on notify; with pages 1, 2
            // and 3 attached and currentPage 2, only page 2 is rebuilt.
            return currentPage == tagPosition ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cache miss inflates and fills the page; a hit reuses the stored view as is.
            if (cachedViews.get(position) == null){
                // Inflated without a parent, so the root's XML layout params are not applied; the
                // ViewPager gives it its own params in addView.
                View view = LayoutInflater.from(container.getContext()).inflate(childLayoutRes, null);
                RelativeLayout root = view.findViewById(R.id.item_module_service_fold_carousel_root_rl);
                TextView childPriceTv = view.findViewById(R.id.item_module_service_fold_carousel_child_member_price_iv);
                ImageView h5Iv = view.findViewById(R.id.item_module_service_fold_carousel_child_pic_iv);
                TextView eventTitleNameTv = view.findViewById(R.id.item_module_service_fold_carousel_child_title_tv);
                TextView eventSummaryTv = view.findViewById(R.id.item_module_service_fold_carousel_child_summary_iv);
                HomeServiceModulesBean.ModularData modularData = modules.getModularDataList().get(position);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openStoreServiceDetail(mContext, modularData.getServiceId());
                    }
                });
                eventSummaryTv.setText(modularData.getSummary());

                // 商品图片
                if(!StringUtil.isEmpty(modularData.getPicUrl())){
                    // Requests a 400-pixel thumbnail regardless of screen density.
                    final String url = ImageUrl.thumbnailUrl(mContext,modularData.getPicUrl(),400);
                    // 加载图片
                    ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2,h5Iv);
                }
                eventTitleNameTv.setText(modularData.getTitle());
                childPriceTv.setText(PriceFormatUtils.formatPriceValue(modularData.getMemberPrice(),true));
                cachedViews.put(position, view);
                // The position tag is what getItemPosition reads back.
                cachedViews.get(position).setTag(position);
            }

            // Cached views may still be children of the container, and adding a view that already
            // has a parent throws IllegalStateException, so it is added only when absent.
            if (container.indexOfChild(cachedViews.get(position)) == -1){
                container.addView(cachedViews.get(position));
            }
            return cachedViews.get(position);
        }

        /**
         * Pages stay in both the container and cachedViews, which is why instantiateItem checks
         * indexOfChild before adding.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
