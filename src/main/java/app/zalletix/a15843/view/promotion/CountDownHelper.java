/*
 * Turns the time left on an Android CountDownTimer into styled countdown text for a listener.
 * startCountDown builds and starts the timer. Each tick splits the remaining milliseconds into
 * days, hours, minutes and seconds, buildCountDownText formats them, and the result goes to
 * CountDownListener.onTick. The end of the timer is forwarded to onFinish. The listener is read on
 * every tick, and cancel() stops only the timer from the most recent startCountDown call.
 */
package app.zalletix.a15843.view.promotion;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.zalletix.shop.R;
import app.zalletix.shop.view.customView.RoundedTagSpan;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.Locale;

public class CountDownHelper {

    private static final long MILLIS_PER_SECOND = 1000;
    private static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    private static final int COUNTDOWN_COLOR = R.color.main_color;
    private static final int COUNTDOWN_BG_COLOR = R.color.main_color;
    private static final int WHITE_COLOR = 0xFFFFFFFF;

    private CountDownListener listener;
    private CountDownTimer timer;

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown(long totalMillis, long interval) {
        timer = new CountDownTimer(totalMillis, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that arrives before setListener has been called is logged and dropped
                // rather than formatted.
                if (listener == null) {
                    DebugConfig.log("error:倒计时未设置监听");
                    return;
                }
                // Example: 90,061,000 ms gives 1 day, and the remaining 3,661,000 ms give 1 hour,
                // 1 minute and 1 second, shown as 距结束1天 01: 01: 01.
                long days = millisUntilFinished / MILLIS_PER_DAY;
                long hours = (millisUntilFinished % MILLIS_PER_DAY) / MILLIS_PER_HOUR;
                long minutes = (millisUntilFinished % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE;
                long seconds = (millisUntilFinished % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND;

                // Days stay unpadded, while hours, minutes and seconds are padded to two digits.
                SpannableStringBuilder countDownText = buildCountDownText(String.valueOf(days), formatTwoDigits(hours),
                        formatTwoDigits(minutes), formatTwoDigits(seconds));
                listener.onTick(countDownText);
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

    /**
     * 距结束X天 HH: MM: SS
     */
    private SpannableStringBuilder buildCountDownText(String days, String hours, String minutes, String seconds) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("距结束");
        // The day part is left out when days is 0, so under one day the text reads 距结束 HH: MM: SS.
        if (isNotZero(days)) {
            spanUtils.append(days).append("天");
        }
        // Each number gets its own RoundedTagSpan, and each ': ' separator takes the resolved main
        // color.
        spanUtils
                .append(" ")
                .append(hours).setSpans(new Object[]{
                new RoundedTagSpan(10, 3, COUNTDOWN_COLOR, COUNTDOWN_BG_COLOR, WHITE_COLOR),
                0, hours.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE})
                .append(": ").setForegroundColor(ResourceUtils.getColor(COUNTDOWN_COLOR))
                .append(minutes).setSpans(new Object[]{
                new RoundedTagSpan(10, 3, COUNTDOWN_COLOR, COUNTDOWN_BG_COLOR, WHITE_COLOR),
                0, minutes.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE})
                .append(": ").setForegroundColor(ResourceUtils.getColor(COUNTDOWN_COLOR))
                .append(seconds).setSpans(new Object[]{
                new RoundedTagSpan(10, 3, COUNTDOWN_COLOR, COUNTDOWN_BG_COLOR, WHITE_COLOR),
                0, seconds.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE});

        return spanUtils.create();
    }

    /**
     * An exact match on "0" works because days comes from String.valueOf on a long, which gives no
     * padding or sign for zero.
     */
    private boolean isNotZero(String s) {
        return !"0".equals(s);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Uses the default locale, so the digits follow the device's locale settings.
     */
    private String formatTwoDigits(long time) {
        return String.format(Locale.getDefault(), "%02d", time);
    }

    public interface CountDownListener {

        void onFinish();

        void onTick(SpannableStringBuilder countDown);
    }
}
