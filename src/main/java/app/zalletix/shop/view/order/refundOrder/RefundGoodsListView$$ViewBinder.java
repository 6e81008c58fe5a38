/*
 * Connects the three view fields of RefundGoodsListView to views found under the source by
 * resource id, and sends taps on the goods message text to onViewClicked. bind must run before
 * those fields are read, and unbind clears them again.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsListView$$ViewBinder<T extends RefundGoodsListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv' and method 'onViewClicked'");
        target.goodsMessageTv = finder.castView(view, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv'");
        // Rapid repeated taps are dropped, so a quick double tap toggles the goods list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.goodsOverviewContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'"), R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'");
        target.goodsListRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_list_rv, "field 'goodsListRv'"), R.id.goods_list_rv, "field 'goodsListRv'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the target must not touch these fields, because they are null.
        target.goodsMessageTv = null;
        target.goodsOverviewContainer = null;
        target.goodsListRv = null;
    }
}
