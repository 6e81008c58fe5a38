/*
 * Binds the detail screen's twelve view fields to views found by id in the given source, and
 * clears them again. bind fetches each required view through the finder and casts it to the
 * field's declared type. unbind sets the same twelve fields back to null, so the activity holds no
 * view references after teardown.
 */
package app.zalletix.a15843.view.bargain;

import android.view.View;

import app.zalletix.shop.R;

public class BargainDetailActivity$$ViewBinder<T extends BargainDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a find-then-cast pair, run in field order. The quoted field name is the label
   * findRequiredView puts in its error when an id is absent from the source. A layout that lacks
   * any of these ids therefore stops binding at that lookup.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.more_recy, "field 'moreRecy'");
    target.moreRecy = finder.castView(view, R.id.more_recy, "field 'moreRecy'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.vw_loading, "field 'vwLoading'");
    // Assigned without castView because the field is declared as a plain View, so any view type
    // under this id is accepted.
    target.vwLoading = view;
    view = finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_view_iv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.empty_view_iv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.data_none_layout, "field 'dataNoneLayout'");
    target.dataNoneLayout = finder.castView(view, R.id.data_none_layout, "field 'dataNoneLayout'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.toolbarIvLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.toolbarRightLayout = null;
    target.toolbar = null;
    target.moreRecy = null;
    target.mRefreshLayout = null;
    target.vwLoading = null;
    target.emptyTv = null;
    target.emptyIv = null;
    target.dataNoneLayout = null;
  }
}
