/*
 * Connects three views in VideoMaxActivity's layout to its fields. bind looks up each required id,
 * casts it to the field's type and stores it, and unbind sets the same three fields back to null.
 * ButterKnife's findRequiredView throws when an id is missing, and the quoted field name is used
 * in that error message.
 */
package app.zalletix.a15843.view.video;

import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class VideoMaxActivity$$ViewBinder<T extends VideoMaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
    target.mVideoMaxLayout = finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
    view = finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
    target.mLandscapeLayout = finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
    view = finder.findRequiredView(source, R.id.full_screen_group, "field 'mFlVideoContainer'");
    target.mFlVideoContainer = finder.castView(view, R.id.full_screen_group, "field 'mFlVideoContainer'");
  }

  @Override  public void unbind(T target) {
    target.mVideoMaxLayout = null;
    target.mLandscapeLayout = null;
    target.mFlVideoContainer = null;
  }
}
