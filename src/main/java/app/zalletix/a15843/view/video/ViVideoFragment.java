/*
 * Hosts a single VideoLayout and configures it with values given through setters before loading: a
 * video URL, a cover, an optional external texture view, a fixed size and a fullscreen listener.
 * loadData posts the setup to the layout, so it runs on the UI thread once the view can handle it.
 * The other methods pass player events and the owning activity's requests on to the layout, and
 * several of them return early while the layout is not bound.
 */
package app.zalletix.a15843.view.video;

import android.view.View;

import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.shop.R;

import butterknife.Bind;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * =======================
 * 类描述：视频详情内Fragment
 * <p/>
 * =======================
 */
public class ViVideoFragment extends BaseFragment implements VideoControl {

    private PlayerBindListener playerController;

    private PLVideoTextureView textureView;

    private String videoUrl, videoTitle;
    private int videoWidth, videoHeight;

    @Bind(R.id.video_layout)
    VideoLayout mVideoLayout;

    public static ViVideoFragment newInstance() {
        return new ViVideoFragment();
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before the superclass tears down the view, while mVideoLayout is
        // still set.
        mVideoLayout.onStop();
        super.onDestroyView();
    }

    @Override
    public void onPlayerIdle() {
        mVideoLayout.onPlayerIdle();
    }

    public void onPlayerPause() {
        mVideoLayout.onPause();
    }

    public void onPlayerStop() {
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    public void showEmptyState() {
        mVideoLayout.showEmptyState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vi_video;
    }

    @Override
    protected void loadData() {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                // The value given through setVideoTitle is used as the cover URL. Tapping the
                // cover stops and then plays again, and the video stops when it finishes. A fixed
                // size is used only when both dimensions are nonzero, so 0 by 720 turns it off.
                // The stop button shows only when an external texture view was supplied.
                mVideoLayout.setVideoPath(videoUrl)
                        .setCoverUrl(videoTitle)
                        .setExternalVideoView(textureView)
                        .setLooping(false)
                        .setFullScreenListener(playerController)
                        .setCoverStopClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVideoLayout.stop();
                                mVideoLayout.play();
                            }
                        }).setCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        mVideoLayout.stop();
                    }
                }).setFixedVideoSize(videoWidth != 0 && videoHeight != 0, videoWidth, videoHeight)
                        .setStopButtonVisible(textureView != null)
                        .setupPlayer();
            }
        });
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlayerReset() {
    }

    //Activity 绑定的控制方法

    public void attachVideoView(PLVideoTextureView textureView) {
        // These calls can come from the activity before binding or after unbinding, and they
        // return early in that case.
        if (null == mVideoLayout) return;
        mVideoLayout.attachVideoView(textureView);
    }

    public PLVideoTextureView getVideoTextureView() {
        return mVideoLayout.getPLVideoTextureView();
    }

    public void removeVideoViews() {
        if (null == mVideoLayout) return;
        mVideoLayout.removeVideoViews();
    }

    public void pausePlayback() {
        if (null == mVideoLayout) return;
        mVideoLayout.hideMediaController();
    }

    public void setPlayerController(PlayerBindListener playerController) {
        this.playerController = playerController;
    }


    public void setTextureView(PLVideoTextureView textureView) {
        this.textureView = textureView;
    }


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }


    /**
     * Only the two dimensions are stored here. loadData passes them to setFixedVideoSize.
     */
    public void setTransitionAnimation(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

}
