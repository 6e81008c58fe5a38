/*
 * Scans a Spannable one code point at a time and puts an ImageSpan of the matching drawable over
 * each emoji or symbol character. It first removes every existing ImageSpan, so repeated calls do
 * not stack images. The tables come from EmojiconResources: the emoji table is tried first, then
 * the symbol table, and a skin-tone modifier right after a match is covered by the same span.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 把文字里的表情字符替换成表情图片
 */
public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    /**
     * @param emojiSize 表情图片边长(px)
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        EmojiconDataSource source = EmojiconResources.getInstance();
        // Adding or removing spans does not change the length, so reading it once before the loop
        // is enough.
        int length = text.length();
        // 先去掉旧的表情
        removeEmojis(text);
        // i moves by whole code points, so a surrogate pair is never split or looked up by halves.
        int i = 0;
        while (i < length) {
            int codePoint = Character.codePointAt(text, i);
            int charCount = Character.charCount(codePoint);
            int icon = source.getEmojiDrawables().get(codePoint);
            // 0 means the emoji table has no image, so the symbol table is tried next.
            if (icon == 0) {
                icon = source.getSymbolDrawables().get(codePoint);
            }
            if (icon != 0) {
                int end = i + charCount;
                // 紧跟的肤色修饰符一并替换
                if (end < length) {
                    int next = Character.codePointAt(text, end);
                    if (source.getSkinToneModifiers().get(next) != 0) {
                        end += Character.charCount(next);
                    }
                }
                Drawable drawable = ContextCompat.getDrawable(context, icon);
                // If the drawable fails to load, the characters stay plain text but are still
                // skipped as one unit.
                if (drawable != null) {
                    drawable.setBounds(0, 0, emojiSize, emojiSize);
                    text.setSpan(new ImageSpan(drawable), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i = end;
            } else {
                i += charCount;
            }
        }
    }

    /**
     * 去掉文字里的表情图片
     */
    static void removeEmojis(Spannable text) {
        // Every ImageSpan in the text is removed, including ones that addEmojis did not add.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
    }
}
