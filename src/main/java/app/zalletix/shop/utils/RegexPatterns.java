/*
 * Regular expression strings for input checks; RegexUtils applies them as whole-input matches.
 */
package app.zalletix.shop.utils;

public final class RegexPatterns {

    /**
     * Under whole-input matching this accepts 1 to 20 ASCII digits and nothing else.
     */
    public static final String DIGITS_REGEX = "\\d{1,20}$";

    public static final String CHINESE_LETTERS_REGEX = "^[A-Za-z\u4e00-\u9fa5]+$";

    public static final String CHINESE_ALPHANUMERIC_REGEX = "^[A-Za-z0-9\u4e00-\u9fa5]+$";

    public static final String UPPERCASE_REGEX = "[A-Z]";

    private RegexPatterns() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
