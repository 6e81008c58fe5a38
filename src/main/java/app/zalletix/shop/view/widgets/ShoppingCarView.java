/*
 * A cart icon with a count badge that opens the shopping cart when tapped. With no data string
 * set, a click goes through IntentNavigator.openShopCart. With data set, the click starts
 * ShopCartActivity directly with the current user's businessId, the cached storeId and a flag
 * chosen by data. setCarBtnOnClick replaces this behaviour with a caller's callback.
 */
package app.zalletix.shop.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.account.UnreadCountLoader;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.view.shopcart.ShopCartActivity;

public class ShoppingCarView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView carImage;
    private TextView carNumText;
    private CarClickListener carBtnListener;
    private String data;

    public ShoppingCarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShoppingCarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        View.inflate(context, R.layout.view_shoppingcar, this);
        carImage = (ImageView) findViewById(R.id.iv_shopping_cart);
        carNumText = (TextView) findViewById(R.id.tv_cart_proCount);
        // The whole view is the click target; a later setCarBtnOnClick swaps in its own listener,
        // since a view keeps only one.
        setOnClickListener(this);
    }

    /**
     * 刷新购物车数量
     */
    public void refreshCartCount(final Activity activity) {
        // The badge TextView itself is handed to UnreadCountLoader, which fills in the count.
        UnreadCountLoader.showUnreadCount(activity, carNumText);
    }

    public TextView getCarNumText() {
        return carNumText;
    }

    public void setCarNumText(int proCount) {
        // The count is passed to showBadgeText as a string.
        IntentNavigator.showBadgeText(carNumText, proCount + "");
    }

    public void setCarImgBackgroundResource(int drawableResId) {
        carImage.setBackgroundResource(drawableResId);
    }

    @Override
    public void onClick(View v) {
        if (data == null) {
            // The context is cast to Activity, so a view built with any other context throws
            // ClassCastException here.
            IntentNavigator.openShopCart((Activity) context);
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(context, ShopCartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("businessId", SessionManager.currentUser.getBusinessId());
            bundle.putString("storeId", AppCache.getStoreId(context) + "");
            // "1" and unknown values add no flag; "2", "3" and "4" each set exactly one boolean
            // extra.
            switch (data) {
                case "1":
                    break;
                case "2":
                    bundle.putBoolean("isFromFastSendPage", true);
                    break;
                case "3":
                    bundle.putBoolean("isFromArriveShopPage", true);
                    break;
                case "4":
                    bundle.putBoolean("isFromNextDayPage", true);
                    break;
                default:
                    break;
            }
            mIntent.putExtras(bundle);
            context.startActivity(mIntent);
        }

    }

    public void setData(String data) {
        this.data = data;
    }

    public interface CarClickListener {
        void onCarClick();
    }

    public void setCarBtnOnClick(@NonNull CarClickListener carBtnListener) {
        this.carBtnListener = carBtnListener;
        // Once this is set, clicks no longer reach this class's onClick, so data and the built-in
        // navigation are ignored.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarView.this.carBtnListener.onCarClick();
            }
        });
    }
}
