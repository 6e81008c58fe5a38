/*
 * Glide bitmap transformation that redraws the source into a bitmap of the same size through a
 * clamped shader. Only a rounded rectangle inset by margin is painted, so only that shape receives
 * source pixels. For TOP and BOTTOM, a rounded strip one diameter tall is combined with a plain
 * rectangle covering the rest, which squares off the other two corners.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆角变换：按{@link CornerType}把全部、上边或下边的两个角画成圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * 圆角位置
     */
    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    private final int radius;
    private final int diameter;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        // Height of the rounded strip drawn for TOP and BOTTOM.
        this.diameter = radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundRect(canvas, paint, width, height);
        return bitmap;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        float right = width - margin;
        float bottom = height - margin;
        // cornerType must not be null, since switching on a null enum throws NullPointerException.
        switch (cornerType) {
            case TOP:
                // 上边两个圆角，下半部分补成直角
                canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                // With width 100, height 80, radius 10 and margin 0, the strip spans y 0 to 20 and
                // the rectangle spans y 10 to 80, so the overlap hides the strip's lower curves.
                canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
                break;
            case BOTTOM:
                // Mirror of TOP: the strip ends at the bottom edge, and the rectangle runs from
                // the top down to one radius above it.
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
                break;
            case ALL:
            default:
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                break;
        }
    }

    @Override
    public String getId() {
        // Built from every parameter, so different radii, margins or corner types are cached
        // separately.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter="
                + diameter + ", cornerType=" + cornerType.name() + ")";
    }
}
