/*
 * Draws a circular progress indicator. It shows a ring in circleColor, a progress arc in
 * circleProgressColor and, for the stroke style, the percentage as bold text in the centre. The
 * constructor reads colors, sizes, max, text visibility and style from the RoundProgressBar
 * attributes, falling back to fixed defaults. onDraw reuses one Paint and one RectF and resets the
 * paint before each of its drawing steps. setProgress clamps the value to max and requests a
 * redraw, while the color and size setters only change fields that take effect on the next draw.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.shop.R;

public class RoundProgressBarTextView extends View {
    /**
     * Shared by the ring, the text and the arc, so each step sets every property it relies on.
     */
    private Paint paint;
    /**
     * 进度条的宽度
     */
    private float roundWidth;
    /**
     * 遮罩层的颜色
     */
    private int circleColor;
    /**
     * 进度条的颜色
     */
    private int circleProgressColor;
    /**
     * 文本的颜色以及大小
     */
    private int textColor;
    /**
     * Also used to place the text baseline half a text height below the centre.
     */
    private float textSize;
    /**
     * 最大显示进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的百分比
     */
    private boolean textVisible;

    /**
     * 实心圆环flag
     */
    private int style;
    /**
     * Matches the integer in the rpb_style attribute; a style value other than these two draws no
     * arc.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    /**
     * Allocated once and reset in each onDraw, so drawing creates no rectangle objects.
     */
    private RectF arcRect;
    public RoundProgressBarTextView(Context context) {
        this(context,null);
    }
    public RoundProgressBarTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public RoundProgressBarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        TypedArray mtyArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        this.circleColor = mtyArray.getColor(R.styleable.RoundProgressBar_rpb_circleColor, Color.RED);
        this.circleProgressColor = mtyArray.getColor(R.styleable.RoundProgressBar_rpb_circleProgressColor, Color.GREEN);
        this.textColor = mtyArray.getColor(R.styleable.RoundProgressBar_rpb_textColor, Color.GREEN);
        // The defaults of 15 and 5 are raw pixels, since getDimension applies no unit conversion
        // to a fallback value.
        this.textSize = mtyArray.getDimension(R.styleable.RoundProgressBar_rpb_textSize, 15f);
        this.roundWidth = mtyArray.getDimension(R.styleable.RoundProgressBar_rpb_roundWidth, 5f);
        this.max = mtyArray.getInteger(R.styleable.RoundProgressBar_rpb_max, 100);
        this.textVisible = mtyArray.getBoolean(R.styleable.RoundProgressBar_rpb_textIsDisplayable, true);
        this.style = mtyArray.getInt(R.styleable.RoundProgressBar_rpb_style, 0);
        mtyArray.recycle();

        arcRect = new RectF();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Height is never read: the centre's y also uses half the width, so the ring fits only
        // when the view is at least as tall as it is wide.
        int centerX = getWidth() / 2;
        // The radius is pulled in by half the stroke so the stroke stays inside the view: width
        // 200 with roundWidth 10 gives radius 95, and the stroke spans 90 to 100 from the centre.
        int radius = (int) (centerX - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerX, radius, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The percentage truncates, so progress 1 of max 3 shows 33.
        int percent=(int)((progress/(float)max)*100);
        float textWidth = paint.measureText(percent+"%");

        if (textVisible && (style == STYLE_STROKE)) {
            canvas.drawText(percent+"%", centerX - textWidth / 2, centerX + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);

        paint.setAntiAlias(true);

        arcRect.set(centerX-radius,centerX-radius,centerX+radius,centerX+radius);
        switch (style) {
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer math and starts at the top going clockwise: progress 25
                // of max 100 gives 90 degrees. The max check avoids dividing by zero.
                canvas.drawArc(arcRect, -90, max == 0 ? 0 : 360 * progress / max, false, paint);
                break;
            case STYLE_FILL:
                // Draws a filled wedge starting at the right-hand side; with zero progress nothing
                // is drawn.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(arcRect, 0, max == 0 ? 0 : 360 * progress / max, true, paint);
                break;
            default:
                break;
        }
    }

    /**
     * The synchronized accessors pair with setProgress, which uses postInvalidate and so may be
     * called off the UI thread.
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * Lowering max leaves the stored progress and the drawing unchanged until the next
     * setProgress.
     */
    public synchronized void setMax(int max) {
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative input is rejected and input above max is clamped, so max 100 with 150 stores 100.
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress > max){
            progress = max;
        }
            this.progress = progress;
            postInvalidate();

    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Neither this setter nor the others below trigger a redraw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
