/*
 * Connects MyOfflineActivityDetailActivity to its layout. bind looks up twelve views by id in the
 * given source and casts each into the matching field of the target. It also gives the location
 * and save views click listeners that forward to target.onClick. unbind clears the same twelve
 * fields, so the fields hold views only between the two calls.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOfflineActivityDetailActivity$$ViewBinder<T extends app.zalletix.a15843.view.offlineActivities.MyOfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through the Finder with a quoted field description, which names the field in
   * the error findRequiredView raises when the id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title_tv, "field 'activityTitleTv'");
    // castView casts to the declared field type, so a layout view of another class fails here at
    // bind time rather than later at first use.
    target.activityTitleTv = finder.castView(view, R.id.activity_title_tv, "field 'activityTitleTv'");
    view = finder.findRequiredView(source, R.id.status_mark_iv, "field 'statusMarkIv'");
    target.statusMarkIv = finder.castView(view, R.id.status_mark_iv, "field 'statusMarkIv'");
    view = finder.findRequiredView(source, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    target.qrBarIv = finder.castView(view, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    view = finder.findRequiredView(source, R.id.activity_code_iv, "field 'codeIv'");
    target.codeIv = finder.castView(view, R.id.activity_code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.activity_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.activity_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.activity_payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.activity_payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.activity_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.activity_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.activity_location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.activity_location_tv, "field 'locationTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one quick
    // double tap on the address cannot open the map twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.activity_phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.activity_save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.activity_save_tv, "field 'saveTv'");
    // Same forwarding as for the location view; the target's onClick tells the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls every bound field so the target stops referencing its views; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.activityTitleTv = null;
    target.statusMarkIv = null;
    target.qrBarIv = null;
    target.codeIv = null;
    target.codeTv = null;
    target.paymentTv = null;
    target.timeTv = null;
    target.locationTv = null;
    target.phoneTv = null;
    target.saveTv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
