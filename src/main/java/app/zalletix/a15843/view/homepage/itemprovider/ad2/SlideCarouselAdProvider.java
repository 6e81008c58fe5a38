/*
 * Binds a homepage ad module of type 106: an auto-scrolling pager of ads with an optional title
 * block, a page counter and a line indicator. bindCarousel sets the root height from the module
 * height and takes the title area's space off the pager height. It hands the list and the pager
 * size to a new BannerCarouselAdapter and links the indicator to the pager. A page-change
 * listener, stored as a tag on the pager so the next bind can remove it, updates the counter text
 * and the adapter's current position. updatePageIndicator draws the counter as a large current
 * number followed by a smaller slash and total.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.AutoScrollViewPager;
import app.zalletix.a15843.view.customizedView.BannerCarouselAdapter;
import app.zalletix.a15843.view.customizedView.PageTransformer;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.dimension.DimensionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * 功能描述:
 * 轮播广告位（带标题+页码）provider
 */
public class SlideCarouselAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int CAROUSEL_LAYOUT = R.layout.item_module_ad_slide_carousel;

    @Override
    public int viewType() {
        // Key the host adapter uses to route carousel modules to this provider.
        return 106;
    }

    @Override
    public int layout() {
        return CAROUSEL_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes items of this view type wrap a BannarAd in a BaseDataBean.
        bindCarousel(helper, (BaseDataBean<BannarAd>) data, position);
    }

    /**
     * 轮播广告位
     */
    public void bindCarousel(BaseViewHolder helper, BaseDataBean<BannarAd> bean, int position) {
        BannarAd data = bean.getData();
        final List<BannerAdBean> dataList = data.getModularDateList();
        AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) helper.getView(R.id.item_module_ad_slide_carousel_vp);
        LinePageIndicator pageIndicator = (LinePageIndicator) helper.getView(R.id.item_module_ad_slide_carousel_indicator);
        // A new adapter on each bind; the page listener below captures this instance.
        final BannerCarouselAdapter bannerCarouselAdapter = new BannerCarouselAdapter();

        autoScrollViewPager.invalidate();
        autoScrollViewPager.resetScroll();
        autoScrollViewPager.setAutoIncreaseCount(0);
        autoScrollViewPager.setPageTransformer(true, new PageTransformer());

        int width = bean.getModularWidth();
        int height = bean.getModularHeight();
        // A module width of 0 falls back to 200; only the carousel adapter receives this width.
        if (width == 0) {
            width = 200;
        }
        // The module height passed through DimensionUtils.toPx becomes the whole item's height.
        int containerHeight = DimensionUtils.toPx(mContext, height);

        // Captured by the page listener, so the counter total stays the size of the list bound
        // here.
        final int count = dataList.size();
        String title = data.getModularTitle();
        String subTitle = data.getModularSubTitle();

        //标题区
        TextView mainTitleTv = (TextView) helper.getView(R.id.item_module_ad_slide_carousel_main_title_tv);
        TextView subTitleTv = (TextView) helper.getView(R.id.item_module_ad_slide_carousel_sub_title_tv);
        // Counts the shown titles (0, 1 or 2); the pager height only depends on whether it is
        // above 0.
        int shouldPlusHeight = 0;
        if (StringUtil.isEmpty(title)) {
            mainTitleTv.setVisibility(View.GONE);
        } else {
            mainTitleTv.setVisibility(View.VISIBLE);
            mainTitleTv.setText(title);
            shouldPlusHeight += 1;
        }
        if (StringUtil.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            shouldPlusHeight += 1;
            subTitleTv.setText(subTitle);
        }

        //设置总区域高度
        ConstraintLayout rootLayout = (ConstraintLayout) helper.getView(R.id.item_module_ad_slide_carousel_root_cl);
        ViewGroup.LayoutParams containerParams = rootLayout.getLayoutParams();
        containerParams.height = containerHeight;
        rootLayout.setLayoutParams(containerParams);
        ViewGroup.LayoutParams pagerParams = autoScrollViewPager.getLayoutParams();

        // Example: with any title, the pager loses SizeUtils.dp2px(78f) + SizeUtils.dp2px(30f); with none, only
        // SizeUtils.dp2px(30f). A small module height can push this below zero.
        int carouselPagerHeight = containerHeight;
        if (shouldPlusHeight > 0) {
            carouselPagerHeight -= SizeUtils.dp2px(78f);
            carouselPagerHeight -= SizeUtils.dp2px(30f);
        } else {
            carouselPagerHeight -= SizeUtils.dp2px(30f);
        }
        pagerParams.height = carouselPagerHeight;

        autoScrollViewPager.setLayoutParams(pagerParams);
        // The adapter gets the reduced pager height, not the container height, along with the
        // width chosen above.
        bannerCarouselAdapter.setData(dataList, width, carouselPagerHeight, mContext);
        autoScrollViewPager.setAdapter(bannerCarouselAdapter);
        // Linked on every bind, whether or not the title block ends up visible.
        pageIndicator.setViewPager(autoScrollViewPager);

        final TextView pageTv = (TextView) helper.getView(R.id.item_module_ad_slide_carousel_page_tv);
        ConstraintLayout titleRootLayout = (ConstraintLayout) helper.getView(R.id.item_module_ad_slide_carousel_title_root_cl);
        // A listener stored by an earlier bind of this recycled pager is removed before a new one
        // may be added, so at most one listener from this provider stays attached.
        Object oldPageListener = autoScrollViewPager.getTag(R.id.item_module_ad_slide_carousel_vp);
        if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
            autoScrollViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
            autoScrollViewPager.setTag(R.id.item_module_ad_slide_carousel_vp, null);
        }
        //主副标题都为空时，隐藏标题区
        if (StringUtil.isEmpty(subTitle) && StringUtil.isEmpty(title)) {
            titleRootLayout.setVisibility(View.GONE);
        } else {
            //若只有一张图，页码和指示器不展示
            if (dataList.size() == 1) {
                pageTv.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
            } else {
                pageTv.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.VISIBLE);
            }
            titleRootLayout.setVisibility(View.VISIBLE);
            // Adds a listener on each bind. The previous listener of a recycled pager is removed
            // above, so only the current count is used.
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 is shown as 1, so position 2 of 5 reads 3/5.
                    updatePageIndicator(pageTv, position, count);
                    // Keeps the adapter's current position in step with the page the pager shows.
                    bannerCarouselAdapter.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            autoScrollViewPager.setTag(R.id.item_module_ad_slide_carousel_vp, pageChangeListener);
            autoScrollViewPager.addOnPageChangeListener(pageChangeListener);
        }

        // Starts the counter at 1/count on each bind; an empty list leaves the text as it was.
        if (count > 0) {
            updatePageIndicator(pageTv, 0, count);
        }

    }


    /**
     * 更新当前显示页码
     */
    private void updatePageIndicator(@NonNull TextView view, int currentPage, int count) {
        // The current number is bold, dark and at size 19; the slash and the total are at size 11
        // in the light text color.
        view.setText(new SpanUtils()
                .append(String.valueOf(currentPage + 1)).setFontSize(19, true)
                .setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.dark_text_color))
                .append("/").setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.light_text_color))
                .append(String.valueOf(count)).setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.light_text_color))
                .create());
    }

}
