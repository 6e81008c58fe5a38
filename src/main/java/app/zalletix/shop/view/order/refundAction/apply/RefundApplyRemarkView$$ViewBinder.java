/*
 * Copies four views from the inflated layout into the target's fields, and clears those fields
 * again on unbind. Each lookup goes through findRequiredView, so the layout must contain every
 * listed id. The description string names the field in the error raised when an id is missing.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundApplyRemarkView$$ViewBinder<T extends RefundApplyRemarkView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.refundRemarkEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.refund_remark_et, "field 'refundRemarkEt'"), R.id.refund_remark_et, "field 'refundRemarkEt'");
        target.refundPicLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.refund_pic_ll, "field 'refundPicLl'"), R.id.refund_pic_ll, "field 'refundPicLl'");
        target.picBorderView = (View) finder.findRequiredView(source, R.id.pic_border_view, "field 'picBorderView'");
        target.refundPicRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.refund_pic_rv, "field 'refundPicRv'"), R.id.refund_pic_rv, "field 'refundPicRv'");
    }

    @Override
    public void unbind(T target) {

        // After unbind the target no longer holds references to the views, and its fields read
        // null.
        target.refundRemarkEt = null;
        target.refundPicLl = null;
        target.picBorderView = null;
        target.refundPicRv = null;
    }
}
