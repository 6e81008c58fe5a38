/*
 * Shows a single ad image that spans the screen width inside a home-page row and passes taps on it
 * to AdClickHandler. bindBanner takes the first entry of the module's list, resizes the ImageView
 * from the module height, and installs a layout-change listener that loads the picture through
 * Glide. When the height did not change, bindBanner also loads the picture directly. The bound
 * entry lives in a field that the click listener from the constructor reads at tap time, so a tap
 * always acts on the most recently bound entry.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;

/**
 * 单张广告图
 */
public class BannerAdHolder extends RecyclerView.ViewHolder {
    /**
     * The single ImageView found by R.id.img in the row; it is both the click target and the
     * target of every Glide load here.
     */
    private ImageView bannerImage;
    /**
     * Entry from the last non-empty bind; the click and layout listeners read it when they fire,
     * not when they are created.
     */
    private BannerAdBean bannerAdBean;

    public BannerAdHolder(final Context context, View itemView) {
        super(itemView);
        this.bannerImage = (ImageView) itemView.findViewById(R.id.img);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Installed once per holder with the constructor's context; because bannerAdBean is read
        // inside onClick, rebinding changes what a tap opens without a new listener.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.handleClick(context, bannerAdBean);
            }
        });
    }

    public void bindBanner(final Context context, BaseDataBean<BannarAd> baseDataBean, int adRequestCode) {
        // The tag is written before the empty-list check, so the request code is stored on the
        // image even when nothing else is bound.
        bannerImage.setTag(R.id.indexTag, adRequestCode);
        // A null or empty list returns here and leaves the size, the listener and the previously
        // bound entry unchanged.
        if (baseDataBean.getData().getModularDateList() == null || baseDataBean.getData().getModularDateList().size() <= 0) {
            return;
        }
        bannerAdBean = baseDataBean.getData().getModularDateList().get(0);
        // 填充屏幕宽度
        final ViewGroup.LayoutParams imageLayout = this.bannerImage.getLayoutParams();
        // Height before resizing, kept so the end of the method can tell whether the height
        // actually changed.
        int baseHeight = imageLayout.height;
        imageLayout.width = DimensionUtil.getScreenWidth(context);
        // The width comes from the screen; the height comes from BannerViewFactory.calcHeight,
        // given 750 and the module height.
        imageLayout.height = BannerViewFactory.calcHeight(750, baseDataBean.getModularHeight());
        this.bannerImage.setLayoutParams(imageLayout);
        this.bannerImage.requestLayout();
        // The listener from the previous bind is removed before the new one is added, so a
        // recycled holder runs one load on each layout change.
        LayoutListeners.replace(this.bannerImage, R.id.img, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!bannerAdBean.getBannerUrl().isEmpty()) {
                    // Builds the sized URL from the width and height written into imageLayout
                    // during bind, not from the bounds passed to this callback.
                    final String url = ImageUrl.sizedImageUrl(context, bannerAdBean.getBannerUrl(), imageLayout.width, imageLayout.height, true);
                    Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .dontTransform()
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }

                                public void showBitmap(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    int maxHeight = ScreenUtils.getScreenHeight();
                                    int maxWidth = ScreenUtils.getScreenWidth();

                                    int w = maxWidth;
                                    // Scales the bitmap to the screen width and keeps its aspect
                                    // ratio, using integer division: a 750x1500 bitmap on a
                                    // 1080x1920 screen gives h = 1080*1500/750 = 2160.
                                    int h = w * height / width;
                                    // The view is enlarged only when the scaled height reaches the
                                    // screen height. In the example, 2160 >= 1920, so the width
                                    // becomes MATCH_PARENT (-1) and the height 2160; shorter
                                    // images keep the size set in bindBanner.
                                    if (h >= maxHeight) {
                                        ViewGroup.LayoutParams imageLayout = bannerImage.getLayoutParams();
                                        imageLayout.width = -1;
                                        imageLayout.height = h;
                                        bannerImage.setLayoutParams(imageLayout);
                                    }
                                    // Loads the same URL a second time straight into the view,
                                    // decoded at w by h.
                                    Glide.with(context)
                                            .load(url)
                                            .dontAnimate()
                                            .override(w, h)
                                            .into(bannerImage);
                                }
                            });
                }
            }
        });

        // A direct fitCenter load happens only when the computed height equals the height the view
        // already had; in every other case only the layout listener loads the image.
        if (baseHeight == imageLayout.height) {
            if (!bannerAdBean.getBannerUrl().isEmpty()) {
                String url = ImageUrl.sizedImageUrl(context, bannerAdBean.getBannerUrl(), imageLayout.width, imageLayout.height, true);
                Glide.with(context)
                        .load(url)
                        .fitCenter()
                        .into(bannerImage);
            }
        }
    }
}
