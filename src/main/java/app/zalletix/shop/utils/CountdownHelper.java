/*
 * Turns a remaining duration in milliseconds into styled countdown text and pushes it to a
 * listener on every tick of an Android CountDownTimer. Callers set the style, the show-days flag
 * and the listener, then call startCountdown. Each tick splits the remaining time into zero-padded
 * day, hour, minute and second strings and passes them to buildText, which wraps each number in a
 * RoundedTagSpan chosen by style. cancel stops the running timer. The static formatTimestamp works
 * on its own, turning a seconds timestamp into month, day and time text.
 */
package app.zalletix.shop.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.zalletix.shop.R;
import app.zalletix.shop.view.customView.RoundedTagSpan;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CountdownHelper {

    /**
     * Passing STYLE_RED gives the red tag look. 0 means no spans, and any other value falls to the
     * default branch of buildText, with main-colour tags and white text.
     */
    public static final int STYLE_RED = 1;
    private static final int STYLE_NONE = 0;

    private int style = STYLE_NONE;
    /**
     * Consulted only when the countdown started at more than 24 hours. It defaults to false, which
     * then shows the day count alone.
     */
    private boolean showDays;

    CountdownListener listener = null;
    /**
     * Holds only the timer from the latest startCountdown call, so cancel stops that one.
     */
    CountDownTimer timer = null;

    public void setStyle(int style) {
        this.style = style;
    }

    public void setShowDays(boolean showDays) {
        this.showDays = showDays;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting down from miliseconds, calling onTick about every interval milliseconds.
     * Each call replaces the stored timer.
     */
    public void startCountdown(long miliseconds, long interval) {
        timer = new CountDownTimer(miliseconds, interval) {
            @Override
            public void onTick(long millisUntilFinished) {

                String day = "";
                String hour = "";
                String min = "";
                String sec = "";
                long dayLong = 0;
                long hourLong = 0;
                long minLong = 0;
                long secLong = 0;
                //计算天数
                dayLong = millisUntilFinished / (1000 * 60 * 60 * 24);
                //计算小时
                hourLong = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                //计算分钟
                minLong = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                //计算秒
                secLong = (millisUntilFinished % (1000 * 60)) / 1000;


                // Values under 10 get a leading zero, so 7 becomes 07. A day count of 100 or more
                // keeps all its digits.
                if (dayLong < 10) {
                    day = "0" + String.valueOf(dayLong);
                } else {
                    day = String.valueOf(dayLong);
                }
                if (hourLong < 10) {
                    hour = "0" + String.valueOf(hourLong);
                } else {
                    hour = String.valueOf(hourLong);
                }
                if (minLong < 10) {
                    min = "0" + String.valueOf(minLong);
                } else {
                    min = String.valueOf(minLong);
                }
                if (secLong < 10) {
                    sec = "0" + String.valueOf(secLong);
                } else {
                    sec = String.valueOf(secLong);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The layout is chosen from the starting duration, not the time left. A countdown
                // that began at two days keeps the day layout after fewer than 24 hours remain.
                // Exactly 24 hours does not count as over and uses the hour, minute, second
                // layout.
                if (miliseconds > 1000 * 60 * 60 * 24) {
                    builder = buildText(day, hour, min, sec, true);
                } else {
                    builder = buildText(day, hour, min, sec, false);
                }

                // Without a listener, ticks are computed and discarded.
                if (listener != null) listener.onTickText(builder);
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onCountdownFinish();
            }
        };
        timer.start();
    }


    /**
     * Each part is its number followed by a spaced unit label. Spans cover only the digits, from 0
     * to the number's length, so labels and spacing stay unstyled.
     */
    public SpannableStringBuilder buildText(String day, String hour, String min, String sec, boolean isOver24Hours) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString dayText = new SpannableString(day + " 天  ");
        SpannableString hourText = new SpannableString(hour + " 时  ");
        SpannableString minText = new SpannableString(min + " 分  ");
        SpannableString secText = new SpannableString(sec + " 秒");

        switch (style) {
            case STYLE_NONE:
                break;

            case STYLE_RED:
                int textColor = Color.parseColor("#FF5252");

                dayText.setSpan(new RoundedTagSpan(
                                12,
                                8,
                                R.color.countdown_solid_color,
                                R.color.countdown_stroke_color,
                                textColor),
                        0, day.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                hourText.setSpan(new RoundedTagSpan(
                                12,
                                8,
                                R.color.countdown_solid_color,
                                R.color.countdown_stroke_color,
                                textColor),
                        0, hour.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                minText.setSpan(new RoundedTagSpan(
                                12,
                                8,
                                R.color.countdown_solid_color,
                                R.color.countdown_stroke_color,
                                textColor),
                        0, min.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                secText.setSpan(new RoundedTagSpan(
                                12,
                                8,
                                R.color.countdown_solid_color,
                                R.color.countdown_stroke_color,
                                textColor),
                        0, sec.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                break;

            default:
                dayText.setSpan(new RoundedTagSpan(
                                10,
                                3,
                                R.color.main_color,
                                R.color.main_color,
                                Color.WHITE),
                        0, day.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                hourText.setSpan(new RoundedTagSpan(
                                10,
                                3,
                                R.color.main_color,
                                R.color.main_color,
                                Color.WHITE),
                        0, hour.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                minText.setSpan(new RoundedTagSpan(
                                10,
                                3,
                                R.color.main_color,
                                R.color.main_color,
                                Color.WHITE),
                        0, min.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                secText.setSpan(new RoundedTagSpan(
                                10,
                                3,
                                R.color.main_color,
                                R.color.main_color,
                                Color.WHITE),
                        0, sec.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                break;
        }
        // Over 24 hours with showDays false, only the prefix and the day part are shown. Under 24
        // hours the day part is dropped, even if it is nonzero.
        if (isOver24Hours) {
            if (showDays) {
                builder.append("距结束  ").append(dayText).append(hourText).append(minText).append(secText);
            } else {
                builder.append("距结束  ").append(dayText);
            }
        } else {
            builder.append("距结束  ").append(hourText).append(minText).append(secText);
        }
        return builder;
    }


    /**
     * Does nothing if no countdown has been started.
     */
    public void cancel() {
        if (timer != null) timer.cancel();
    }

    /**
     * 时间戳变成 **月**日 **:**的格式
     */
    public static String formatTimestamp(String stamp) {
        // stamp is in seconds and must parse as an int, otherwise Integer.parseInt throws
        // NumberFormatException. It is multiplied by a long 1000, so the millisecond value cannot
        // overflow. The pattern is formatted in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        Long.valueOf(stamp);
        Integer seconds = Integer.parseInt(stamp);
        return format.format(new Date(seconds * 1000l));
    }

    /**
     * onTickText receives freshly built text on each tick. onCountdownFinish is called once the
     * timer runs out, and not after cancel.
     */
    public interface CountdownListener {
        void onCountdownFinish();

        void onTickText(SpannableStringBuilder text);
    }
}
