/*
 * Builds rounded-rectangle backgrounds for views through ShapeOptions. Each method creates a fresh
 * options object, sets a corner radius plus a solid fill, a stroke, or both, and hands it to
 * applyTo on the given view. No options object is reused between calls, and the single instance
 * returned by getInstance holds no fields of its own. Some methods convert their corner value from
 * dp with DimensionUtil.dip2px using the view's context, while others pass it on unchanged, so
 * callers must know which unit each method expects.
 */
package app.zalletix.a15843.util;

import android.view.View;

import app.zalletix.shop.R;
import com.sylarix.androidframe.common.javabean.ShapeOptions;
import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 边框工具类
 */
public class BorderStyler {
    /**
     * Width passed to every setStrokeWidth call in this class; it goes in as a bare number without
     * dp conversion.
     */
    private static final int STYLE_ONE = 1;
    private static final int STYLE_TWO = 2;

    /**
     * Private, so the only instance is the one created in InstanceHolder.
     */
    private BorderStyler() {
    }

    /**
     * The instance is created when InstanceHolder is first loaded, and JVM class initialisation
     * ensures it is constructed once even with concurrent callers.
     */
    public static BorderStyler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 默认边框——2dp
     */
    public void applyPrimaryBorder(View view) {
        // Fill-only style with main_color: the radius is 2 dp converted to pixels through the
        // view's context, and no stroke is set.
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), 2.0F));
        options.setSolidColor(R.color.main_color);
        options.applyTo(view);
    }

    /**
     * 传入dp数的版本
     */
    public void applyPrimaryBorderCorner(View view, int cornerDp) {
        ShapeOptions options = new ShapeOptions();
        // Same fill as applyPrimaryBorder, with the caller's dp value converted instead of the
        // fixed 2 dp.
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), cornerDp));
        options.setSolidColor(R.color.main_color);
        options.applyTo(view);
    }

    /**
     * The corner value is used as given with no dp conversion, unlike applyCornerBorder, and
     * border goes to setColor rather than setSolidColor.
     */
    public void applyOffsetBorder(View view, int border, int corner) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(corner);
        options.setColor(border);
        options.applyTo(view);
    }

    /**
     * Combines a border-colored fill with an innerColor outline of width STYLE_ONE; corner is
     * taken in dp and converted before use.
     */
    public void applyCornerBorder(View view, int border, int innerColor, int corner) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), corner));
        options.setStrokeColor(innerColor);
        options.setStrokeWidth(STYLE_ONE);
        options.setSolidColor(border);
        options.applyTo(view);
    }

    /**
     * Outline-only counterpart of applyPrimaryBorder: a main_color stroke with a 2 dp radius and
     * no fill set.
     */
    public void applyPrimaryBorderFilled(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), 2.0F));
        options.setStrokeColor(R.color.main_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    public void applyPrimaryBorderFilledCorner(View view, int cornerDp) {
        ShapeOptions options = new ShapeOptions();
        // The stroke itself stays STYLE_ONE.
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), cornerDp));
        options.setStrokeColor(R.color.main_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    public void applySizedBorder(View view, int border, int corner) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(border);
        options.setColor(corner);
        options.applyTo(view);
    }

    public void applyLightTextBorder(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), 2.0F));
        options.setSolidColor(R.color.light_text_color);
        options.applyTo(view);
    }

    /**
     * The radius is passed through unconverted, so callers supply the final value themselves.
     */
    public void applyColoredBorder(View view, int border, int color) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(border);
        options.setSolidColor(color);
        options.applyTo(view);
    }

    public void applyLightTextBorderFilled(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), 2.0F));
        options.setStrokeColor(R.color.light_text_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    public void applyInnerBorderFilled(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(DimensionUtil.dip2px(view.getContext(), 2.0F));
        options.setStrokeColor(R.color.inner_border_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    /**
     * This method and the two below all draw square corners (radius 0) with a STYLE_ONE outline;
     * they differ only in stroke color.
     */
    public void applyInnerBorderNoStroke(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(0);
        options.setStrokeColor(R.color.inner_border_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    public void applyOrdinaryBorderNoStroke(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(0);
        options.setStrokeColor(R.color.ordinary_border_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    public void applyPrimaryBorderNoStroke(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(0);
        options.setStrokeColor(R.color.main_color);
        options.setStrokeWidth(STYLE_ONE);
        options.applyTo(view);
    }

    /**
     * Sets both a main_color stroke and a level_check_full fill; the radius 4 is a literal that is
     * not converted from dp, unlike the 2 dp methods.
     */
    public void applyLevelCheckBorder(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(4);
        options.setStrokeColor(R.color.main_color);
        options.setStrokeWidth(STYLE_ONE);
        options.setSolidColor(R.color.level_check_full);
        options.applyTo(view);
    }

    /**
     * Same shape as applyLevelCheckBorder, with an inner_border_color stroke and a
     * background_color fill.
     */
    public void applyBackgroundBorder(View view) {
        ShapeOptions options = new ShapeOptions();
        options.setCornerRadius(4);
        options.setStrokeColor(R.color.inner_border_color);
        options.setStrokeWidth(STYLE_ONE);
        options.setSolidColor(R.color.background_color);
        options.applyTo(view);
    }

    /**
     * INSTANCE is built when this nested class is first touched, which happens only inside
     * getInstance.
     */
    private static class InstanceHolder {
        private static BorderStyler INSTANCE = new BorderStyler();
    }
}
