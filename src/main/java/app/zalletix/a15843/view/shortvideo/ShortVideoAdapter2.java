/*
 * Binds each short-video entry to a list row by filling the like and share counters and the like
 * icon, handing the entry to the detail and goods overlays, and configuring the row's video player
 * to loop as a short video behind a cover image. The two overlays are linked through callbacks:
 * the goods overlay's hide event and the player's controller-visibility event both change how the
 * detail overlay is shown. Like and share icon clicks are registered as child clicks, so the host
 * handles them through the adapter's child-click listener.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.a15843.view.video.FullscreenListener;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.PlayerBindListener;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class ShortVideoAdapter2 extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public ShortVideoAdapter2() {
        // Every row inflates item_short_video_play, so each view id looked up in bindItem must
        // exist in that layout.
        super(R.layout.item_short_video_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        // Binding lives in a separate protected method so a subclass can extend it without
        // overriding convert.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final ShortVideoBean item) {
        final VideoLayout videoLayout = (VideoLayout) helper.getView(R.id.vl_item_short_video);

        ImageView ivIsLike = (ImageView) helper.getView(R.id.iv_item_short_video_like);
        TextView tvLikeNum = (TextView) helper.getView(R.id.tv_item_short_video_like_num);
        TextView tvShareNum = (TextView) helper.getView(R.id.tv_item_short_video_share_num);
        // An empty count string falls back to "0", so a counter is never left blank.
        StringUtil.setText(tvLikeNum, StringUtil.isEmpty(item.getLikeNum()) ? "0" : item.getLikeNum());
        StringUtil.setText(tvShareNum, StringUtil.isEmpty(item.getShareNum()) ? "0" : item.getShareNum());
        // The liked drawable is chosen only when the like flag parses to 1; any other parsed value
        // shows the not-liked drawable.
        ivIsLike.setImageResource(IntParser.parseInt(item.getIsLike()) == 1 ? R.drawable.ic_zan01 : R.drawable.ic_zan02);

        final ShortVideoDetailView detailView = (ShortVideoDetailView) helper.getView(R.id.view_detail_short_video);
        final ShortVideoGoodsView goodsView = (ShortVideoGoodsView) helper.getView(R.id.view_goods_short_video);

        detailView.setData(item);

        goodsView.setData(item.getShortVideoGoodBean());
        goodsView.setOnViewHideListener(new ShortVideoGoodsView.OnViewHideListener() {
            @Override
            public void onHide(int type) {
                // The type reported by the goods overlay when it hides is passed straight to the
                // detail overlay to drive its fade.
                detailView.fadeVisibility(type);
            }
        });

        // The path, cover, looping and listeners are all set in this chain before setupPlayer,
        // which is the last call.
        videoLayout.setVideoPath(item.getShortVideoUrl());
        videoLayout.setFullScreenListener(new PlayerBindListener() {
                    @Override
                    public void onPlayerBound(PLVideoTextureView videoView, MediaController controller) {
                    }
                })
                .setStopButtonVisible(false)
                .setCoverUrl(item.getCoverPicUrl())
                .setLooping(true)
                .setShortVideo(true)
                .setCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // On completion playback is resumed, which keeps the clip running together
                        // with setLooping(true).
                        videoLayout.resumeVideo();
                    }
                })
                .setCoverClickListener(new ReadyCallback() {
                    @Override
                    public void onReady() {
                        // Stopping before playing makes a cover tap start playback from a stopped
                        // state rather than acting on whatever state the player was in.
                        videoLayout.stop();
                        videoLayout.play();
                    }
                })
                .setControllerStateListener(new FullscreenListener() {
                    @Override
                    public void onFullscreenChanged(boolean isShown) {
                        // While the goods overlay is visible and its timer has ended, the detail
                        // overlay keeps its current alpha. Otherwise it fades to 0 over 300 ms
                        // when the controls show, and back to 1 when they hide.
                        if (goodsView.getVisibility() != View.GONE && goodsView.isEndTimer()) {
                        } else {
                            detailView.animate().alpha(isShown ? 0.0f : 1.0f).setDuration(300);
                        }
                        // The goods overlay fades with the controls only after its own timer has
                        // ended.
                        if (goodsView.isEndTimer()) {
                            goodsView.animate().alpha(isShown ? 0.0f : 1.0f).setDuration(300);
                        }
                    }
                })
                .setupPlayer();

        // Both icons report clicks by view id, so the host tells like from share by the id it
        // receives.
        helper.addOnClickListener(R.id.iv_item_short_video_like).addOnClickListener(R.id.iv_item_short_video_share);

    }
}
