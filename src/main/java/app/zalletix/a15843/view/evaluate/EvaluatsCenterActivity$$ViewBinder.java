/*
 * Binds the evaluation center's tab layout, pager, toolbar and two badge text views from the given
 * source into the activity's fields, and clears them again on unbind.
 */
package app.zalletix.a15843.view.evaluate;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class EvaluatsCenterActivity$$ViewBinder<T extends app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife fails with the quoted field description if an id is
   * missing, and castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.activity_evaluate_viewpager, "field 'viewPager'"), R.id.activity_evaluate_viewpager, "field 'viewPager'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.noEvaluateTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_to_evaluate_tv, "field 'noEvaluateTv'"), R.id.activity_to_evaluate_tv, "field 'noEvaluateTv'");
    target.evaluatedTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_evaluated_tv, "field 'evaluatedTv'"), R.id.activity_evaluated_tv, "field 'evaluatedTv'");
  }

  /**
   * Nulling the fields drops the view references, so the activity no longer holds them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.noEvaluateTv = null;
    target.evaluatedTv = null;
  }
}
