/*
 * Validates an ID number after trimming and upper-casing: any 15 digits pass, while 18 characters
 * must end in the check character chosen by a weighted digit sum.
 */
package com.sylarix.androidframe.common.validate;

/**
 * 居民身份证号校验：18位(末位可为X，校验码按 GB 11643 计算)或15位纯数字
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        // Upper-casing lets a lowercase x in the last place match.
        String id = idNumber.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is 0..10, one index per CHECK_CODES entry; e.g. a remainder of 2 requires X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
