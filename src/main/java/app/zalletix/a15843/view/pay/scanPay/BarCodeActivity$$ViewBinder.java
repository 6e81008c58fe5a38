/*
 * Binds BarCodeActivity's barcode image, code text and tips text to the layout by required id. It
 * also makes a tap anywhere on the root layout call back, through a debouncing listener. unbind
 * nulls the three view fields. The root layout is not kept in any field.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarCodeActivity$$ViewBinder<T extends BarCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_barcode, "field 'barCodeIv'");
        target.barCodeIv = finder.castView(view, R.id.iv_barcode, "field 'barCodeIv'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'");
        target.tipsTv = finder.castView(view, R.id.tv_tips, "field 'tipsTv'");
        view = finder.findRequiredView(source, R.id.rlyt_main, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.barCodeIv = null;
        target.codeTv = null;
        target.tipsTv = null;
    }
}
