/*
 * Groups null-tolerant string checks, TextView setters, number and distance formatting, URL
 * encoding and date conversion. The checks and converters treat null as empty text, and the
 * TextView setters return silently when the view is null. All date output goes through one parser,
 * parseDate, which accepts digit timestamps, the /Date(...)/ form and several fixed date formats,
 * and the format methods fall back to the raw input when nothing parses.
 */
package com.sylarix.androidframe.common.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /** 高亮文字颜色 */
    private static final int HIGHLIGHT_COLOR = 0xffff5252;

    /** 服务端时间可能的格式 */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd"
    };

    /** 手机号，中间四位可以是打码的 * */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{2}[\\d*]{4}\\d{4}$");

    /**
     * 判断字符串是否为空(null或长度为0)
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 同 isEmpty
     */
    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /**
     * 为null、空串或字面值"null"
     */
    public static boolean isNull(String str) {
        // Because the value is trimmed first, " NULL " counts as null; whitespace alone does not,
        // since "   " is not empty and trims to text that is not "null", so it returns false.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 为null或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        // String.trim drops only chars up to U+0020, so other Unicode spaces such as U+3000 still
        // count as content.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 两个字符串是否相等(都为null时相等)
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean isSame(String a, String b) {
        return equals(a, b);
    }

    /**
     * null 转为空串，其他对象取 toString
     */
    public static String toSafeString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String emptyIfNull(String str) {
        return nullToEmpty(str);
    }

    /**
     * null 转为空串并去掉首尾空白
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 给 TextView 设置文字，null 显示为空
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /**
     * 同 setText，TextView 为 null 时不做任何事
     */
    public static void setTextSafely(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    /**
     * 设置 "标签+内容" 形式的文字
     */
    public static void setLabeledText(TextView textView, String text, String label) {
        // Output order is label then text, the reverse of the parameter order, and either may be
        // null.
        setText(textView, nullToEmpty(label) + nullToEmpty(text));
    }

    /**
     * 设置 "内容+单位" 形式的文字
     */
    public static void setCombinedText(TextView textView, String suffix, String text) {
        // Output is text then suffix, again the reverse of the parameter order.
        setText(textView, nullToEmpty(text) + nullToEmpty(suffix));
    }

    /**
     * 设置 "前缀+内容" 形式的文字；hideIfEmpty 为 true 且内容为空时隐藏 TextView
     */
    public static void setPrefixedText(TextView textView, String prefix, String text, boolean hideIfEmpty) {
        if (textView == null) {
            return;
        }
        if (hideIfEmpty && isEmpty(text)) {
            // The view is hidden only when hideIfEmpty is set and the text is null or empty;
            // whitespace-only text is still shown.
            textView.setVisibility(android.view.View.GONE);
            return;
        }
        // Without this, a view hidden by an earlier empty call, such as a reused list row, would
        // stay GONE after it gets text.
        textView.setVisibility(android.view.View.VISIBLE);
        setText(textView, nullToEmpty(prefix) + nullToEmpty(text));
    }

    /**
     * 设置 "前缀+时间" 形式的文字
     *
     * @param withSeconds 时间是否显示到秒
     */
    public static void setTimeText(TextView textView, String prefix, String time, boolean withSeconds) {
        // A time that parseDate cannot read is shown as given, and a null time adds nothing after
        // the prefix.
        setText(textView, nullToEmpty(prefix) + formatTime(time, withSeconds));
    }

    /**
     * 文字加粗
     */
    public static void setBoldText(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 设置文字，并把其中的 highlight 部分标成高亮色
     */
    public static void setHighlightText(Context context, TextView textView, String text, String highlight) {
        if (textView == null) {
            return;
        }
        String content = nullToEmpty(text);
        // Only the first occurrence is coloured; a null or empty highlight, or one that is not
        // found, leaves start at -1 and sets plain text.
        int start = isEmpty(highlight) ? -1 : content.indexOf(highlight);
        if (start < 0) {
            textView.setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + highlight.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 格式化价格，保留两位小数
     */
    public static String formatPrice(String price) {
        // How null or non-numeric text turns into a number is decided by IntParser.parseDouble.
        return formatPrice(IntParser.parseDouble(price));
    }

    public static String formatPrice(double price) {
        // Always shows two decimals, uses DecimalFormat's default half-even rounding and the
        // default locale's separator: 2.5 gives "2.50" and 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatNumber(String number) {
        return formatPrice(number);
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    /**
     * 金额去掉多余的0，如 20.0 → 20，20.50 → 20.5
     */
    public static String formatAmountText(String amount) {
        return new DecimalFormat("0.##").format(IntParser.parseDouble(amount));
    }

    /**
     * 格式化距离(单位米)：不足1000米显示米，否则显示千米
     */
    public static String formatDistance(String prefix, double meters) {
        // Rounding happens after the branch is chosen: 999.6 is under 1000 but prints "1000m", and
        // 1250 becomes 1.25 and prints "1.2km" under half-even rounding.
        if (meters < 1000) {
            return nullToEmpty(prefix) + new DecimalFormat("0").format(meters) + "m";
        }
        return nullToEmpty(prefix) + new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /**
     * 编码为空时返回空串
     */
    public static String formatCode(String code) {
        return normalize(code);
    }

    /**
     * 名称为空时返回空串
     */
    public static String formatName(String name) {
        return normalize(name);
    }

    /**
     * 是否手机号(11位，1开头，中间四位可为 *)
     */
    public static boolean isMobileNumber(String mobile) {
        // The pattern needs exactly 11 chars: a 1, two digits, four digits or asterisks, then four
        // digits, with no spaces or country code.
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * 用分隔符连接
     */
    public static String join(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(separator, list);
    }

    /**
     * URL 编码(UTF-8)，null 编码为空串
     */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Encodes in form style, so spaces become "+" and other reserved chars become %XX
            // escapes; UTF-8 is always supported, so the catch branch does not run in practice.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String encode(String str) {
        return urlEncode(str);
    }

    /**
     * 把服务端时间转为指定格式；无法解析时原样返回
     */
    public static String formatDate(String date, String pattern) {
        Date d = parseDate(date);
        if (d == null) {
            // Unparseable input comes back unchanged, and null comes back as "", so callers show
            // the server text instead of a blank.
            return nullToEmpty(date);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    /**
     * 按给定的输入格式解析，再按输出格式格式化；无法解析时原样返回
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            // The SimpleDateFormat is lenient by default and parses from the start of the string,
            // so any text after a match is ignored.
            Date d = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            // If fromPattern does not match, parseDate's own formats are tried before the input is
            // returned as it was.
            return formatDate(date, toPattern);
        }
    }

    /**
     * @param withTime true 显示到分钟，false 只显示日期
     */
    public static String formatDate(String date, boolean withTime) {
        return formatDate(date, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /**
     * @param withSeconds true 显示到秒，false 显示到分钟
     */
    public static String formatTime(String time, boolean withSeconds) {
        return formatDate(time, withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
    }

    /**
     * 解析服务端时间：毫秒/秒时间戳、/Date(毫秒)/ 或常见日期格式
     */
    private static Date parseDate(String date) {
        if (isBlank(date)) {
            return null;
        }
        String value = date.trim();
        if (value.startsWith("/Date(")) {
            // Keeps what lies between "/Date(" and the first ')', or the whole rest when there is
            // no ')'; for example "/Date(1500+0800)/" gives "1500+0800".
            value = value.substring(6, value.indexOf(')') > 6 ? value.indexOf(')') : value.length());
            // The search starts at index 1 so a leading minus sign is not taken for a zone offset;
            // "1500+0800" is cut at index 4 to "1500", dropping the offset.
            int zone = Math.max(value.indexOf('+', 1), value.indexOf('-', 1));
            if (zone > 0) {
                value = value.substring(0, zone);
            }
        }
        if (value.matches("^\\d+$")) {
            long time = Long.parseLong(value);
            // Up to 10 digits is read as seconds and multiplied by 1000, and anything longer as
            // milliseconds; a digit string too long for a long makes parseLong throw
            // NumberFormatException.
            return new Date(value.length() <= 10 ? time * 1000 : time);
        }
        // Turns an ISO-style T separator into the space the patterns expect.
        value = value.replace('T', ' ');
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                format.setLenient(false);
                // Input is cut to the pattern's length, which drops fractional seconds or zone
                // suffixes. Longer patterns must come first, because a full date-time cut to the
                // length of "yyyy-MM-dd" would also parse and lose its time.
                return format.parse(value.length() > pattern.length() ? value.substring(0, pattern.length()) : value);
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        return null;
    }

    public static String formatNumber(double number) {
        return formatPrice(number);
    }
}
