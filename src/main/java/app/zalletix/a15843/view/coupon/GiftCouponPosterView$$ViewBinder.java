/*
 * Connects GiftCouponPosterView's ten view fields to views inflated from its layout. bind finds
 * each required view by id, casts it to the field's declared type and fails with the field's name
 * when an id is missing, so the layout must contain all ten ids. unbind sets all ten fields back
 * to null; the view's release method reaches it through ButterKnife.unbind.
 */
package app.zalletix.a15843.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class GiftCouponPosterView$$ViewBinder<T extends GiftCouponPosterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gift_coupon_head, "field 'ivGiftCouponHead'");
    target.ivGiftCouponHead = (ImageView) finder.castView(view, R.id.iv_gift_coupon_head, "field 'ivGiftCouponHead'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_customer_name, "field 'tvGiftCouponCustomerName'");
    target.tvGiftCouponCustomerName = (TextView) finder.castView(view, R.id.tv_gift_coupon_customer_name, "field 'tvGiftCouponCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_customer_content, "field 'tvGiftCouponCustomerContent'");
    target.tvGiftCouponCustomerContent = (TextView) finder.castView(view, R.id.tv_gift_coupon_customer_content, "field 'tvGiftCouponCustomerContent'");
    view = finder.findRequiredView(source, R.id.iv_gift_coupon, "field 'ivGiftCoupon'");
    // Cast to RoundedImageView, the type that setData passes to showBitmap.
    target.ivGiftCoupon = (RoundedImageView) finder.castView(view, R.id.iv_gift_coupon, "field 'ivGiftCoupon'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_title, "field 'tvGiftCouponTitle'");
    target.tvGiftCouponTitle = (TextView) finder.castView(view, R.id.tv_gift_coupon_title, "field 'tvGiftCouponTitle'");
    view = finder.findRequiredView(source, R.id.iv_gift_coupon_code, "field 'ivGiftCouponCode'");
    target.ivGiftCouponCode = (ImageView) finder.castView(view, R.id.iv_gift_coupon_code, "field 'ivGiftCouponCode'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_business_name, "field 'tvGiftCouponBusinessName'");
    target.tvGiftCouponBusinessName = (TextView) finder.castView(view, R.id.tv_gift_coupon_business_name, "field 'tvGiftCouponBusinessName'");
    // baseSv is the scroll view passed to showBitmap with each coupon image, and llContent is what
    // getPrintLayout returns.
    view = finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'");
    target.baseSv = (ScrollView) finder.castView(view, R.id.base_sv, "field 'baseSv'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    // Wraps the code image; setData hides or shows it depending on the mini-program app id.
    view = finder.findRequiredView(source, R.id.ll_gift_coupon_code, "field 'llGiftCouponCode'");
    target.llGiftCouponCode = (LinearLayout) finder.castView(view, R.id.ll_gift_coupon_code, "field 'llGiftCouponCode'");
  }

  /**
   * After this the poster's bound fields are null, and the poster view does not bind them again.
   */
  @Override
  public void unbind(T target) {
    target.ivGiftCouponHead = null;
    target.tvGiftCouponCustomerName = null;
    target.tvGiftCouponCustomerContent = null;
    target.ivGiftCoupon = null;
    target.tvGiftCouponTitle = null;
    target.ivGiftCouponCode = null;
    target.tvGiftCouponBusinessName = null;
    target.baseSv = null;
    target.llContent = null;
    target.llGiftCouponCode = null;
  }
}
