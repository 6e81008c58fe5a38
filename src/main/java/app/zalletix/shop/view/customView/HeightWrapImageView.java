/*
 * Image view whose height follows the drawable's proportions at the width the parent offers,
 * falling back to normal measuring when there is no drawable.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 根据宽度按图片比例自适应高度
 */
public class HeightWrapImageView extends ImageView {
    public HeightWrapImageView(Context context) {
        this(context, null);
    }

    public HeightWrapImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightWrapImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        //如果有图片资源，则设置高度
        if (drawable != null) {
            // The width spec's size is used whatever its mode, and the height spec is ignored
            // while a drawable is set.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int ih = drawable.getIntrinsicHeight();
            int iw = drawable.getIntrinsicWidth();
            // Height is width * intrinsicHeight / intrinsicWidth rounded up: a width of 101 with a
            // drawable 400 wide and 200 high gives 50.5, measured as 51.
            int h = (int) Math.ceil((float) width * (float) ih / (float) iw);
            setMeasuredDimension(width, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
