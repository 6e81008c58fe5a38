/*
 * Shows the playback controls for a recorded show: a head view, center and bottom play buttons, a
 * seek bar, time labels and a goods button with a count badge. refreshControls hands these widgets
 * to App's live player manager, which then drives their icons and progress. Clicks go through
 * onViewClicked either to the player or back to the LiveDetailView listener. hideOtherControls
 * saves each child's visibility in savedVisibility and hides all but one child, and
 * restoreControls sets visibility back from that map.
 */
package app.zalletix.a15843.view.liveShow.vod;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowHeadView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.ClickDebouncer;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class VODPlayingView extends LinearLayout {
    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.head_view)
    LiveShowHeadView mHeadView;
    @Bind(R.id.play_center_iv)
    ImageView mPlayCenterIv;
    @Bind(R.id.play_bottom_iv)
    ImageView mPlayBottomIv;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;
    @Bind(R.id.seeker_sb)
    SeekBar mSeekerSb;
    @Bind(R.id.current_time_tv)
    TextView mCurrentTimeTv;
    @Bind(R.id.total_time_tv)
    TextView mTotalTimeTv;
    /**
     * Maps each child id to its shown state at the last hideOtherControls call; children that
     * share an id share one entry.
     */
    private SparseArray<Boolean> savedVisibility = new SparseArray<>();
    private LiveDataContract.LiveDetailView listener;
    private Context context;
    private Badge badgeView;
    /**
     * onViewClicked drops any click for which isTooFast reports true.
     */
    private ClickDebouncer clickDebouncer = new ClickDebouncer(1000);

    public VODPlayingView(Context context, LiveDataContract.LiveDetailView listener) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.listener = listener;
        // The layout is inflated into this view before ButterKnife.bind, because binding needs the
        // inflated children.
        inflate(context, R.layout.view_vod_playing, this);
        ButterKnife.bind(this);
        mHeadView.setView(listener);
        // Shows the pause icon until refreshControls lets the player manager keep it in step.
        mPlayBottomIv.setImageResource(R.drawable.ic_pause);
    }

    public void release() {
        if (mHeadView != null) {
            // After release the bound fields are null; restoreControls and hideOtherControls check
            // mBaseCl, so they then do nothing.
            mHeadView.unbind();
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getHeadView() {
        return mHeadView;
    }

    public void refreshControls() {
        // Called from the activity's startPlayback once a URL is playing.
        App.getInstance().getLivePlayerManager().bindPlayButton(mPlayBottomIv, R.drawable.ic_pause, R.drawable.ic_player, false);
        App.getInstance().getLivePlayerManager().bindPlayButton(mPlayCenterIv, -1, R.drawable.img_vod_play_btn, false);
        App.getInstance().getLivePlayerManager().bindSeekBar(mSeekerSb);
        App.getInstance().getLivePlayerManager().bindCurrentTimeView(mCurrentTimeTv);
        App.getInstance().getLivePlayerManager().bindTotalTimeView(mTotalTimeTv);
    }

    public void setData(LiveBean live) {
        if (live != null) {
            mHeadView.setData(live);
        }
    }

    public void restoreControls() {
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View view = mBaseCl.getChildAt(i);
                // A child with no saved entry, for example one added after the last
                // hideOtherControls call, ends up INVISIBLE rather than VISIBLE.
                Boolean aBoolean = savedVisibility.get(view.getId());
                if (aBoolean != null && aBoolean) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void hideOtherControls(int viewId) {
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View view = mBaseCl.getChildAt(i);
                // 记下当前可见状态，供 restoreControls 恢复
                savedVisibility.put(view.getId(), view.isShown());
                // The child with viewId keeps its current visibility; setLoading passes
                // R.id.top_view here.
                if (view.getId() != viewId) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setBadgeCount(int count) {
        if (badgeView == null) {
            // The badge is built once and pinned to the top end of the goods icon.
            badgeView = new QBadgeView(context)
                    .bindTarget(mGoodsCollectionIv)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(8, true);
        }
        // A count of 0 hides the badge; any other count is shown as a number.
        if (count == 0) {
            badgeView.hide(false);
        } else {
            badgeView.setBadgeNumber(count);
        }
    }

    @OnClick({R.id.window_iv, R.id.goods_collection_iv, R.id.play_center_iv, R.id.play_bottom_iv})
    public void onViewClicked(View view) {
        if (clickDebouncer.isTooFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.window_iv:
                // Makes sure playback is running before the share window opens. Because the
                // callback passed is null, onActivityResult later passes null again.
                if (!App.getInstance().getLivePlayerManager().isPlaying()) {
                    App.getInstance().getLivePlayerManager().startPlayer();
                }
                listener.showShareOptions(null);
                break;
            case R.id.goods_collection_iv:
                // Opens the goods list through the activity's setLoading(true).
                listener.setLoading(true);
                break;
            case R.id.play_center_iv:
                App.getInstance().getLivePlayerManager().startPlayer();
                break;
            case R.id.play_bottom_iv:
                App.getInstance().getLivePlayerManager().togglePlay();
                break;
            default:
        }
    }
}
