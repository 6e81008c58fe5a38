/*
 * Connects the refund goods selection layout to the activity. bind looks up each required view by
 * id, casts it, and stores it in the matching field of the target. It also hooks the select-all
 * checkbox and the next-step button to the target's onViewClicked through debouncing click
 * listeners. unbind clears the same five view fields.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsSelectionActivity$$ViewBinder<T extends RefundGoodsSelectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.noticeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_notice_tv, "field 'noticeTv'"), R.id.return_goods_notice_tv, "field 'noticeTv'");
        target.refundGoodsRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.refund_goods_rv, "field 'refundGoodsRv'"), R.id.refund_goods_rv, "field 'refundGoodsRv'");
        View view;
        // The select-all checkbox is both a bound field and a click source, so its view is looked
        // up once and reused for both the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb' and method 'onViewClicked'");
        target.selectAllCb = (CheckBox) finder.castView((View) view, R.id.select_all_cb, "field 'selectAllCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.footerRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.select_return_goods_footer_rl, "field 'footerRl'"), R.id.select_return_goods_footer_rl, "field 'footerRl'");
        // The next-step button has no field; it is looked up only to attach the listener. Both
        // listeners pass the clicked view, so onViewClicked can switch on its id.
        view = (View) finder.findRequiredView(source, R.id.select_return_nextStep_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.noticeTv = null;
        target.refundGoodsRv = null;
        target.selectAllCb = null;
        target.footerRl = null;
    }
}
