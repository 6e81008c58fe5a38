/*
 * Wires the download activity's eight view fields to views in its layout, and clears them again.
 * bind looks up each view by resource id with findRequiredView, which fails when the id is not
 * present. castView then assigns the view to the field of the matching type, and the string passed
 * along names that field for the failure message. unbind sets the same eight fields back to null,
 * so the activity drops its view references after teardown.
 */
package app.zalletix.a15843.view.distribution.downloaddgapp;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DownloadDgActivity$$ViewBinder<T extends app.zalletix.a15843.view.distribution.downloaddgapp.DownloadDgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.download_dg_bg_iv, "");
    target.mIvBg = finder.castView(view, R.id.download_dg_bg_iv, "");
    view = finder.findRequiredView(source, R.id.download_dg_title_tv, "field 'mTvDownTitle'");
    target.mTvDownTitle = finder.castView(view, R.id.download_dg_title_tv, "field 'mTvDownTitle'");
    view = finder.findRequiredView(source, R.id.download_dg_app_icon_iv, "field 'mIvAppLogo'");
    target.mIvAppLogo = finder.castView(view, R.id.download_dg_app_icon_iv, "field 'mIvAppLogo'");
    view = finder.findRequiredView(source, R.id.download_dg_app_name_tv, "field 'mTvAppName'");
    target.mTvAppName = finder.castView(view, R.id.download_dg_app_name_tv, "field 'mTvAppName'");
    view = finder.findRequiredView(source, R.id.download_dg_download_tv, "field 'mTbDownload'");
    target.mTbDownload = finder.castView(view, R.id.download_dg_download_tv, "field 'mTbDownload'");
    view = finder.findRequiredView(source, R.id.download_dg_floating_layer_tip_tv, "field 'mTvFloatingLayerTip'");
    target.mTvFloatingLayerTip = finder.castView(view, R.id.download_dg_floating_layer_tip_tv, "field 'mTvFloatingLayerTip'");
  }

  @Override
  public void unbind(T target) {
    // Must reset exactly the fields assigned in bind, so a binding added there needs its matching
    // null assignment here.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mIvBg = null;
    target.mTvDownTitle = null;
    target.mIvAppLogo = null;
    target.mTvAppName = null;
    target.mTbDownload = null;
    target.mTvFloatingLayerTip = null;
  }
}
