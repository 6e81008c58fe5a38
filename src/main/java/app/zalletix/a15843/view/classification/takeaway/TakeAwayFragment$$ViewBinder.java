/*
 * Binds the view fields of a TakeAwayFragment to views found by id in the given source, and clears
 * them again. bind handles each field in turn, and unbind resets those same fields to null. Any
 * rename of a field or id must be made in both methods and in the fragment.
 */
package app.zalletix.a15843.view.classification.takeaway;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder serve TakeAwayFragment or a subclass. It writes the
 * fragment's fields directly, so those fields need package or wider visibility.
 */
public class TakeAwayFragment$$ViewBinder<T extends TakeAwayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
    target.mRlTopSearch = finder.castView(view, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
    view = finder.findRequiredView(source, R.id.take_away_left_rv, "field 'mRvLeft'");
    target.mRvLeft = finder.castView(view, R.id.take_away_left_rv, "field 'mRvLeft'");
    view = finder.findRequiredView(source, R.id.take_away_right_abl, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.take_away_right_abl, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
    target.mTvCurFilter = finder.castView(view, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
    view = finder.findRequiredView(source, R.id.take_away_split_line_2, "field 'mViewSpiltLine'");
    // mViewSpiltLine is declared as a plain View, so it is assigned without a cast.
    target.mViewSpiltLine = view;
    view = finder.findRequiredView(source, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
    target.mRvRight3rdLevelLabels = finder.castView(view, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
    view = finder.findRequiredView(source, R.id.take_away_right_srl, "field 'mRightSrl'");
    target.mRightSrl = finder.castView(view, R.id.take_away_right_srl, "field 'mRightSrl'");
    view = finder.findRequiredView(source, R.id.take_away_right_rv, "field 'mRvRight'");
    target.mRvRight = finder.castView(view, R.id.take_away_right_rv, "field 'mRvRight'");
    view = finder.findRequiredView(source, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
    target.mTvSortByComprehension = finder.castView(view, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
    view = finder.findRequiredView(source, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
    target.mTvSortBySale = finder.castView(view, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
    view = finder.findRequiredView(source, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
    target.mTvSortByPrice = finder.castView(view, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
    view = finder.findRequiredView(source, R.id.take_away_right_ctl, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.take_away_right_ctl, "field 'mCollapsingToolbarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same twelve fields that bind set, so the fragment drops its references to the
    // views.
    target.mRlTopSearch = null;
    target.mRvLeft = null;
    target.mAppBarLayout = null;
    target.mTvCurFilter = null;
    target.mViewSpiltLine = null;
    target.mRvRight3rdLevelLabels = null;
    target.mRightSrl = null;
    target.mRvRight = null;
    target.mTvSortByComprehension = null;
    target.mTvSortBySale = null;
    target.mTvSortByPrice = null;
    target.mCollapsingToolbarLayout = null;
  }
}
