/*
 * Wraps one TextView, created in the constructor with centered gravity. Each setter changes that
 * same view and returns the builder for chaining, and build hands back the view itself. No copy is
 * made, so calling build twice yields the same TextView, and setters called after build still
 * change it.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 代码创建按钮式 TextView：链式设置布局参数、背景、点击、文字颜色/大小/内容，文字居中
 */
public class TextViewBuilder {

    private TextView textView;

    public TextViewBuilder(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
    }

    public TextViewBuilder setLayoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        return this;
    }

    public TextViewBuilder setBackgroundResource(int resId) {
        textView.setBackgroundResource(resId);
        return this;
    }

    public TextViewBuilder setOnClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes a resolved color int, not a resource id; pass ResourceUtil.getColor(id) when starting
     * from a resource.
     */
    public TextViewBuilder setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    /**
     * @param size 文字大小，单位 sp
     */
    public TextViewBuilder setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public TextViewBuilder setText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public TextView build() {
        return textView;
    }
}
