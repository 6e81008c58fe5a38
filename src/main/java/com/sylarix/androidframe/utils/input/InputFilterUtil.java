/*
 * Removes every character outside the CJK range in the pattern, ASCII letters and digits: "a b,1中"
 * becomes "ab1中", and null becomes "".
 */
package com.sylarix.androidframe.utils.input;

/**
 * 输入过滤：只保留汉字、字母和数字
 */
public class InputFilterUtil {

    public static String filter(String input) {
        if (input == null) {
            return "";
        }
        return input.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z0-9]", "");
    }
}
