/*
 * Connects the views inside an inflated OrderOffLineDetailView layout to that view's fields. It
 * also wires the two clickable rows to its click handler, and clears the fields again on unbind.
 * bind looks up each id in source and casts it to the field's declared type. It must run after the
 * layout has been inflated into source, which the view's constructor does by calling
 * ButterKnife.bind only after inflate. After unbind every field is null, so calling setData on the
 * view at that point would dereference null views.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets the same binder serve OrderOffLineDetailView and any subclass of it. The
 * fields it assigns are package-private so this class can set them directly.
 */
public class OrderOffLineDetailView$$ViewBinder<T extends OrderOffLineDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each castView call converts the view
        // found by the findRequiredView call just before it.
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the inflated layout, so every id here must exist in that layout.
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl'");
        target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
        view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
        target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
        view = finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv'");
        target.refundTv = finder.castView(view, R.id.refund_tv, "field 'refundTv'");
        // The description names the method as well because this view both fills a field and
        // receives a click listener.
        view = finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl' and method 'onViewClicked'");
        target.refundLl = finder.castView(view, R.id.refund_ll, "field 'refundLl'");
        // The debouncing listener collapses rapid repeated taps into one call. Both clickable rows
        // forward to the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
        target.logisticsArrowIv = finder.castView(view, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
        view = finder.findRequiredView(source, R.id.express_from_tv, "field 'expressFromTv'");
        target.expressFromTv = finder.castView(view, R.id.express_from_tv, "field 'expressFromTv'");
        view = finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
        target.expressNumTv = finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
        view = finder.findRequiredView(source, R.id.logistics_rl, "field 'logisticsRl' and method 'onViewClicked'");
        target.logisticsRl = finder.castView(view, R.id.logistics_rl, "field 'logisticsRl'");
        // The logistics row gets the same forwarding listener; onViewClicked reads the tag that
        // setExpress stores on this view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'");
        target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
        // Only the RecyclerView is bound here; setGoodsView gives it its layout manager and
        // adapter.
        view = finder.findRequiredView(source, R.id.goods_message_rv, "field 'goodsMessageRv'");
        target.goodsMessageRv = finder.castView(view, R.id.goods_message_rv, "field 'goodsMessageRv'");
        view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
        target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
        view = finder.findRequiredView(source, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
        target.couponReduceDescriptionTv = finder.castView(view, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
        view = finder.findRequiredView(source, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
        target.couponReduceTv = finder.castView(view, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
        view = finder.findRequiredView(source, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
        target.carriageDescriptionTv = finder.castView(view, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
        view = finder.findRequiredView(source, R.id.carriage_tv, "field 'carriageTv'");
        target.carriageTv = finder.castView(view, R.id.carriage_tv, "field 'carriageTv'");
        view = finder.findRequiredView(source, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
        target.tariffDescriptionTv = finder.castView(view, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
        view = finder.findRequiredView(source, R.id.tariff_tv, "field 'tariffTv'");
        target.tariffTv = finder.castView(view, R.id.tariff_tv, "field 'tariffTv'");
        view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
        target.paymentTv = finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
        view = finder.findRequiredView(source, R.id.wallet_tv, "field 'walletTv'");
        target.walletTv = finder.castView(view, R.id.wallet_tv, "field 'walletTv'");
        view = finder.findRequiredView(source, R.id.integration_tv, "field 'integrationTv'");
        target.integrationTv = finder.castView(view, R.id.integration_tv, "field 'integrationTv'");
        view = finder.findRequiredView(source, R.id.integration_rl, "field 'integrationRl'");
        target.integrationRl = finder.castView(view, R.id.integration_rl, "field 'integrationRl'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        // mainLl is the container that setData makes visible once every section has been filled.
        view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
        target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
        view = finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'");
        target.mainNsv = finder.castView(view, R.id.main_nsv, "field 'mainNsv'");
    }

    @Override
    public void unbind(T target) {
        target.statusTv = null;
        target.headRl = null;
        target.storeNameTv = null;
        target.refundTv = null;
        target.refundLl = null;
        target.logisticsArrowIv = null;
        target.expressFromTv = null;
        target.expressNumTv = null;
        target.logisticsRl = null;
        target.goodsNumTv = null;
        target.goodsMessageRv = null;
        target.totalTv = null;
        target.couponReduceDescriptionTv = null;
        target.couponReduceTv = null;
        target.carriageDescriptionTv = null;
        target.carriageTv = null;
        target.tariffDescriptionTv = null;
        target.tariffTv = null;
        target.paymentTv = null;
        target.walletTv = null;
        target.integrationTv = null;
        target.integrationRl = null;
        target.numTv = null;
        target.timeTv = null;
        target.mainLl = null;
        target.mainNsv = null;
    }
}
