/*
 * Binds a homepage banner module to an auto-scrolling pager with a line indicator. The constructor
 * wires the adapter, the page transformer and the indicator to the pager once. Each bindData call
 * then resizes the pager, resets its scroll and refills the adapter. It also restarts auto-scroll
 * when there is more than one banner.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.AutoScrollViewPager;
import app.zalletix.a15843.view.customizedView.BannerCarouselAdapter;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.customizedView.PageTransformer;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * 轮播模块：自动翻页的图片轮播，高度按模块设计尺寸（750 宽）换算
 */
public class ImagesViewPageHolder {
    private static final int bannerBaseWidth = 750;
    private AutoScrollViewPager viewPager;
    private LinePageIndicator indicator;
    private BannerCarouselAdapter adapter;

    public ImagesViewPageHolder(View itemView) {
        viewPager = (AutoScrollViewPager) itemView.findViewById(R.id.images_banner_vp);
        indicator = (LinePageIndicator) itemView.findViewById(R.id.images_banner_indicator);
        adapter = new BannerCarouselAdapter();
        viewPager.setPageTransformer(true, new PageTransformer());
        // The adapter goes on the pager before the indicator attaches, because the indicator's
        // setViewPager expects a pager that already has an adapter.
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    /**
     * @param modularWidth  模块设计宽度，为 0 时按 750
     * @param modularHeight 模块设计高度
     */
    public void bindData(BaseDataBean<BannarAd> bean, int modularWidth, int modularHeight) {
        // A null bean, null data or empty list returns early and leaves the previous banners, size
        // and scroll untouched.
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<BannerAdBean> list = bean.getData().getModularDateList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Example: a module with width 0 uses 750. Its height comes from calcHeight with that
        // width and the design height. The same width and height are then passed to the adapter
        // for every page.
        int width = modularWidth == 0 ? bannerBaseWidth : modularWidth;
        int height = BannerViewFactory.calcHeight(width, modularHeight);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);

        // resetScroll runs before the new list goes in and before auto-scroll may be started again
        // below.
        viewPager.resetScroll();
        adapter.setData(list, width, height, viewPager.getContext());
        adapter.notifyDataSetChanged();
        // A single banner neither shows the indicator nor starts auto-scroll. Two or more turn
        // both on.
        indicator.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        if (list.size() > 1) {
            viewPager.startAutoScroll();
        }
    }
}
