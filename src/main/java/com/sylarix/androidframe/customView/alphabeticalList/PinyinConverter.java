/*
 * Converts text to pinyin for letter indexing, returning an empty string for null.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音（字母索引用）；非汉字原样保留。
 */
public class PinyinConverter {

    public static String getPinyin(String text) {
        return text == null ? "" : Pinyin.toPinyin(text, "");
    }
}
