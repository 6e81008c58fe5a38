/*
 * Shows a tip view with a 300 ms fade in, then after the given delay fades it out over 300 ms and
 * sets it to GONE.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.view.View;

/**
 * 提示类 View 的动画
 */
public class ViewAnimUtils {

    private static final long FADE_DURATION = 300;

    /**
     * 淡入提示, 显示 duration 毫秒后淡出并隐藏
     */
    public static void startTipAnimation(Context context, final View view, long duration) {
        // Cancelling the running animation and resetting alpha to 0 lets a repeated call restart
        // the fade in from transparent. duration counts from this call, not from the end of the
        // fade in.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }
        }, duration);
    }
}
