/*
 * Binds a home-page list item that shows an optional module header and one embedded video.
 * bindVideo sizes the video container and, when the module has at least one entry, does one of two
 * things. If AppCache reports the live account as insufficient, it shows an unavailable tip.
 * Otherwise it configures the VideoLayout with the first entry's URL, looping and listeners. When
 * the layout reports a full-screen player binding, playVideo posts a VideoBindEvent and a sticky
 * VideoPlayEvent2 over EventBus, opens VideoMaxActivity and removes the inline video views. Both
 * stop paths post a VideoCtrlEvent.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.VideoBindEvent;
import app.zalletix.a15843.model.event.VideoCtrlEvent;
import app.zalletix.a15843.model.event.VideoPlayEvent2;
import app.zalletix.a15843.model.javabean.video.VideoModularItemBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.PlayerBindListener;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.a15843.view.video.VideoMaxActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoModuleProvider extends BaseItemProvider {
    /**
     * 是否自动播放
     */
    private static final boolean autoPlayEnabled = true;
    /**
     * 是否重复播放
     */
    private static final boolean loopEnabled = true;
    /**
     * Returned by layout(), so every item this provider binds inflates this layout.
     */
    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_module_video;


    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The raw cast defers type checking, so a payload that is not a VideoModularItemBean only
        // fails when bindVideo assigns getData().
        bindVideo(helper, (BaseDataBean) data, position);
    }

    @Override
    public int viewType() {
        // The adapter routes items to providers by this value, so it must stay distinct from the
        // 101, 109 and 110 used by the ad providers.
        return 11001;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT_ID;
    }

    public void bindVideo(BaseViewHolder helper, final BaseDataBean<VideoModularItemBean> data, final int itemPosition) {
        // Holders are recycled, so the flag is reset to false on every bind; only the full-screen
        // bound callback sets it to true.
        helper.setAssociatedObject(false);
        final VideoModularItemBean videoModularItemBean = data.getData();

        // With an empty or null title, both the header row and the divider are hidden; otherwise
        // both are shown and the title is filled in.
        if (TextUtils.isEmpty(videoModularItemBean.getModularTitle())) {
            helper.setGone(R.id.module_head_rl, false);
            helper.setGone(R.id.item_devide_view, false);
        } else {
            helper.setGone(R.id.module_head_rl, true).setText(R.id.module_title_tv, videoModularItemBean.getModularTitle());
            helper.setGone(R.id.item_devide_view, true);
        }
        // The arrow is hidden in both title cases.
        helper.setGone(R.id.jiantou, false);
        helper.setImageDrawable(R.id.module_icon_iv, ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));
        ImageView coverImage = (ImageView) helper.getView(R.id.cover_image);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.item_module_video_video_container_fl);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        // Width is the full screen width; the 15dp side margins set below come on top of it.
        params.width = ScreenUtils.getScreenWidth();
        // Height is BannerViewFactory's value for a 16:9 ratio, reduced by 16dp.
        params.height = BannerViewFactory.calcHeight(16, 9) - (int) DimensionUtil.toPx(mContext, 16);
        params.setMargins((int) DimensionUtil.toPx(mContext, 15), 0,
                (int) DimensionUtil.toPx(mContext, 15), (int) DimensionUtil.toPx(mContext, 22));
        frameLayout.setLayoutParams(params);

        final VideoLayout videoLayout = (VideoLayout) helper.getView(R.id.item_module_video_vl);
        // Passed to setFullScreenListener below, so it only fires for layouts that reached the
        // configured branch and therefore have a non-empty list.
        final PlayerBindListener videoPlayerListener = new PlayerBindListener() {
            @Override
            public void onPlayerBound(PLVideoTextureView plVideoTextureView, MediaController mediaController) {
                helper.setAssociatedObject(true);
                playVideo(videoModularItemBean, videoLayout);
            }
        };

        List<VideoModularItemBean.ModularDataListBean> modularDataList = videoModularItemBean.getModularDataList();
        // With a null or empty list, no cover, path or listener is set on this holder's layout.
        if (modularDataList != null && !modularDataList.isEmpty()) {
            // Only the first entry is used, both for the cover here and for the video path below.
            videoLayout.setCoverUrl(modularDataList.get(0).getVideoBgPicUrl());

            TextView tvErrorVideo = (TextView) helper.getView(R.id.tv_io_error);
            // In this case no video path is set and setupPlayer is never called, so the layout
            // shows only the cover and the tip.
            if (!AppCache.isLiveAccountSufficient()) {
                tvErrorVideo.setClickable(true);
                tvErrorVideo.setVisibility(View.VISIBLE);
                tvErrorVideo.setText(R.string.live_account_inavailable_tip);
            } else {
                videoLayout.setVideoPath(modularDataList.get(0).getVideoUrl());
                // setupPlayer comes last in the chain, after path, looping and listeners are set.
                videoLayout
                        .setFullScreenListener(videoPlayerListener)
                        .setStopButtonVisible(true)
                        .setLooping(loopEnabled)
                        .setCompletionListener(new PLOnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                // Restarts playback on completion, in addition to the looping flag
                                // set above.
                                videoLayout.resumeVideo();
                            }
                        })
                        .setCoverClickListener(new ReadyCallback() {
                            @Override
                            public void onReady() {
                                // The cover click and the cover_stop_play button both lead to
                                // stopVideo.
                                stopVideo(videoLayout);
                            }
                        }).setupPlayer();

                helper.getView(R.id.cover_stop_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopVideo(videoLayout);
                    }
                });
            }
        }
    }

    /**
     * Relies on the first list entry existing, which holds because this is only reached through
     * the full-screen listener. The bind event is posted first. The sticky play event follows, so
     * VideoMaxActivity can still receive it when it registers after startActivity. The texture
     * view's width and height are read before removeVideoViews detaches it.
     */
    private void playVideo(VideoModularItemBean videoModularItemBean, VideoLayout videoLayout) {
        VideoBindEvent event = new VideoBindEvent(null, new VideoPlayerListener() {
            @Override
            public void onPlayerAttached(VideoLayout videoLayout, PLVideoTextureView plVideoTextureView) {
                attachPlayerView(videoLayout, plVideoTextureView);
            }
        }, videoLayout);
        EventBus.getDefault().post(event);

        VideoPlayEvent2 videoPlayEvent = new VideoPlayEvent2(videoLayout.getPLVideoTextureView(),
                videoModularItemBean.getModularDataList().get(0).getVideoUrl(),
                videoModularItemBean.getModularDataList().get(0).getVideoBgPicUrl(),
                videoLayout.getPLVideoTextureView().getWidth(),
                videoLayout.getPLVideoTextureView().getHeight());
        EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        videoLayout.removeVideoViews();

    }

    /**
     * Invoked through the VideoPlayerListener carried in VideoBindEvent. It returns silently if
     * either argument is null. Otherwise it replaces the layout's current views with the given
     * texture view and then stops playback.
     */
    private void attachPlayerView(VideoLayout videoLayout, PLVideoTextureView plVideoTextureView) {
        if (videoLayout == null || plVideoTextureView == null) return;
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(plVideoTextureView);
        videoLayout.stop();
    }


    private void stopVideo(VideoLayout vl) {
        vl.stop();
        vl.play();

        postVideoStopEvent(vl);
    }

    private void postVideoStopEvent(VideoLayout vl) {
        // Broadcasts on the default EventBus with this layout and the two flags; both stopVideo
        // callers end here.
        VideoCtrlEvent event = new VideoCtrlEvent(vl, false, true);
        EventBus.getDefault().post(event);
    }

    /**
     * Callback type carried inside VideoBindEvent; playVideo's implementation forwards to
     * attachPlayerView.
     */
    public interface VideoPlayerListener {
        void onPlayerAttached(VideoLayout videoLayout, PLVideoTextureView plVideoTextureView);
    }
}
