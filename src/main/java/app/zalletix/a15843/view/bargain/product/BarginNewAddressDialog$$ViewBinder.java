/*
 * Connects BarginNewAddressDialog's annotated fields to views in its layout and routes clicks on
 * five of those views to the dialog's viewClick method. bind looks up each required view by
 * resource ID in the source, casts it to the field's type and stores it on the target. unbind
 * later clears the same twelve fields so the dialog no longer holds the views. bind must run
 * before any field is read, and viewClick relies on the clicked view's ID to tell the five sources
 * apart.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginNewAddressDialog$$ViewBinder<T extends BarginNewAddressDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the ID is absent from the layout,
   * so every listed ID must exist in the dialog's layout. The local view variable is reused for
   * each clickable view, so one lookup serves both the field and its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_address_close, "field 'ivAddressClose' and method 'viewClick'");
    target.ivAddressClose = finder.castView(view, R.id.iv_address_close, "field 'ivAddressClose'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on close or save
    // reaches viewClick once. The clicked view is passed through so viewClick can switch on its
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etAddressName = finder.castView((View) finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'");
    target.etAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'"), R.id.et_address_phone, "field 'etAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea' and method 'viewClick'");
    target.tvAddressArea = finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etAddressDetail = finder.castView((View) finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"), R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'viewClick'");
    target.btnAddressSave = finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvDialogTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.etRealName = finder.castView((View) finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'");
    target.etIdnumber = finder.castView((View) finder.findRequiredView(source, R.id.et_idnumber, "field 'etIdnumber'"), R.id.et_idnumber, "field 'etIdnumber'");
    view = finder.findRequiredView(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive' and method 'viewClick'");
    target.ivIdcardPositive = finder.castView(view, R.id.iv_idcard_positive, "field 'ivIdcardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_negative, "field 'ivIdcardNegative' and method 'viewClick'");
    target.ivIdcardNegative = finder.castView(view, R.id.iv_idcard_negative, "field 'ivIdcardNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llCrossborder = finder.castView((View) finder.findRequiredView(source, R.id.ll_crossborder, "field 'llCrossborder'"), R.id.ll_crossborder, "field 'llCrossborder'");
  }

  /**
   * Nulls exactly the fields bind assigned; after this, calling methods on them from the dialog
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivAddressClose = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddressArea = null;
    target.etAddressDetail = null;
    target.btnAddressSave = null;
    target.tvDialogTitle = null;
    target.etRealName = null;
    target.etIdnumber = null;
    target.ivIdcardPositive = null;
    target.ivIdcardNegative = null;
    target.llCrossborder = null;
  }
}
