/*
 * Connects the refund apply activity's annotated fields to views in its layout and wires up the
 * apply button. bind looks up each required view by id, casts it to the field's type and stores it
 * on the target. It also gives the button a debouncing click listener that calls onViewClicked.
 * unbind clears the same nine fields so the activity no longer holds the views.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderApplyNewActivity$$ViewBinder<T extends RefundOrderApplyNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the layout lacks that id, so
        // every listed id must exist in the layout.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.headView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'headView'"), R.id.head_view, "field 'headView'");
        target.methodView = finder.castView(finder.findRequiredView(source, R.id.method_view, "field 'methodView'"), R.id.method_view, "field 'methodView'");
        target.remarkView = finder.castView(finder.findRequiredView(source, R.id.remark_view, "field 'remarkView'"), R.id.remark_view, "field 'remarkView'");
        target.couponView = finder.castView(finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'"), R.id.coupon_view, "field 'couponView'");
        target.pointView = finder.castView(finder.findRequiredView(source, R.id.point_view, "field 'pointView'"), R.id.point_view, "field 'pointView'");
        target.integralView = finder.castView(finder.findRequiredView(source, R.id.integral_view, "field 'integralView'"), R.id.integral_view, "field 'integralView'");
        View view;
        // The button view is kept in a local so that the same instance is cast into the field and
        // also gets the click listener.
        view = finder.findRequiredView(source, R.id.tv_apply_btn, "field 'tvApplyBtn' and method 'onViewClicked'");
        target.tvApplyBtn = finder.castView(view, R.id.tv_apply_btn, "field 'tvApplyBtn'");
        // The debouncing listener drops clicks that come in quick succession before it calls the
        // activity's handler; that handler also runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the button view.
        target.toolbar = null;
        target.headView = null;
        target.methodView = null;
        target.remarkView = null;
        target.couponView = null;
        target.pointView = null;
        target.integralView = null;
        target.tvApplyBtn = null;
        target.toolbarTitle = null;
    }
}
