/*
 * Implements ImageLoaderApi on Glide by mapping each interface method onto one of a few inherited
 * GlideLoader helpers and filling in fixed arguments. Plain loads go to loadDefault (url, view,
 * placeholder, callback). Rounded loads go to loadBorderRoundImage (url, radius, view, corners,
 * inscribe, placeholder, border width, border color), and circles go to loadBorderCirclePic (url,
 * view, placeholder, stroke color, listener). Bitmap, cache and download calls use their own
 * helpers. Where the caller gives no value, 0 or null is passed, and rounded variants without a
 * radius use 3.
 */
package com.sylarix.androidframe.Component.imageLoader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.sylarix.androidframe.Component.imageLoader.callback.DownloadCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.imageLoader.gilde.GlideLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

/**
 * Description: Glide方式的实现类
 */
public class GlideImageLoader extends GlideLoader implements ImageLoaderApi {


    @Override
    public void loadWithPlaceholderAndCallback(String url, int placeholderRes, ImageView imageView, ImageCallback callback) {
        this.loadDefault(url, imageView, placeholderRes, callback);
    }

    /**
     * Same route as loadWithPlaceholderAndCallback but with a null callback, so no success or
     * failure is reported.
     */
    @Override
    public void loadWithPlaceholder(String url, int placeholderRes, ImageView imageView) {
        this.loadDefault(url, imageView, placeholderRes, null);
    }


    /**
     * load gif
     */
    @Override
    public void loadGif(int resId, ImageView imageView) {
        // The GIF comes from a drawable resource id rather than a URL.
        this.loadDefaultGif(resId, imageView);
    }

    /**
     * Passes 0 in the placeholder position because the caller supplies none.
     */
    @Override
    public void loadWithCallback(String url, ImageView imageView, ImageCallback callback) {
        this.loadDefault(url, imageView, 0, callback);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        this.loadDefault(url, imageView, 0, null);
    }

    /**
     * Radius 3, all corners, inscribe true, and 0 for placeholder, border width and border color.
     */
    @Override
    public void loadRoundedAll(String url, ImageView targetImageView) {
        this.loadBorderRoundImage(url, 3, targetImageView, RoundedCornersTransformation.CornerType.ALL, true, 0, 0, 0);
    }

    /**
     * 加载圆边图片
     */
    @Override
    public void loadBorderRound(String url, int placeholderRes, ImageView targetImageView) {
        // Same as loadRoundedAll except that the placeholder comes from the caller.
        this.loadBorderRoundImage(url, 3, targetImageView, RoundedCornersTransformation.CornerType.ALL, true, placeholderRes, 0, 0);
    }

    /**
     * The caller chooses the radius, with no placeholder or border; compare loadRounded, which
     * fixes it at 3.
     */
    @Override
    public void loadRoundedWithRadius(String url, int radius, RoundedCornersTransformation.CornerType corners, ImageView targetImageView) {
        this.loadBorderRoundImage(url, radius, targetImageView, corners, true, 0, 0, 0);
    }

    /**
     * A border color is set while the border width stays 0.
     */
    @Override
    public void loadRoundedWithBorder(String url, RoundedCornersTransformation.CornerType corners, ImageView targetImageView, int borderColor) {
        this.loadBorderRoundImage(url, 3, targetImageView, corners, true, 0, 0, borderColor);
    }

    /**
     * dimensionId fills the final position, the same one loadRoundedWithBorder uses for
     * borderColor.
     */
    @Override
    public void loadRoundedWithSize(String url, RoundedCornersTransformation.CornerType corners,
                                    ImageView targetImageView, int placeholderRes,
                                    int dimensionId) {
        this.loadBorderRoundImage(url, 3, targetImageView, corners, true, placeholderRes, 0, dimensionId);
    }

    /**
     * The only variant that fills placeholder, border width and border color together.
     */
    @Override
    public void loadRoundedWithPlaceholderAndBorder(String url, RoundedCornersTransformation.CornerType corners, ImageView targetImageView, int placeholderRes, float borderWidth, int borderColor) {
        this.loadBorderRoundImage(url, 3, targetImageView, corners, true, placeholderRes, borderWidth, borderColor);
    }

    /**
     * 配置边框宽度小于1的边框
     */
    @Override
    public void loadRoundedWithBorderFloat(String url, RoundedCornersTransformation.CornerType corners, ImageView targetImageView, float border, int borderColor) {
        // The float fills the width position directly, so values below 1 such as 0.5f are kept.
        this.loadBorderRoundImage(url, 3, targetImageView, corners, true, 0, border, borderColor);
    }

    /**
     * Same arguments as loadRoundedAll except that the corners come from the caller.
     */
    @Override
    public void loadRounded(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView) {
        this.loadBorderRoundImage(url, 3, targetImageView, corners, true, 0, 0, 0);
    }

    /**
     * Radius and placeholder come from the caller, with no border.
     */
    @Override
    public void displayRoundedImage(String url, int radius, int placeholderRes, RoundedCornersTransformation.CornerType corners, ImageView targetImageView) {
        this.loadBorderRoundImage(url, radius, targetImageView, corners, true, placeholderRes, 0, 0);
    }

    /**
     * stroke fills the radius position and strokeColor the placeholder position.
     * ImageLoader.loadRoundedAllWithPlaceholder relies on this by passing its radius and
     * placeholder here.
     */
    @Override
    public void loadBorderRoundedImage(String url, int stroke, int strokeColor, RoundedCornersTransformation.CornerType cornerType, ImageView targetImageView) {
        this.loadBorderRoundImage(url, stroke, targetImageView, cornerType, true, strokeColor, 0, 0);
    }

    /**
     * Same mapping as loadBorderRoundedImage, except that inscribe comes from the caller instead
     * of being fixed at true.
     */
    @Override
    public void loadBorderRoundedImageWithOption(String url, int stroke, int strokeColor, RoundedCornersTransformation.CornerType cornerType, boolean inscribe, ImageView targetImageView) {
        this.loadBorderRoundImage(url, stroke, targetImageView, cornerType, inscribe, strokeColor, 0, 0);
    }

    /**
     * Circle helper gets the caller's placeholder, stroke color 0 and no listener.
     */
    @Override
    public void loadCircleWithPlaceholder(String url, int placeholderRes,
                                          final ImageView targetImageView) {
        this.loadBorderCirclePic(url, targetImageView, placeholderRes, 0, null);
    }


    /**
     * The listener goes straight to the circle helper and may be null.
     */
    @Override
    public void loadCircleWithListener(String url, int placeholderRes, ImageView targetImageView,
                                       RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener) {
        this.loadBorderCirclePic(url, targetImageView, placeholderRes, 0, listener);
    }

    /**
     * No placeholder, stroke color 0 and no listener.
     */
    @Override
    public void loadCircle(String url, final ImageView targetImageView) {
        this.loadBorderCirclePic(url, targetImageView, 0, 0, null);
    }

    @Override
    public void loadCircleWithBorder(String url, ImageView targetImageView, int strokeColor) {
        this.loadBorderCirclePic(url, targetImageView, 0, strokeColor, null);
    }

    @Override
    public void loadCircleWithPlaceholderAndBorder(String url, ImageView targetImageView, int placeholderRes, int strokeColor) {
        this.loadBorderCirclePic(url, targetImageView, placeholderRes, strokeColor, null);
    }


    /**
     * Nothing is returned; the result reaches the caller only through callback.
     */
    @Override
    public void loadBitmap(Context context, String url, LoadCallback callback) {
        this.getBitmapForUrl(context, url, callback);
    }

    @Override
    public void loadCustomRoundBitmap(Context context, String url, int radius, RoundedCornersTransformation.CornerType corners, LoadCallback callback) {
        this.getCustomRoundBitmapFromUrl(context, url, radius, corners, callback);
    }


    /**
     * 清楚磁盘缓存
     */
    @Override
    public void clearImageDiskCache(Context context) {
        // Maps the interface name onto the inherited GlideLoader helper.
        this.clearDiskCache(context);
    }

    /**
     * 清楚内存缓存，应该在UI线程调用
     */
    @Override
    public void clearMemoryCache(Context context) {
        // Glide checks that clearMemory runs on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 下载图片
     *
     * @param context  上下文
     * @param url      图片链接地址
     * @param fileDir  图片存储文件夹
     * @param fileName 图片名称
     * @param callback 回调
     */
    @Override
    public void downloadImage(Context context, String url, String fileDir, String fileName, DownloadCallback callback) {
        // Passes all arguments unchanged to the helper spelled downLoadImage.
        this.downLoadImage(context, url, fileDir, fileName, callback);
    }
}
