/*
 * Counts down to an activity end time and shows it as optional days, then hours, minutes and
 * seconds, each number in its own box with separators between. setTimeData subtracts the server
 * time from the chosen end time and runs a one-second CountDownTimer whose ticks go through
 * showRemain. setStyle sets the colours and whether days get their own box, and showRemain reads
 * that flag on every tick. Any running timer is cancelled before a new one starts and when the
 * view leaves the window.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.display.DimensionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 商品详情的活动倒计时：[天] 时 : 分 : 秒，数字各自一个小方块。
 * 拼团商品数到拼团结束时间，预售商品数到预售结束时间，以服务器时间为起点。
 */
public class TimeCountDownView extends LinearLayout {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TextView dayTv;
    private TextView hourTv;
    private TextView minuteTv;
    private TextView secondTv;
    /**
     * Index 0 is the day unit label, 1 sits between hours and minutes, and 2 sits between minutes
     * and seconds.
     */
    private TextView[] colonTvs = new TextView[3];
    private CountDownTimer timer;
    private boolean showDay;

    public TimeCountDownView(Context context) {
        this(context, null);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        dayTv = newNumber(context);
        addView(dayTv);
        colonTvs[0] = newColon(context, "天");
        addView(colonTvs[0]);
        hourTv = newNumber(context);
        addView(hourTv);
        colonTvs[1] = newColon(context, ":");
        addView(colonTvs[1]);
        minuteTv = newNumber(context);
        addView(minuteTv);
        colonTvs[2] = newColon(context, ":");
        addView(colonTvs[2]);
        secondTv = newNumber(context);
        addView(secondTv);
        // The day box and its label start hidden until a remaining time of at least one day is
        // shown with showDay on.
        showDays(0);
    }

    private TextView newNumber(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setGravity(Gravity.CENTER);
        int pad = DimensionUtil.dpToPx(context, 2);
        tv.setPadding(pad, 0, pad, 0);
        tv.setText("00");
        return tv;
    }

    private TextView newColon(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = DimensionUtil.dpToPx(context, 2);
        tv.setPadding(pad, 0, pad, 0);
        tv.setText(text);
        return tv;
    }

    /**
     * @param numberBgRes 数字方块背景
     * @param numberColor 数字颜色
     * @param colonColor  分隔符颜色
     * @param showDay     剩余超过一天时是否单独显示天数
     */
    public void setStyle(int numberBgRes, int numberColor, int colonColor, boolean showDay) {
        this.showDay = showDay;
        for (TextView tv : new TextView[]{dayTv, hourTv, minuteTv, secondTv}) {
            tv.setBackgroundResource(numberBgRes);
            tv.setTextColor(numberColor);
        }
        for (TextView tv : colonTvs) {
            tv.setTextColor(colonColor);
        }
    }

    public void setTimeData(ProDetailBean bean) {
        cancel();
        if (bean == null) {
            return;
        }
        String endTime = TextUtils.isEmpty(bean.getGroupActivityId()) ? bean.getPreSaleEndTime() : bean.getGroupEndTime();
        // parseTime turns missing or unparseable times into 0, so a missing end time gives a
        // non-positive result and shows 00:00:00 without starting a timer.
        long remain = parseTime(endTime) - parseTime(bean.getServerTime());
        if (remain <= 0) {
            showRemain(0);
            return;
        }
        timer = new CountDownTimer(remain, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemain(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showRemain(0);
            }
        };
        timer.start();
    }

    private void showRemain(long millis) {
        // Example with 90,061,000 ms (1 day 1 h 1 min 1 s): with showDay the boxes read 1 天
        // 01:01:01; without it the hours absorb the days and read 25:01:01, with the day box
        // hidden.
        long days = millis / DAY;
        long hours = showDay ? (millis % DAY) / HOUR : millis / HOUR;
        showDays(showDay ? days : 0);
        // The day text is set even when hidden, so it is current if showDay is switched on before
        // the next tick.
        dayTv.setText(String.valueOf(days));
        hourTv.setText(twoDigits(hours));
        minuteTv.setText(twoDigits((millis % HOUR) / MINUTE));
        secondTv.setText(twoDigits((millis % MINUTE) / SECOND));
    }

    private void showDays(long days) {
        int visibility = days > 0 ? VISIBLE : GONE;
        dayTv.setVisibility(visibility);
        colonTvs[0].setVisibility(visibility);
    }

    private static String twoDigits(long value) {
        // Pads only values below 10; larger values such as 120 hours stay as they are.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Uses a new formatter per call; the text must match yyyy-MM-dd HH:mm:ss and is read
            // in the default time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public void cancel() {
        // Does nothing when no timer runs; after cancelling, the boxes keep the last value shown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
