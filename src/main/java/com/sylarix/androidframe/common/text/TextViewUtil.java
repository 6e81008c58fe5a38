/*
 * Sets a TextView's text through StringUtil, skipping a null view and showing null text as empty.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

/**
 * TextView 工具类
 */
public class TextViewUtil {

    /**
     * 设置文字，null 显示为空
     */
    public static void setText(TextView textView, CharSequence text) {
        StringUtil.setText(textView, text);
    }
}
