/*
 * Ignores a null banner ad; otherwise hands the ad to BannerViewFactory.openAd, which opens it
 * according to its link.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;

import app.zalletix.shop.model.javabean.homepage.BannerAdBean;

/**
 * 广告点击：按广告的链接类型跳转（linkId 含 http 时按网页打开）
 */
public class AdClickHandler {

    public static void handleClick(Context context, BannerAdBean bannerAd) {
        if (bannerAd == null) {
            return;
        }
        BannerViewFactory.openAd(context, bannerAd);
    }
}
