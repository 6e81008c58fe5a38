/*
 * Binds the four views named by VODPlayActivity's @Bind fields, looking each one up by id in the
 * source and casting it to the field's type. findRequiredView fails if an id is absent, so
 * activity_live_show must contain all four. unbind clears the same fields and is reached through
 * ButterKnife.unbind in the activity's onDestroy.
 */
package app.zalletix.a15843.view.liveShow.vod;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class VODPlayActivity$$ViewBinder<T extends VODPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.texture_view, "field 'mTextureView'");
    target.mTextureView = finder.castView(view, R.id.texture_view, "field 'mTextureView'");
    view = finder.findRequiredView(source, R.id.surface_ll, "field 'mSurfaceLl'");
    target.mSurfaceLl = finder.castView(view, R.id.surface_ll, "field 'mSurfaceLl'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves stay in the layout.
    target.mTextureView = null;
    target.mSurfaceLl = null;
    target.mContainer = null;
    target.mLoadingContainer = null;
  }
}
