/*
 * Detects the soft keyboard opening and closing by watching global layout passes of an Activity's
 * decor view. observe creates a watcher and registers one OnGlobalLayoutListener. On each layout,
 * the listener compares the visible window frame with the screen height from ScreenUtil and calls
 * the KeyboardListener only when the open or closed state flips. The Activity is held through a
 * WeakReference, so the watcher alone does not keep it alive.
 */
package com.sylarix.androidframe.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 软键盘高度监听工具
 */
public class KeyboardHeightWatcher {

    private WeakReference<Activity> activityRef;
    private KeyboardListener listener;

    private KeyboardHeightWatcher(Activity activity, KeyboardListener keyboardListener) {
        activityRef = new WeakReference<>(activity);
        this.listener = keyboardListener;
    }

    /**
     * Does nothing when no listener was given or the Activity has already been collected.
     */
    public void startWatching() {
        if (listener == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        setListener(listener);
        final View rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener state. previousHeightDiff starts at -1 so the first layout is always
            // evaluated. keyboardOpen starts false, so the first callback fires only when the
            // keyboard is seen open.
            int previousHeightDiff = -1;
            Rect r = new Rect();
            boolean keyboardOpen = false;

            @Override
            public void onGlobalLayout() {
                r.setEmpty();
                rootView.getWindowVisibleDisplayFrame(r);
                int availableHeight = r.height();
                int screenHeight = ScreenUtil.getScreenHeight(activityRef.get());
                /**
                 * 不包含状态栏的整个屏幕高度 - 状态栏的高度 - 可见部分的高度 = 软键盘可见的高度 （因为软件盘是顶起整个屏幕的控件高度，并不是覆盖在上层）
                 */
                int heightDiff = screenHeight - availableHeight - ScreenUtil.getStatusBarHeight(activityRef.get());
                // Layouts that leave the height difference unchanged are ignored.
                if (previousHeightDiff != heightDiff) {
                    boolean open;
                    // The keyboard counts as open when less than 75% of the screen height is
                    // visible. For a screen of 2000 and a visible height of 1200, the ratio is
                    // 0.6, so it is open; with a 60 px status bar, heightDiff is 740.
                    if (availableHeight * 1.f / screenHeight * 1.f < 0.75f) {
                        open = true;
                    } else {
                        open = false;
                    }

                    // Height changes that keep the same open state produce no callback, so the
                    // reported height is the one seen at the moment of the flip.
                    if (open != keyboardOpen) {
                        listener.onKeyboardChanged(heightDiff, open);
                        keyboardOpen = open;
                    }
                }

                previousHeightDiff = heightDiff;
            }
        });

    }

    /**
     * @param activity 要监听软键盘的Activity
     */
    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity, listener).startWatching();
    }

    public KeyboardListener getListener() {
        return listener;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /** 键盘高度发生变化回调
     * */
    public interface KeyboardListener {
        public void onKeyboardChanged(int keyboardHeight, boolean isShowing);
    }
}
