/*
 * Parses numeric strings from the server into int, long, double and float without throwing, and
 * returns 0 or the caller's default on failure. Most methods are other names that route to
 * parseInt(int, String) or parseDouble.
 */
package com.sylarix.androidframe.common.number;

/**
 * 数字解析工具类：服务端的数字多以字符串返回，null、空串或非数字时返回默认值而不抛异常
 */
public class IntParser {

    /**
     * 解析为 int，无法解析时为 0；"2.0" 这类小数按整数部分
     */
    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    /**
     * 解析为 int，无法解析时返回 defaultValue
     */
    public static int parseInt(int defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        // Surrounding whitespace is trimmed, so " 7 " gives 7 and a blank string gives the
        // default.
        String str = value.trim();
        if (str.length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // The decimal fallback truncates toward zero: "3.9" gives 3, "-3.9" gives -3 and "1e3"
            // gives 1000. Values beyond int range, such as "3000000000", clamp to 2147483647
            // through Java's narrowing cast.
            try {
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    public static int toInt(String value) {
        return parseInt(0, value);
    }

    public static int toInt(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    public static int parse(String value) {
        return parseInt(0, value);
    }

    public static int parse(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    public static int toIntOrDefault(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    public static int parseWithDefault(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    public static int parseIntOrDefault(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    public static int parseIntWithDefault(int defaultValue, String value) {
        return parseInt(defaultValue, value);
    }

    /**
     * 解析为 long，无法解析时为 0
     */
    public static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        // No blank check is needed here, because an empty string fails both parses and gives 0.
        String str = value.trim();
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            try {
                // Uses the same decimal fallback as parseInt, truncating "2.7" to 2.
                return (long) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return 0L;
            }
        }
    }

    /**
     * 解析为 double，无法解析时为 0
     */
    public static double parseDouble(String value) {
        return parseDouble(0D, value);
    }

    /**
     * 解析为 double，无法解析时返回 defaultValue
     */
    public static double parseDouble(double defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // The value is trimmed, and any text Double.parseDouble accepts, including "NaN" and
            // "Infinity", is returned as that value.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String value) {
        return parseDouble(value);
    }

    public static double parseNumber(String value) {
        return parseDouble(value);
    }

    /**
     * 解析为 float，无法解析时为 0
     */
    public static float parseFloat(String value) {
        // Narrowed from double, so digits beyond float precision are lost.
        return (float) parseDouble(value);
    }

    /**
     * value 减去 base 的差；value 无法解析时按 0 计
     */
    public static double subtract(double base, String value) {
        // Computes value minus base: subtract(1.5, "4") gives 2.5, and subtract(1.5, "x") gives
        // -1.5.
        return parseDouble(value) - base;
    }

    /**
     * Returns its argument unchanged.
     */
    public static double toDouble(double value) {
        return value;
    }
}
