/*
 * Binds the express-edit activity's layout views to its package-private fields. It also attaches
 * debounced click listeners to the courier-name text and the save button, and both call
 * onViewClicked with the clicked view so the activity can switch on its id. unbind sets the fields
 * back to null.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundModifyExpressInfoActivity$$ViewBinder<T extends RefundModifyExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout, so each id bound here must exist in activity_modify_express.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.express_name_tv, "field 'expressNameTv' and method 'onViewClicked'");
    target.expressNameTv = finder.castView(view, R.id.express_name_tv, "field 'expressNameTv'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its next
    // posted task, so a double tap on the courier name opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
    target.otherExpressNameDescriptionTv = finder.castView(view, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
    view = finder.findRequiredView(source, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
    target.otherExpressNameCet = finder.castView(view, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
    view = finder.findRequiredView(source, R.id.express_other_name_border_view, "field 'expressOtherNameBorderView'");
    // The border view is held as a plain View, so no cast is needed.
    target.expressOtherNameBorderView = view;
    view = finder.findRequiredView(source, R.id.express_num_cet, "field 'expressNumCet'");
    target.expressNumCet = finder.castView(view, R.id.express_num_cet, "field 'expressNumCet'");
    view = finder.findRequiredView(source, R.id.express_remark_cet, "field 'expressRemarkCet'");
    target.expressRemarkCet = finder.castView(view, R.id.express_remark_cet, "field 'expressRemarkCet'");
    // The save button is bound only for its listener and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save_express_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.expressNameTv = null;
    target.otherExpressNameDescriptionTv = null;
    target.otherExpressNameCet = null;
    target.expressOtherNameBorderView = null;
    target.expressNumCet = null;
    target.expressRemarkCet = null;
  }
}
