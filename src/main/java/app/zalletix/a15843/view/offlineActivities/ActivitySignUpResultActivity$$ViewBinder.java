/*
 * ButterKnife binder for the sign-up result screen. bind finds seven views by id in the inflated
 * layout and stores each in the matching activity field, and unbind sets all seven back to null.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ActivitySignUpResultActivity$$ViewBinder<T extends ActivitySignUpResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given field description when an id is absent, so every id
     * here must exist in the result screen's layout. castView converts each view to its field's
     * type, so a type mismatch surfaces at bind time rather than on first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.barcode_iv, "field 'mBarcodeIv'");
        target.mBarcodeIv = finder.castView(view, R.id.barcode_iv, "field 'mBarcodeIv'");
        view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
        target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
        view = finder.findRequiredView(source, R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'");
        target.mActivityStartTimeTv = finder.castView(view, R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'");
        view = finder.findRequiredView(source, R.id.code_tv, "field 'mCodeTv'");
        target.mCodeTv = finder.castView(view, R.id.code_tv, "field 'mCodeTv'");
        view = finder.findRequiredView(source, R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'");
        target.mToActivityDetailTv = finder.castView(view, R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Clears the same seven fields that bind sets, so no view stays reachable from the activity
     * after unbinding. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mBarcodeIv = null;
        target.mQrcodeIv = null;
        target.mActivityStartTimeTv = null;
        target.mCodeTv = null;
        target.mToActivityDetailTv = null;
        target.mToolbar = null;
    }
}
