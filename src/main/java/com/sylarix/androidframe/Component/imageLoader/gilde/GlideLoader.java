/*
 * Image loading helpers on the Glide 3 request builder. Each method starts a request from the
 * view's or the given context, adds placeholder and error images when the resource id is non-zero,
 * chains bitmap transformations, and passes the result to an ImageView or to a callback. Two
 * private helpers are defined here: BitmapCallbackTarget forwards bitmap results to a
 * LoadCallback, and BorderTransformation crops to a circle or strokes a rounded border. Sizes
 * given in dp are turned into pixels with the screen density before they reach a transformation.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.callback.DownloadCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide加载的具体实现，GlideImageLoader 在此之上实现 ImageLoaderApi
 */
public class GlideLoader {

    /**
     * 普通加载：placeholderRes 为 0 表示没有占位图，callback 可为 null
     */
    protected void loadDefault(final String url, final ImageView imageView, int placeholderRes, final ImageCallback callback) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (placeholderRes != 0) {
            // The same resource is used as both placeholder and error image, so a failed load
            // keeps showing it.
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailure(imageView, url);
                }
                // Returning false leaves the failure unhandled, so Glide still applies the error
                // drawable; the callback only observes.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(imageView, url);
                }
                // Returning false lets Glide put the loaded drawable into the ImageView itself.
                return false;
            }
        }).into(imageView);
    }

    /**
     * 加载资源中的gif
     */
    protected void loadDefaultGif(int resId, ImageView imageView) {
        // SOURCE caches only the original source data on disk.
        Glide.with(imageView.getContext()).load(resId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 圆角图片（可带边框）
     *
     * @param radius      圆角半径（dp）
     * @param inscribe    true：先居中裁剪铺满再切圆角；false：完整显示图片再切圆角
     * @param borderWidth 边框宽度（dp），有边框颜色而宽度为0时按1dp
     * @param borderColor 边框颜色资源，0 表示无边框
     */
    protected void loadBorderRoundImage(String url, int radius, ImageView imageView, RoundedCornersTransformation.CornerType corners,
                                        boolean inscribe, int placeholderRes, float borderWidth, int borderColor) {
        Context context = imageView.getContext();
        // Adding 0.5 before truncating rounds to the nearest pixel: 8dp at density 2.75 is 22.5,
        // stored as 22.
        int radiusPx = dp2px(context, radius);
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        // Scaling runs first, so the corners are cut from the final crop. CenterCrop fills the
        // view and cuts off the overflow, while FitCenter keeps the whole image.
        BitmapTransformation scale = inscribe ? new CenterCrop(context) : new FitCenter(context);
        // A margin of 0 lets the rounded shape span the full bitmap.
        RoundedCornersTransformation round = new RoundedCornersTransformation(context, radiusPx, 0, corners);
        if (borderColor != 0) {
            // The border runs after rounding and uses the same pixel radius, so the stroke follows
            // the rounded edge; getColor turns the resource id into an ARGB value.
            request = request.transform(scale, round,
                    new BorderTransformation(context, false, radiusPx, borderPx(context, borderWidth), context.getResources().getColor(borderColor)));
        } else {
            request = request.transform(scale, round);
        }
        request.into(imageView);
    }

    /**
     * 圆形图片（可带边框、监听）
     *
     * @param strokeColor 边框颜色资源，0 表示无边框
     */
    protected void loadBorderCirclePic(String url, ImageView imageView, int placeholderRes, int strokeColor,
                                       RequestListener<String, GlideDrawable> listener) {
        Context context = imageView.getContext();
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        int color = strokeColor != 0 ? context.getResources().getColor(strokeColor) : 0;
        // Without a stroke color, both the width and the color are 0 and no ring is drawn; the
        // radius of 0 does not matter because the circle path ignores it.
        request = request.transform(new CenterCrop(context),
                new BorderTransformation(context, true, 0, strokeColor != 0 ? dp2px(context, 1) : 0, color));
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(imageView);
    }

    /**
     * 获取网络图片的Bitmap
     */
    protected void getBitmapForUrl(Context context, final String url, final LoadCallback callback) {
        // The bitmap goes only to the callback through BitmapCallbackTarget; no view is updated.
        Glide.with(context).load(url).asBitmap().into(new BitmapCallbackTarget(url, callback));
    }

    /**
     * 获取自定义圆角的Bitmap
     */
    protected void getCustomRoundBitmapFromUrl(Context context, final String url, int radius, RoundedCornersTransformation.CornerType corners,
                                               final LoadCallback callback) {
        // Here radius is passed to the transformation as pixels unchanged, unlike
        // loadBorderRoundImage, which converts dp first.
        Glide.with(context).load(url).asBitmap()
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, radius, 0, corners))
                .into(new BitmapCallbackTarget(url, callback));
    }

    /**
     * 清除磁盘缓存，应在非UI线程调用
     */
    protected void clearDiskCache(Context context) {
        // Glide's clearDiskCache does file work and must not run on the main thread.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 下载图片到 fileDir/fileName，下载在子线程进行，结果回到主线程（失败时文件为null）
     */
    protected void downLoadImage(final Context context, final String url, final String fileDir, final String fileName,
                                 final DownloadCallback callback) {
        // onStart runs synchronously on the calling thread before the worker starts, so callback
        // must be non-null.
        callback.onStart();
        // The worker holds only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                File result = null;
                try {
                    // get() blocks until Glide has the original-size image as a file in its cache,
                    // which is why this runs on its own thread.
                    File cached = Glide.with(appContext).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File dir = new File(fileDir);
                    if (!dir.exists()) {
                        // If the directory cannot be made, opening the output stream below throws,
                        // the exception is caught, and result stays null.
                        dir.mkdirs();
                    }
                    File target = new File(dir, fileName);
                    InputStream in = new FileInputStream(cached);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8 KB chunks; read returns -1 at end of file.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    // Set only after a complete copy, so any exception along the way leaves result
                    // null.
                    result = target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File imageFile = result;
                // Posting to a main-looper handler delivers onDownloaded on the UI thread, with
                // null when anything failed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloaded(imageFile);
                    }
                });
            }
        }.start();
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unlike dp2px, this keeps the fractional pixels and treats widths of 0 or less as 1dp: width
     * 0 at density 3 gives 3.0 px.
     */
    private static float borderPx(Context context, float borderWidth) {
        float dp = borderWidth > 0 ? borderWidth : 1;
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 把Bitmap结果转给LoadCallback
     */
    private static class BitmapCallbackTarget extends SimpleTarget<Bitmap> {
        private final String url;
        private final LoadCallback callback;

        BitmapCallbackTarget(String url, LoadCallback callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // A null callback silently drops the result; the same holds for failures below.
            if (callback != null) {
                callback.onBitmapLoaded(url, resource);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (callback != null) {
                callback.onLoadFailed(url);
            }
        }
    }

    /**
     * 圆形裁剪 / 圆角边框
     */
    private static class BorderTransformation extends BitmapTransformation {
        /**
         * circle selects the square-crop-to-circle path; radius is read only by the rounded-border
         * path.
         */
        private final boolean circle;
        private final int radius;
        private final float borderWidth;
        private final int borderColor;

        BorderTransformation(Context context, boolean circle, int radius, float borderWidth, int borderColor) {
            super(context);
            this.circle = circle;
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap bitmap = source;
            if (circle) {
                // Takes a centered square of the shorter side: a 300x200 source gives size 200, x
                // 50, y 0.
                int size = Math.min(source.getWidth(), source.getHeight());
                int x = (source.getWidth() - size) / 2;
                int y = (source.getHeight() - size) / 2;
                Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
                // Reuses a pooled bitmap of that size when one is available and creates one
                // otherwise.
                bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The shader paints the square crop's pixels, so filling a circle with it leaves
                // the outer corners unpainted.
                paint.setShader(new android.graphics.BitmapShader(squared, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
                float r = size / 2f;
                canvas.drawCircle(r, r, r, paint);
                if (borderWidth > 0) {
                    // The radius is reduced by half the stroke so the whole ring stays inside the
                    // bitmap: size 200 with a 3 px border draws at radius 98.5.
                    canvas.drawCircle(r, r, r - borderWidth / 2, strokePaint());
                }
                return bitmap;
            }
            if (borderWidth > 0) {
                // Canvas needs a mutable bitmap; the copy leaves the source untouched.
                if (!bitmap.isMutable()) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                Canvas canvas = new Canvas(bitmap);
                float half = borderWidth / 2;
                // The rect is inset by half the stroke width so the stroke is not clipped at the
                // bitmap edges.
                RectF rect = new RectF(half, half, bitmap.getWidth() - half, bitmap.getHeight() - half);
                canvas.drawRoundRect(rect, radius, radius, strokePaint());
            }
            return bitmap;
        }

        private Paint strokePaint() {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            return paint;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys, so the id includes every field that changes
            // the output.
            return "BorderTransformation" + circle + radius + borderWidth + borderColor;
        }
    }
}
