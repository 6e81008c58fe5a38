/*
 * Forwards every image request to one ImageLoaderApi held in the loader field. That backend is a
 * GlideImageLoader unless a custom one is passed to createWithLoader. A shared instance is created
 * lazily by getInstance or createWithLoader, whichever runs first, and any later call to either
 * returns that same object. Callers pass a URL (for GIFs, a drawable resource id) and a target
 * ImageView, plus options such as corner type, radius, placeholder or border. The wrapper does no
 * work itself beyond choosing the backend method, fixing CornerType.ALL for the loadRoundedAll
 * methods and reordering some arguments.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.ColorRes;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.sylarix.androidframe.Component.imageLoader.callback.DownloadCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.imageLoader.loader.GlideImageLoader;
import com.sylarix.androidframe.Component.imageLoader.loader.ImageLoaderApi;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

/**
 * Description: 基于现有的图片加载框架的工具类
 */
public class ImageLoader {
    /**
     * 实例
     */
    private static ImageLoader instance;
    /**
     * Every public method delegates to this backend. It is set once in a constructor and nothing
     * here replaces it afterwards.
     */
    private ImageLoaderApi loader;

    /**
     * 构造函数
     */
    public ImageLoader() {
        // The public constructor builds a separate Glide-backed object that is not stored in
        // instance, so getInstance still creates or returns its own shared object.
        loader = new GlideImageLoader();
    }

    /**
     * 构造函数
     */
    private ImageLoader(@NonNull ImageLoaderApi imageLoaderApi) {
        // Reached only through createWithLoader, so a custom backend can only enter through the
        // shared instance.
        this.loader = imageLoaderApi;
    }

    /**
     * 创建自定义loader的实例
     */
    public static ImageLoader createWithLoader(@NonNull ImageLoaderApi imageLoaderApi) {
        // The custom loader takes effect only if no instance exists yet. If getInstance or an
        // earlier createWithLoader ran first, imageLoaderApi is ignored and the existing instance
        // keeps its original backend, so call this before any getInstance call.
        if (instance == null) {
            // The outer null check skips locking once the instance exists. The inner check stops
            // two threads that both saw null from each creating an instance.
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(imageLoaderApi);
                }
            }
        }
        return instance;
    }

    /**
     * 获取实例
     */
    public static ImageLoader getInstance() {
        // If createWithLoader ran first, this returns that custom-backed instance rather than a
        // Glide one.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 通过占位图和callback加载图片
     *
     * @param imageView      imageView不能为null，不然不知道core给谁的，如果想加载成drawble，这里不适合，请自己调用core
     */
    public void loadWithPlaceholderAndCallback(@NonNull String url, @DrawableRes int placeholderRes, @NonNull ImageView imageView,
                                               @NonNull ImageCallback callback) {
        this.loader.loadWithPlaceholderAndCallback(url, placeholderRes, imageView, callback);
    }

    /**
     * 通过占位图加载图片
     *
     * @param placeholderRes drawable的资源文件的int——id值
     */
    public void loadWithPlaceholder(@NonNull String url, @DrawableRes int placeholderRes, @NonNull ImageView imageView) {
        this.loader.loadWithPlaceholder(url, placeholderRes, imageView);
    }

    /**
     * 通过回调加载图片
     */
    public void loadWithCallback(@NonNull String url, @NonNull ImageView imageView,
                                 @NonNull ImageCallback callback) {
        this.loader.loadWithCallback(url, imageView, callback);
    }

    /**
     * 直接加载图片
     */
    public void loadImage(@NonNull String url, @NonNull ImageView imageview) {
        this.loader.loadImage(url, imageview);
    }

    /**
     * Takes a drawable resource id, not a URL; the Glide backend hands it to loadDefaultGif.
     */
    public void loadGif(int resId, @NonNull ImageView imageView) {
        loader.loadGif(resId, imageView);
    }

    /**
     * 自定义圆角图片
     */
    public void loadRounded(@NonNull String url, @NonNull RoundedCornersTransformation.CornerType corners, @NonNull final ImageView targetImageView) {
        this.loader.loadRounded(url, corners, targetImageView);
    }

    /**
     * 指定圆角半径（dp）、占位图和圆角位置的图片
     */
    public void displayRoundedImage(@NonNull String url, int radius, @DrawableRes int placeholderRes, @NonNull RoundedCornersTransformation.CornerType corners, @NonNull ImageView targetImageView) {
        this.loader.displayRoundedImage(url, radius, placeholderRes, corners, targetImageView);
    }

    /**
     * 加载边框图片
     */
    public void loadBorderRoundedImage(@NonNull String url, int stroke, int strokeColor, @NonNull RoundedCornersTransformation.CornerType cornerType, @NonNull ImageView targetImageView) {
        // With the Glide backend, stroke and strokeColor land in the same helper positions that
        // displayRoundedImage fills with radius and placeholderRes.
        this.loader.loadBorderRoundedImage(url, stroke, strokeColor, cornerType, targetImageView);
    }

    /**
     * 自定义圆全部圆角图片
     */
    public void loadRoundedAll(@NonNull String url, @NonNull final ImageView targetImageView) {
        // Same as loadRounded with corners fixed to ALL, so with the Glide backend the radius is
        // 3.
        this.loader.loadRounded(url, RoundedCornersTransformation.CornerType.ALL, targetImageView);
    }

    /**
     * 自定义圆角边框图片
     */
    public void loadRoundedAllWithBorder(@NonNull String url, @NonNull final ImageView targetImageView, @ColorRes int borderColor) {
        // borderColor is a color resource id; the Glide backend pairs it with radius 3 and border
        // width 0.
        this.loader.loadRoundedWithBorder(url, RoundedCornersTransformation.CornerType.ALL, targetImageView, borderColor);
    }

    /**
     * 自定义圆角边框图片(如果边框宽度需要小于1，请用此方法)
     */
    public void loadRoundedAllWithBorderFloat(@NonNull String url, @NonNull final ImageView targetImageView, float border, @ColorRes int borderColor) {
        // The float width can express borders thinner than one unit, e.g. 0.5f, which an int
        // parameter cannot carry.
        this.loader.loadRoundedWithBorderFloat(url, RoundedCornersTransformation.CornerType.ALL, targetImageView, border, borderColor);
    }

    /**
     * 自定义圆角边框图片+占位图
     */
    public void loadRoundedAllWithPlaceholderAndBorder(@NonNull String url, @NonNull final ImageView targetImageView, @DrawableRes int placeholderRes, float border, @ColorRes int borderColor) {
        this.loader.loadRoundedWithPlaceholderAndBorder(url, RoundedCornersTransformation.CornerType.ALL, targetImageView, placeholderRes, border, borderColor);
    }

    /**
     * 自定义圆全部圆角图片并定义大小
     */
    public void loadRoundedAllWithSize(@NonNull String url, @NonNull final ImageView targetImageView, @DrawableRes int placeholderRes, @ColorRes int dimensionId) {
        // dimensionId is forwarded last, and GlideImageLoader passes it in the same helper
        // position that loadRoundedWithBorder uses for borderColor.
        this.loader.loadRoundedWithSize(url, RoundedCornersTransformation.CornerType.ALL, targetImageView, placeholderRes, dimensionId);
    }

    /**
     * 自定义全部圆角图片并定义圆角大小
     */
    public void loadRoundedAllWithRadius(@NonNull String url, @NonNull final ImageView targetImageView, int radius) {
        // Unlike loadRoundedAll, the radius is chosen by the caller instead of the Glide default
        // of 3.
        this.loader.loadRoundedWithRadius(url, radius, RoundedCornersTransformation.CornerType.ALL, targetImageView);
    }

    /**
     * 自定义圆角图片+占位图
     */
    public void loadRoundedAllWithPlaceholder(@NonNull String url, @DrawableRes int placeholderRes, @NonNull ImageView targetImageView, int imageRadius) {
        // Reuses loadBorderRoundedImage with imageRadius as stroke and placeholderRes as
        // strokeColor. With the Glide backend these reach the same radius and placeholder
        // positions that displayRoundedImage uses.
        this.loader.loadBorderRoundedImage(url, imageRadius, placeholderRes, RoundedCornersTransformation.CornerType.ALL, targetImageView);
    }

    public void loadRoundedAllWithOptions(@NonNull String url, @DrawableRes int placeholderRes, boolean inscribe, @NonNull ImageView targetImageView, int imageRadius) {
        // Same route as loadRoundedAllWithPlaceholder, but inscribe is passed through, whereas the
        // Glide backend's other rounded methods send true.
        this.loader.loadBorderRoundedImageWithOption(url, imageRadius, placeholderRes, RoundedCornersTransformation.CornerType.ALL, inscribe, targetImageView);
    }

    /**
     * 加载圆边图片
     */
    public void loadBorderRound(@NonNull String url, @DrawableRes int placeholderRes, @NonNull ImageView targetImageView) {
        // The Glide backend uses radius 3 on all corners with this placeholder.
        this.loader.loadBorderRound(url, placeholderRes, targetImageView);
    }

    /**
     * 返回一个圆形图片，通过占位图
     */
    public void loadCircleWithPlaceholder(@NonNull String url, @DrawableRes int placeholderRes,
                                          @NonNull final ImageView targetImageView) {
        this.loader.loadCircleWithPlaceholder(url, placeholderRes, targetImageView);
    }

    /**
     * 返回一个监听圆形图片
     */
    public void loadCircleWithListener(@NonNull String url, @DrawableRes int placeholderRes, @NonNull final ImageView targetImageView, @Nullable RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener) {
        // listener may be null; it is handed to the Glide request so the caller can observe how
        // the load ends.
        this.loader.loadCircleWithListener(url, placeholderRes, targetImageView, listener);
    }

    /**
     * 加载带边框的
     */
    public void loadCircleWithPlaceholderAndBorder(@NonNull String url, @DrawableRes int placeholderRes, @ColorRes int strokeColor, @NonNull ImageView targetImageView) {
        // The backend method takes the ImageView before placeholderRes and strokeColor, so the
        // arguments are reordered here.
        this.loader.loadCircleWithPlaceholderAndBorder(url, targetImageView, placeholderRes, strokeColor);
    }

    /**
     * 返回一个圆形
     */
    public void loadCircle(@NonNull String url, @NonNull final ImageView targetImageView) {
        this.loader.loadCircle(url, targetImageView);
    }

    /**
     * 带边框的
     */
    public void loadCircleWithBorder(@NonNull String url, @NonNull final ImageView targetImageView, @ColorRes int strokeColor) {
        this.loader.loadCircleWithBorder(url, targetImageView, strokeColor);
    }


    /**
     * 返回一个Bitmap
     */
    public void loadBitmap(@NonNull Context context, @NonNull String url, @NonNull LoadCallback callback) {
        // Nothing is returned; the bitmap or the failed URL reaches the caller only through
        // LoadCallback, which is where a callback such as BlurImageCallback does its work.
        this.loader.loadBitmap(context, url, callback);
    }

    /**
     * 加载指定角度的bitmap
     */
    public void loadCustomRoundBitmap(@NonNull Context context, @NonNull String url, int radius, @NonNull RoundedCornersTransformation.CornerType corners,
                                      @NonNull LoadCallback callback) {
        // radius and corners are passed along with the URL, and the result still arrives only
        // through callback.
        this.loader.loadCustomRoundBitmap(context, url, radius, corners, callback);
    }


    /**
     * 清楚磁盘缓存，应该在非UI线程调用
     */
    public void clearDiskCache(@NonNull Context context) {
        // Forwards to clearImageDiskCache, which the Glide loader maps to its own clearDiskCache.
        this.loader.clearImageDiskCache(context);
    }

    /**
     * 清楚内存缓存，应该在UI线程调用
     */
    public void clearMemoryCache(@NonNull Context context) {
        // The Glide backend calls Glide.get(context).clearMemory() directly instead of going
        // through a GlideLoader helper.
        this.loader.clearMemoryCache(context);
    }

    /**
     * 下载网络图片到本地
     */
    public void downloadImage(@NonNull Context context, @NonNull String url, @NonNull String fileDir, @NonNull String fileName, @NonNull DownloadCallback callback) {
        // fileDir and fileName choose where the file goes, and progress is reported only through
        // DownloadCallback.
        this.loader.downloadImage(context, url, fileDir, fileName, callback);
    }

}
