/*
 * Shows a promotion countdown as days or as hours, minutes and seconds. The constructors inflate
 * the layout, bind the views with Butter Knife and hide the whole frame. setTimeData shows the
 * frame for a non-null bean and cancels any running countdown. It then parses the bean's end and
 * server times and starts a CountDownHelper with their difference. The helper's listener picks the
 * day or clock display on each tick and, on finish, hides the time groups and posts a
 * ToolbarStyleEvent. Detaching from the window cancels the countdown.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.shop.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.common.text.TextViewUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeCountDownCuXiaoView extends FrameLayout {
    /**
     * Package-private so the generated binder can assign them.
     */
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_time_hour)
    TextView tvTimeHour;
    @Bind(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    @Bind(R.id.ll_time_day)
    LinearLayout llTimeDay;

    public TimeCountDownCuXiaoView(Context context) {
        super(context);
        initView(context);
    }

    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Binding must follow inflation, because the views are looked up in the layout just added
        // to this frame.
        inflate(context, R.layout.layout_time_count_down_cuxiao, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * Hides the time groups but not the frame itself.
     */
    public void hideAll() {
        llTimeHour.setVisibility(GONE);
        tvTimeHour.setVisibility(GONE);
        llTimeDay.setVisibility(GONE);
    }

    /**
     * With day 2, only the day count shows, as "02". With day 0 and 5, 7, 9 the clock shows "05",
     * "07", "09".
     */
    public void updateTime(long day, long hour, long minute, long second) {
        if (day > 0) {
            llTimeHour.setVisibility(GONE);
            tvTimeHour.setVisibility(VISIBLE);
            llTimeDay.setVisibility(VISIBLE);
            TextViewUtil.setText(tvTimeHour, String.format(Locale.getDefault(), "%02d", day));
        } else {
            llTimeHour.setVisibility(VISIBLE);
            tvTimeHour.setVisibility(GONE);
            llTimeDay.setVisibility(GONE);


            TextViewUtil.setText(tvHour, String.format(Locale.getDefault(), "%02d", hour));
            TextViewUtil.setText(tvMinute, String.format(Locale.getDefault(), "%02d", minute));
            TextViewUtil.setText(tvSecond, String.format(Locale.getDefault(), "%02d", second));

        }

    }

    /**
     * One helper per view, cancelled before each new start so that only one countdown drives the
     * fields.
     */
    private CountDownHelper countDownHelper = new CountDownHelper();

    public void setTimeData(PromotionpBean promotionpBean) {
        // All groups are shown first; the first tick then hides the ones it does not need.
        llTimeHour.setVisibility(View.VISIBLE);
        tvTimeHour.setVisibility(View.VISIBLE);
        llTimeDay.setVisibility(View.VISIBLE);

        // A null bean leaves the frame as it was, which is hidden after construction. The method
        // still cancels the old countdown and replaces the listener before returning.
        if (promotionpBean != null) {
            setVisibility(VISIBLE);
        }

        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        countDownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence time) {

            }

            @Override
            public void onTickParts(String day, String hour, String minute, String second, String mSecond) {
                // Here the day view is used whenever at least one whole day remains. With less
                // than a day the hour fields show.
                if (NumberUtil.parseNumber(day) > 0) {
                    llTimeHour.setVisibility(View.GONE);
                    tvTimeHour.setVisibility(View.VISIBLE);
                    llTimeDay.setVisibility(View.VISIBLE);
                    TextViewUtil.setText(tvTimeHour, day + "");
                } else {
                    llTimeHour.setVisibility(View.VISIBLE);
                    tvTimeHour.setVisibility(View.GONE);
                    llTimeDay.setVisibility(View.GONE);

                    // Single digits get a leading zero, so "7" shows as "07"; the day count above
                    // is shown without padding.
                    TextViewUtil.setText(tvHour, NumberUtil.parseNumber(hour) < 10 ? "0" + hour : hour);
                    TextViewUtil.setText(tvMinute, NumberUtil.parseNumber(minute) < 10 ? "0" + minute : minute);
                    TextViewUtil.setText(tvSecond, NumberUtil.parseNumber(second) < 10 ? "0" + second : second);
                }
            }

            @Override
            public void onFinish() {
                // The frame itself stays visible; only the time groups are hidden.
                llTimeHour.setVisibility(View.GONE);
                tvTimeHour.setVisibility(View.GONE);
                llTimeDay.setVisibility(View.GONE);

                EventBus.getDefault().post(new ToolbarStyleEvent());
            }
        });
        if (promotionpBean == null) {
            return;
        }
        try {
            // Both times are parsed with the same pattern and default time zone, so the zone
            // cancels out. An end of 12:00:00 against a server time of 11:58:30 gives 90000 ms.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = simpleDateFormat.parse(promotionpBean.getEndTime());
            Date currDate = simpleDateFormat.parse(promotionpBean.getServerTime());
            long diff = endDate.getTime() - currDate.getTime();
            countDownHelper.start(diff, 1000, 1);
        } catch (ParseException e) {
            // On a parse failure no countdown starts, and the frame stays visible with all three
            // groups showing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating views after the view has left the window.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
