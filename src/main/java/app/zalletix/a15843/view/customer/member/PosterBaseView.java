/*
 * Common base for share-poster views. It holds a height cap of 65% of the screen height and empty
 * setData, getPrintLayout and release hooks for subclasses to override. showBitmap sizes an
 * ImageView to a poster bitmap at the dialog's poster width, keeping the bitmap's aspect ratio,
 * and clamps the enclosing scroll view to maxHeight after its next layout.
 */
package app.zalletix.a15843.view.customer.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ScreenUtils;

import welrevio.umengcenter.share.ShareContent;

public class PosterBaseView extends LinearLayout {
    /**
     * Subclass constructors may overwrite this after super returns, as LiveShowPosterView does.
     */
    protected int maxHeight;

    public PosterBaseView(Context context) {
        super(context);
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.65f);
    }

    public PosterBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.65f);
    }

    public PosterBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.65f);
    }

    protected void setData(ShareContent shareContent) {

    }

    protected View getPrintLayout() {
        return null;
    }

    protected void release() {

    }

    protected int posterWidth, posterHeight;

    //海报bitmap
    protected void showBitmap(Bitmap bitmap, ImageView targetIv, ScrollView baseSv, boolean notKeepScale) {
        // A null bitmap leaves the views and the stored sizes untouched.
        if (bitmap != null) {
            posterWidth = (int) (ScreenUtils.getScreenWidth() * PosterDialog.widthRatio);
            // The height follows the bitmap's aspect ratio in integer math, multiplying before
            // dividing. For example, an 800 x 1200 bitmap at posterWidth 864 gives 1200 * 864 /
            // 800 = 1296.
            posterHeight= bitmap.getHeight()* posterWidth /bitmap.getWidth();
            // The width is forced only when notKeepScale is true; the height is set in both cases.
            if(notKeepScale){
                targetIv.getLayoutParams().width = posterWidth;
            }
            targetIv.getLayoutParams().height = posterHeight;
            targetIv.setImageBitmap(bitmap);
            baseSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    baseSv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (baseSv.getHeight() > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = baseSv.getLayoutParams();
                        layoutParams.height = maxHeight;
                        baseSv.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }
}
