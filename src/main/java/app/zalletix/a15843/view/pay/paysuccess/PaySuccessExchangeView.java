/*
 * Shows the confirmation for an order exchanged with a gift coupon or with points, and offers
 * buttons to view the order or keep browsing. The constructor inflates and binds the layout.
 * setData stores the order id and whether the order was a gift coupon exchange, and sets the tips
 * text to match. onViewClicked uses those two stored values, so setData should come first, and the
 * context must be an Activity for the finish casts.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.view.MainActivity;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessExchangeView extends LinearLayout implements PaySuccessView{

    @Bind(R.id.tips_tv)
    TextView mTipsTv;
    private String orderId = "";
    /**
     * Defaults to false, so before setData the browse button takes the points branch.
     */
    private boolean giftCouponExchange;
    private Context context;

    public PaySuccessExchangeView(Context context) {
        this(context,null);
    }

    public PaySuccessExchangeView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PaySuccessExchangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_success_exchange,this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        this.orderId = paySuccessBean.getOrderId();
        giftCouponExchange = paySuccessBean.isGiftCouponExchangeOrder();
        if(paySuccessBean.isGiftCouponExchangeOrder()){
            mTipsTv.setText("您可以在我的订单中查看礼券商品订单详情");
        }else{
            mTipsTv.setText("您可以在我的订单中查看积分商品订单详情");
        }
    }

    @OnClick({R.id.btn_OrderDetail, R.id.btn_ShowOtherProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_OrderDetail://查看订单
                IntentNavigator.openOrderDetail(context,orderId);
                break;
            case R.id.btn_ShowOtherProduct://看看其他产品
                // A gift coupon exchange returns to MainActivity and posts a BooleanFlag event; a
                // points exchange opens IntegralParadiseActivity instead. Both branches finish the
                // host Activity, so this page leaves the back stack.
                if(giftCouponExchange){//礼券兑换成功后
                    context.startActivity(new Intent(context, MainActivity.class));
                    EventBus.getDefault().post(new BooleanFlag());
                    ((Activity) context).finish();
                }else{
                    Intent giftIntent = new Intent();
                    giftIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    giftIntent.setClass(context, IntegralParadiseActivity.class);
                    context.startActivity(giftIntent);
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
