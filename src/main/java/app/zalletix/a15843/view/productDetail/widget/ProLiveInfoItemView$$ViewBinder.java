/*
 * Fills the nine view fields of a ProLiveInfoItemView from its inflated layout and clears them
 * again. bind looks each view up by id in the source through findRequiredView, which fails on a
 * missing view, then casts it to the field's type. unbind sets every field back to null, so the
 * item no longer holds references to its views.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProLiveInfoItemView$$ViewBinder<T extends ProLiveInfoItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are attached here; ProLiveInfoItemView sets its own listener on
   * itemLiveInfoFl in bindData.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the target field and only feeds the error message when
    // the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.live_pic_iv, "field 'livePicIv'");
    target.livePicIv = finder.castView(view, R.id.live_pic_iv, "field 'livePicIv'");
    view = finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
    view = finder.findRequiredView(source, R.id.twinkle_view, "field 'twinkleView'");
    target.twinkleView = finder.castView(view, R.id.twinkle_view, "field 'twinkleView'");
    view = finder.findRequiredView(source, R.id.live_status_tv, "field 'liveStatusTv'");
    target.liveStatusTv = finder.castView(view, R.id.live_status_tv, "field 'liveStatusTv'");
    view = finder.findRequiredView(source, R.id.status_ll, "field 'statusLl'");
    target.statusLl = finder.castView(view, R.id.status_ll, "field 'statusLl'");
    view = finder.findRequiredView(source, R.id.to_live_iv, "field 'toLiveIv'");
    target.toLiveIv = finder.castView(view, R.id.to_live_iv, "field 'toLiveIv'");
    view = finder.findRequiredView(source, R.id.live_anchor_circle_logo_iv, "field 'liveAnchorCircleLogoIv'");
    target.liveAnchorCircleLogoIv = finder.castView(view, R.id.live_anchor_circle_logo_iv, "field 'liveAnchorCircleLogoIv'");
    view = finder.findRequiredView(source, R.id.live_anchor_name_tv, "field 'liveAnchorNameTv'");
    target.liveAnchorNameTv = finder.castView(view, R.id.live_anchor_name_tv, "field 'liveAnchorNameTv'");
    view = finder.findRequiredView(source, R.id.item_live_info_fl, "field 'itemLiveInfoFl'");
    target.itemLiveInfoFl = finder.castView(view, R.id.item_live_info_fl, "field 'itemLiveInfoFl'");
  }

  /**
   * Clears the same nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.livePicIv = null;
    target.liveTitleTv = null;
    target.twinkleView = null;
    target.liveStatusTv = null;
    target.statusLl = null;
    target.toLiveIv = null;
    target.liveAnchorCircleLogoIv = null;
    target.liveAnchorNameTv = null;
    target.itemLiveInfoFl = null;
  }
}
