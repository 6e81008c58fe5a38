/*
 * Attaches the five @Bind fields of WxSmallPromoteView to their layout views by id, failing with
 * the field description if a view is missing. unbind sets all five back to null.
 */
package app.zalletix.a15843.view.customer.member;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class WxSmallPromoteView$$ViewBinder<T extends WxSmallPromoteView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast by castView to the field's declared type.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.businessid_logo_iv, "field 'mBusinessidLogoIv'");
    target.mBusinessidLogoIv = finder.castView(view, R.id.businessid_logo_iv, "field 'mBusinessidLogoIv'");
    view = finder.findRequiredView(source, R.id.businessid_name_tv, "field 'mBusinessidNameTv'");
    target.mBusinessidNameTv = finder.castView(view, R.id.businessid_name_tv, "field 'mBusinessidNameTv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    target.mQrcodeHintTv = finder.castView(view, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
  }

  @Override
  public void unbind(T target) {
    target.mPicIv = null;
    target.mBusinessidLogoIv = null;
    target.mBusinessidNameTv = null;
    target.mQrcodeIv = null;
    target.mQrcodeHintTv = null;
  }
}
