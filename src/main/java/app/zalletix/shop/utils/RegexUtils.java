/*
 * Tests text against the patterns in RegexPatterns; every check requires the whole input to match.
 */
package app.zalletix.shop.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Null or empty input returns false before the regex runs; Pattern.matches compiles the
     * pattern on each call.
     */
    private static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }


    public static boolean isNumber(CharSequence input) {
        return matches(RegexPatterns.DIGITS_REGEX, input);
    }

    public static boolean isChineseOrLetters(CharSequence input) {
        return matches(RegexPatterns.CHINESE_LETTERS_REGEX, input);
    }

    public static boolean isChineseOrAlphanumeric(CharSequence input) {
        return matches(RegexPatterns.CHINESE_ALPHANUMERIC_REGEX, input);
    }

    /**
     * The pattern covers a single character, so "A" passes while "AB" and "a" fail.
     */
    public static boolean isUpperCase(CharSequence input) {
        return matches(RegexPatterns.UPPERCASE_REGEX, input);
    }

}
