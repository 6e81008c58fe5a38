/*
 * Connects a RefundCodeView to its child views. bind finds the total-amount text, the arrow icon
 * and the code list by id inside source, casts each one to its field type and stores it on target.
 * It also sends taps on the title row to target.onViewClicked, and unbind clears the three fields
 * again.
 */
package app.zalletix.shop.view.storeService.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCodeView$$ViewBinder<T extends app.zalletix.shop.view.storeService.refund.RefundCodeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.refundTotalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'"), R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'");
    target.arrowIv = finder.castView((View) finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'"), R.id.arrow_iv, "field 'arrowIv'");
    target.codeRv = finder.castView((View) finder.findRequiredView(source, R.id.code_rv, "field 'codeRv'"), R.id.code_rv, "field 'codeRv'");
    View view;
    // The title row is looked up only to attach the click listener and is kept in no field, so
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.code_title_llyt, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // DebouncingOnClickListener drops taps that land before its posted reset runs, so a fast
        // double tap toggles the code list only once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener attached in bind stays on the
    // title row.
    target.refundTotalAmountTv = null;
    target.arrowIv = null;
    target.codeRv = null;
  }
}
