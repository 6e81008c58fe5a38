/*
 * Connects CodeForScanPayActivity's view fields and click handlers to its inflated layout, and
 * clears those fields again. bind looks up each view by id with findRequiredView, casts it into
 * the matching field, and gives each clickable view a DebouncingOnClickListener that forwards to
 * openScanPay or showCode. unbind nulls every field that bind set. bind needs the layout to be in
 * place already, and the fields must not be used after unbind.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve CodeForScanPayActivity and any subclass, because it
 * only touches fields and methods declared on that activity.
 */
public class CodeForScanPayActivity$$ViewBinder<T extends CodeForScanPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.llyt_scan_code, "field 'scanCodeLayout'");
        target.scanCodeLayout = finder.castView(view, R.id.llyt_scan_code, "field 'scanCodeLayout'");
        view = finder.findRequiredView(source, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
        target.sellerNoOpenLayout = finder.castView(view, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
        view = finder.findRequiredView(source, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
        target.customerNoOpenLayout = finder.castView(view, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
        // The toolbar's right icon and this text view share openScanPay, which tells the two apart
        // by view id.
        view = finder.findRequiredView(source, R.id.tv_open_scan_pay, "field 'openScanPayTv' and method 'openScanPay'");
        target.openScanPayTv = finder.castView(view, R.id.tv_open_scan_pay, "field 'openScanPayTv'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable it posts, so a rapid double tap reaches openScanPay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openScanPay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv' and method 'showCode'");
        target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCode(p0);
            }
        });
        // Both code images call showCode, which branches on the id to open either the QR screen or
        // the bar code screen.
        view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv' and method 'showCode'");
        target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCode(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_amount, "field 'accountAmountTv'");
        target.accountAmountTv = finder.castView(view, R.id.tv_account_amount, "field 'accountAmountTv'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'openScanPay'");
        target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openScanPay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields assigned in bind, so the activity stops referencing these
        // views. The listeners attached in bind are left on the views.
        target.scanCodeLayout = null;
        target.sellerNoOpenLayout = null;
        target.customerNoOpenLayout = null;
        target.openScanPayTv = null;
        target.qrCodeIv = null;
        target.barCodeIv = null;
        target.accountAmountTv = null;
        target.mToolbarTitle = null;
        target.mToolbarRightIv = null;
        target.mToolbar = null;
    }
}
