/*
 * Binds the three view fields of StoreHotNewsActivity to their layout views and later clears them.
 * bind finds each id in source through findRequiredView, which fails when a view is absent, and
 * casts the view to the field's type. unbind nulls the same three fields so the activity stops
 * holding its views.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHotNewsActivity$$ViewBinder<T extends StoreHotNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.store_hot_news_display_rv, "field 'mRvDisplay'");
    target.mRvDisplay = finder.castView(view, R.id.store_hot_news_display_rv, "field 'mRvDisplay'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRvDisplay = null;
  }
}
