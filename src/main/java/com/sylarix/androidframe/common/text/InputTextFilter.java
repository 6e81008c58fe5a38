/*
 * Removes surrogate chars and OTHER_SYMBOL chars from typed or pasted text and keeps every other
 * char in its original order.
 */
package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号（代理对字符和其他符号类字符），其余文字原样保留。
 */
public class InputTextFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Each half of a surrogate pair is tested on its own, so both halves of any
            // supplementary char are dropped.
            boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (emoji) {
                if (kept == null) {
                    // The builder is created only at the first dropped char and is seeded with the
                    // chars before it; for input a, b, symbol, c it starts as "ab" and ends as
                    // "abc".
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input unchanged
        return kept;
    }
}
