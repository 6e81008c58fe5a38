/*
 * Binds a homepage ad module of type 100 that shows only the first ad of its list as one image as
 * wide as the screen. bindSingleImage clears the view when the module or its list is missing or
 * empty. Otherwise it sets a click handler for that ad and sizes the image to the screen width and
 * a height derived from the module height. It then loads a sized URL with Glide, either at once or
 * after the view's next layout change.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;

/**
 * 功能描述:
 * 单图广告位provider
 * 特征：单张广告位，矩形，可跳转
 */
public class SingleImageAdProvider extends BaseItemProvider {
    /**
     * Its layout must hold the ImageView item_module_ad_single_img_iv.
     */
    @LayoutRes
    private static final int SINGLE_IMG_LAYOUT = R.layout.item_module_ad_single_img;

    @Override
    public int viewType() {
        // Key the host adapter uses to route single-image modules to this provider.
        return 100;
    }

    @Override
    public int layout() {
        return SINGLE_IMG_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes items of this view type wrap a BannarAd in a BaseDataBean.
        bindSingleImage(helper, (BaseDataBean<BannarAd>) data, position);
    }

    /**
     * 绑定单图广告
     */
    public void bindSingleImage(BaseViewHolder helper, BaseDataBean<BannarAd> bean, int position) {
        // An absent module or an empty ad list clears the image, its click handler and its
        // layout listener before returning.
        if (bean.getData() == null || CollectionUtils.isEmpty(bean.getData().getModularDateList())) {
            ImageView emptyView = (ImageView) helper.getView(R.id.item_module_ad_single_img_iv);
            LayoutListeners.remove(emptyView, R.id.item_module_ad_single_img_iv);
            emptyView.setOnClickListener(null);
            emptyView.setImageDrawable(null);
            return;
        }
        // Only the first ad is shown; any later entries in the list are ignored.
        final BannerAdBean bannerAd = bean.getData().getModularDateList().get(0);
        final ImageView imageView = (ImageView) helper.getView(R.id.item_module_ad_single_img_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The handler is replaced on each bind, so a recycled view opens the ad it currently
        // shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.handleClick(mContext, bannerAd);
            }
        });
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        //宽度为屏宽
        int initHeight = layoutParams.height;
        layoutParams.width = ScreenUtils.getScreenWidth();
        // The module height and 750 go to BannerViewFactory.calcHeight to get the image height.
        layoutParams.height = BannerViewFactory.calcHeight(750, bean.getModularHeight());
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();

        //布局变化后按新的宽高加载图片
        LayoutListeners.replace(imageView, R.id.item_module_ad_single_img_iv, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (!bannerAd.getBannerUrl().isEmpty()) {
                    // Reads the same layoutParams object, so the URL is sized to the width and
                    // height set above; an empty URL loads nothing.
                    String imgUrl = ImageUrl.sizedImageUrl(mContext, bannerAd.getBannerUrl(), layoutParams.width, layoutParams.height, true);
                    Glide.with(mContext).load(imgUrl).fitCenter().into(imageView);
                }
            }
        });

        //原先宽高未改变，布局刷新监听不会被回调，直接加载图片
        if (initHeight == layoutParams.height && !bannerAd.getBannerUrl().isEmpty()) {
            String imgUrl = ImageUrl.sizedImageUrl(mContext, bannerAd.getBannerUrl(), layoutParams.width, layoutParams.height, true);
            Glide.with(mContext).load(imgUrl).fitCenter().into(imageView);
        }


    }

}
