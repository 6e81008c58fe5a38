/*
 * Collects corner radius, stroke and fill settings; applyTo then builds a new rectangle
 * GradientDrawable from them and sets it as the View's background. Each color passes through
 * resolveColor, which tells resource ids apart from plain color values.
 */
package com.sylarix.androidframe.common.javabean;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 圆角/描边/填充背景的参数，applyTo 生成 GradientDrawable 设为 View 的背景。
 * 颜色可以是颜色值，也可以是颜色资源 id(如 R.color.xxx)
 */
public class ShapeOptions {

    /**
     * Radius and stroke width are in pixels, as GradientDrawable takes them.
     */
    private int cornerRadius;
    private int strokeWidth;
    /**
     * Boxed so that null means never set; once a color is set, it cannot be cleared.
     */
    private Integer strokeColor;
    private Integer solidColor;

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    /**
     * 同 setSolidColor
     */
    public void setColor(int color) {
        this.solidColor = color;
    }

    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        if (solidColor != null) {
            drawable.setColor(resolveColor(view, solidColor));
        }
        // A stroke needs both a color and a positive width; otherwise no stroke is drawn.
        if (strokeColor != null && strokeWidth > 0) {
            drawable.setStroke(strokeWidth, resolveColor(view, strokeColor));
        }
        view.setBackground(drawable);
    }

    /**
     * 资源 id(应用 0x7f、系统 0x01 开头)取对应颜色，否则当作颜色值
     */
    private static int resolveColor(View view, int color) {
        // The top byte is the package id: for example, 0x7f0a0012 gives 0x7f and is looked up,
        // while 0xFF336699 gives 0xFF and is used as is.
        int packageId = color >>> 24;
        // A color whose alpha byte is 0x7f or 0x01 is also tried as a resource, and it falls back
        // to itself when no such resource exists.
        if (packageId == 0x7f || packageId == 0x01) {
            try {
                return ContextCompat.getColor(view.getContext(), color);
            } catch (Resources.NotFoundException e) {
                return color;
            }
        }
        return color;
    }
}
