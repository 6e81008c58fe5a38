/*
 * Scales and fades each page by its distance from the centre: at 0 it is full size and opaque, at
 * one page away it reaches 0.9 scale and 0.6 alpha, and pages farther out keep those minimum
 * values.
 */
package app.zalletix.a15843.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换效果：两侧页面略微缩小、变淡
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // At position 0.5 the factor is 0.5, which gives scale 0.95 and alpha 0.8.
            float factor = 1 - Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
        }
    }
}
