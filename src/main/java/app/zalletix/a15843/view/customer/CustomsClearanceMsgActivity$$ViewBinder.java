/*
 * Binds the customs clearance screen's views. bind looks up each required view by id in the
 * source, casts it and stores it in the matching field of the target activity; unbind nulls those
 * same ten fields. The two ID card image views also get a debouncing click listener that forwards
 * to the target's onClick, so both images share one handler. bind has to run before the activity
 * touches any bound field.
 */
package app.zalletix.a15843.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomsClearanceMsgActivity$$ViewBinder<T extends CustomsClearanceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws when an id is absent from the
    // inflated layout, and the description string names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    target.receiverIdcardNoticeTv = finder.castView(view, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    target.receiverIdcardNameTv = finder.castView(view, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    target.receiverIdcardTv = finder.castView(view, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    // The description names both the field and onClick because this one view serves both: it is
    // cast into the field, and the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.positive_pic_iv, "field 'positivePicIv' and method 'onClick'");
    target.positivePicIv = finder.castView(view, R.id.positive_pic_iv, "field 'positivePicIv'");
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.negative_pic_iv, "field 'negativePicIv' and method 'onClick'");
    target.negativePicIv = finder.castView(view, R.id.negative_pic_iv, "field 'negativePicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    target.receiverIdcardRl = finder.castView(view, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    view = finder.findRequiredView(source, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    target.receiverTypeTv = finder.castView(view, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the fields in the same order bind filled them. The click listeners set on the image
   * views stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.receiverIdcardNoticeTv = null;
    target.receiverNameTv = null;
    target.receiverIdcardNameTv = null;
    target.receiverIdcardTv = null;
    target.positivePicIv = null;
    target.negativePicIv = null;
    target.receiverIdcardRl = null;
    target.receiverTypeTv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
