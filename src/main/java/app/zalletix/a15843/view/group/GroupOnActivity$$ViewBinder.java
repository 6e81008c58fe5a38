/*
 * Connects a GroupOnActivity's view fields to the views of its inflated layout, and later clears
 * them. bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it. It also puts a click listener on the toolbar's right image that forwards to
 * onViewClick. unbind nulls the same nine fields.
 */
package app.zalletix.a15843.view.group;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.AutoHeightViewPager;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The bound T extends GroupOnActivity, so this binder also serves subclasses, because every field
 * it writes is declared on GroupOnActivity.
 */
public class GroupOnActivity$$ViewBinder<T extends GroupOnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // quoted description names the field in that error, and castView then checks the view against
    // the field's type.
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    View view;
    // The view is kept in a local because it is used twice: once cast into toolbarRightIv and once
    // to receive the click listener.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // DebouncingOnClickListener ignores a repeat click that arrives in the same short window, so a
    // fast double tap on the share icon reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mRollingView = (RollingCarouselView) finder.castView((View) finder.findRequiredView(source, R.id.rolling_carousel_start_groupon, "field 'mRollingView'"), R.id.rolling_carousel_start_groupon, "field 'mRollingView'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = (AutoHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mBannerViewPager = (BannerViewPager) finder.castView((View) finder.findRequiredView(source, R.id.bvp_banner_groupon, "field 'mBannerViewPager'"), R.id.bvp_banner_groupon, "field 'mBannerViewPager'");
    target.mIndicator = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator_groupon, "field 'mIndicator'"), R.id.indicator_groupon, "field 'mIndicator'");
    target.mRlytHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlyt_head, "field 'mRlytHead'"), R.id.rlyt_head, "field 'mRlytHead'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so any field added to bind needs a matching
    // line.
    target.mToolbar = null;
    target.toolbarRightIv = null;
    target.mRollingView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBannerViewPager = null;
    target.mIndicator = null;
    target.mRlytHead = null;
    target.mRefreshLayout = null;
  }
}
