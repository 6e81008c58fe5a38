/*
 * Plays a fly-to-cart effect. prepare copies the start point, size and image from a ScanAnimBean
 * into a new ImageView, then flyToCart moves that view over the window toward a target view while
 * shrinking it and playing a sound. Calls must come in that order, because flyToCart does nothing
 * until prepare has accepted a bean. The ready flag is false from the start of a fly until its
 * animation ends, and AnimCallback hears before, at start and at end, when the prepared bean is
 * handed back.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.Size;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 商品添加到购物车的飞入动画
 */
public class ScanAnimator {
    private Context context;
    private SoundPool soundPool;
    private ScanAnimBean animBean;
    private ViewGroup contentLayer;
    private ImageView flyImage;
    private AnimCallback listener;
    private int[] startLocation = new int[2];
    /**
     * True while no fly is running; cleared in flyToCart and set again at the end of the
     * animation.
     */
    private boolean ready = true;
    private int[] goodsSize = new int[2];
    private int soundId;

    public ScanAnimator(Context context) {
        this.ready = true;
        this.context = context;
        // Allows up to 10 simultaneous streams on the system stream. load works asynchronously and
        // returns the id that playSound passes to play.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(context, R.raw.scan_finish, 1);
    }

    public ScanAnimator setListener(AnimCallback listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 设置动画播放前的信息
     */
    public void prepare(ScanAnimBean animBean) {
        // Beans without a two-element location or without layout params are dropped, and any
        // earlier prepared state stays as it was.
        if (animBean.getLocation() == null || animBean.getLocation().length != 2 || animBean.getLayoutParams() == null) {
            return;
        }

        this.animBean = animBean;
        flyImage = new ImageView(context);

        startLocation[0] = animBean.getLocation()[0];
        startLocation[1] = animBean.getLocation()[1];

        // The start size is the divisor for the scale toward the cart icon.
        goodsSize[0] = animBean.getLayoutParams().width;
        goodsSize[1] = animBean.getLayoutParams().height;

        flyImage.setLayoutParams(animBean.getLayoutParams());
        flyImage.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.getInstance().loadImage(animBean.getImageUrl(), flyImage);
    }

    public void flyToCart(View view) {

        if (flyImage != null) {
            ready = false;

            if (listener != null) {
                listener.onBeforeFly();
            }

            // The overlay is created once and reused. removeAllViews keeps only the current flying
            // image on it.
            if (contentLayer == null) {
                contentLayer = createContainer();
            }

            contentLayer.removeAllViews();
            contentLayer.addView(flyImage);

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // A target at the screen origin is replaced by a fallback point near the bottom-left
            // corner.
            if(location[0] == 0 && location[1] == 0) {
                fillDefaultLocation(location);
            }

            // Offsets from the start point to the target: start (300, 800) and target (60, 1860)
            // give numX -240 and numY 1060.
            float numX = location[0] - startLocation[0];
            float numY = location[1] - startLocation[1];

            TranslateAnimation moveX = new TranslateAnimation(0, numX, 0, 0);
            moveX.setInterpolator(new LinearInterpolator());
            moveX.setRepeatCount(0);
            moveX.setFillAfter(true);

            // X moves at a constant rate while Y accelerates, so the image follows a curve rather
            // than a straight line.
            TranslateAnimation moveY = new TranslateAnimation(0, 0, 0, numY);
            moveY.setInterpolator(new AccelerateInterpolator());
            moveY.setRepeatCount(0);
            moveY.setFillAfter(true);

            int[] cartIconSize = new int[]{
                    view.getLayoutParams().width,
                    view.getLayoutParams().height
            };

            // The target view's layout size divided by the goods size: a 200×200 image flying to a
            // 50×50 icon scales to 0.25 on both axes.
            float scaleX = (float) cartIconSize[0] / goodsSize[0];
            float scaleY = (float) cartIconSize[1] / goodsSize[1];

            ScaleAnimation scale = new ScaleAnimation(1.0F, scaleX, 1.0F, scaleY);
            scale.setRepeatCount(0);
            scale.setFillAfter(true);

            // false lets each child keep its own interpolator, and the 500 ms duration applies to
            // all three children. With fillAfter off the image does not stay at the target; it is
            // hidden when the animation ends.
            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(false);
            set.addAnimation(scale);
            set.addAnimation(moveY);
            set.addAnimation(moveX);
            set.setDuration(500);

            //该对象名为做一个抛物线的效果
            flyImage.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ScanAnimator.this.flyImage.setVisibility(View.VISIBLE);

                    playSound();
                    //通知动画开始播放
                    if (listener != null) {
                        listener.onFlyStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The image is hidden and ready is reset last, so isReady turns true only
                    // after onFlyEnd returns.
                    ScanAnimator.this.flyImage.setVisibility(View.GONE);

                    stopSound();
                    //通知动画结束播放
                    if (listener != null) {
                        listener.onFlyEnd(animBean);
                    }

                    ready = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 如果目标坐标是0，0  则使用默认坐标
     * @param location location
     */
    private void fillDefaultLocation(@Size(2) int[] location) {
        // The context must be an Activity for this cast. The fallback sits 60 px in from the left
        // and 60 px above the bottom: a 1920 px tall screen gives (60, 1860).
        WindowManager manager = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        //屏幕宽
        int screenWidth = metrics.widthPixels;
        //屏幕高
        int screenHeight = metrics.heightPixels;
        location[0] = 60;
        location[1] = screenHeight - 60;
    }

    private ViewGroup createContainer() {
        // The context must be an Activity. A full-screen transparent layer on the decor view lets
        // the image move over all content; it has a fixed id.
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout contentLayer = new LinearLayout(context);

        LinearLayout.LayoutParams contentLayerParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayer.setLayoutParams(contentLayerParams);

        contentLayer.setId(Integer.MAX_VALUE - 1);
        contentLayer.setBackgroundResource(android.R.color.transparent);
        decorView.addView(contentLayer);
        return contentLayer;
    }

    private void playSound() {
        // Plays at full volume on both channels, priority 0, with no loop and at normal rate.
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    private void stopSound() {
        soundPool.stop(R.raw.scan_finish);
    }

    public interface AnimCallback {
        /**
         * 添加到购物车动画开始的监听器
         */
        void onBeforeFly();


        /**
         * 添加到购物车动画开始播放
         */
        void onFlyStart();

        /**
         * 添加到购物车动画结束的回调接口
         */
        void onFlyEnd(ScanAnimBean animBean);
    }

    /**
     * 释放资源
     */
    public void release(){
        // Drops every held reference, including the Context and listener, so none of them is kept
        // alive by this object.
        context = null;
        flyImage = null;
        contentLayer = null;
        startLocation = null;
        soundPool = null;
        listener = null;
        goodsSize = null;
    }
}
