/*
 * ButterKnife binder for CommodityDescriptionDialog. bind looks up the required RecyclerView,
 * stores it in the dialog's field, and wires the close image to the dialog's no-argument onClick.
 * unbind clears the field again. bind has to run before the dialog touches dialogContentDescRv.
 */
package app.zalletix.a15843.view.productDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommodityDescriptionDialog$$ViewBinder<T extends CommodityDescriptionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent. The quoted text names the field or method
        // in that failure message.
        view = (View) finder.findRequiredView(source, R.id.dialog_content_desc_rv, "field 'dialogContentDescRv'");
        target.dialogContentDescRv = (RecyclerView) finder.castView(view, R.id.dialog_content_desc_rv, "field 'dialogContentDescRv'");
        view = (View) finder.findRequiredView(source, R.id.dialog_close_iv, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.dialogContentDescRv = null;
    }
}
