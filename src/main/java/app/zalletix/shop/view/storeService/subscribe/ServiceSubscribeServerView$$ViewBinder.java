/*
 * Connects ServiceSubscribeServerView to its inflated layout through ButterKnife. bind stores
 * person_rv in personRv and sends clicks on person_title_llyt to onViewClicked, and unbind clears
 * the field. Both lookups are required, so a missing id fails at bind time.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeServerView$$ViewBinder<T extends ServiceSubscribeServerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_rv, "field 'personRv'");
    target.personRv = finder.castView(view, R.id.person_rv, "field 'personRv'");
    view = finder.findRequiredView(source, R.id.person_title_llyt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field is cleared, and the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.personRv = null;
  }
}
