/*
 * Binder for the gift dialog. bind finds the close icon, title, image and claim button by id in
 * the source and assigns them to the target dialog's fields, failing if any id is missing. unbind
 * sets the same four fields back to null. No click listeners are set here; the dialog wires them
 * itself.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MeGetGiftDialog$$ViewBinder<T extends MeGetGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dao_iv, "field 'daoIv'");
    target.daoIv = finder.castView(view, R.id.dao_iv, "field 'daoIv'");
    view = finder.findRequiredView(source, R.id.get_gift_tv, "field 'getGiftTv'");
    target.getGiftTv = finder.castView(view, R.id.get_gift_tv, "field 'getGiftTv'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.titleTv = null;
    target.daoIv = null;
    target.getGiftTv = null;
  }
}
