/*
 * Lookup tables from code points to drawable resource ids used by EmojiconHandler. A value of 0
 * means there is no image: the emoji table is tried before the symbol table, and a following
 * skin-tone modifier is folded into the emoji's image.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.util.SparseIntArray;

import java.util.Map;

/**
 * 表情图片资源
 */
public interface EmojiconDataSource {

    int getEmojiResource(int codePoint);

    /**
     * unicode表情 -> 图片
     */
    SparseIntArray getEmojiDrawables();

    /**
     * softbank符号 -> 图片
     */
    SparseIntArray getSymbolDrawables();

    /**
     * 肤色修饰符(跳过不显示)
     */
    SparseIntArray getSkinToneModifiers();

    Map<String, Integer> getTextAliases();
}
