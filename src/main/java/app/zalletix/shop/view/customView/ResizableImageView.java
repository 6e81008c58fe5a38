/*
 * An image view whose measured height follows its width and its drawable's aspect ratio.
 */
package app.zalletix.shop.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 根据宽度自适应高度的图片
 *
 */
@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // The width is the measure spec size, whatever its mode. The height is width times
            // intrinsic height divided by intrinsic width, rounded up. For example, a 300 by 200
            // drawable at width 450 gives 450 × 200 / 300 = 300. With no drawable, normal
            // measurement is used.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
