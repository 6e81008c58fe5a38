/*
 * Implements LoadCallback by blurring a loaded bitmap on a new thread and showing the result in
 * the ImageView on the Activity's UI thread. On failure it sets an error drawable as the view's
 * background. Placeholder and error drawables come either from a resource id resolved through the
 * Activity or from a ready Drawable.
 */
package com.sylarix.androidframe.Component.imageLoader.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylarix.androidframe.common.bitmap.BlurUtil;

/**
 * Description : 模糊处理回调
 */
public class BlurImageCallback implements LoadCallback {

    private final Activity activity;
    private final ImageView imageView;
    /**
     * Every constructor passes a radius on, so the initializer 20 matters only as the value the
     * two-argument constructor repeats.
     */
    private int blurRadius = 20;
    private Drawable placeholder;
    private Drawable errorDrawable;

    public BlurImageCallback(Activity activity, ImageView imageView, int blurRadius) {
        this.activity = activity;
        this.imageView = imageView;
        this.blurRadius = blurRadius;
    }

    public BlurImageCallback(Activity activity, ImageView imageView) {
        this(activity, imageView, 20);
    }

    /**
     * One resource serves as both placeholder and error drawable. Resolving it reads the
     * Activity's resources, so activity must be non-null here.
     */
    public BlurImageCallback(Activity activity, ImageView imageView, int radius, int placeholderAndErrorRes) {
        this(activity, imageView, radius);
        setPlaceholderRes(placeholderAndErrorRes);
        setErrorRes(placeholderAndErrorRes);
    }

    public BlurImageCallback(Activity activity, ImageView imageView, int radius, Drawable placeholderAndError) {
        this(activity, imageView, radius);
        setPlaceholder(placeholderAndError);
        setErrorDrawable(placeholderAndError);
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setPlaceholderRes(int placeholderRes) {
        placeholder = activity.getResources().getDrawable(placeholderRes);
    }

    public void setErrorRes(int errorRes) {
        errorDrawable = activity.getResources().getDrawable(errorRes);
    }

    @Override
    public void onBitmapLoaded(String url, final Bitmap bitmap) {
        // 在子线程中处理图片，再回到UI线程显示
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Uses the instance's blurRadius, which is 20 unless a constructor was given
                // another value.
                final Bitmap blurredBitmap = BlurUtil.blur(bitmap, blurRadius);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(blurredBitmap);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onLoadFailed(String url) {
        // Without an error drawable a failure leaves the view unchanged. The drawable is set as
        // the background, so a bitmap already set as the image still covers it.
        if (errorDrawable != null) {
            imageView.setBackgroundDrawable(errorDrawable);
        }
    }
}
