/*
 * Wires the service payment screen's views to its activity: bind looks up five required views by
 * id, casts each into the activity's matching field, and attaches a debouncing click listener on
 * the pay button that calls onViewClicked. unbind clears those five fields so the activity no
 * longer holds the views after teardown.
 */
package app.zalletix.shop.view.pay.servicePay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.pay.servicePay.moduleViews.ServicePayHeadView;
import app.zalletix.shop.view.pay.servicePay.moduleViews.ServicePayThirdpartyView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServicePayActivity$$ViewBinder<T extends ServicePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so every
    // one of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.service_pay_base_ll, "field 'mServicePayBaseLl'");
    target.mServicePayBaseLl = finder.castView(view, R.id.service_pay_base_ll, "field 'mServicePayBaseLl'");
    view = finder.findRequiredView(source, R.id.service_pay_head_view, "field 'mServicePayHeadView'");
    target.mServicePayHeadView = finder.castView(view, R.id.service_pay_head_view, "field 'mServicePayHeadView'");
    view = finder.findRequiredView(source, R.id.service_pay_thirdparty_view, "field 'mServicePayThirdpartyView'");
    target.mServicePayThirdpartyView = finder.castView(view, R.id.service_pay_thirdparty_view, "field 'mServicePayThirdpartyView'");
    // The pay button is looked up only to attach the listener and is not stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pay_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mServicePayBaseLl = null;
    target.mServicePayHeadView = null;
    target.mServicePayThirdpartyView = null;
  }
}
