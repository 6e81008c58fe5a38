/*
 * Formats numbers as strings with exactly two decimal places through DecimalFormat("0.00"), which
 * uses the default locale's decimal separator. formatMoney first parses its string and rounds it
 * half up to two places with roundDouble.
 */
package com.sylarix.androidframe.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * message:数字格式化工具类
 */
public class NumberFormatUtil {

    /**
     * 格式化金额
     */
    public static String formatMoney(String money){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(roundDouble(com.sylarix.androidframe.common.number.IntParser.parseDouble(money),2));
    }
    
    /**
     * 格式化int数字
     */
    public static String formatInt(int num){
        // Whole numbers get two zero decimals, so 5 becomes "5.00".
        return new DecimalFormat("0.00").format(num);
    }
    
    /**
     * 格式化float数字
     */
    public static String formatFloat(float num){
        return new DecimalFormat("0.00").format(num);
    }
    
    /**
     * 格式化double数字
     */
    public static String formatDouble(double num){
        return new DecimalFormat("0.00").format(num);
    }
    
    /**
     * 格式化long数字
     */
    public static String formatLong(long num){
        return new DecimalFormat("0.00").format(num);
    }
    
    /**
     * @param value 数值
     * @param scale 精度
     * @return 保留精度的浮点数( 四舍五入 )
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the decimal digits as printed. So 1.005 with scale 2
        // becomes 1.01 rather than rounding the binary value 1.00499….
        BigDecimal b = new BigDecimal(Double.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one with the given scale and HALF_UP performs the rounding; scale 0 gives
        // whole numbers.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
