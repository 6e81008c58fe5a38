/*
 * Counts down to a start time given as text and shows the remaining days, hours, minutes and
 * seconds. setTimeData parses the time, subtracts the device's current time, and starts a
 * CountDownHelper whose listener rewrites the text fields on each tick. When the countdown ends,
 * it posts a LiveStartEvent on the default EventBus and hides itself. stopCountDown cancels and
 * discards the helper for good, and unbindViews releases the bound fields, so ticks must be
 * stopped before unbinding.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.LiveStartEvent;
import app.zalletix.shop.utils.CountDownHelper;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class LiveShowDetailTimeCountView extends FrameLayout {
    @Bind(R.id.tv_live_show_detail_day)
    TextView tvLiveShowDetailDay;
    @Bind(R.id.tv_live_show_detail_hour)
    TextView tvLiveShowDetailHour;
    @Bind(R.id.tv_live_show_detail_minute)
    TextView tvLiveShowDetailMinute;
    @Bind(R.id.tv_live_show_detail_second)
    TextView tvLiveShowDetailSecond;
    @Bind(R.id.tv_live_show_detail_day_label)
    TextView tvLiveShowDetailDayLabel;
    @Bind(R.id.tv_live_show_detail_second_label)
    TextView tvLiveShowDetailSecondLabel;
    private CountDownHelper countDown = new CountDownHelper();
    //    是否倒计时
    private boolean counting = true;

    public LiveShowDetailTimeCountView(Context context) {
        super(context);
        initView(context);
    }

    public LiveShowDetailTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveShowDetailTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_live_show_detail_time_count, this);
        ButterKnife.bind(this, this);
        // Hidden until setTimeData gets a non-empty time.
        setVisibility(GONE);
    }

    public void setTimeData(String timeString) {
        counting = true;
        // Once stopCountDown has run, countDown is null and the view stays as it is.
        if (!StringUtil.isEmpty(timeString) && countDown != null) {
            setVisibility(VISIBLE);
            // Cancels any earlier run before the new listener is set, so two timers never update
            // the same views.
            countDown.cancel();
            countDown.setListener(new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(CharSequence text) {
                }

                @Override
                public void onTickParts(String day, String hour, String minute, String second, String tenths) {
                    // Days and seconds are never shown together. With day "2", the day value and
                    // its label appear and the seconds are hidden. With day "0", the day is hidden
                    // and the seconds appear.
                    tvLiveShowDetailDay.setVisibility(IntParser.parseInt(day) > 0 ? VISIBLE : GONE);
                    tvLiveShowDetailDayLabel.setVisibility(IntParser.parseInt(day) > 0 ? VISIBLE : GONE);
                    tvLiveShowDetailSecond.setVisibility(IntParser.parseInt(day) > 0 ? GONE :
                            VISIBLE);
                    tvLiveShowDetailSecondLabel.setVisibility(IntParser.parseInt(day) > 0 ? GONE
                            : VISIBLE);
                    // Values below 10 get a leading zero, so "7" shows as "07" and "12" stays as
                    // it is.
                    StringUtil.setText(tvLiveShowDetailDay, IntParser.parseInt(day) < 10 ? "0" + day : day);
                    StringUtil.setText(tvLiveShowDetailHour, IntParser.parseInt(hour) < 10 ? "0" + hour :
                            hour);
                    StringUtil.setText(tvLiveShowDetailMinute, IntParser.parseInt(minute) < 10 ? "0" + minute :
                            minute);
                    StringUtil.setText(tvLiveShowDetailSecond, IntParser.parseInt(second) < 10 ? "0" + second :
                            second);
                }

                @Override
                public void onFinish() {
                    // The event is posted before hiding, so subscribers learn the show has started
                    // as the countdown disappears.
                    EventBus.getDefault().post(new LiveStartEvent().setStarted(true));
                    setVisibility(GONE);
                }
            });
            try {
                // The text must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default
                // time zone. It is then compared against the device clock, so the remaining time
                // depends on both agreeing.
                long serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeString).getTime();
                long currentTime = System.currentTimeMillis();
                long countOutTime = serverTime - currentTime;
                countDown.start(countOutTime, 1000L, 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        // The null check makes repeated calls harmless. Once countDown is null, later setTimeData
        // calls do nothing.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }
}
