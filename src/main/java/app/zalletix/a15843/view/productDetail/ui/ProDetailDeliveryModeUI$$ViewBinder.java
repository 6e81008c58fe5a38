/*
 * Wires ProDetailDeliveryModeUI to its inflated layout. bind looks up five views, casts each to
 * its declared widget type and stores it in the matching field. It gives the delivery-mode row and
 * the quick-delivery entry debounced listeners that call onClick.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailDeliveryModeUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each cast must happen before the next lookup replaces
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    target.deliveryModeContentTv = (TextView) finder.castView(view, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    // This view both fills a field and gets a listener, so the row can have its visibility changed
    // and can also be clicked.
    view = finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl' and method 'onClick'");
    target.deliveryModeLl = (LinearLayout) finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    target.quickDeliveryTitleTv = (TextView) finder.castView(view, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    target.quickDeliverySubtitleTv = (TextView) finder.castView(view, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl' and method 'onClick'");
    target.quickDeliveryEntryRl = (RelativeLayout) finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    // Both listeners call the same onClick, which chooses its action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears all five fields; the listeners set in bind are left on their views.
   */
  @Override
  public void unbind(T target) {
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryTitleTv = null;
    target.quickDeliverySubtitleTv = null;
    target.quickDeliveryEntryRl = null;
  }
}
