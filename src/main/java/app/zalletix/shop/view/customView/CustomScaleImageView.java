/*
 * Image view that forces a width-to-height ratio while measuring: whichever side the parent fixes
 * exactly determines the other. The ratio comes from the csiv_ratio attribute, or from setRatio
 * later on.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.zalletix.shop.R;

public class CustomScaleImageView extends ImageView {
    /**
     * Width over height, about 1.585, so a view 317 pixels wide measures 200 pixels high.
     */
    private static final float DEFAULT_RATIO = 317f / 200f;
    private float ratio;

    public CustomScaleImageView(Context context) {
        this(context, null);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomScaleImageView);

        // If csiv_ratio is unset, the default ratio is used.
        ratio = a.getFloat(R.styleable.CustomScaleImageView_csiv_ratio, DEFAULT_RATIO);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width is fixed, so height is width / ratio rounded to nearest; with the default ratio, a
        // width of 634 gives about 400.5, which is cast to 400.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            int newHeight = (int) (widthSize / ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // Height is fixed, so width is height * ratio rounded; a height of 200 gives 317.
            int newWidth = (int) (heightSize * ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // Both sides are fixed, so the specs are kept as they are and the ratio has no effect.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        } else {
            // Reached when neither side is EXACTLY or the ratio is 0, so wrap_content on both axes
            // or a zero ratio makes measuring throw.
            throw new RuntimeException("无法设定宽高比");
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * With isNeedReLayout false, the new ratio takes effect only at the next measure pass that
     * something else triggers.
     */
    public void setRatio(float ratio, boolean isNeedReLayout) {
        this.ratio = ratio;
        if (isNeedReLayout) {
            requestLayout();
        }
    }

    public float getRatio() {
        return ratio;
    }
}
