/*
 * Binds the single image view of an UnknowTypeHolder from a source view by its resource id. The
 * view is cast to ImageView, and unbind drops the reference again.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class UnknowTypeHolder$$ViewBinder<T extends UnknowTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.un_know_type_iv, "field 'unKnowView'");
    target.unKnowView = finder.castView(view, R.id.un_know_type_iv, "field 'unKnowView'");
  }

  /**
   * Clears the only bound field.
   */
  @Override public void unbind(T target) {
    target.unKnowView = null;
  }
}
