/*
 * Shows a drop-down popup under a view once and hides it after five seconds or when its close view
 * is tapped. A value stored in the cache marks it as seen. showPopup does nothing once the key
 * holds a value, and dismissPopup writes that value when it closes a showing popup. cancelDismiss
 * removes the pending timed task, so the popup stays open until it is closed by hand.
 */
package app.zalletix.shop.view.customView;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.shop.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.cache.StorageCache;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 分享送积分弹窗
 */
public class SharePopup {

    private static final String SHARE_GET_INTEGRAL_KEY = "SHARE_GET_INTEGRAL";
    private PopupWindow popupWindow;
    private Runnable dismissTask;
    private Handler handler;
    private StorageCache cache;

    public void showPopup(final View view) {
        cache = StorageCache.get(view.getContext());
        // The popup shows only when no value is stored under the key, or when no cache is
        // returned.
        if ((cache == null || StringUtil.isEmpty(cache.getAsString(SHARE_GET_INTEGRAL_KEY)))&&view.getContext()!=null) {
            View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_share_get_integral_popupwindow, null);
            // A popup is created only when none is held; dismissPopup clears the field, so a fresh
            // one follows each dismiss.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAsDropDown(view);
            closePopup(inflate.findViewById(R.id.close_pop));
            //弹窗消失时间
            handler = new Handler();
            dismissTask = new Runnable() {
                @Override
                public void run() {
                    dismissPopup();
                }
            };
            // Each call posts a new task on a new Handler for the calling thread's looper;
            // cancelDismiss removes only the last one.
            handler.postDelayed(dismissTask, 5000L);
        }
    }

    /**
     * 点击消失
     */
    private void closePopup(View view) {
        // throttleFirst passes the first click in each one-second window, so quick repeated taps
        // run dismissPopup once.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissPopup();
                    }
                });
    }

    public void dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()) {
            // Stores the key itself as the value, which makes later showPopup calls skip the
            // popup.
            if(cache!=null)cache.put(SHARE_GET_INTEGRAL_KEY,SHARE_GET_INTEGRAL_KEY);
            popupWindow.dismiss();
            // Clearing popupWindow and cache turns a second dismiss into a no-op.
            popupWindow = null;
            cache = null;
        }
    }

    /**
     * 手动 移除消失倒计时
     */
    public void cancelDismiss(){
        if(handler!=null) handler.removeCallbacks(dismissTask);
    }
}
