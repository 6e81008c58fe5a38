// Stand-in for ImmersionBar (com.gyf.barlibrary), not the library: the settings are collected and
// init() applies them to the Window (status/navigation bar colours and flags, light status-bar
// font, hiding bars), pads the given views by the status-bar height and watches the keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Views whose top margin already took the status bar's height. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkAlpha;
    private boolean transparentNavigation;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean fits;
    private View statusBarView;
    private View marginTopView;
    private View titleBarView;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    /**
     * The tag is not used, and each with() call here builds a new instance with default settings.
     * The library keeps one instance per activity, fragment or dialog tag and hands that same
     * instance back on later calls.
     */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** A fragment shares its activity's window. */
    public static ImmersionBar with(Activity activity, Fragment fragment) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigation = true;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /** Dark status-bar font; where the system can't draw it (before API 23) the bar is darkened by statusAlpha. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /** A view (usually empty) that is given the status bar's height and colour. */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * A title bar drawn under the status bar: it grows by the status bar's height and is padded down
     * by as much, once. With statusBarFlag the status bar is left clear so the title bar shows through.
     */
    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        titleBarView = view;
        if (statusBarFlag) statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** A view whose top margin grows by the status bar's height, once. */
    public ImmersionBar titleBarMarginTop(View view) {
        marginTopView = view;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (window == null) return;
        View decor = window.getDecorView();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor;
        if (darkFont) {
            // Only API 23 and up gets the light status-bar flag here. On older MIUI and Flyme
            // systems, the library also switches to dark font through those systems' own calls
            // before it falls back to darkening by the alpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blend(color, Color.BLACK, darkAlpha);
            }
        }
        window.setStatusBarColor(color);
        if (transparentNavigation) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                ui |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        decor.setSystemUiVisibility(ui);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
            if (fits) content.setBackgroundColor(color);
        }
        int statusHeight = getStatusBarHeight(activity);
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = statusHeight;
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setBackgroundColor(color);
        }
        if (marginTopView != null && !PADDED.containsKey(marginTopView)
                && marginTopView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) marginTopView.getLayoutParams();
            lp.topMargin += statusHeight;
            marginTopView.setLayoutParams(lp);
            PADDED.put(marginTopView, Boolean.TRUE);
        }
        if (titleBarView != null && !PADDED.containsKey(titleBarView)) {
            ViewGroup.LayoutParams lp = titleBarView.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusHeight;
                titleBarView.setLayoutParams(lp);
            }
            titleBarView.setPadding(titleBarView.getPaddingLeft(), titleBarView.getPaddingTop() + statusHeight,
                    titleBarView.getPaddingRight(), titleBarView.getPaddingBottom());
            PADDED.put(titleBarView, Boolean.TRUE);
        }
        watchKeyboard(decor);
    }

    private void watchKeyboard(final View decor) {
        if (keyboardWatcher != null) decor.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        keyboardWatcher = null;
        if (keyboardListener == null) return;
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int hidden = decor.getRootView().getHeight() - visible.bottom;
                // Less than a fifth of the screen covered is the navigation bar, not a keyboard.
                int keyboard = hidden > decor.getRootView().getHeight() / 5 ? hidden : 0;
                if (keyboard != lastHeight && keyboardListener != null) {
                    lastHeight = keyboard;
                    keyboardListener.onKeyboardChange(keyboard > 0, keyboard);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    public void destroy() {
        if (keyboardWatcher != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        keyboardWatcher = null;
        keyboardListener = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Alpha is the larger of the colour's alpha and 255 × ratio, while red, green and blue blend
     * linearly. The library blends all four channels linearly, but the results agree for fully
     * transparent or opaque colours: for example, transparent with ratio 0.2 gives black at alpha
     * 51 either way.
     */
    private static int blend(int color, int toColor, float ratio) {
        float keep = 1 - ratio;
        return Color.argb(Math.max(Color.alpha(color), (int) (255 * ratio)),
                (int) (Color.red(color) * keep + Color.red(toColor) * ratio),
                (int) (Color.green(color) * keep + Color.green(toColor) * ratio),
                (int) (Color.blue(color) * keep + Color.blue(toColor) * ratio));
    }
}
