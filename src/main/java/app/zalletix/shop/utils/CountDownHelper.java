/*
 * Runs one Android CountDownTimer at a time and turns each tick's remaining milliseconds into text
 * for a listener. start cancels any earlier timer. On every tick it splits the remainder into
 * days, hours, minutes, seconds and tenths using the constants below, then passes both a formatted
 * string and the raw parts; onFinish is forwarded when the timer ends. The listener field is read
 * inside each callback, so it can be set or replaced after start, and a null listener skips the
 * callback. getRemainingMillis turns two server timestamps into a duration for start.
 */
package app.zalletix.shop.utils;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时: 每次跳动把剩余时间交给监听, 一份整段文字 (onTick) 和拆开的天/时/分/秒/十分之一秒 (onTickParts, 不补零).
 * start 的 type 决定整段文字的样式:
 * 1 "X天HH:mm:ss" (不足一天时 "HH:mm:ss"), 2 "mm分ss秒" (支付期限, 小时折进分钟), 3 "HH:mm:ss" (天折进小时).
 * 页面离开前调用 cancel().
 */
public class CountDownHelper {

    private static final long MILLIS_PER_SECOND = 1000;
    private static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    private CountDownListener listener;
    /**
     * Holds only the current timer: start replaces it and cancel clears it.
     */
    private CountDownTimer timer;

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 开始倒计时, 先停掉上一次的
     */
    public void start(long millis, long interval, final int type) {
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener == null) {
                    return;
                }
                // Example: 90061500 ms gives days 1, hours 1, minutes 1, seconds 1, and tenths 5,
                // taken from the 500 ms remainder divided by 100.
                long days = millisUntilFinished / MILLIS_PER_DAY;
                long hours = (millisUntilFinished % MILLIS_PER_DAY) / MILLIS_PER_HOUR;
                long minutes = (millisUntilFinished % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE;
                long seconds = (millisUntilFinished % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND;
                long tenths = (millisUntilFinished % MILLIS_PER_SECOND) / 100;
                listener.onTick(formatText(type, days, hours, minutes, seconds));
                listener.onTickParts(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes),
                        String.valueOf(seconds), String.valueOf(tenths));
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    private String formatText(int type, long days, long hours, long minutes, long seconds) {
        switch (type) {
            case 2:
                // Days and hours fold into the minute count, so 90061500 ms reads as 1501分01秒. The
                // minute field can run past two digits.
                return String.format(Locale.getDefault(), "%02d分%02d秒", days * 24 * 60 + hours * 60 + minutes, seconds);
            case 3:
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", days * 24 + hours, minutes, seconds);
            default:
                String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                // Any type other than 2 or 3 ends here, and the day prefix appears only while at
                // least one whole day remains.
                return days > 0 ? days + "天" + time : time;
        }
    }

    /**
     * 服务器时间到结束时间的毫秒数 (格式 yyyy-MM-dd HH:mm:ss), 解析失败为 0
     */
    public long getRemainingMillis(String serverTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date now = df.parse(serverTime);
            Date end = df.parse(endTime);
            return end.getTime() - now.getTime();
        } catch (Exception e) {
            // Exception is caught broadly, so any parse failure yields 0. Passed to start, 0 makes
            // the timer finish at once.
            return 0;
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountDownListener {

        void onTick(CharSequence text);

        void onTickParts(String day, String hour, String minute, String second, String tenths);

        void onFinish();
    }
}
