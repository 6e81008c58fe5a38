/*
 * Shows a small floating live-video window over other apps through the WindowManager and lets the
 * user drag it, snap it to a side, or tap it to return to full screen. show registers the window
 * as the shared live-show helper's player-state listener, adds the inflated view and hands its
 * texture view to the helper for playback; dismiss removes the view again. The player callbacks
 * put a loading overlay into the window while connecting, when prepared, or after an error, and
 * hideLoading clears it. hideWindow and showWindow shrink the window to zero size and restore it
 * without removing the view.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickThrottle;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.api.LogUtil;

import java.lang.reflect.Field;

/**
 * 全局直播窗
 */

public class LiveShowWindow implements PlayerController.PlayerStateListener {

    /**
     * Gravity is TOP|RIGHT, so x is the distance from the screen's right edge and y the distance
     * from the top.
     */
    WindowManager.LayoutParams layoutParams;

    /**
     * The window position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private int startX, startY;
    /**
     * Last raw touch point, with y shifted up by the status bar height.
     */
    float rawX, rawY;

    WindowManager wm;
    /**
     * Stays 0 until setScreenWidth is called; both the drag and the snap math depend on it.
     */
    private int screenWidth;
    private int statusBarHeight;
    private Intent launchIntent;

    Context context;
    private boolean showing;
    private View rootView;
    private ClickThrottle clickGuard = new ClickThrottle();
    private LiveBean liveBean;

    public LiveShowWindow(Context context) {
        this.context = context;
        initWindowParams();
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    private void initWindowParams() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = DimensionUtil.dp2px(context, 99);
        layoutParams.height = DimensionUtil.dp2px(context, 176);
        // Android O and later need TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The window keeps the screen on and never takes focus, so key input stays with the app
        // underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        statusBarHeight = getStatusBarHeight();
    }

    public void hideWindow() {
        if (rootView != null) {
            // The view stays attached; a zero size plus a GONE texture view hide it, so showWindow
            // can bring it back without another addView.
            layoutParams.width = 0;
            layoutParams.height = 0;
            rootView.findViewById(R.id.texture_view).setVisibility(View.GONE);
            wm.updateViewLayout(rootView, layoutParams);
        }

    }

    public void showWindow() {
        // Acts only when the window was hidden, which it recognises by a zero width or height, and
        // restores the 99 by 176 dp size.
        if (rootView != null && (layoutParams.width == 0 || layoutParams.height == 0)) {
            layoutParams.width = DimensionUtil.dp2px(context, 99);
            layoutParams.height = DimensionUtil.dp2px(context, 176);
            rootView.findViewById(R.id.texture_view).setVisibility(View.VISIBLE);
            wm.updateViewLayout(rootView, layoutParams);
        }
    }

    public void show() {
        // 注册播放接口
        App.getInstance().getLiveShowHelper().setPlayerStateListener(this);
        // Inflated with a null parent because the WindowManager supplies its layout params;
        // placement starts at the top-right corner.
        rootView = LayoutInflater.from(context).inflate(R.layout.window_live_show_base, null);
        layoutParams.x = 0;
        layoutParams.y = 0;
        wm.addView(rootView, layoutParams);

        rootView.setOnTouchListener(new View.OnTouchListener() {

            float touchX;
            float touchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX = event.getRawX();
                rawY = event.getRawY() - statusBarHeight;
                // A touch outside the window's current bounds ends the gesture with a snap to the
                // nearest side.
                if (event.getX() < 0 || event.getX() > layoutParams.width || event.getY() < 0 || event.getY() > layoutParams.height) {
                    snapToEdge();
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Keeps the finger at the same point inside the window: with screenWidth
                        // 1080, width 297, touchX 100 and rawX 800, x = 1080 - 800 - 297 + 100 =
                        // 83, so the left edge sits at 1080 - 83 - 297 = 700, which equals rawX -
                        // touchX.
                        layoutParams.x = (int) (screenWidth - rawX - layoutParams.width + touchX);
                        layoutParams.y = (int) (rawY - touchY);
                        if (rootView != null) {
                            wm.updateViewLayout(rootView, layoutParams);
                        }
                        LogUtil.info("main", "x值=" + rawX + " y值=" + rawY + " mTouchX"
                                + touchX + " mTouchY=" + touchY);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.info("main", "moveX:" + (layoutParams.x - startX) + " -- moveY:" + (layoutParams.y - startY));
                        // A movement of at most 20 px each way since ACTION_DOWN counts as a tap.
                        boolean isStayX = layoutParams.x - startX <= 20 && layoutParams.x - startX >= -20;
                        boolean isStayY = layoutParams.y - startY <= 20 && layoutParams.y - startY >= -20;
                        // 控制点击事件不能过快
                        if (isStayX && isStayY && !clickGuard.isFastClick()) {
                            // A tap opens the full-screen page through the helper with the stored
                            // launch intent, which stays null unless setLaunchIntent was called.
                            App.getInstance().getLiveShowHelper().showFullScreen(launchIntent);
                        }
                        snapToEdge();
                        break;
                }
                return false;
            }
        });

        PLVideoTextureView textureView = (PLVideoTextureView) rootView.findViewById(R.id.texture_view);

        // 常驻窗口播放直播
        App.getInstance().getLiveShowHelper().setVideoView(textureView);

        showing = true;
    }

    private int getStatusBarHeight() {
        int height = DimensionUtil.dp2px(App.getInstance(), 25);
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection and
            // converts it to pixels; any exception leaves the 25 dp fallback.
            Class c = Class.forName("com.android.internal.R$dimen");
            if (c != null) {
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                if (field != null) {
                    int x = Integer.parseInt(field.get(o).toString());
                    height = context.getResources().getDimensionPixelSize(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 设置直播内容区域布局
     *
     * @param containerViewId
     * @param layoutId
     */
    public void setContentLayout(int containerViewId, int layoutId) {
        if (rootView != null) {
            // The container's earlier children are removed, so after each call it holds only the
            // newly inflated layout.
            RelativeLayout container = (RelativeLayout) rootView.findViewById(containerViewId);
            View view = LayoutInflater.from(App.getInstance()).inflate(layoutId, null);
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * 靠边移动
     */
    private void snapToEdge() {
        // Compares x with the midpoint limit: with screenWidth 1080 and width 297 the limit is 540
        // - 148 = 392, so x = 83 snaps to 0 (right edge) and x = 500 snaps to 783 (left edge).
        if (layoutParams.x <= screenWidth / 2 - layoutParams.width / 2) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth - layoutParams.width;
        }
        if (rootView != null) {
            wm.updateViewLayout(rootView, layoutParams);
        }
    }

    public void dismiss() {
        if (rootView != null) {
            // Later player callbacks check rootView, so after this they do nothing.
            wm.removeView(rootView);
            rootView = null;
            showing = false;
        }
    }


    @Override
    public void hideLoading() {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowComplete");
        removeLoading(R.id.loading_container);
    }

    public void removeLoading(int containerViewId) {
        if (rootView != null) {
            RelativeLayout container = (RelativeLayout) rootView.findViewById(containerViewId);
            container.removeAllViews();
        }
    }

    @Override
    public void onPlayerError(int i) {
        // showLoading reads views from rootView, so each callback checks rootView first.
        if (rootView != null) {
            LogUtil.debug("PLMediaPlayerManager", "onLiveShowError");
            showLoading();
        }
    }

    @Override
    public void onPlayerConnecting() {
        if (rootView != null) {
            LogUtil.debug("PLMediaPlayerManager", "onLiveShowStart");
            showLoading();
        }
    }

    @Override
    public void onPlayerPrepared() {
        if (rootView != null) {
            LogUtil.debug("PLMediaPlayerManager", "onLiveShowProgress");
            showLoading();
        }
    }

    @Override
    public void onPlayerCompleted() {

    }

    private void showLoading() {
        setContentLayout(R.id.loading_container, R.layout.layout_live_show_loading);

        // The progress image is shrunk to 15 dp and the text and icon are hidden to fit the small
        // window.
        ImageView pb = (ImageView) rootView.findViewById(R.id.layout_live_show_progress_iv);
        pb.getLayoutParams().height = DimensionUtil.dp2px(App.getInstance(), 15);
        pb.getLayoutParams().width = DimensionUtil.dp2px(App.getInstance(), 15);

        TextView tv = (TextView) rootView.findViewById(R.id.live_show_loading_tv);
        tv.setVisibility(View.GONE);

        ImageView iv = (ImageView) rootView.findViewById(R.id.live_show_loading_iv);
        iv.setVisibility(View.GONE);

        // The live cover picture, with a default placeholder, becomes the backdrop only when
        // setLiveBean was called.
        if(liveBean != null){
            ImageView bgIv = (ImageView) rootView.findViewById(R.id.live_show_loading_bg_iv);
            ImageLoader.getInstance().loadWithPlaceholder(liveBean.getLivePicUrl(), R.drawable.img_live_show_bg, bgIv);
        }

        // 开始执行动画
        startLoadingAnimation(pb);
    }

    private void startLoadingAnimation(ImageView pb) {
        // A linear interpolator gives the rotation a constant speed.
        Animation rotateDialog = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        rotateDialog.setInterpolator(lin);
        pb.startAnimation(rotateDialog);
    }
}
