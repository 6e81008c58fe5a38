/*
 * Binds the dialog's close and draw image views by id onto its fields, throwing if either is
 * missing, and unbind sets both back to null; no click listeners are installed here, because the
 * dialog registers its own.
 */
package app.zalletix.shop.view.customView;

import app.zalletix.shop.R;

public class BigWheelDialog$$ViewBinder<T extends app.zalletix.shop.view.customView.BigWheelDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.closeIv = finder.castView(finder.<android.widget.ImageView>findRequiredView(source, R.id.close_iv, "field 'closeIv'"), R.id.close_iv, "field 'closeIv'");
    target.luckDrawBtn = finder.castView(finder.<android.widget.ImageView>findRequiredView(source, R.id.luck_draw_btn, "field 'luckDrawBtn'"), R.id.luck_draw_btn, "field 'luckDrawBtn'");
  }

  @Override public void unbind(T target) {
    target.closeIv = null;
    target.luckDrawBtn = null;
  }
}
