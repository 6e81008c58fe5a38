/*
 * Wraps chat text in a SpannableString with no spans added, turning null into an empty string;
 * emoji stay as ordinary characters.
 */
package com.sylarix.rongcloud.widget;

import android.text.SpannableString;

/**
 * 聊天文字转为可显示的文本：表情为 Unicode 表情字符，由系统字体绘制，不另外替换成图片。
 */
public class EmojiSpanHelper {

    /**
     * @param textSize 显示文字的大小(px)；系统表情随文字大小绘制
     */
    public static SpannableString toSpannable(String text, float textSize) {
        return new SpannableString(text == null ? "" : text);
    }
}
