/*
 * Connects the seven @Bind fields of LiveShowPosterView to views of its inflated layout. bind
 * looks up each id with findRequiredView, which fails with the quoted field description if the
 * view is missing, then casts it to the field's type. unbind nulls every field so the target holds
 * no view references after ButterKnife.unbind.
 */
package app.zalletix.a15843.view.customer.member;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowPosterView$$ViewBinder<T extends LiveShowPosterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // source is the LiveShowPosterView itself, since its constructor calls
        // ButterKnife.bind(this).
        view = finder.findRequiredView(source, R.id.top_bg_iv, "field 'mTopBgIv'");
        target.mTopBgIv = finder.castView(view, R.id.top_bg_iv, "field 'mTopBgIv'");
        view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv'");
        target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
        target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.base_ll, "field 'mBaseLl'");
        target.mBaseLl = finder.castView(view, R.id.base_ll, "field 'mBaseLl'");
        view = finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'");
        target.mBaseSv = finder.castView(view, R.id.base_sv, "field 'mBaseSv'");
    }

    @Override
    public void unbind(T target) {
        target.mTopBgIv = null;
        target.mCoverIv = null;
        target.mTitleTv = null;
        target.mQrcodeIv = null;
        target.mTimeTv = null;
        target.mBaseLl = null;
        target.mBaseSv = null;
    }
}
