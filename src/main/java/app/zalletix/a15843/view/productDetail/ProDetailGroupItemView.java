/*
 * Shows one open group-buy entry on the product detail page: the starter's round avatar, how many
 * people are still missing, a live countdown to the group's end and a tap target that opens that
 * group. setGroupData cancels any running countdown. startCountDown then turns the end and current
 * time strings into a remaining duration and anchors it to the elapsed-realtime clock in
 * countDownDeadline. onDetachedFromWindow stops the ticking and onAttachedToWindow restarts it
 * with whatever time is left, so a row scrolled away and back resumes at the correct remaining
 * time.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.CountDownHelper;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpanUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 商品详情中拼团陈列时，显示的item条目
 */


public class ProDetailGroupItemView extends RelativeLayout{
    private Context context;

    private ImageView headerImageView;
    private TextView surplusNumTv,joinGroupTv,surplusTimeTv;

    private CountDownHelper countDownHelper;
    private final long tickInterval = 1000l;//倒计时每隔一秒执行一次
    /**
     * Elapsed-realtime moment at which the current countdown ends, 0 when none was started.
     */
    private long countDownDeadline = 0;

    public ProDetailGroupItemView(Context context) {
        this(context,null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_group_pro_detail,this,true);

        headerImageView = (ImageView) findViewById(R.id.item_group_user_header_iv);
        joinGroupTv = (TextView) findViewById(R.id.go_to_join_group_tv);
        surplusNumTv = (TextView) findViewById(R.id.item_group_surplus_tv);
        surplusTimeTv = (TextView) findViewById(R.id.item_group_surplus_time_tv);

        countDownHelper = new CountDownHelper();
    }

    /**
     * A null group returns early and leaves the previous group's text, avatar and click handler in
     * place.
     */
    public void setGroupData(final ProDetailBean.ProDetailGroupBean group,String currentTime){
        if (group == null) return;
        if (countDownHelper != null){
            countDownHelper.cancel();
        }
        startCountDown(group.getGroupEndTime(), currentTime);
        surplusNumTv.setText("还差" + group.getSurplusNum() + "人成团");
        ImageLoader.getInstance().loadCircleWithPlaceholder(group.getPicUrl(),R.drawable.img_default_customer,headerImageView);
        joinGroupTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openGroupOnDetail(context,group.getGroupId(),false,false,false);
            }
        });
    }

    private void startCountDown(String endTimeStr,String currentTimeStr){
        if (countDownHelper == null) countDownHelper = new CountDownHelper();
        countDownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence text) {
                String surlstTime = String.format("剩余%s结束",text);
                // The span runs from index 2 to text length plus 2, just past the two leading
                // characters, so only the time part is colored. For text 01:02:03 it covers [2,
                // 10).
                surplusTimeTv.setText(SpanUtil.setColorSpan(surlstTime, getResources().getColor(R.color.main_color), 2, text.length() + 2));
            }

            @Override
            public void onTickParts(String day, String hour, String minute, String second, String millisecond) {

            }

            @Override
            public void onFinish() {
            }
        });
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Reset before parsing so that a failed parse leaves 0. That makes onAttachedToWindow skip
        // the restart instead of reusing the previous group's deadline.
        countDownDeadline = 0;
        try {
            Date endTime = sdf.parse(endTimeStr);
            Date currentTime = sdf.parse(currentTimeStr);
            // Example: end 12:00:10 and current 12:00:00 give 10000 ms. Started at elapsed 500000,
            // the deadline is 510000, and a reattach at 504000 restarts the countdown with 6000
            // ms.
            long countDownTime = endTime.getTime() - currentTime.getTime();
            countDownDeadline = SystemClock.elapsedRealtime() + countDownTime;
            countDownHelper.start(countDownTime,tickInterval,3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownHelper != null && countDownDeadline != 0) {
            countDownHelper.cancel();
            countDownHelper.start(countDownDeadline - SystemClock.elapsedRealtime(),tickInterval,3);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        super.onDetachedFromWindow();
    }

}
