/*
 * Formats dates and compares them against the current time using SimpleDateFormat in the default
 * time zone. Most checks (isToday, isThisMonth, isThisYear) format both dates with one pattern and
 * compare the resulting strings. isYesterday, formatRelativeTime and formatSmartDate build on
 * these checks to choose a display form. isRapidClick keeps the time of the last call in a static
 * field shared by all callers.
 */
package com.sylarix.androidframe.common.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：时间日期工具类
 */
public class DateUtil {
    /**
     * Window in milliseconds within which a second isRapidClick call counts as rapid.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;

    /**
     * <pre>
     *     item = "yyyy年MM月dd日"
     * </pre>
     *
     * @return 将当前时间格式化为中文日期格式
     */
    public static String getChineseDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String formateDate = format.format(date);

        return formateDate;
    }

    /**
     * <pre>
     *      item = "yyyy-MM-dd"
     * </pre>
     *
     * @return 将当前时间格式化为标准化日期
     */
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * <pre>
     *     item = "yyyy-MM-dd HH:mm:ss"
     * </pre>
     *
     * @return 格式化为标准的时间日期格式
     */
    public static String getDateTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * @return 将当前时间格式化为年
     */
    public static int getYear() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String formateDate = format.format(date);
        // The formatted text is parsed back to an int. The month and day getters do the same,
        // which drops leading zeros, so "05" becomes 5.
        return Integer.parseInt(formateDate);
    }

    /**
     * @return 将当前时间格式化为月
     */
    public static int getMonth() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM");
        String formateDate = format.format(date);
        return Integer.parseInt(formateDate);
    }

    /**
     * @return 当前时间格式化为，几号。也就是日, 两位数字
     */
    public static int getDayOfMonth() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String formateDate = format.format(date);
        return Integer.parseInt(formateDate);
    }

    public static int getDayOfMonthBefore(int dayNum) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add rolls across month boundaries, so on the 3rd with dayNum 5 this returns a
        // day in the previous month. A negative dayNum moves forward.
        c.add(Calendar.DAY_OF_MONTH, -dayNum);
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String formateDate = format.format(date);
        return Integer.parseInt(formateDate);
    }

    /**
     * 判断是否是闰年
     *
     * @param year 判断的年数
     */
    public static boolean isLeapYear(int year) {
        // Century years are leap only when divisible by 400, so 1900 fails both branches and 2000
        // passes the first. Other years need only divisibility by 4.
        if ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据年月计算出当月有几天
     *
     * @param year  年
     * @param month 月
     * @return 当月天数，月份无效时为0
     */
    public static int getDaysInMonth(int year, int month) {
        int day = 0;
        boolean leap;
        leap = isLeapYear(year);
        // Months outside 1..12 match no case and leave day at 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = 28;
                if (leap)
                    day += 1;
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 生成日期json数据
     *
     * @param year  要生成json串的年份
     * @param month 要生成json串的月份
     * @return 日期json数据
     */
    public static String buildDateInfoJson(String year, String month) {
        StringBuffer sb = new StringBuffer();
        // The inputs are inserted verbatim between quotes. With the opening part prepended on the
        // next line, the result is {"DateInfo": [{"Year":"<year>","Month":"<month>"}]}.
        sb.append("{\"Year\":\"" + year + "\",").append("\"Month\":\"" + month + "\"}]}");
        return "{\"DateInfo\": [" + sb.toString();
    }

    /**
     * 判断date是否在start与end之间
     *
     * @return true or false
     */
    public static boolean isBetween(Date date, Date start, Date end) {
        // Date.compareTo returns -1, 0 or 1, so both ends are inclusive: a date equal to start or
        // end returns true.
        if (date.compareTo(start) == -1 || date.compareTo(end) == 1) {
            return false;
        }
        return true;
    }

    /**
     * 将字符串日期转换为日期格式
     *
     * @param datetime 字符串格式的日期
     */
    public static Date parseDateTime(String datetime) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormater.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returned when parsing fails, so callers must handle null.
        return null;
    }

    /**
     * Shared by every caller of isRapidClick. It starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    //判断是否为快速点击
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // A gap of exactly 1000 ms still counts as rapid. The time is stored even for rapid calls,
        // so steady tapping every 800 ms keeps returning true.
        boolean isRapid = time - lastClickTime <= MIN_CLICK_INTERVAL;
        lastClickTime = time;
        return isRapid;
    }

    public static String formatTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 将时间戳转换成要显示的时间样式
     */
    public static String formatRelativeTime(long time) {
        String strTime = "";
        Date judge = new Date();
        judge.setTime(time);
        // Dates outside the current year skip every relative form and fall through to the full
        // yyyy-MM-dd at the end. This includes yesterday when today is the first day of the year.
        if (isThisYear(judge)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", java.util.Locale.CHINA);
            String clockText = sdf.format(judge);
            if (isToday(judge)) {
                int amPm = getAmPm(time);
                if (amPm == Calendar.AM) {
                    strTime = "上午" + clockText; //显示时间;
                } else {
                    strTime = "下午" + clockText; //显示时间;
                }
            } else if (isYesterday(judge)) {
                strTime = "昨天";
            } else if (isThisWeek(judge)) {
                // Date.getDay returns 0 for Sunday through 6 for Saturday, so exactly one of these
                // checks matches.
                if (judge.getDay() == 1) {
                    strTime = "星期一";
                }
                if (judge.getDay() == 2) {
                    strTime = "星期二";
                }
                if (judge.getDay() == 3) {
                    strTime = "星期三";
                }
                if (judge.getDay() == 4) {
                    strTime = "星期四";
                }
                if (judge.getDay() == 5) {
                    strTime = "星期五";
                }
                if (judge.getDay() == 6) {
                    strTime = "星期六";
                }
                if (judge.getDay() == 0) {
                    strTime = "星期日";
                }
            } else {
                // Earlier dates of this year that are not today, yesterday or in this week show
                // only month and day.
                SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
                strTime = monthDayFormat.format(judge);
            }
        } else {
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            strTime = fullDateFormat.format(judge);
        }
        return strTime;
    }

    /**
     * <pre>
     *     item = 上午:0，下午：1
     * </pre>
     *
     * @return 0表示为上午，1表示为下午
     */
    public static int getAmPm(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.AM is 0 and Calendar.PM is 1, taken in the default time zone.
        return calendar.get(Calendar.AM_PM);
    }

    /**
     * @param time -  将时间戳传入
     * @return 距今的分钟数
     */
    public static int minutesAgo(long time) {
        long t = System.currentTimeMillis() - time;
        // Integer division truncates, so 119 seconds ago gives 1. A time in the future gives zero
        // or a negative count.
        int minutes = (int) (t / 1000 / 60);
        return minutes;
    }

    /**
     * @param time - 要判断的时间
     * @return true or false
     */
    public static boolean isThisWeek(Date time) {
        boolean isThisWeek = false;
        if (isThisYear(time)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            // WEEK_OF_YEAR depends on the default locale's first day of the week. The year check
            // above keeps equal week numbers from different years from matching.
            int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            Calendar calendarThis = Calendar.getInstance();
            calendarThis.setTime(new Date());
            int thisWeek = calendarThis.get(Calendar.WEEK_OF_YEAR);
            if (paramWeek == thisWeek) {
                isThisWeek = true;
            }
        }
        return isThisWeek;
    }

    /**
     * @param time - 要判断的时间
     * @return true or false
     */
    public static boolean isYesterday(Date time) {
        // Moving the date one day forward and testing for today means any time during the previous
        // calendar day matches.
        return isToday(addDays(time, 1));
    }

    /**
     * @param time - 要判断的时间
     * @return true or false
     */
    public static boolean isToday(Date time) {
        return isSameByPattern(time, "yyyy-MM-dd");
    }

    /**
     * @return true or false
     */
    public static boolean isThisMonth(Date time) {
        return isSameByPattern(time, "yyyy-MM");
    }

    /**
     * @param time - 要判断的时间
     * @return true or false
     */
    public static boolean isThisYear(Date time) {
        return isSameByPattern(time, "yyyy");
    }

    /**
     * Both dates are formatted with the same pattern and compared as strings, so "yyyy-MM" matches
     * any time in the current month of the current year.
     */
    private static boolean isSameByPattern(Date time, String pattern) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String nowMonthStr = sdf.format(now);
        String paramTimeStr = sdf.format(time);
        if (paramTimeStr.equals(nowMonthStr)) {
            return true;
        } else {
            return false;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    public static boolean isSameDay(String dateStr1, String dateStr2) {
        boolean isSameDay = false;
        // If either string is empty, the method returns false without parsing.
        if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(dateStr1) && !com.sylarix.androidframe.common.text.StringUtil.isEmpty(dateStr2)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = TimeUtils.string2Date(dateStr1, format);
            Date date2 = TimeUtils.string2Date(dateStr2, format);
            // A failed (null) parse of either string gives false. Otherwise both strings parse to
            // the start of their day and are compared as instants.
            if (date1 != null && date2 != null && date1.getTime() == date2.getTime()) {
                isSameDay = true;
            }
        }
        return isSameDay;
    }

    public static String formatSmartDate(String dateStr) {
        Date date = TimeUtils.string2Date(dateStr);
        // Strings that TimeUtils cannot parse are returned unchanged.
        if (date == null) {
            return dateStr;
        }

        if(isThisYear(date)) {
            if (isToday(date)) {
                // Today shows only the time, other days this year show month and day, and other
                // years show the full date.
                return TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.CHINA));
            } else {
                return TimeUtils.date2String(date, new SimpleDateFormat("MM-dd", Locale.CHINA));
            }
        } else {
            return TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
    }


}
