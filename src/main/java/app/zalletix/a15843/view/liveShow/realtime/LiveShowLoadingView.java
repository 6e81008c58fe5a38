/*
 * A full-size loading overlay for a live show, with a background image, a message and a progress
 * image that animates. show makes it visible and starts the animation; hide makes it GONE and
 * clears the animation, so each show needs a matching hide to stop it. loadBackground can replace
 * the default background with a blurred image loaded from a URL.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.BlurImageCallback;
import com.sylarix.androidframe.common.text.StringUtil;

public class LiveShowLoadingView extends LinearLayout {

    @Bind(R.id.live_show_loading_bg_iv)
    ImageView mBgIv;
    @Bind(R.id.live_show_loading_tv)
    TextView mLoadingTv;
    @Bind(R.id.layout_live_show_progress_iv)
    ImageView mProgressIv;

    private Context context;

    public LiveShowLoadingView(Context context) {
        super(context);
        // Match-parent params make the overlay cover its parent when it is added without params of
        // its own.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.context = context;
        inflate(context, R.layout.layout_live_show_loading, this);
        ButterKnife.bind(this);

        // The default background stays until loadBackground succeeds with a URL.
        mBgIv.setImageResource(R.drawable.img_live_show_bg);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void show(String msg) {
        setVisibility(VISIBLE);
        mLoadingTv.setText(msg);
        // A fresh animation is loaded on every call. The linear interpolator keeps its speed
        // constant instead of easing at the ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        mProgressIv.startAnimation(animation);
    }

    public void loadBackground(String url) {
        // A null or empty URL keeps the current background.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The cast requires this view to have been built with an Activity context; any other
        // Context throws ClassCastException here.
        BlurImageCallback callback = new BlurImageCallback((Activity) context, mBgIv, 10);
        ImageLoader.getInstance().loadBitmap(context, url, callback);
    }

    public void hide() {
        setVisibility(GONE);
        // Clearing the animation stops the progress image from animating while hidden.
        mProgressIv.clearAnimation();
    }
}
