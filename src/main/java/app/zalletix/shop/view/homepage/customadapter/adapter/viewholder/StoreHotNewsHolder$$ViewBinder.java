/*
 * Wires a StoreHotNewsHolder to its layout. bind looks up the image view, the carousel and the
 * container by id in source and casts each to its field's type. unbind sets those three fields
 * back to null.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

public class StoreHotNewsHolder$$ViewBinder<T extends StoreHotNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without any of these ids cannot bind.
    target.mIvHotNews = finder.castView((View) finder.findRequiredView(source, R.id.hot_news_iv, "field 'mIvHotNews'"), R.id.hot_news_iv, "field 'mIvHotNews'");
    target.mRollingNewsView = finder.castView((View) finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'mRollingNewsView'"), R.id.rolling_carousel_news_view, "field 'mRollingNewsView'");
    target.mClHotNews = finder.castView((View) finder.findRequiredView(source, R.id.hot_news_cl, "field 'mClHotNews'"), R.id.hot_news_cl, "field 'mClHotNews'");
  }

  @Override public void unbind(T target) {
    target.mIvHotNews = null;
    target.mRollingNewsView = null;
    target.mClHotNews = null;
  }
}
