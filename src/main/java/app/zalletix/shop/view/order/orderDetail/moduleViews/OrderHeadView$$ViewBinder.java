/*
 * Wires OrderHeadView's layout into its fields. bind looks up fourteen required child views of
 * source by resource id, casts each one to the type of its target field and stores it. It also
 * gives the modify-time text and the header layout debounced click listeners, and both forward to
 * target.onViewClicked. unbind nulls the same fourteen fields. bind must run before the target
 * touches any of these fields, and after unbind they all read as null, which the target's tick
 * callbacks check for.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderHeadView$$ViewBinder<T extends OrderHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description in its message when the id is absent from
   * source, so every id here must exist in the inflated layout; castView then narrows the plain
   * View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    target.explainNoticeTv = finder.castView(view, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    view = finder.findRequiredView(source, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    target.excessNoticeTv = finder.castView(view, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    view = finder.findRequiredView(source, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    target.clearanceNoticeTv = finder.castView(view, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    target.groupCountDownTv = finder.castView(view, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
    view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    target.cancelRemarkTv = finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.modify_time_tv, "field 'modifyTimeTv' and method 'onViewClicked'");
    target.modifyTimeTv = finder.castView(view, R.id.modify_time_tv, "field 'modifyTimeTv'");
    // The listener goes on the view just stored. The debouncing wrapper drops a repeat click that
    // arrives before the previous one has been handled. Setting a click listener also marks the
    // view clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    target.deliverTipTv = finder.castView(view, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    view = finder.findRequiredView(source, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    target.scanSummaryTv = finder.castView(view, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.table_tv, "field 'tableTv'");
    target.tableTv = finder.castView(view, R.id.table_tv, "field 'tableTv'");
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    // Both clickable views share one handler, which tells them apart by id. This listener makes
    // headRl clickable, so OrderHeadView.setData must run after bind to switch clickability off
    // for non-group orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the view references so the target no longer holds the layout; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.explainNoticeTv = null;
    target.excessNoticeTv = null;
    target.clearanceNoticeTv = null;
    target.statusTv = null;
    target.groupCountDownTv = null;
    target.countDownTv = null;
    target.cancelRemarkTv = null;
    target.timeTv = null;
    target.modifyTimeTv = null;
    target.deliverTipTv = null;
    target.scanSummaryTv = null;
    target.arrowIv = null;
    target.tableTv = null;
    target.headRl = null;
  }
}
