/*
 * Binds the scan-purchase success view to its inflated layout. bind looks up four required child
 * views by id, casts each into the matching target field, and attaches a debouncing click listener
 * to the order button that calls onViewClicked. unbind clears the same four fields.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessScanPurchaseView$$ViewBinder<T extends PaySuccessScanPurchaseView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error that findRequiredView raises when
        // the id is absent from the source.
        view = finder.findRequiredView(source, R.id.tv_scan_summary, "field 'scanSummaryTv'");
        target.scanSummaryTv = finder.castView(view, R.id.tv_scan_summary, "field 'scanSummaryTv'");
        view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv'");
        target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv'");
        target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
        view = finder.findRequiredView(source, R.id.tv_scan_code, "field 'scanCodeTv'");
        target.scanCodeTv = finder.castView(view, R.id.tv_scan_code, "field 'scanCodeTv'");
        // The order button is looked up only to attach its listener and is stored in no field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.scan_order_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.scanSummaryTv = null;
        target.barCodeIv = null;
        target.qrCodeIv = null;
        target.scanCodeTv = null;
    }
}
