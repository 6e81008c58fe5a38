/*
 * Base screen that wraps every subclass layout inside a shared frame with a title bar, right-side
 * buttons, a loading overlay and a bottom line. onCreate installs the frame, binds each bar view
 * through the window, wires the click hooks, then calls the subclass's initData. The overridden
 * setContentView and findViewById methods work only inside the content area, so subclass layouts
 * never replace the title bar. The class also holds helpers for the status bar, toasts, activity
 * starts with an optional finish, a one-second guard against fast taps that all instances share,
 * and forwarding of permission results.
 */
package com.sylarix.androidframe.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity.PermissionCallback;
import com.sylarix.module.mvp.view.BaseView;

/**
 * 基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * Static, so all instances of this class share one fast-tap window: a tap accepted in one
     * screen blocks taps in the next screen for up to 1000 ms.
     */
    private static long lastClickTime;

    /**
     * Starts false, so dispatchTouchEvent drops no taps until setFastClickGuard(true) is called.
     */
    private boolean fastClickGuard = false;
    // 标题栏
    private View navLayout;
    // 左侧文字
    private TextView leftTextView;

    // 内容根布局
    private LinearLayout contentLayout;

    /**
     * 标题栏顶部
     */
    private View topLayout;

    // 标题
    private TextView titleView;

    /**
     * 底部分割线
     */
    private View bottomLine;

    // 后退键
    private ImageButton backButton;

    // 右边的图片按钮
    private ImageButton rightButton1;

    // 右边的图片按钮
    private ImageButton rightButton2;

    // 右边的文字按钮
    private Button rightButton3;

    // loading 图标
    private ProgressBar progressBar;
    // loading 布局
    private View loadingLayout;

    /**
     * 触碰控制
     */
    private boolean touchBlocked;
    /**
     * 实例化hash值
     */
    private int instanceHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 实例化hash值
        instanceHash = this.hashCode();

        // Goes through the delegate so that the overridden setContentView is skipped, because that
        // override would add the frame into contentLayout, which is still null at this point.
        this.getDelegate().setContentView(com.sylarix.androidframe.R.layout.layout_base);

        Window window = this.getWindow();
        // Views are looked up on the window because this class's findViewById searches only the
        // content area and could not reach the title bar.
        topLayout = (View) window.findViewById(com.sylarix.androidframe.R.id.layout_top);

        // 标题
        titleView = (TextView) window.findViewById(com.sylarix.androidframe.R.id.nav_title);
        leftTextView = (TextView) window.findViewById(com.sylarix.androidframe.R.id.nav_left_text);

        // 标题栏
        window
                .findViewById(com.sylarix.androidframe.R.id.layout_nav)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onNavClick();
                    }
                });

        loadingLayout = (View) window.findViewById(com.sylarix.androidframe.R.id.loading_layout);
        // 后退按钮
        backButton = (ImageButton) window.findViewById(com.sylarix.androidframe.R.id.nav_back);

        // 内容根布局
        contentLayout = (LinearLayout) window.findViewById(com.sylarix.androidframe.R.id.content);

        // 标题布局背景
        navLayout = window.findViewById(com.sylarix.androidframe.R.id.layout_nav);

        // 右边按钮
        rightButton1 = (ImageButton) window.findViewById(com.sylarix.androidframe.R.id.nav_right1);
        rightButton2 = (ImageButton) window.findViewById(com.sylarix.androidframe.R.id.nav_right2);
        rightButton3 = (Button) window.findViewById(com.sylarix.androidframe.R.id.nav_right3);

        // Each right button starts hidden and becomes visible only through its setter, such as
        // showRightButton1Image or setRightButton3Text.
        if (rightButton1 != null) {

            rightButton1.setVisibility(View.GONE);

            rightButton1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRightButton1Click();
                }
            });
        }

        if (rightButton2 != null) {

            rightButton2.setVisibility(View.GONE);

            rightButton2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRightButton2Click();
                }
            });
        }
        if (rightButton3 != null) {

            rightButton3.setVisibility(View.GONE);

            rightButton3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRightButton3Click();
                }
            });
        }
        //  点击事件
        if (backButton != null) {

            // The back arrow goes through onBackPressed, so a subclass that overrides it changes
            // both the arrow and the hardware back key.
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if (leftTextView != null) {
            leftTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLeftTextClick();
                }
            });
        }
        // Looked up with the R class imported at the top of the file, while the other lookups name
        // the full R path.
        bottomLine = window.findViewById(R.id.nav_b_line);
        // 进度条
        progressBar = (ProgressBar) window.findViewById(com.sylarix.androidframe.R.id.loadings);

        // 禁止loading界面的触屏事件
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

                // Returning true consumes the touch over the loading overlay, so the content
                // underneath gets nothing. touchBlocked is set only by showLoadingBlockTouch and
                // keeps its last value after the overlay hides.
                return touchBlocked;
            }
        });

        // Runs after every bar view is bound, so initData can call setContentView, setTitleText
        // and the button setters.
        setupContent(savedInstanceState);
        //标题栏默认背景色
        setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        
    }

    /**
     * 设置底部线是否可见
     *
     * @param isVisible
     * true为可见，false为不可见
     */
    public void setBottomLineVisible(boolean isVisible) {

        if (bottomLine != null) {
            if (isVisible) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty hook that is called when the title bar itself is clicked. Taps on the back, left-text
     * and right buttons go to their own listeners.
     */
    protected void onNavClick() {

    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * Only swaps the stored reference. The new view does not get the click listener that onCreate
     * attached, so onLeftTextClick is not called for it.
     */
    public void setLeftTextView(TextView leftTextView) {
        this.leftTextView = leftTextView;
    }

    /**
     * 设置返回键显示或者隐藏
     *
     * @param visibility
     */
    public void setBackVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * 返回返回键对象
     */
    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * 设置导航背景色
     *
     * @param colorRes
     */
    public void setNavBackgroundColor(int colorRes) {

        // colorRes must be a color resource id, which is resolved here. The status bar is then
        // reset to the default toolbar color whatever color was passed.
        navLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), colorRes));
        //标题栏默认背景色
        setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
    }

    /**
     * 设置导航顶部的背景色
     *
     * @param colorRes
     */
    public void setTopBackgroundColor(int colorRes) {

        // The argument goes straight to setBackgroundColor as a color value and is not resolved as
        // a resource id.
        topLayout.setBackgroundColor(colorRes);
    }

    public void setBackImageResource(int redId) {
        backButton.setImageResource(redId);
    }

    /**
     * 设置标题，超过14个字符时截断
     *
     * @param title
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            // A title longer than 14 characters keeps its first 13 and gets "..." added, so a
            // 20-character title shows as 16 characters.
            if (title.length() > 14) {
                title = title.substring(0, 13) + "...";
            }
            titleView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     */
    @Override
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 隐藏标题栏
     */
    public void hideNavLayout() {
        if (navLayout != null) {
            navLayout.setVisibility(View.GONE);
            // With the bar hidden, the status bar turns black and the light flag is cleared, so
            // the status bar icons are drawn light.
            setStatusBarColor(Color.BLACK, false);
        }
    }

    /**
     * 显示标题栏
     */
    public void showNavLayout() {
        if (navLayout != null) {
            navLayout.setVisibility(View.VISIBLE);
            //标题栏默认背景色
            setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        }
    }

    /**
     * 包含finish
     *
     * @param intent
     * @param _isFinish
     */
    public void startActivityOptionalFinish(Intent intent, boolean _isFinish) {
        // Calls super directly. When _isFinish is true, finish() also plays this class's exit
        // transition.
        super.startActivity(intent);
        if (_isFinish) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    /**
     * @param intent
     * @param requestCode
     * @param _isFinish
     */
    public void startActivityForResultOptionalFinish(Intent intent, int requestCode, boolean _isFinish) {
        super.startActivityForResult(intent, requestCode);
        if (_isFinish) {
            finish();
        }
    }

    @Override
    public void finish() {

        super.finish();
        // Runs after super.finish(), so every close, including those from the start-and-finish
        // helpers, uses the push_left slide animations.
        overridePendingTransition(welrevio.umengcenter.R.anim.push_left_in, welrevio.umengcenter.R.anim.push_left_out);

    }

    protected void showRightButton1Image(int drawableId) {

        // Any exception, such as rightButton1 being absent from the layout, is caught and the call
        // leaves the bar unchanged.
        try {
            rightButton1.setVisibility(View.VISIBLE);
            rightButton1.setImageResource(drawableId);
        } catch (Exception e) {

        }

    }

    protected Button getRightButton3() {
        return rightButton3;
    }

    protected ImageButton getRightButton2() {
        return rightButton2;
    }

    protected ImageButton getRightButton1() {
        return rightButton1;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * 为0时隐藏按钮
     *
     * @param drawableId
     */
    protected void setRightButton2Image(int drawableId) {

        try {

            // A drawable id of 0 hides the button instead of setting an image.
            if (drawableId == 0) {
                rightButton2.setVisibility(View.GONE);
            } else {
                rightButton2.setVisibility(View.VISIBLE);
                rightButton2.setImageResource(drawableId);
            }

        } catch (Exception e) {

        }

    }

    /**
     * @param text
     */
    protected void setRightButton3Text(String text) {
        // A null or empty string hides the text button, and any other string shows it with that
        // text.
        if (text != null && !text.isEmpty()) {
            rightButton3.setVisibility(View.VISIBLE);
            rightButton3.setText(text);
        } else {
            rightButton3.setVisibility(View.GONE);
        }
    }

    /**
     * @param color
     */
    protected void setRightButton3Color(int color) {
        rightButton3.setTextColor(color);
    }

    protected void onRightButton1Click() {

    }

    protected void onRightButton2Click() {

    }

    protected void onRightButton3Click() {
    }

    protected void onLeftTextClick() {
    }

    /**
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);


    /**
     * Searches only the content area, so ids in the title bar or loading overlay return null here.
     * It must not be called before onCreate has bound contentLayout.
     */
    @Override
    public View findViewById(int id) {

        return contentLayout.findViewById(id);
    }

    private void removeContentViews() {
        contentLayout.removeAllViews();
    }


    @Override
    public void setContentView(int layoutResID) {

        // Clears earlier content first, so each setContentView call replaces the subclass view and
        // does not stack views. Inflating with contentLayout as parent keeps the root layout's
        // params.
        removeContentViews();
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {

        removeContentViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        removeContentViews();
        contentLayout.addView(view, layoutParams);
    }

    private void setupContent(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked. A dropped down event means the following move and up events
        // for that gesture have no start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 防止快速点击
            if (fastClickGuard && isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 防止快速点击,1秒内的再次点击返回true
     */
    public static boolean isFastDoubleClick() {

        boolean flag = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        // The window is measured from the last accepted tap, because lastClickTime is updated only
        // outside it. With taps at 0, 600 and 1200 ms, the 600 ms tap is rejected and the 1200 ms
        // tap is accepted. A negative difference, such as after a clock change, is accepted and
        // resets the time.
        if (0 <= timeD && timeD <= 1000) {
            flag = true;
        } else {
            lastClickTime = time;
        }

        return flag;
    }

    /**
     * 设置是否防止快速点击
     *
     * @param fastClickGuard
     */
    public void setFastClickGuard(boolean fastClickGuard) {

        this.fastClickGuard = fastClickGuard;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * 显示加载效果
     */
    public void showLoading() {

        if (progressBar != null) {

            // Does nothing while the bar is already visible, so repeated calls are harmless and
            // touchBlocked is left as it was.
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    public void showLoadingBlockTouch(boolean blocked) {

        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            // touchBlocked changes only when the overlay was hidden. If loading is already shown,
            // the blocked argument is ignored.
            touchBlocked = blocked;
        }

    }

    public void hideLoading() {

        if (this.progressBar != null) {

            if (progressBar.getVisibility() == View.VISIBLE) {

                // Hides the overlay 1000 ms later. A showLoading call during that second sees the
                // bar still visible and does nothing, and the pending hide then runs.
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }, 1000);

            }
        }

    }


    public void setStatusBarColor(int statusColor, boolean isLightStatusBar) {
        // Has no effect below API 21. The light flag reads back the current system UI flags and
        // changes only that bit, so other flags stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            // 修改状态栏字体颜色
            int flags = window.getDecorView().getSystemUiVisibility();
            if (isLightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public void showToast(String msg) {
        // Every toast helper passes the application context, so a toast can outlive this screen.
        if (getApplicationContext() != null)
            ToastUtils.show(getApplicationContext(), msg);
    }


    public void showToastFormat(int strResId, String msg) {
        // msg fills the format argument of the string resource strResId through
        // getString(strResId, msg).
        if (getApplicationContext() != null)
            ToastUtils.show(getApplicationContext(), getString(strResId, msg));
    }

    public void showToastResource(int strResId) {
        if (getApplicationContext() != null)
            ToastUtils.show(getApplicationContext(), getString(strResId));
    }

    public void showToastText(String content) {
        if (getApplicationContext() != null)
            ToastUtils.show(getApplicationContext(), content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same parsing as the single-argument
        // method used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Holds a single listener, so a later setPermissionListener call replaces the earlier one.
     */
    PermissionCallback permissionListener;

    public void setPermissionListener(PermissionCallback listener) {
        permissionListener = listener;
    }

    public interface PermissionResultListener {
        void onPermissionResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The listener gets the results before super, so fragments reached through super see them
        // after it.
        if (permissionListener != null) {
            permissionListener.onPermissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
