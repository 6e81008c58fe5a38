/*
 * Binds the views of ScanDefaultActivity to its fields by resource id and connects its two
 * clickable views to onViewClicked; unbind clears those fields again. Each findRequiredView call
 * fails with the given field description if the layout lacks that id. castView fails the same way
 * if the found view does not match the field's type.
 */
package app.zalletix.a15843.view.productList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanDefaultActivity$$ViewBinder<T extends ScanDefaultActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mScanView = finder.castView((View) finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'"), R.id.zxing_view, "field 'mScanView'");
    View view;
    // The view is kept in a local so the click listener can be set on it after the field cast.
    view = (View) finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onViewClicked'");
    target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onViewClicked(p0);
              }
            });
    target.mScanToolbar = finder.castView((View) finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'"), R.id.scan_toolbar, "field 'mScanToolbar'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    target.codeToastTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'"), R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_go_guider_code, "field 'mTvGoGuiderCode' and method 'onViewClicked'");
    target.mTvGoGuiderCode = finder.castView(view, R.id.tv_go_guider_code, "field 'mTvGoGuiderCode'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onViewClicked(p0);
              }
            });
  }

  @Override
  public void unbind(T target) {
    // Releases every bound view so the activity stops referencing its layout. The listeners set in
    // bind stay on the views.
    target.mScanView = null;
    target.mLeftBtn = null;
    target.mScanToolbar = null;
    target.mTitleTv = null;
    target.codeToastTv = null;
    target.mTvGoGuiderCode = null;
  }
}
