/*
 * Compares the current time with time strings written in a configurable SimpleDateFormat pattern.
 * parseToMillis turns a string into epoch milliseconds, and isExpired and isNotYetReached compare
 * System.currentTimeMillis against that result. An empty or unparseable string therefore counts as
 * 0, which means long past. The static isToday ignores the instance pattern and checks only the
 * leading yyyy-MM-dd part.
 */
package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期检查辅助工具
 * 用于检测日期或其他特定字符串形式时间数据是否已到达或超过某个截止日期/时间段
 */
public class DatePatternChecker {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 待处理数据中时间的格式,默认格式yyyy-MM-dd HH:mm:ss
     */
    private String pattern = DATE_TIME_PATTERN;

    public DatePatternChecker() {
    }

    /**
     * Changing the pattern affects only later parses, since a new formatter is built on each call.
     */
    public DatePatternChecker(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * @desc 检测当前日期时间是否达到某个以特定字符串形式的日期的截止时间
     */
    public boolean isExpired(String stringTime){
        return System.currentTimeMillis() > parseToMillis(stringTime);
    }

    /**
     * @desc 按当前格式将字符串时间解析为毫秒数，为空或解析失败时返回0
     */
    public long parseToMillis(String stringTime){
        // A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between callers.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long millis = 0;
        try {
            if(!StringUtil.isEmpty(stringTime)){
                millis = format.parse(stringTime).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * @desc 检测当前日期时间是否尚未达到某个以特定字符串形式的日期的 起始时间
     */
    public boolean isNotYetReached(String stringTime){
        return System.currentTimeMillis() < parseToMillis(stringTime);
    }

    /**
     * Desc:判断时间是否为今天
     */
    public static boolean isToday(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        // Takes the first 10 characters, the length of "yyyy-MM-dd". A shorter string throws
        // StringIndexOutOfBoundsException, and the input must use the same dash-separated layout
        // to match.
        String items = time.substring(0, DATE_PATTERN.length());
        return items.equalsIgnoreCase(sdf.format(new Date()));
    }
}
