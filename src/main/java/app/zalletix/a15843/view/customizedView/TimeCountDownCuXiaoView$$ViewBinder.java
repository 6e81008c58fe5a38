/*
 * Binds the six countdown views of TimeCountDownCuXiaoView for Butter Knife. bind looks each id up
 * in the source through the finder, casts it and stores it in the matching package-private field
 * of the target. findRequiredView fails when an id is missing and reports the field name given
 * here. unbind sets the same six fields back to null.
 */
package app.zalletix.a15843.view.customizedView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class TimeCountDownCuXiaoView$$ViewBinder<T extends TimeCountDownCuXiaoView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * TimeCountDownCuXiaoView passes itself as both target and source, so lookups search its own
   * inflated layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tvTimeHour'");
    target.tvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'tvTimeHour'");
    view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'llTimeHour'");
    target.llTimeHour = finder.castView(view, R.id.ll_time_hour, "field 'llTimeHour'");
    view = finder.findRequiredView(source, R.id.ll_time_day, "field 'llTimeDay'");
    target.llTimeDay = finder.castView(view, R.id.ll_time_day, "field 'llTimeDay'");
  }

  /**
   * After this the target's views are null, so methods that touch them would fail until bound
   * again.
   */
  @Override public void unbind(T target) {
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTimeHour = null;
    target.llTimeHour = null;
    target.llTimeDay = null;
  }
}
