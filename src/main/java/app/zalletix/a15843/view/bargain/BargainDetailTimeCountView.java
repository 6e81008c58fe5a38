/*
 * Shows a bargain's remaining time as hours, minutes, seconds and an ms field, counting down from
 * the gap between the bean's end time and its server time. setTime parses both timestamps and
 * re-arms a shared CountDownHelper. The helper's listener writes each tick into the four bound
 * TextViews and posts a refresh event on the bus when the count finishes. stopTimer cancels and
 * drops the helper, and a later setTime creates a new one, so the two may be called in either
 * order.
 */
package app.zalletix.a15843.view.bargain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.BargainDetailRefreshEvent;
import app.zalletix.shop.model.javabean.bargain.BargainDetailBean;
import app.zalletix.shop.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BargainDetailTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    /**
     * Set to null by stopTimer and recreated by the next setTime.
     */
    private CountDownHelper countDownTimer = new CountDownHelper();
    /**
     * Hours with whole days folded in, rewritten on every tick.
     */
    private int totalHours;

    public BargainDetailTimeCountView(Context context) {
        super(context);
        initView(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this frame before binding because the ids are looked up among
     * this view's children.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_bargin_detail_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setTime(BargainDetailBean bean) {
        // With no bean or no end time, the view is left as it is, including any countdown still
        // running.
        if (bean == null
                || StringUtil.isEmpty(bean.getBargainEndTime())) {
            return;
        }

        setVisibility(VISIBLE);
        // Cancels a running count before the new listener is set, so two counts never tick into
        // the same fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownHelper();
        }
        countDownTimer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence timeText) {

            }

            @Override
            public void onTickParts(String day, String hour, String minute, String second, String ms) {
                // Days are folded into hours: day "1" and hour "3" give 27, shown as "27", while
                // day "0" and hour "5" give 5, shown as "05".
                totalHours = IntParser.parseInt(hour) + IntParser.parseInt(day) * 24;
                StringUtil.setText(tvHour, totalHours < 10 ? "0" + totalHours : totalHours + "");
                StringUtil.setText(tvMinute, IntParser.parseInt(minute) < 10 ? "0" + minute : minute);
                StringUtil.setText(tvSecond, IntParser.parseInt(second) < 10 ? "0" + second : second);
                StringUtil.setText(tvMs, ms);
            }

            @Override
            public void onFinish() {
                // Tells subscribers the bargain time is up so the detail can be reloaded.
                EventBus.getDefault().post(new BargainDetailRefreshEvent().setNeedRefresh(true));
            }
        });
        //结束时间减去服务器时间，得到倒计时时长
        try {
            // Both strings must match this pattern. If either fails, the exception is printed and
            // the helper stays cancelled without starting.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endTime = sdf.parse(bean.getBargainEndTime());
            Date serverTime = sdf.parse(bean.getServerTime());
            // For example, an end of 12:00:00 against a server time of 10:30:00 on the same day
            // gives 5,400,000 ms.
            long remainingMillis = endTime.getTime() - serverTime.getTime();
            countDownTimer.start(remainingMillis, 1, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
