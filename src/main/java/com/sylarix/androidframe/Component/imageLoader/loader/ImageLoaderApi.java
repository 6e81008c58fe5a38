/*
 * Contract for the image-loading backend that ImageLoader delegates to; GlideImageLoader is the
 * implementation shown. View loads take a URL and a target ImageView, plus options such as
 * placeholder resource, corner type, radius, border width and border color. loadBitmap,
 * loadCustomRoundBitmap and downloadImage report through LoadCallback or DownloadCallback instead
 * of a view. The cache methods carry thread notes: clear the disk cache off the UI thread and the
 * memory cache on it.
 */
package com.sylarix.androidframe.Component.imageLoader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.sylarix.androidframe.Component.imageLoader.callback.DownloadCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

/**
 * A custom implementation can be installed through ImageLoader.createWithLoader, but only before
 * the shared instance is first created.
 */
public interface ImageLoaderApi {


    /**
     * 通过占位图和callback加载图片
     */
    void loadWithPlaceholderAndCallback(String url, int placeholderRes,
                                        ImageView imageView,
                                        ImageCallback callback);

    /**
     * 通过占位图加载图片
     */
    void loadWithPlaceholder(String url, int placeholderRes,
                             ImageView imageView);

    /**
     * 通过回调加载图片
     */
    void loadWithCallback(String url,
                          ImageView imageView,
                          ImageCallback callback);

    /**
     * 直接加载图片
     */
    void loadImage(String url, ImageView imageview);

    /**
     * Loads a GIF from a drawable resource id rather than from a URL.
     */
    void loadGif(int resId, ImageView imageView);

    /**
     * 自定义圆角图片
     */
    void loadRounded(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView);

    /**
     * 指定圆角半径（dp）、占位图和圆角位置的图片
     */
    void displayRoundedImage(String url, int radius, int placeholderRes, RoundedCornersTransformation.CornerType corners, ImageView targetImageView);

    /**
     * 加载边框图片
     */
    void loadBorderRoundedImage(String url, int stroke, int strokeColor, RoundedCornersTransformation.CornerType cornerType, ImageView targetImageView);

    /**
     * Like loadBorderRoundedImage, with an added inscribe flag. In the Glide implementation stroke
     * and strokeColor fill the radius and placeholder positions, and all the other rounded methods
     * there pass inscribe as true.
     */
    void loadBorderRoundedImageWithOption(String url, int stroke, int strokeColor, RoundedCornersTransformation.CornerType cornerType, boolean inscribe, ImageView targetImageView);

    /**
     * 加载带边框的圆角图片
     */
    void loadRoundedWithBorder(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView, int borderColor);

    /**
     * 加载带边框的圆角图片
     */
    void loadRoundedWithBorderFloat(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView, float border, int borderColor);

    /**
     * 加载带边框的圆角图片+占位图
     */
    void loadRoundedWithPlaceholderAndBorder(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView, int placeholderRes, float border, int borderColor);

    /**
     * 加载带边框的圆角图片+大小
     */
    void loadRoundedWithSize(String url, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView, int placeholderRes, int dimensionId);

    /**
     * 加载带边框的圆角图片+大小
     */
    void loadRoundedWithRadius(String url, int radius, RoundedCornersTransformation.CornerType corners, final ImageView targetImageView);


    /**
     * 加载圆边图片
     */
    void loadBorderRound(String url, int placeholderRes, ImageView targetImageView);

    /**
     * 自定义圆角图片
     */
    void loadRoundedAll(String url, final ImageView targetImageView);

    /**
     * 返回一个圆形图片
     */
    void loadCircleWithPlaceholder(String url, int placeholderRes,
                                   final ImageView targetImageView);


    /**
     * 返回一个监听图片
     */
    void loadCircleWithListener(String url, int placeholderRes,
                                final ImageView targetImageView, RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener);

    /**
     * 返回一个圆形
     */
    void loadCircle(String url, final ImageView targetImageView);

    /**
     * Circular image with a border color resource; the Glide implementation passes no placeholder.
     */
    void loadCircleWithBorder(String url, final ImageView targetImageView, int strokeColor);

    /**
     * 加载带边框的
     */
    void loadCircleWithPlaceholderAndBorder(String url, ImageView targetImageView, int placeholderRes, int strokeColor);


    /**
     * 返回一个Bitmap
     */
    void loadBitmap(Context context, String url, LoadCallback callback);

    /**
     * 返回一个自定义角度的Bitmap
     */
    void loadCustomRoundBitmap(Context context, String url, int radius, RoundedCornersTransformation.CornerType corners,
                               LoadCallback callback);


    /**
     * 清楚磁盘缓存，应该在非UI线程调用
     */
    void clearImageDiskCache(Context context);

    /**
     * 清楚内存缓存，应该在UI线程调用
     */
    void clearMemoryCache(Context context);

    /**
     * Saves the image at url under fileDir as fileName. Progress goes through callback, whose
     * onStart marks the beginning and whose onDownloaded receives the resulting File.
     */
    void downloadImage(Context context, String url, String fileDir, String fileName, DownloadCallback callback);
}
