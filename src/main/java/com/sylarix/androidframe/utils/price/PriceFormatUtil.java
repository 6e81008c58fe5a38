package com.sylarix.androidframe.utils.price;

// P01A-SKELETON
public class PriceFormatUtil {
}
