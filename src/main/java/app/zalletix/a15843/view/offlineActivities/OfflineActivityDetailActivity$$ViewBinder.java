/*
 * Wires the views of the activity detail screen into the activity's fields and clears them again.
 * bind looks up each id in the source with findRequiredView, which fails with the quoted
 * description when a view is missing. It casts each view into the matching field, and for three
 * views it also attaches a click listener that forwards to the activity's onViewClicked. unbind
 * nulls the same nine fields, so the activity holds no view references afterwards.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineActivityDetailActivity$$ViewBinder<T extends app.zalletix.a15843.view.offlineActivities.OfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below captures target rather than view,
    // so reassigning view does not change which handler a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.enrol_btn, "field 'mEnrol_btn' and method 'onViewClicked'");
    target.mEnrol_btn = finder.castView(view, R.id.enrol_btn, "field 'mEnrol_btn'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been processed, so rapid taps on enrol, share or the guider label reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    target.mToolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv' and method 'onViewClicked'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_buttom, "field 'layoutButtom'");
    target.layoutButtom = finder.castView(view, R.id.layout_buttom, "field 'layoutButtom'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the nine fields bind assigned; the click listeners stay attached to the views
    // themselves.
    target.slidingTabs = null;
    target.viewpager = null;
    target.mEnrol_btn = null;
    target.mToolbarIvLeft = null;
    target.mToolbarTitle = null;
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.guiderAliasTv = null;
    target.layoutButtom = null;
  }
}
