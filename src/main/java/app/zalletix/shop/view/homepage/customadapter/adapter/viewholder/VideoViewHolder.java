/*
 * Drives one video card on the home page: bindData fills the title and, when the live account
 * check passes, configures the VideoLayout for looping playback. When the layout reports a bound
 * player through playerListener, openFullScreen posts two EventBus events and hands the current
 * texture view to VideoMaxActivity. The view comes back later through VideoTextureCallback into
 * restoreVideoView. Taps on the cover and on the stop/play overlay both go through stopPlayback,
 * which posts a ModularCardEvent. The public pause, resume, stop and release methods let the
 * owning list control playback from outside.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.VideoPlayEvent2;
import app.zalletix.a15843.model.event.ModularCardEvent;
import app.zalletix.a15843.model.event.VideoBindEvent;
import app.zalletix.a15843.model.javabean.video.VideoModularItemBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.PlayerBindListener;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.a15843.view.video.VideoMaxActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private static final boolean autoPlay = true;
    private static final boolean showControls = true;

    @Bind(R.id.module_head_rl)
    RelativeLayout mRlHead;
    @Bind(R.id.module_title_tv)
    TextView mTvTitle;
    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;
    @Bind(R.id.video_modular_video_layout)
    VideoLayout mVlMain;
    @Bind(R.id.jiantou)
    ImageView mIvMoreArrow;
    @Bind(R.id.video_container_fl)
    FrameLayout mFlVideoContainer;
    @Bind(R.id.tv_io_error)
    TextView mTvErrorTip;
    @Bind(R.id.cover_stop_play)
    ImageView mIvCoverStopAndPlay;
    @Bind(R.id.cover_image)
    ImageView mIvCover;

    private Context context;
    private VideoModularItemBean videoModule;
    private PlayerBindListener playerListener;

    /**
     * Starts false and becomes true only when playerListener fires; nothing in this class sets it
     * back to false.
     */
    private boolean videoReady;

    /**
     * Lets the full-screen side return the texture view it borrowed; openFullScreen wires this
     * callback to restoreVideoView.
     */
    public interface VideoTextureCallback {
        void onTextureReady(PLVideoTextureView plVideoTextureView);
    }

    public VideoViewHolder(View itemView) {
        super(itemView);
        // The views must be bound before setupLayout, which reads mIvMoreArrow, mIvIcon, mIvCover
        // and mFlVideoContainer.
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        setupLayout();
    }

    private void setupLayout() {
        this.mIvMoreArrow.setVisibility(View.GONE);
        this.mIvIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_video_title));
        this.mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The cast requires the container's params to be RelativeLayout params. The width is set
        // to the screen width, the height to what calcHeight returns for 16 and 9 minus 16dp, and
        // the margins to 15dp on each side and 22dp at the bottom.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        params.width = DimensionUtil.getScreenWidth(context);
        int h = BannerViewFactory.calcHeight(16,9);
        params.height = h - ((int) (DimensionUtil.dpToPx(context,16)));
        params.setMargins((int) DimensionUtil.dpToPx(context, 15), 0,
                (int) DimensionUtil.dpToPx(context, 15), (int) DimensionUtil.dpToPx(context, 22));
        mFlVideoContainer.setLayoutParams(params);

        // Created once per holder and reused on every bind, so a recycled holder keeps the same
        // full-screen behaviour.
        playerListener = new PlayerBindListener() {
            @Override
            public void onPlayerBound(PLVideoTextureView textureView, MediaController mediaController) {
                videoReady = true;
                openFullScreen();
            }
        };
    }

    /**
     * Reads entry 0 of the module's video list without checking it. This method is reached only
     * through playerListener, which bindData installs only when that list has an entry.
     */
    private void openFullScreen() {
        VideoBindEvent videoBindEvent = new VideoBindEvent(new VideoTextureCallback() {
            @Override
            public void onTextureReady(PLVideoTextureView plVideoTextureView) {
                restoreVideoView(plVideoTextureView);
            }
        });
        // MainActivity, registered for its whole life, keeps the callback until the full-screen
        // player hands the texture view back.
        EventBus.getDefault().post(videoBindEvent);
        // Hand the current texture view over to the full-screen player
        VideoPlayEvent2 event = new VideoPlayEvent2(mVlMain.getPLVideoTextureView(), videoModule.getModularDataList().get(0).getVideoUrl(),
                videoModule.getModularDataList().get(0).getVideoBgPicUrl(),
                mVlMain.getPLVideoTextureView().getWidth(), mVlMain.getPLVideoTextureView().getHeight());
        // Posted as sticky and before startActivity, so EventBus can still deliver it to a sticky
        // subscriber that registers once the activity below has started.
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(context, VideoMaxActivity.class);
        context.startActivity(intent);
        // Runs last, after the texture view's width and height have been captured in the event.
        mVlMain.removeVideoViews();

    }

    /**
     * Only the first entry of the module's video list is shown; an empty list shows no video.
     */
    public void bindData(BaseDataBean<VideoModularItemBean> dataBean) {
        this.videoModule = dataBean.getData();
        if (videoModule != null) {
            String title = videoModule.getModularTitle();
            if (TextUtils.isEmpty(title)) {
                mRlHead.setVisibility(View.GONE);
            }else{
                mRlHead.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }
            List<VideoModularItemBean.ModularDataListBean> videos = videoModule.getModularDataList();
            if(videos != null && !videos.isEmpty()) {
                mVlMain.setCoverUrl(videos.get(0).getVideoBgPicUrl());
                // When the live account check fails, the error tip is shown and the player gets no
                // path or listeners, so playerListener cannot fire for this bind.
                if (!AppCache.isLiveAccountSufficient()) {
                    mTvErrorTip.setClickable(true);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText(R.string.live_account_inavailable_tip);
                } else {
                    mVlMain.setVideoPath(videos.get(0).getVideoUrl());
                    mVlMain.setFullScreenListener(playerListener)
                            .setStopButtonVisible(true)
                            .setLooping(true)
                            .setCompletionListener(new PLOnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    mVlMain.resumeVideo();
                                }
                            })
                            .setCoverClickListener(new ReadyCallback() {
                                @Override
                                public void onReady() {
                                    stopPlayback();
                                }
                            })
                            .setupPlayer();
                    // The stop/play overlay and the cover click share stopPlayback.
                    mIvCoverStopAndPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlayback();
                        }
                    });
                }
            }
        }
    }

    /**
     * Stops, then plays the layout again, then reports it through postStopEvent.
     */
    private void stopPlayback() {
        mVlMain.stop();
        mVlMain.play();
        postStopEvent();
    }

    private void postStopEvent() {
        // The event carries this holder instance and the flag true.
        ModularCardEvent modularCardEvent = new ModularCardEvent(this, true);
        EventBus.getDefault().post(modularCardEvent);
    }

    /**
     * A null view is ignored. Otherwise the layout's current video views are removed before the
     * returned view is attached, and playback is left stopped.
     */
    public void restoreVideoView(PLVideoTextureView plVideoTextureView) {
        if (plVideoTextureView != null) {
            mVlMain.removeVideoViews();
            mVlMain.attachVideoView(plVideoTextureView);
            mVlMain.stop();
        }
    }

    /**
     * Each of these control methods does nothing once unbind has cleared mVlMain.
     */
    public void pauseVideo() {
        if (mVlMain != null) mVlMain.pauseVideo();
    }

    public void resumeVideo() {
        if (mVlMain != null) mVlMain.play();
    }

    public void stopVideo() {
        if (mVlMain != null) mVlMain.stop();
    }

    /**
     * Only hides the media controller; it makes no other call on the layout.
     */
    public void releaseVideo() {
        if (mVlMain != null) mVlMain.hideMediaController();
    }

    public boolean isVideoReady() {
        return this.videoReady;
    }

}
