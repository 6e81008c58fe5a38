/*
 * Binds LiveShowDetailArticleView's single web view field by resource id and nulls it on unbind.
 * findRequiredView throws if the layout lacks that id.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowDetailArticleView$$ViewBinder<T extends LiveShowDetailArticleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_show_detail_web_view, "field 'liveShowDetailWebView'");
    target.liveShowDetailWebView = finder.castView(view, R.id.live_show_detail_web_view, "field 'liveShowDetailWebView'");
  }

  @Override public void unbind(T target) {
    target.liveShowDetailWebView = null;
  }
}
