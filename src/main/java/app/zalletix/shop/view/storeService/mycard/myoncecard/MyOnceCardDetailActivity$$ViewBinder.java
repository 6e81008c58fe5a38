/*
 * Fills the card detail screen's view fields for ButterKnife. bind looks up each view by id in the
 * source, casts it to the field's type and assigns it. unbind sets the same eight fields back to
 * null. findRequiredView fails with the field's name in its message when an id is missing from the
 * layout. Because of that, an id or field renamed in one place must be renamed here as well.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyOnceCardDetailActivity$$ViewBinder<T extends MyOnceCardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // castView checks the found view against the field's type and fails with the same field
        // description when the types do not match.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_title, "field 'mTitleTv'"), R.id.tv_card_title, "field 'mTitleTv'");
        target.mValidDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_valid_date, "field 'mValidDateTv'"), R.id.tv_card_valid_date, "field 'mValidDateTv'");
        target.mBarCodeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bar_code, "field 'mBarCodeIv'"), R.id.iv_bar_code, "field 'mBarCodeIv'");
        target.mPayCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_code, "field 'mPayCodeTv'"), R.id.tv_pay_code, "field 'mPayCodeTv'");
        target.mQrCodeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCodeIv'"), R.id.iv_qr_code, "field 'mQrCodeIv'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mUsageRecordTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usage_record, "field 'mUsageRecordTv'"), R.id.tv_usage_record, "field 'mUsageRecordTv'");
    }

    @Override
    public void unbind(T target) {

        // After unbind, any use of these fields on the activity sees null.
        target.mToolbar = null;
        target.mTitleTv = null;
        target.mValidDateTv = null;
        target.mBarCodeIv = null;
        target.mPayCodeTv = null;
        target.mQrCodeIv = null;
        target.mRecyclerView = null;
        target.mUsageRecordTv = null;
    }
}
