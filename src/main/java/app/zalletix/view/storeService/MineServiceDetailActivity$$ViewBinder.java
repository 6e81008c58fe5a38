/*
 * Connects the service detail screen's views to the matching fields of MineServiceDetailActivity
 * by resource id, and sends clicks on three of its rows to the activity's single onViewClicked
 * method. bind has to run against the inflated layout before the activity touches any of these
 * fields. unbind later clears the same ten fields, so the activity stops holding the views after
 * it is released.
 */
package app.zalletix.view.storeService;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineServiceDetailActivity$$ViewBinder<T extends MineServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in source and fails if it is absent; the quoted text names
    // the field for that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.sku_name_tv, "field 'mSkuNameTv'");
    target.mSkuNameTv = finder.castView(view, R.id.sku_name_tv, "field 'mSkuNameTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    // The description names both a field and a method because this row is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.info_rlyt, "field 'mInfoRlyt' and method 'onViewClicked'");
    target.mInfoRlyt = finder.castView(view, R.id.info_rlyt, "field 'mInfoRlyt'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable rows call the same method, and the activity tells them apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_detail_rlyt, "field 'mCheckDetailRlyt' and method 'onViewClicked'");
    target.mCheckDetailRlyt = finder.castView(view, R.id.check_detail_rlyt, "field 'mCheckDetailRlyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code list gets no listener here; taps on its items are handled through the adapter in
    // the activity.
    view = finder.findRequiredView(source, R.id.service_code_rv, "field 'mServiceCodeRv'");
    target.mServiceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'mServiceCodeRv'");
    view = finder.findRequiredView(source, R.id.phone_rlyt, "field 'mPhoneRlyt' and method 'onViewClicked'");
    target.mPhoneRlyt = finder.castView(view, R.id.phone_rlyt, "field 'mPhoneRlyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mPicIv = null;
    target.mNameTv = null;
    target.mSkuNameTv = null;
    target.mDateTv = null;
    target.mInfoRlyt = null;
    target.mCheckDetailRlyt = null;
    target.mServiceCodeRv = null;
    target.mPhoneRlyt = null;
  }
}
