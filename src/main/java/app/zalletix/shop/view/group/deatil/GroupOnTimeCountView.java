/*
 * Shows a group-buy countdown. setTimeData takes the time left as end time minus the server's
 * current time, both from the bean, so the device clock plays no part. If that is zero or less, or
 * a date fails to parse, zeros are shown. Otherwise a CountDownHelper restarts and writes each
 * tick into the four text views, with days folded into hours. stopTimer cancels the countdown and
 * drops the helper.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupOnTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    private CountDownHelper timer = new CountDownHelper();

    public GroupOnTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this frame and then binds its text views through the view binder.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_groupon_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void setTimeData(GroupOnDetailBean bean) {
        // Hides the whole view when the bean or either time string is missing.
        if (bean == null || StringUtil.isEmpty(bean.getEndTime()) || StringUtil.isEmpty(bean.getServerTime())) {
            setVisibility(GONE);
            return;
        }
        long delta;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date end = dateFormat.parse(bean.getEndTime());
            Date server = dateFormat.parse(bean.getServerTime());
            delta = end.getTime() - server.getTime();
        } catch (ParseException e) {
            // An unparseable date counts as already ended and shows zeros.
            delta = 0;
            e.printStackTrace();
        }

        setVisibility(VISIBLE);
        if (delta <= 0) {
            StringUtil.setText(tvHour, "00");
            StringUtil.setText(tvMinute, "00");
            StringUtil.setText(tvSecond, "00");
            StringUtil.setText(tvMs, "0");

            return;
        }

        // Cancels any running countdown so repeated calls do not drive the views from two
        // listeners.
        if (timer != null) {
            timer.cancel();
        }
        timer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence time) {

            }

            @Override
            public void onTickParts(String day, String hour, String minute, String second, String ms) {
                // Days are folded into hours, so day "1" and hour "3" show "27".
                int hourInt = IntParser.parseInt(hour) + IntParser.parseInt(day) * 24;
                StringUtil.setText(tvHour, hourInt < 10 ? "0" + hourInt : "" + hourInt);
                // Values below 10 get a leading zero. For example, minute "5" shows "05".
                StringUtil.setText(tvMinute, IntParser.parseInt(minute) < 10 ? "0" + minute : minute);
                StringUtil.setText(tvSecond, IntParser.parseInt(second) < 10 ? "0" + second : second);
                StringUtil.setText(tvMs, ms);
            }

            @Override
            public void onFinish() {

            }
        });
        timer.start(delta, 1, 1);

    }

    /**
     * After this the view keeps no timer.
     */
    public void stopTimer() {
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }
}
