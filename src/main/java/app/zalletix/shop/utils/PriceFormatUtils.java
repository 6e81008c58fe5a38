/*
 * Formats prices as two-decimal text, either as plain strings or as spans with a leading yuan sign
 * and different font sizes for parts of the number. Numeric and text inputs meet in
 * formatSinglePrice, which re-parses the text, formats it with PRICE_FORMAT, splits it at the dot
 * and builds the span. Text containing "~" is treated as a range and formatted bound by bound.
 * Every method is static, and the only shared object is the PRICE_FORMAT instance.
 */
package app.zalletix.shop.utils;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Describe: 价格格式工具类
 */
public final class PriceFormatUtils {

    /**
     * Font sizes in dp, used when callers pass none.
     */
    private static final int DEFAULT_INTEGER_SIZE = 12;
    private static final int DEFAULT_DECIMAL_SIZE = 17;

    private static final String EMPTY = "";
    private static final boolean DEFAULT_SHOW_YUAN = false;
    private static final String RANGE_SEPARATOR = "~";
    /**
     * Always shows two decimals with a dot, whatever the phone's locale, so splitting on the dot
     * always yields an integer part and a fraction part.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private PriceFormatUtils() {
    }

    public static CharSequence formatPrice(double price) {
        return formatPriceWithSize(price, DEFAULT_INTEGER_SIZE, DEFAULT_DECIMAL_SIZE);
    }

    public static CharSequence formatPriceWithSize(double price, @IntRange(from = 1) int integerTextSize, @IntRange(from = 1) int decimalTextSize) {
        // The double is first turned into two-decimal text, which formatSinglePrice then parses
        // and formats again.
        return formatSinglePrice(formatPlainPrice(price), integerTextSize, decimalTextSize);
    }

    public static CharSequence formatPrice(String priceText) {
        return formatPriceWithSize(priceText, DEFAULT_INTEGER_SIZE, DEFAULT_DECIMAL_SIZE);
    }

    public static CharSequence formatPriceWithSize(String priceText, @IntRange(from = 1) int integerTextSize, @IntRange(from = 1) int decimalTextSize) {
        // Null or empty text gives an empty string instead of a span.
        return StringUtil.isEmpty(priceText) ? EMPTY : formatPriceOrRange(priceText, integerTextSize, decimalTextSize);
    }

    private static CharSequence formatPriceOrRange(String priceText, int integerTextSize, int decimalTextSize) {
        return priceText.contains(RANGE_SEPARATOR) ? formatPriceRange(priceText, integerTextSize, decimalTextSize) : formatSinglePrice(priceText, integerTextSize, decimalTextSize);
    }

    private static CharSequence formatPriceRange(String price, int integerTextSize, int decimalTextSize) {
        // split drops trailing empty strings, so "10~" yields one part and falls back to a single
        // price, while "10~20" yields two parts.
        String[] priceArray = price.split(RANGE_SEPARATOR);
        String fmtPriceBegin = PRICE_FORMAT.format(IntParser.toDouble(priceArray[0]));
        CharSequence spanPriceRange;
        // Only the first two bounds are used, and any further "~" parts are ignored. For "10~20"
        // the span reads ¥10.00~¥20.00.
        if (priceArray.length >= 2) {
            String fmtPriceEnd = PRICE_FORMAT.format(IntParser.toDouble(priceArray[1]));
            String[] priceBeginArray = fmtPriceBegin.split("\\.");
            String[] priceEndArray = fmtPriceEnd.split("\\.");
            // SpanUtils applies each setFontSize to the text appended just before it. So the yuan
            // signs, the fraction digits and the "~" use integerTextSize, the integer parts use
            // decimalTextSize, and the dots keep the view's default size; true makes the sizes dp.
            spanPriceRange = new SpanUtils()
                    .append("\u00A5")
                    .setFontSize(integerTextSize, true)
                    .append(priceBeginArray[0])
                    .setFontSize(decimalTextSize, true)
                    .append(".")
                    .append(priceBeginArray[1])
                    .setFontSize(integerTextSize, true)
                    .append(RANGE_SEPARATOR)
                    .append("\u00A5")
                    .setFontSize(integerTextSize, true)
                    .append(priceEndArray[0])
                    .setFontSize(decimalTextSize, true)
                    .append(".")
                    .append(priceEndArray[1])
                    .setFontSize(integerTextSize, true)
                    .create();
        } else {
            spanPriceRange = formatSinglePrice(fmtPriceBegin, integerTextSize, decimalTextSize);
        }
        return spanPriceRange;
    }

    private static CharSequence formatSinglePrice(String price, int integerTextSize, int decimalTextSize) {
        String fmtPrice = PRICE_FORMAT.format(IntParser.toDouble(price));
        String[] priceArray = fmtPrice.split("\\.");
        // Same size pattern as the range: for 12.5 with the defaults, "¥" and "50" are 12dp, "12"
        // is 17dp, and "." keeps the default size.
        return new SpanUtils()
                .append("\u00A5")
                .setFontSize(integerTextSize, true)
                .append(priceArray[0])
                .setFontSize(decimalTextSize, true)
                .append(".")
                .append(priceArray[1])
                .setFontSize(integerTextSize, true)
                .create();
    }

    public static String formatPlainPrice(String price) {
        return formatPriceValue(price, DEFAULT_SHOW_YUAN);
    }

    public static String formatPlainPrice(double price) {
        return formatPriceValue(price, DEFAULT_SHOW_YUAN);
    }

    public static String formatPriceValue(@Nullable String price, boolean withYuan) {
        // Null or empty text gives an empty string; non-numeric text makes Double.parseDouble
        // throw NumberFormatException.
        return StringUtil.isEmpty(price) ? EMPTY : formatPriceValue(Double.parseDouble(price), withYuan);
    }

    public static String formatPriceValue(double price, boolean withYuan) {
        // PRICE_FORMAT rounds to two places using DecimalFormat's default half-even mode: 3.5
        // becomes "3.50", or "¥3.50" when withYuan is true.
        return withYuan ? String.format("%s%s", "\u00A5", PRICE_FORMAT.format(price)) : PRICE_FORMAT.format(price);
    }

    public static String formatTwoDigits(long digits) {
        // Zero-pads to at least two digits using the device locale: 5 gives "05", 12 gives "12",
        // and 123 stays "123".
        return String.format(Locale.getDefault(), "%02d", digits);
    }
}
