/*
 * Connects MultiLogisticsDetailFragment's bound fields and its click handler to views found in the
 * given source, and releases them again. bind looks up each id with findRequiredView, casts the
 * view to the field's type and assigns it. goods_num_tv, arrow_iv and copy_tv also get a
 * debouncing listener that forwards clicks to onViewClicked. unbind nulls every field that bind
 * set, but leaves the listeners attached to the views.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MultiLogisticsDetailFragment$$ViewBinder<T extends app.zalletix.shop.view.order.orderExpress.MultiLogisticsDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks any of these ids, bind fails with the
   * description string naming the field rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistics_iv, "field 'logisticsIv'");
    target.logisticsIv = finder.castView(view, R.id.logistics_iv, "field 'logisticsIv'");
    view = finder.findRequiredView(source, R.id.logistics_number_tv, "field 'logisticsNumberTv'");
    target.logisticsNumberTv = finder.castView(view, R.id.logistics_number_tv, "field 'logisticsNumberTv'");
    view = finder.findRequiredView(source, R.id.logistic_info_tv, "field 'logisticInfoTv'");
    target.logisticInfoTv = finder.castView(view, R.id.logistic_info_tv, "field 'logisticInfoTv'");
    view = finder.findRequiredView(source, R.id.goods_title_tv, "field 'goodsTitleTv'");
    target.goodsTitleTv = finder.castView(view, R.id.goods_title_tv, "field 'goodsTitleTv'");
    view = finder.findRequiredView(source, R.id.goods_icon_ll, "field 'goodsIconLl'");
    target.goodsIconLl = finder.castView(view, R.id.goods_icon_ll, "field 'goodsIconLl'");
    // goods_num_tv is both a field and a click target, so the view just found is reused to attach
    // its listener.
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv' and method 'onViewClicked'");
    target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has already handled,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv' and method 'onViewClicked'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.goods_rv, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
    target.goodsLl = finder.castView(view, R.id.goods_ll, "field 'goodsLl'");
    view = finder.findRequiredView(source, R.id.logistics_rv, "field 'logisticsRv'");
    target.logisticsRv = finder.castView(view, R.id.logistics_rv, "field 'logisticsRv'");
    view = finder.findRequiredView(source, R.id.logistics_ll, "field 'logisticsLl'");
    target.logisticsLl = finder.castView(view, R.id.logistics_ll, "field 'logisticsLl'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // copy_tv has no field, and it is looked up only so that its click listener can be attached.
    view = finder.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared here, so the fragment must not touch these views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.logisticsIv = null;
    target.logisticsNumberTv = null;
    target.logisticInfoTv = null;
    target.goodsTitleTv = null;
    target.goodsIconLl = null;
    target.goodsNumTv = null;
    target.arrowIv = null;
    target.goodsRv = null;
    target.goodsLl = null;
    target.logisticsRv = null;
    target.logisticsLl = null;
    target.infoLl = null;
    target.emptyTv = null;
    target.emptyLl = null;
    target.mRefreshLayout = null;
  }
}
