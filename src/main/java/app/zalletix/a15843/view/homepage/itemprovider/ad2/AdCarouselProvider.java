/*
 * Binds a home-page banner carousel module. bindCarousel turns each BannerAdBean into a BaseModel.
 * setupBanner then sizes the frame and view pager from the module height, hands the models to a
 * new ImageBannerAdapter and links a page indicator. The provider-level modelList is cleared and
 * refilled on every bind, so every holder this provider binds shares that one list object.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AdCarouselProvider extends BaseItemProvider {
    /**
     * Passed as the first argument to BannerViewFactory.calcHeight, with the module height as the
     * second, the same argument order as the 16 and 9 in the video provider.
     */
    private static final int DESIGN_WIDTH = 750;
    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_module_ad_fold_carousel;
    /**
     * Shared across binds; bindCarousel clears it before refilling, so it only ever holds the
     * latest module's banners.
     */
    private List<BaseModel> modelList = new ArrayList<>();


    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindCarousel(helper, (BaseDataBean) data, position);
    }

    @Override
    public int viewType() {
        // View type that routes carousel items to this provider.
        return 101;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT_ID;
    }

    public void bindCarousel(BaseViewHolder helper, final BaseDataBean<BannarAd> data, final int itemPosition) {
        final BannarAd bannarAd = data.getData();
        final List<BannerAdBean> bannerList = bannarAd.getModularDateList();

        //数据为空，处理
        if (CollectionUtils.isEmpty(bannerList)) {
            return;
        }

        modelList.clear();
        int bannerSize = bannerList.size();
        for (int i = 0; i < bannerSize; i++) {
            BannerAdBean modular = bannerList.get(i);
            BaseModel baseModel = new BaseModel();
            baseModel.setPicUrl(modular.getBannerUrl());
            baseModel.setType(modular.getAdvertisementType());
            baseModel.setTitle(modular.getTitle());
            baseModel.setContent(modular.getContent());
            baseModel.setLinkValue(modular.getLinkValue());
            // The test is contains, not startsWith. A linkId holding "http" anywhere goes to
            // setUrl and leaves the model's linkId unset; any other non-empty or empty value goes
            // to setLinkId.
            if (!StringUtil.isEmpty(modular.getLinkId()) && modular.getLinkId().contains("http"))//linkId为网址时作为url使用
                baseModel.setUrl(modular.getLinkId());
            else
                baseModel.setLinkId(modular.getLinkId());
            baseModel.setId(modular.getAdvertisementId());
            modelList.add(baseModel);
        }

        // Hands over the shared field itself, not a copy built in this method.
        setupBanner(helper, modelList, data.getModularHeight());
    }

    /**
     * 轮播图处理
     */
    private void setupBanner(BaseViewHolder helper, List<BaseModel> models, int modularHeight) {
        RelativeLayout bannerFrame = (RelativeLayout) helper.getView(R.id.item_module_ad_fold_carousel_root_rl);
        BannerViewPager bannerViewPager = (BannerViewPager) helper.getView(R.id.item_module_ad_fold_carousel_banner_vp);
        CirclePageIndicator bannerIndicator = (CirclePageIndicator) helper.getView(R.id.item_module_ad_fold_carousel_indicator);
        int bannerHeight = BannerViewFactory.calcHeight(DESIGN_WIDTH, modularHeight);
        bannerFrame.getLayoutParams().height = bannerHeight;
        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(mContext, bannerHeight,bannerViewPager);
        ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
        params.height = bannerHeight;
        bannerViewPager.setLayoutParams(params);
        bannerAdapter.setModels(models);
        bannerViewPager.setAdapter(bannerAdapter);
        // Linked after setAdapter, so the indicator is attached to a pager that already has its
        // pages.
        bannerIndicator.setViewPager(bannerViewPager);

        // With one page the indicator is INVISIBLE rather than GONE, so it still keeps its space
        // in the layout.
        if (bannerAdapter.getCount() > 1) {
            bannerIndicator.setVisibility(View.VISIBLE);
        } else {
            bannerIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
