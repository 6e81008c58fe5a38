/*
 * Shows the header of a live-show notice: a cover image or an inline video player, a title with a
 * live icon, the anchor's name and avatar, and a description, plus play and share actions. setData
 * fills every view from a LiveNoticeDetailBean. When a video URL exists, setData also configures
 * the VideoLayout and starts playback by simulating a tap on the play icon. The full-screen and
 * double-tap paths hand the player's texture view to VideoMaxActivity through a sticky EventBus
 * event, and attachVideoView takes a texture view back. Sharing needs values from both setData and
 * setLiveStatus, and the share dialog is built once, on the first tap.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.VideoPlayEvent2;
import app.zalletix.shop.model.javabean.liveShow.LiveNoticeDetailBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.shop.view.customView.CenterImageSpan;
import app.zalletix.a15843.view.video.DismissCallback;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.PlayerBindListener;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.a15843.view.video.VideoMaxActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.view.imageview.SquareImageView;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.MiniProgramInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 预告详情标题View
 */
public class LiveShowPreviewDetailTitleView extends FrameLayout {

    @Bind(R.id.iv_live_show_preview)
    SquareImageView ivLiveShowPreview;
    @Bind(R.id.vl_live_show_preview)
    VideoLayout vlLiveShowPreview;
    @Bind(R.id.tv_live_show_preview_title)
    TextView tvLiveShowPreviewTitle;
    @Bind(R.id.ll_live_show_preview_title)
    LinearLayout llLiveShowPreviewTitle;
    @Bind(R.id.iv_live_show_preview_user)
    ImageView ivLiveShowPreviewUser;
    @Bind(R.id.tv_live_show_preview_name)
    TextView tvLiveShowPreviewName;
    @Bind(R.id.ll_live_show_user)
    LinearLayout llLiveShowUser;
    @Bind(R.id.tv_live_show_preview_describe)
    TextView tvLiveShowPreviewDescribe;
    @Bind(R.id.iv_live_show_preview_play)
    ImageView ivLiveShowPreviewPlay;

    private Context context;
    private LiveShowShareDialog shareDialog;

    /**
     * Both are read later by onClick: play needs the notice, and share needs the notice plus a
     * non-empty status.
     */
    private LiveNoticeDetailBean liveNoticeDetail;
    private String liveStatus;

    public LiveShowPreviewDetailTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveShowPreviewDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this FrameLayout before ButterKnife.bind, because the generated
     * binder requires every bound id to already exist among the children.
     */
    public LiveShowPreviewDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_live_show_preview_detail_title, this);
        ButterKnife.bind(this, this);
    }

    public void setData(final LiveNoticeDetailBean liveNoticeDetail) {
        // A null notice is ignored and leaves the previous contents in place.
        if (liveNoticeDetail == null)
            return;
        this.liveNoticeDetail = liveNoticeDetail;
        Glide.with(context).load(liveNoticeDetail.getLivePicUrl()).centerCrop().into(ivLiveShowPreview);
        // Visibility depends on whether a video URL exists. With one, the player and play icon
        // show and the still image hides; without one, only the still image shows. Glide loads the
        // image in both cases.
        ivLiveShowPreviewPlay.setVisibility(StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()) ? View.GONE : View.VISIBLE);

        ivLiveShowPreview.setVisibility(StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()) ? View.VISIBLE : View.GONE);
        vlLiveShowPreview.setVisibility(StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()) ? View.GONE : View.VISIBLE);
        if (!StringUtil.isEmpty(liveNoticeDetail.getLiveTitle())) {
            // The two leading spaces give the icon span a character to cover. The span covers
            // index 0 to 1, so the first space becomes the icon and the second separates it from
            // the title.
            SpannableString span = new SpannableString("  " + liveNoticeDetail.getLiveTitle());
            Drawable d = getResources().getDrawable(R.drawable.ic_zhibo);
            // Bounds are set to the drawable's minimum size so it draws at its natural dimensions
            // inside the span.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            span.setSpan(new CenterImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLiveShowPreviewTitle.append(span);
        }
        StringUtil.setText(tvLiveShowPreviewName, liveNoticeDetail.getAnchorNick());
        ImageLoader.getInstance().loadCircleWithPlaceholder(liveNoticeDetail.getAnchorLogoUrl(), R.drawable.img_default_customer, ivLiveShowPreviewUser);
        StringUtil.setText(tvLiveShowPreviewDescribe, liveNoticeDetail.getRemark());

        if (!StringUtil.isEmpty(liveNoticeDetail.getVideoUrl())) {
            AppUtil.reset();
            // Every listener is attached through the chained setters before setupPlayer is called
            // last.
            vlLiveShowPreview
                    .setVideoPath(liveNoticeDetail.getVideoUrl())
                    .setCoverUrl(liveNoticeDetail.getLivePicUrl())
                    .setFullScreenListener(new PlayerBindListener() {
                        @Override
                        public void onPlayerBound(PLVideoTextureView plVideoTextureView, MediaController mediaController) {
                            openVideoMaxActivity(liveNoticeDetail, vlLiveShowPreview);
                        }
                    }).setDoubleTapListener(new DismissCallback() {
                @Override
                public void onDismiss() {
                    openVideoMaxActivity(liveNoticeDetail, vlLiveShowPreview);
                }
            }).setCoverStopClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vlLiveShowPreview.play();
                }
            }).setCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    vlLiveShowPreview.resumeVideo();
                }
            }).setupPlayer();
            // The simulated tap goes through onClick, which hides the play icon and starts
            // playback. The null check there passes because liveNoticeDetail was stored above.
            ivLiveShowPreviewPlay.performClick();
        }
    }

    /**
     * A sticky post stays available to subscribers that register later, so the activity started
     * next can still receive the texture view and its current width and height. The video views
     * are removed from this layout last, after the event has captured the texture view.
     */
    private void openVideoMaxActivity(LiveNoticeDetailBean notice, VideoLayout videoLayout) {
        VideoPlayEvent2 videoPlayEvent = new VideoPlayEvent2(
                videoLayout.getPLVideoTextureView(),
                notice.getVideoUrl(),
                notice.getLivePicUrl(),
                videoLayout.getPLVideoTextureView().getWidth(),
                videoLayout.getPLVideoTextureView().getHeight()
        );
        EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(context, VideoMaxActivity.class);
        context.startActivity(intent);
        videoLayout.removeVideoViews();
    }

    /**
     * Counterpart to openVideoMaxActivity. A texture view handed back replaces whatever the layout
     * holds and is left stopped. The play icon is shown again so the next tap restarts it through
     * onClick. Nothing happens if the layout is unbound or no view is given.
     */
    public void attachVideoView(PLVideoTextureView plVideoTextureView) {
        if (vlLiveShowPreview == null || plVideoTextureView == null) {
            return;
        }
        ivLiveShowPreviewPlay.setVisibility(View.VISIBLE);
        vlLiveShowPreview.removeVideoViews();
        vlLiveShowPreview.attachVideoView(plVideoTextureView);
        vlLiveShowPreview.stop();
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    @OnClick({R.id.iv_live_show_preview_play, R.id.tv_live_show_preview_share})
    public void onClick(View view) {
        // Both ids reach this method through the generated binder's debouncing listeners.
        switch (view.getId()) {
            case R.id.iv_live_show_preview_play:
                if (liveNoticeDetail != null) {
                    ivLiveShowPreviewPlay.setVisibility(View.GONE);
                    vlLiveShowPreview.play();
                }
                break;
            case R.id.tv_live_show_preview_share:
                if (liveNoticeDetail != null && !StringUtil.isEmpty(liveStatus)) {
                    // The dialog and its content are built only on the first tap, so a later
                    // setLiveStatus or setData does not change what a reopened dialog shares.
                    if (shareDialog == null) {
                        ShareContent shareParams = new ShareContent();
                        if (!StringUtil.isEmpty(liveNoticeDetail.getWxChoiceProgramUserName())) {
                            MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                            miniProgramInfo.setPath(liveNoticeDetail.getWxChoiceShopCodeUrl());
                            miniProgramInfo.setUserName(liveNoticeDetail.getWxChoiceProgramUserName());
                            shareParams.setMiniProgramInfo(miniProgramInfo);
                        }
                        // Status 3 gives a title of the form @nick 正在播：“title”. Status 4 uses the
                        // bare title, and every other value falls to the 即将开播 form.
                        if (IntParser.parseInt(liveStatus) == 3) {
                            shareParams.setTitle(String.format("@%s 正在播：“%s”", liveNoticeDetail.getAnchorNick(), liveNoticeDetail.getLiveTitle()));

                            // The first extra is the status line without the nick; the start time
                            // is added below as the second extra.
                            shareParams.addExtra(String.format("正在播：“%s”", liveNoticeDetail.getLiveTitle()));
                        } else if (IntParser.parseInt(liveStatus) == 4) {
                            shareParams.setTitle(liveNoticeDetail.getLiveTitle());

                            shareParams.addExtra(liveNoticeDetail.getLiveTitle());
                        } else {
                            shareParams.setTitle(String.format("@%s 即将开播：“%s”", liveNoticeDetail.getAnchorNick(), liveNoticeDetail.getLiveTitle()));

                            shareParams.addExtra(String.format("即将开播：“%s”", liveNoticeDetail.getLiveTitle()));
                        }
                        shareParams.setContent("开播时间：" + liveNoticeDetail.getStartTime());
                        shareParams.setImageDesc(liveNoticeDetail.getLivePicUrl());
                        shareParams.addExtra(liveNoticeDetail.getStartTime());
                        // The share link carries the notice's mini-program QR code value.
                        shareParams.setShareLink(liveNoticeDetail.getWxChoiceProgramQrCode());
                        // A shop poster URL, when present, becomes the target. Otherwise an H5
                        // detail URL is built: business id 5, live id 88 and store id 7 give the
                        // H5 base plus /getLiveNoticePageDetail?tmallShopId=5&liveId=88&storeId=7,
                        // which is then normalized.
                        if (!StringUtil.isEmpty(liveNoticeDetail.getWxChoiceShopPosterUrl())) {
                            shareParams.setTargetUrl(liveNoticeDetail.getWxChoiceShopPosterUrl());
                        } else {
                            String h5Url = SessionManager.getH5Url() + String.format(
                                    "/getLiveNoticePageDetail?tmallShopId=%s&liveId=%s&storeId=%s",
                                    SessionManager.currentUser.getBusinessId(),
                                    liveNoticeDetail.getLiveId(),
                                    SessionManager.currentUser.getStoreId()
                            );
                            shareParams.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(h5Url));
                        }
                        shareDialog = new LiveShowShareDialog(context);
                        shareDialog.setShareParams(shareParams);
                    }
                    shareDialog.show();
                }
                break;
        }
    }

    /**
     * These three methods delegate straight to the VideoLayout: idleVideo to onPlayerIdle,
     * stopVideo to onPause, and resumeVideo to onStop.
     */
    public void idleVideo() {
        vlLiveShowPreview.onPlayerIdle();
    }

    public void stopVideo() {
        vlLiveShowPreview.onPause();
    }

    public void resumeVideo() {
        vlLiveShowPreview.onStop();
    }


    /**
     * Runs the generated binder's unbind, which nulls every view field set in the constructor.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }
}
