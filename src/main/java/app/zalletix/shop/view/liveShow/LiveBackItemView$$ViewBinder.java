/*
 * Connects LiveBackItemView's nine view fields to views found by id in source, and drops them
 * again in unbind. bind does one lookup per field and attaches no listeners, so all click handling
 * stays in the item view.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveBackItemView$$ViewBinder<T extends LiveBackItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This field is typed as plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_live_play_back_devices, "field 'vLivePlayBackDevices'");
        target.vLivePlayBackDevices = view;
        view = finder.findRequiredView(source, R.id.iv_play_back_live, "field 'ivPlayBackLive'");
        // castView checks that the found view fits the field's declared type, such as ImageView
        // here and RelativeLayout for llytPlayBackHead. A mismatch fails during bind rather than
        // at first use.
        target.ivPlayBackLive = finder.castView(view, R.id.iv_play_back_live, "field 'ivPlayBackLive'");
        view = finder.findRequiredView(source, R.id.llyt_play_back_head, "field 'llytPlayBackHead'");
        target.llytPlayBackHead = finder.castView(view, R.id.llyt_play_back_head, "field 'llytPlayBackHead'");
        view = finder.findRequiredView(source, R.id.iv_live_play_back_live_pic, "field 'ivLivePlayBackLivePic'");
        target.ivLivePlayBackLivePic = finder.castView(view, R.id.iv_live_play_back_live_pic, "field 'ivLivePlayBackLivePic'");
        view = finder.findRequiredView(source, R.id.tv_play_back_title, "field 'tvPlayBackTitle'");
        target.tvPlayBackTitle = finder.castView(view, R.id.tv_play_back_title, "field 'tvPlayBackTitle'");
        view = finder.findRequiredView(source, R.id.iv_play_back_anchor_logo, "field 'ivPlayBackAnchorLogo'");
        target.ivPlayBackAnchorLogo = finder.castView(view, R.id.iv_play_back_anchor_logo, "field 'ivPlayBackAnchorLogo'");
        view = finder.findRequiredView(source, R.id.tv_play_back_nick, "field 'tvPlayBackNick'");
        target.tvPlayBackNick = finder.castView(view, R.id.tv_play_back_nick, "field 'tvPlayBackNick'");
        view = finder.findRequiredView(source, R.id.tv_play_back_live_hour, "field 'tvPlayBackLiveHour'");
        target.tvPlayBackLiveHour = finder.castView(view, R.id.tv_play_back_live_hour, "field 'tvPlayBackLiveHour'");
        view = finder.findRequiredView(source, R.id.rlyt_live_play_back_content, "field 'rlytLivePlayBackContent'");
        // Every lookup is required, so the layout must contain all nine ids or bind fails at the
        // first missing one.
        target.rlytLivePlayBackContent = finder.castView(view, R.id.rlyt_live_play_back_content, "field 'rlytLivePlayBackContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all nine fields; after this, a bindLive call on the target would fail on the first
        // field it touches.
        target.vLivePlayBackDevices = null;
        target.ivPlayBackLive = null;
        target.llytPlayBackHead = null;
        target.ivLivePlayBackLivePic = null;
        target.tvPlayBackTitle = null;
        target.ivPlayBackAnchorLogo = null;
        target.tvPlayBackNick = null;
        target.tvPlayBackLiveHour = null;
        target.rlytLivePlayBackContent = null;
    }
}
