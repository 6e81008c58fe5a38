/*
 * Shows the remaining bargain time as total hours, minutes, seconds and a milliseconds part,
 * driven by one CountDownHelper. setTimeData parses the end time and the server time and starts
 * the helper with their difference. The listener's onTickParts then writes into the four TextViews
 * that init bound, and onFinish posts two EventBus events and hides the view. release cancels the
 * helper and drops it.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.DeliveryEvent;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.CountDownHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// 砍价倒计时显示
public class BarginTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;
    /**
     * A single helper is reused: setTimeData cancels it before setting a new listener, so a second
     * call replaces the running countdown instead of adding one.
     */
    private CountDownHelper countDown = new CountDownHelper();

    public BarginTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The layout is inflated into this FrameLayout before binding,
     * because binding looks the four ids up among its children.
     */
    private void init(final Context context) {
        inflate(context, R.layout.layout_bargin_time_count, this);
        ButterKnife.bind(this, this);
        tvHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Width is (length - 1) * 16 dp and height is 16 dp. The hour text always has at
                // least two characters, because of the zero padding in onTickParts. So "05" gives
                // 16 dp and "120" gives 32 dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(context, (s.length() - 1) * 16), DimensionUtil.dpToPx(context, 16f));
                tvHour.setLayoutParams(layoutParams);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * A null bean or an empty end time returns at once, and the visibility is left as it was.
     */
    public void setTimeData(ProDetailBean watchingReminder) {
        if (watchingReminder == null || StringUtil.isEmpty(watchingReminder.getBargainEndTime())) {
            return;
        }
        setVisibility(VISIBLE);
        if (countDown != null) {
            countDown.cancel();
        }
        countDown.setListener(new CountDownHelper.CountDownListener() {

            @Override
            public void onTick(CharSequence text) {

            }

            @Override
            public void onTickParts(String days, String hours, String minutes, String seconds, String milliSeconds) {
                // Days fold into hours, so days "1" and hours "3" give 27, and the hour field can
                // pass 23.
                hour = IntParser.toInt(hours)  + (IntParser.toInt(days) * 24);
                // The hour text is rewritten only when it changes. The hour == 0 clause still
                // writes on a first tick at zero, since lastHour also starts at 0.
                if (hour != lastHour || hour == 0) {
                    StringUtil.setText(tvHour,hour < 10 ? "0" + hour : "" + hour);
                }
                // Padding prefixes "0" to the raw string, so "7" becomes "07".
                StringUtil.setText(tvMinute,IntParser.toInt(minutes) < 10 ? "0" + minutes : minutes);
                StringUtil.setText(tvSecond,IntParser.toInt(seconds) < 10 ? "0" + seconds : seconds);
                StringUtil.setText(tvMs,milliSeconds);

                // 上次小时
                lastHour = hour;
            }

            @Override
            public void onFinish() {

                // Both events go out before the view hides, so subscribers can restyle the toolbar
                // and refresh delivery data once the bargain ends.
                EventBus.getDefault().post(new ToolbarStyleEvent());
                EventBus.getDefault().post(new DeliveryEvent().setRefresh(true));
                setVisibility(GONE);
            }
        });

        try {
            // Both times use one pattern, and the remaining time is their difference on the
            // server's clock, so the device clock does not shift it. For example, an end of
            // 12:00:00 and a server time of 11:30:00 give 1,800,000 ms.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = format.parse(watchingReminder.getBargainEndTime());
            Date serverDate = format.parse(watchingReminder.getServerTime());
            long tempTime = (endDate.getTime() - serverDate.getTime());
            countDown.start(tempTime, 1, 1);

        } catch (ParseException e) {
            // On a parse failure, the trace is printed and no countdown starts, though the view
            // was already made visible.
            e.printStackTrace();
        }
    }

    /**
     * hour holds the latest total, and lastHour holds the previous tick's total for the change
     * check above.
     */
    private int hour;// 剩余总小时数
    private int lastHour;

    /**
     * Cancels the running countdown and drops the helper. Call this when the view is no longer in
     * use.
     */
    public void release() {
        countDown.cancel();
        countDown = null;
    }
}
