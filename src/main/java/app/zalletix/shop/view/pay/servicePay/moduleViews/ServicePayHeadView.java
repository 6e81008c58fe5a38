/*
 * Shows the amount due and a countdown to the payment deadline at the top of the service payment
 * screen. setData writes the amount and starts the countdown. Once a timer exists, later calls
 * only refresh the amount. The remaining time is the order's end-pay time minus its server time,
 * so the device clock plays no part. When time runs out the host is told to show its result
 * dialog, and release cancels the timer and unbinds the views.
 */
package app.zalletix.shop.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.shop.view.pay.servicePay.ServicePayView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServicePayHeadView extends LinearLayout {
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;
    /**
     * Non-null only after a countdown has been created. It also serves as the guard that stops
     * startCountdown from creating a second timer.
     */
    private CountDownHelper countdownTimer;
    /**
     * Must be set before the countdown finishes, since onFinish calls it.
     */
    private ServicePayView listener;
    private Context context;
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");


    public ServicePayHeadView(Context context) {
        this(context, null);
    }

    public ServicePayHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_head, this);
        ButterKnife.bind(this);
    }

    /**
     * Cancels the timer before unbinding, so no later tick writes to an unbound text view. The
     * null check makes a second call skip the timer part.
     */
    public void release() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        ButterKnife.unbind(this);
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        // Example: a payment of 88.5 is shown as "88.50".
        mAmountTv.setText("应付金额：¥" + moneyFormat.format(orderInfo.getPayment()));
        startCountdown(orderInfo);
    }

    private void startCountdown(WaitPayServiceOrderInfoBean orderInfo) {
        if (countdownTimer == null) {
            String endPayTime = orderInfo.getEndPayTime();
            String serverTime = orderInfo.getServerTime();
            // If either time is missing, the countdown line is hidden and no timer is created, so
            // a later setData can try again.
            if (StringUtils.isEmpty(endPayTime) || StringUtils.isEmpty(serverTime)) {
                mPayCountdownTv.setVisibility(GONE);
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long tempTime = 0;
            try {
                Date endDate = sdf.parse(endPayTime);
                Date serverDate = sdf.parse(serverTime);
                // The difference is in milliseconds. For example, end 10:30:00 and server 10:15:00
                // give 900000, a 15-minute countdown. A parse failure leaves the value at 0, which
                // hides the line below.
                tempTime = endDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only a deadline still in the future starts a timer. Zero or negative time hides the
            // countdown.
            if (tempTime > 0) {
                mPayCountdownTv.setVisibility(VISIBLE);
                if (countdownTimer == null) {
                    countdownTimer = new CountDownHelper();
                    countdownTimer.setListener(new CountDownHelper.CountDownListener() {
                        // The per-part tick is not used. The view renders only the combined time
                        // string from onTick.
                        @Override
                        public void onTickParts(String day, String hour, String minute, String averagePrice, String bungleAmount) {

                        }

                        @Override
                        public void onTick(CharSequence time) {
                            // The time part is colored with the main color, between fixed text
                            // that asks the user to pay in time.
                            CharSequence str = new SpanUtils().append("请在 ").append(time)
                                    .setForegroundColor(ContextCompat.getColor(context, R.color.main_color))
                                    .append(" 内完成支付，超时订单自动取消。")
                                    .create();
                            mPayCountdownTv.setText(str);
                        }

                        @Override
                        public void onFinish() {
                            // Expiry is passed to the host's result dialog rather than handled in
                            // this view.
                            listener.showResultDialog(2, "支付期限过了，下次要早点哦~");
                        }
                    });
                }
                countdownTimer.start(tempTime, 1000, 2);
            } else {
                mPayCountdownTv.setVisibility(GONE);
            }
        }
    }
}
