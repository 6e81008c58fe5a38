/*
 * formatPrice passes the string unchanged to StringUtil.formatPrice and returns its result.
 */
package com.sylarix.androidframe.utils.price;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 价格格式化，保留两位小数
 */
public class PriceFormatUtil {

    public static String formatPrice(String price) {
        return StringUtil.formatPrice(price);
    }
}
