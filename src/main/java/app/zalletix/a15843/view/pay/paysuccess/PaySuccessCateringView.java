/*
 * Panel shown after a dine-in order is paid. It inflates its layout into itself, binds its views,
 * and on setData keeps the order id and shows the take-food number. Its two buttons either close
 * the host activity or open that order's detail.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;

public class PaySuccessCateringView extends LinearLayout implements PaySuccessView {
    @Bind(R.id.tv_catering_pay_succeed)
    TextView tvCateringPaySucceed;
    @Bind(R.id.tv_catering_code)
    TextView numberTv;

    private Context context;
    /**
     * Saved by setData for the order-detail button; it stays "" if the button is pressed before
     * setData.
     */
    private String orderId = "";

    public PaySuccessCateringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so ButterKnife.bind can find them right after.
        inflate(context, R.layout.view_pay_success_catering, this);
        ButterKnife.bind(this);
    }

    public PaySuccessCateringView(Context context) {
        this(context, null);
    }

    public PaySuccessCateringView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean bean) {
        orderId = bean.getOrderId();
        // An empty number leaves the layout's default text in place.
        if (!StringUtil.isEmpty(bean.getTakeFoodNumber())) {
            numberTv.setText(bean.getTakeFoodNumber());
        }
    }

    @OnClick({R.id.btn_catering_shopping, R.id.btn_catering_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_catering_shopping:
                ((Activity) context).finish();
                break;
            case R.id.btn_catering_check_order:
                IntentNavigator.openOrderDetail(context,orderId);
                break;
        }
    }
}
