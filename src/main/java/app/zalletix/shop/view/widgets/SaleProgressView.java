/*
 * Draws a pill-shaped sale progress bar from two image resources chosen by style. The background
 * image is clipped to a full-size rounded rectangle, and the foreground image to a rounded
 * rectangle whose width is the progress share of the view width. Clipping uses SRC_IN: a rounded
 * rectangle is drawn first as a mask, then the image is drawn over it so only pixels inside the
 * mask remain. Bounds and the layer bitmap come from onSizeChanged, which must run before onDraw.
 * Until setProgress is called, progress is -1 and nothing is drawn.
 */
package app.zalletix.shop.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.shop.R;

public class SaleProgressView extends View {

    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;

    private static final float MAX_PERCENT = 100f;
    private static final float MIN_PERCENT = 0f;
    @DrawableRes
    private static final int FG_RES_1 = R.drawable.img_discount_promotion_fg_1;
    @DrawableRes
    private static final int BG_RES_1 = R.drawable.img_discount_promotion_bg_1;

    @DrawableRes
    private static final int FG_RES_2 = R.drawable.img_discount_promotion_fg_2;
    @DrawableRes
    private static final int BG_RES_2 = R.drawable.img_discount_promotion_bg_2;

    @DrawableRes
    private static final int FG_RES_3 = R.drawable.img_discount_promotion_fg_3;
    @DrawableRes
    private static final int BG_RES_3 = R.drawable.img_discount_promotion_bg_3;

    /**
     * A negative value means no progress has been set; onDraw returns before drawing anything.
     */
    private float progress = -1f;
    private int style;

    private RectF bounds;

    /**
     * Half the height, so both ends of each rounded rectangle are semicircles.
     */
    private float radius;
    private float fraction;
    private int width;
    private int height;

    private Paint paint;
    private PorterDuffXfermode xfermode;

    private Bitmap fgBitmap;
    private Bitmap bgBitmap;
    private Bitmap layerBitmap;

    private Canvas layerCanvas;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        radius = height / 2f;
        // Bounds and the layer bitmap are created on the first size change only; later size
        // changes update width, height and radius but keep the first bounds and layer size.
        if (null == bounds) {
            bounds = new RectF(0, 0, width, height);
        }
        if (null == layerBitmap) {
            layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progress < MIN_PERCENT) {
            return;
        }

        // Progress is a percentage, so 40 gives a fraction of 0.4 of the width.
        fraction = progress / 100;
        // The earlier check rules out negatives, so a fraction of exactly 0 draws the background
        // alone.
        if (fraction > 0) {
            drawBackground(canvas);
            drawForeground(canvas);
        } else if (fraction == 0) {

            drawBackground(canvas);
        }

    }

    private void drawBackground(Canvas canvas) {
        if (null == layerCanvas) {
            layerCanvas = new Canvas(layerBitmap);
        }

        if (null == bgBitmap) {
            bgBitmap = getBgBitmap();
        }

        // The mask is drawn with no xfermode set; the image drawn next with SRC_IN keeps only its
        // pixels that overlap this rounded rectangle.
        layerCanvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setXfermode(xfermode);
        layerCanvas.drawBitmap(bgBitmap, null, bounds, paint);
        canvas.drawBitmap(layerBitmap, 0, 0, null);
        // The xfermode is cleared so the next mask, on either layer, is drawn normally instead of
        // being clipped.
        paint.setXfermode(null);
    }

    private void drawForeground(Canvas canvas) {
        if (0 != fraction) {

            // A fresh bitmap is made on each draw, so a mask from an earlier, wider progress does
            // not remain.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas bitmapCanvas = new Canvas(bitmap);

            if (null == fgBitmap) {
                fgBitmap = getFgBitmap();
            }

            // With width 200 and fraction 0.4 the mask is 80 wide. The foreground image is still
            // stretched over the full bounds below, so it is cut off at 80 rather than squeezed
            // into it.
            RectF rect = new RectF(0, 0, width * fraction, height);

            bitmapCanvas.drawRoundRect(rect, radius, radius, paint);

            paint.setXfermode(xfermode);

            bitmapCanvas.drawBitmap(fgBitmap, null, bounds, paint);

            canvas.drawBitmap(bitmap, 0, 0, null);

            paint.setXfermode(null);
        }
    }

    /**
     * Any style other than 1 or 2 falls back to style 3. The bitmap is cached on first decode and
     * decoded again after the style changes.
     */
    private Bitmap getBgBitmap() {
        return BitmapFactory.decodeResource(getResources(),
                                            (style == STYLE_1) ? BG_RES_1 : (style == STYLE_2) ? BG_RES_2 : BG_RES_3);
    }

    private Bitmap getFgBitmap() {
        return BitmapFactory.decodeResource(getResources(),
                                            (style == STYLE_1) ? FG_RES_1 : (style == STYLE_2) ? FG_RES_2 : FG_RES_3);
    }

    /**
     * 设置进度
     *
     * @param progress 百分比 以100 为变量，最小 0，最大100
     */
    public void setProgress(float progress, int style) {
        // Only values above 100 are clamped (150 becomes 100); a negative value makes onDraw draw
        // nothing.
        float realProgress = progress > 100f ? 100 : progress;
        // A style change drops both cached images so the next draw decodes the new style's
        // resources.
        if (this.style != style) {
            fgBitmap = null;
            bgBitmap = null;
        }
        this.style = style;
        this.progress = realProgress;
        // postInvalidate can be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }
}
