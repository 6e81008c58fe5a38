/*
 * Binds the six text fields of LiveShowDetailTimeCountView to their resource ids: day, hour,
 * minute and second values plus the day and second labels. unbind nulls all six again. Each lookup
 * goes through findRequiredView, so a layout missing any id makes bind throw, and the quoted field
 * name appears in that error.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowDetailTimeCountView$$ViewBinder<T extends LiveShowDetailTimeCountView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so the first missing id stops binding, and later fields stay
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_day, "field 'tvLiveShowDetailDay'");
    target.tvLiveShowDetailDay = finder.castView(view, R.id.tv_live_show_detail_day, "field 'tvLiveShowDetailDay'");
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_hour, "field 'tvLiveShowDetailHour'");
    target.tvLiveShowDetailHour = finder.castView(view, R.id.tv_live_show_detail_hour, "field 'tvLiveShowDetailHour'");
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_minute, "field 'tvLiveShowDetailMinute'");
    target.tvLiveShowDetailMinute = finder.castView(view, R.id.tv_live_show_detail_minute, "field 'tvLiveShowDetailMinute'");
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_second, "field 'tvLiveShowDetailSecond'");
    target.tvLiveShowDetailSecond = finder.castView(view, R.id.tv_live_show_detail_second, "field 'tvLiveShowDetailSecond'");
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_day_label, "field 'tvLiveShowDetailDayLabel'");
    target.tvLiveShowDetailDayLabel = finder.castView(view, R.id.tv_live_show_detail_day_label, "field 'tvLiveShowDetailDayLabel'");
    view = finder.findRequiredView(source, R.id.tv_live_show_detail_second_label, "field 'tvLiveShowDetailSecondLabel'");
    target.tvLiveShowDetailSecondLabel = finder.castView(view, R.id.tv_live_show_detail_second_label, "field 'tvLiveShowDetailSecondLabel'");
  }

  /**
   * Once these fields are null, any countdown tick that still writes to them would fail, so ticks
   * must stop before unbinding.
   */
  @Override public void unbind(T target) {
    target.tvLiveShowDetailDay = null;
    target.tvLiveShowDetailHour = null;
    target.tvLiveShowDetailMinute = null;
    target.tvLiveShowDetailSecond = null;
    target.tvLiveShowDetailDayLabel = null;
    target.tvLiveShowDetailSecondLabel = null;
  }
}
