/*
 * Normalises a numeric discount string with BigDecimal. trim tolerates surrounding spaces, and
 * toPlainString keeps "10" from turning into scientific notation such as 1E+1.
 */
package app.zalletix.shop.utils;

import java.math.BigDecimal;

/**
 * 折扣显示
 */
public class DiscountUtils {

    /**
     * 去掉折扣末尾的 0, 例如 "8.50" -> "8.5", "9.00" -> "9"; 不是数字时返回 ""
     */
    public static String formatDiscount(String discount) {
        try {
            return new BigDecimal(discount.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
