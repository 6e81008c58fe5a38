/*
 * Fills the widget fields of an OrderGoodsView from its inflated layout and later clears them.
 * bind looks up each child by resource id under the source object, casts it to the field's
 * declared type and writes it into the target's package-private field, so this class must stay in
 * the same package as OrderGoodsView. unbind sets the same fields back to null. Together the two
 * calls mark the period in which the target may touch its widgets: OrderGoodsView calls
 * ButterKnife.bind in its constructor and ButterKnife.unbind in unbindViews.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * T may be OrderGoodsView or any subclass of it; both methods only read and write fields declared
 * on OrderGoodsView.
 */
public class OrderGoodsView$$ViewBinder<T extends OrderGoodsView> implements ButterKnife.ViewBinder<T> {
    /**
     * For ButterKnife.bind(this) in OrderGoodsView, the source is that same view, whose children
     * are searched. Every lookup is required: if an id is absent from the inflated layout, or the
     * view found is not of the field's type, the Finder fails with the quoted description naming
     * the field, such as "field 'goodsNumTv'". The exception then stops binding at that field, and
     * every later field stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is passed twice, once to the lookup and once to the cast, so
        // either failure message names the same field. A new field should copy this shape, with
        // its id and name in all four places.
        target.goodsMessageNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_message_name_tv, "field 'goodsMessageNameTv'"), R.id.goods_message_name_tv, "field 'goodsMessageNameTv'");
        target.goodsNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'"), R.id.goods_num_tv, "field 'goodsNumTv'");
        target.goodsMessageRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_message_rl, "field 'goodsMessageRl'"), R.id.goods_message_rl, "field 'goodsMessageRl'");
        // This only fetches the RecyclerView; OrderGoodsView later gives it a layout manager, a
        // divider and an adapter.
        target.goodsMessageRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_message_rv, "field 'goodsMessageRv'"), R.id.goods_message_rv, "field 'goodsMessageRv'");
        target.totalDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_description_tv, "field 'totalDescriptionTv'"), R.id.total_description_tv, "field 'totalDescriptionTv'");
        target.totalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'"), R.id.total_tv, "field 'totalTv'");
        // The amount rows come as description/value pairs of TextViews, bound side by side so that
        // OrderGoodsView can show or hide both halves of a row together.
        target.fullReduceDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.full_reduce_description_tv, "field 'fullReduceDescriptionTv'"), R.id.full_reduce_description_tv, "field 'fullReduceDescriptionTv'");
        target.fullReduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.full_reduce_tv, "field 'fullReduceTv'"), R.id.full_reduce_tv, "field 'fullReduceTv'");
        target.packageReduceDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.package_reduce_description_tv, "field 'packageReduceDescriptionTv'"), R.id.package_reduce_description_tv, "field 'packageReduceDescriptionTv'");
        target.packageReduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.package_reduce_tv, "field 'packageReduceTv'"), R.id.package_reduce_tv, "field 'packageReduceTv'");
        target.couponReduceDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'"), R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
        target.couponReduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_reduce_tv, "field 'couponReduceTv'"), R.id.coupon_reduce_tv, "field 'couponReduceTv'");
        target.carriageDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.carriage_description_tv, "field 'carriageDescriptionTv'"), R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
        target.carriageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.carriage_tv, "field 'carriageTv'"), R.id.carriage_tv, "field 'carriageTv'");
        target.tariffDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tariff_description_tv, "field 'tariffDescriptionTv'"), R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
        target.tariffTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tariff_tv, "field 'tariffTv'"), R.id.tariff_tv, "field 'tariffTv'");
        target.integralReduceDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_reduce_description_tv, "field 'integralReduceDescriptionTv'"), R.id.integral_reduce_description_tv, "field 'integralReduceDescriptionTv'");
        target.integralReduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_reduce_tv, "field 'integralReduceTv'"), R.id.integral_reduce_tv, "field 'integralReduceTv'");
        // paymentBorderView is declared as a plain View, so the found view is assigned directly
        // with no castView step, and any view type under this id satisfies it.
        target.paymentBorderView = (View) finder.findRequiredView(source, R.id.payment_border_view, "field 'paymentBorderView'");
        target.paymentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'"), R.id.payment_tv, "field 'paymentTv'");
        target.integralTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'"), R.id.integral_tv, "field 'integralTv'");
        target.amountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'"), R.id.amount_tv, "field 'amountTv'");
        target.extraAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.extra_amount_tv, "field 'extraAmountTv'"), R.id.extra_amount_tv, "field 'extraAmountTv'");
        target.cashOnDeliverTipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cash_on_deliver_tip_tv, "field 'cashOnDeliverTipTv'"), R.id.cash_on_deliver_tip_tv, "field 'cashOnDeliverTipTv'");
        // This uses the same uncast pattern as paymentBorderView. OrderGoodsView switches this
        // border between VISIBLE and INVISIBLE together with buyerMessageTv.
        target.buyerMessageBorderView = (View) finder.findRequiredView(source, R.id.buyer_message_border_view, "field 'buyerMessageBorderView'");
        target.buyerMessageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buyer_message_tv, "field 'buyerMessageTv'"), R.id.buyer_message_tv, "field 'buyerMessageTv'");
        target.gainNoticeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gain_notice_tv, "field 'gainNoticeTv'"), R.id.gain_notice_tv, "field 'gainNoticeTv'");
        target.processDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.process_description_tv, "field 'processDescriptionTv'"), R.id.process_description_tv, "field 'processDescriptionTv'");
        target.processTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.process_tv, "field 'processTv'"), R.id.process_tv, "field 'processTv'");
        target.optionalReduceDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_reduce_description_tv, "field 'optionalReduceDescriptionTv'"), R.id.optional_reduce_description_tv, "field 'optionalReduceDescriptionTv'");
        target.optionalReduceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_reduce_tv, "field 'optionalReduceTv'"), R.id.optional_reduce_tv, "field 'optionalReduceTv'");
        target.vipDiscountDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vip_discount_description_tv, "field 'vipDiscountDescriptionTv'"), R.id.vip_discount_description_tv, "field 'vipDiscountDescriptionTv'");
        target.vipDiscountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vip_discount_tv, "field 'vipDiscountTv'"), R.id.vip_discount_tv, "field 'vipDiscountTv'");
    }

    /**
     * Nulls the same 33 fields that bind assigned, one for one, which drops the target's
     * references to its child views. Until bind runs again, any OrderGoodsView method that touches
     * a widget, setData included, would dereference null. A field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.goodsMessageNameTv = null;
        target.goodsNumTv = null;
        target.goodsMessageRl = null;
        target.goodsMessageRv = null;
        target.totalDescriptionTv = null;
        target.totalTv = null;
        target.fullReduceDescriptionTv = null;
        target.fullReduceTv = null;
        target.packageReduceDescriptionTv = null;
        target.packageReduceTv = null;
        target.couponReduceDescriptionTv = null;
        target.couponReduceTv = null;
        target.carriageDescriptionTv = null;
        target.carriageTv = null;
        target.tariffDescriptionTv = null;
        target.tariffTv = null;
        target.integralReduceDescriptionTv = null;
        target.integralReduceTv = null;
        target.paymentBorderView = null;
        target.paymentTv = null;
        target.integralTv = null;
        target.amountTv = null;
        target.extraAmountTv = null;
        target.cashOnDeliverTipTv = null;
        target.buyerMessageBorderView = null;
        target.buyerMessageTv = null;
        target.gainNoticeTv = null;
        target.processDescriptionTv = null;
        target.processTv = null;
        target.optionalReduceDescriptionTv = null;
        target.optionalReduceTv = null;
        target.vipDiscountDescriptionTv = null;
        target.vipDiscountTv = null;
    }
}
