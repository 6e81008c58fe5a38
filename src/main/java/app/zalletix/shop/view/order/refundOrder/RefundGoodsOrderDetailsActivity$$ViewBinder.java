/*
 * Binds the refund-goods detail screen's fifteen view fields from a view source and wires five of
 * them to the activity's single click handler. bind looks up each id through the finder, casts the
 * view to the field's type and assigns it, so it must run after the layout is in place. unbind
 * later sets the same fifteen fields back to null. The activity's @Bind and @OnClick ids and the
 * ids used here must agree, since every lookup here is a required one.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the activity so bind and unbind can write its package-private fields directly.
 */
public class RefundGoodsOrderDetailsActivity$$ViewBinder<T extends RefundGoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the given field when the id is absent, and
        // castView fails when the found view is not of the field's type; the description strings
        // only feed those messages.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.parentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.refund_goods_parent_ll, "field 'parentLl'"), R.id.refund_goods_parent_ll, "field 'parentLl'");
        target.expressInfoView = (RefundGoodsExpressView) finder.castView((View) finder.findRequiredView(source, R.id.express_info_v, "field 'expressInfoView'"), R.id.express_info_v, "field 'expressInfoView'");
        target.returnGoodsStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'"), R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'");
        target.backRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'"), R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'");
        // One lookup serves both the field and the click listener, which is why the description
        // names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv' and method 'onViewClicked'");
        target.refundRecordTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv'");
        // All five listeners forward to the same onViewClicked, which branches on the view id; the
        // debouncing base class drops clicks that arrive before its posted reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Border views are plain View fields, so the result is assigned without a castView type
        // check.
        target.refundBorderView = (View) finder.findRequiredView(source, R.id.refund_record_border_view, "field 'refundBorderView'");
        View view1 = (View) finder.findRequiredView(source, R.id.tv_refund_record, "field 'refunderOrderTv' and method 'onViewClicked'");
        target.refunderOrderTv = (TextView) finder.castView(view1, R.id.tv_refund_record, "field 'refunderOrderTv'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv' and method 'onViewClicked'");
        target.backInfoTv = (TextView) finder.castView(view2, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.backInfoBorderView = (View) finder.findRequiredView(source, R.id.back_info_border_view, "field 'backInfoBorderView'");
        // The two custom views, RefundGoodsBasicInfoView here and RefundGoodsExpressView above,
        // are bound the same way as framework widgets, so they must appear in the layout under
        // these ids.
        target.refundBasicInfoView = (RefundGoodsBasicInfoView) finder.castView((View) finder.findRequiredView(source, R.id.refund_basic_info_v, "field 'refundBasicInfoView'"), R.id.refund_basic_info_v, "field 'refundBasicInfoView'");
        target.actionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'"), R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'");
        View view3 = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv' and method 'onViewClicked'");
        target.cancelApplyTv = (TextView) finder.castView(view3, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv' and method 'onViewClicked'");
        target.modifyApplyTv = (TextView) finder.castView(view4, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actionBorderView = (View) finder.findRequiredView(source, R.id.return_goods_action_border_view, "field 'actionBorderView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set; the click listeners attached in bind stay on the
        // views.
        target.toolbar = null;
        target.parentLl = null;
        target.expressInfoView = null;
        target.returnGoodsStatusTv = null;
        target.backRemarkTv = null;
        target.refundRecordTv = null;
        target.refundBorderView = null;
        target.refunderOrderTv = null;
        target.backInfoTv = null;
        target.backInfoBorderView = null;
        target.refundBasicInfoView = null;
        target.actionRl = null;
        target.cancelApplyTv = null;
        target.modifyApplyTv = null;
        target.actionBorderView = null;
    }
}
