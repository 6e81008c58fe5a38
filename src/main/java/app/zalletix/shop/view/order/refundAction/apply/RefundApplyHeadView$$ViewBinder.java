/*
 * Connects RefundApplyHeadView's view fields to its inflated layout and wires its two clickable
 * rows. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target. unbind sets the same fifteen fields back to null. bind must run after the layout is
 * inflated into the source, because every lookup is required, and fields read after unbind are
 * null.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundApplyHeadView$$ViewBinder<T extends RefundApplyHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, failing with the quoted field description when
   * it is absent, then casts it to the field's declared type. The description string only feeds
   * those error messages. The one local view is reused for every lookup, so each listener must be
   * attached right after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_notice_ll, "field 'headNoticeLl'");
    target.headNoticeLl = finder.castView(view, R.id.head_notice_ll, "field 'headNoticeLl'");
    view = finder.findRequiredView(source, R.id.refund_reason_des_tv, "field 'refundReasonDesTv'");
    target.refundReasonDesTv = finder.castView(view, R.id.refund_reason_des_tv, "field 'refundReasonDesTv'");
    view = finder.findRequiredView(source, R.id.refund_reason_tv, "field 'refundReasonTv'");
    target.refundReasonTv = finder.castView(view, R.id.refund_reason_tv, "field 'refundReasonTv'");
    view = finder.findRequiredView(source, R.id.ic_choose_refund, "field 'icChooseRefund'");
    target.icChooseRefund = finder.castView(view, R.id.ic_choose_refund, "field 'icChooseRefund'");
    // The description names both the field and onViewClicked because this view is used for both.
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // handling has finished. It passes the clicked view on, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.refund_reason_ll, "field 'refundReasonLl' and method 'onViewClicked'");
    target.refundReasonLl = finder.castView(view, R.id.refund_reason_ll, "field 'refundReasonLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_money_des_tv, "field 'returnMoneyDesTv'");
    target.returnMoneyDesTv = finder.castView(view, R.id.return_money_des_tv, "field 'returnMoneyDesTv'");
    view = finder.findRequiredView(source, R.id.return_money_detail_tv, "field 'returnMoneyDetailTv'");
    target.returnMoneyDetailTv = finder.castView(view, R.id.return_money_detail_tv, "field 'returnMoneyDetailTv'");
    // Same pattern as the reason row, but here onViewClicked expands or collapses the goods list.
    view = finder.findRequiredView(source, R.id.return_money_title_ll, "field 'returnMoneyTitleLl' and method 'onViewClicked'");
    target.returnMoneyTitleLl = finder.castView(view, R.id.return_money_title_ll, "field 'returnMoneyTitleLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast here, because the field is declared as a plain View, so the found view is stored as
    // it is.
    view = finder.findRequiredView(source, R.id.retutn_money_border_view, "field 'retutnMoneyBorderView'");
    target.retutnMoneyBorderView = view;
    view = finder.findRequiredView(source, R.id.return_goods_rv, "field 'returnGoodsRv'");
    target.returnGoodsRv = finder.castView(view, R.id.return_goods_rv, "field 'returnGoodsRv'");
    view = finder.findRequiredView(source, R.id.return_money_ll, "field 'returnMoneyLl'");
    target.returnMoneyLl = finder.castView(view, R.id.return_money_ll, "field 'returnMoneyLl'");
    view = finder.findRequiredView(source, R.id.refund_money_des_tv, "field 'refundMoneyDesTv'");
    target.refundMoneyDesTv = finder.castView(view, R.id.refund_money_des_tv, "field 'refundMoneyDesTv'");
    view = finder.findRequiredView(source, R.id.refund_money_tv, "field 'refundMoneyTv'");
    target.refundMoneyTv = finder.castView(view, R.id.refund_money_tv, "field 'refundMoneyTv'");
    view = finder.findRequiredView(source, R.id.refund_money_ll, "field 'refundMoneyLl'");
    target.refundMoneyLl = finder.castView(view, R.id.refund_money_ll, "field 'refundMoneyLl'");
    view = finder.findRequiredView(source, R.id.refund_integral_tv, "field 'refundIntegralTv'");
    target.refundIntegralTv = finder.castView(view, R.id.refund_integral_tv, "field 'refundIntegralTv'");
  }

  /**
   * Nulls exactly the fields that bind filled, dropping the view references. After this, any
   * method on the target that touches them fails with a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headNoticeLl = null;
    target.refundReasonDesTv = null;
    target.refundReasonTv = null;
    target.icChooseRefund = null;
    target.refundReasonLl = null;
    target.returnMoneyDesTv = null;
    target.returnMoneyDetailTv = null;
    target.returnMoneyTitleLl = null;
    target.retutnMoneyBorderView = null;
    target.returnGoodsRv = null;
    target.returnMoneyLl = null;
    target.refundMoneyDesTv = null;
    target.refundMoneyTv = null;
    target.refundMoneyLl = null;
    target.refundIntegralTv = null;
  }
}
