/*
 * Wires the countdown view's four text fields to the views in its inflated layout and releases
 * them again. bind looks each id up in the source, fails if one is absent, and casts it to the
 * field's type.
 */
package app.zalletix.a15843.view.bargain;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BargainDetailTimeCountView$$ViewBinder<T extends BargainDetailTimeCountView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
    target.tvMs = finder.castView(view, R.id.tv_ms, "field 'tvMs'");
  }

  /**
   * Must clear the same fields bind sets; a field bound but not cleared here would keep its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvMs = null;
  }
}
