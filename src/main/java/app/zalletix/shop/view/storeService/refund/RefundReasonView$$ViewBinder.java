/*
 * Assigns the reason list container and the remark field of RefundReasonView by id, and clears
 * both on unbind.
 */
package app.zalletix.shop.view.storeService.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundReasonView$$ViewBinder<T extends RefundReasonView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each view is found and cast to its field's type. A missing id or a wrong type fails here
        // with the field's name.
        target.reasonListLlyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.reason_list_llyt, "field 'reasonListLlyt'"), R.id.reason_list_llyt, "field 'reasonListLlyt'");
        target.reasonRemarkEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.reason_remark_et, "field 'reasonRemarkEt'"), R.id.reason_remark_et, "field 'reasonRemarkEt'");
    }

    /**
     * Clears every bound view reference so the view no longer holds its children after unbinding.
     */
    @Override
    public void unbind(T target) {

        target.reasonListLlyt = null;
        target.reasonRemarkEt = null;
    }
}
