/*
 * Connects VideoImageActivity to its layout: bind finds each required view in the source by id,
 * casts it to the field's type and stores it on the target, and wires the back button's clicks to
 * onViewClicked. unbind clears the same six fields so the activity no longer holds the views.
 */
package app.zalletix.a15843.view.video;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VideoImageActivity$$ViewBinder<T extends VideoImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vi_tab_layout, "field 'mViTabLayout'");
    target.mViTabLayout = finder.castView(view, R.id.vi_tab_layout, "field 'mViTabLayout'");
    view = finder.findRequiredView(source, R.id.vi_view_pager, "field 'mViViewPager'");
    target.mViViewPager = finder.castView(view, R.id.vi_view_pager, "field 'mViViewPager'");
    // The description names both the field and the click method because this one view carries both
    // bindings, and ButterKnife puts this text in the error it raises when the id is not found.
    view = finder.findRequiredView(source, R.id.vi_back_iv, "field 'mViBackIv' and method 'onViewClicked'");
    target.mViBackIv = finder.castView(view, R.id.vi_back_iv, "field 'mViBackIv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.portrait_layout, "field 'mPortraitLayout'");
    target.mPortraitLayout = finder.castView(view, R.id.portrait_layout, "field 'mPortraitLayout'");
    view = finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
    target.mVideoMaxLayout = finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
    view = finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
    target.mLandscapeLayout = finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
  }

  @Override public void unbind(T target) {
    target.mViTabLayout = null;
    target.mViViewPager = null;
    target.mViBackIv = null;
    target.mPortraitLayout = null;
    target.mVideoMaxLayout = null;
    target.mLandscapeLayout = null;
  }
}
