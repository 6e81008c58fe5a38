/*
 * Starts an endless blinking alpha animation on a view, and does nothing for a null view.
 */
package com.sylarix.androidframe.common.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 动画工具
 */
public class AnimUtil {

    /**
     * 闪烁（直播中标记）：透明度 1 -> 0.2 往复，无限循环
     */
    public static void startTwinkle(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
        // Each fade takes 600 ms and reverse mode fades back, so one full blink takes 1.2 s.
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
