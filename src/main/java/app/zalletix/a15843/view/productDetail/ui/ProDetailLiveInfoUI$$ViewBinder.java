/*
 * Connects ProDetailLiveInfoUI's single container view: bind finds and casts the required id from
 * source onto target, and unbind nulls it.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProDetailLiveInfoUI$$ViewBinder<T extends ProDetailLiveInfoUI> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.proDetailLiveContentLl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'"), R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
  }

  @Override
  public void unbind(T target) {
    target.proDetailLiveContentLl = null;
  }
}
