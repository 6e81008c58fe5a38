/*
 * Wires the seven @Bind views of ScanEatActivity. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the target; unbind
 * clears the same fields. findRequiredView fails, naming the quoted field, when an id is missing,
 * so bind only works once the layout holding all these ids is in place.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanEatActivity$$ViewBinder<T extends ScanEatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line does a lookup and then a cast; a view of the wrong class fails in castView with
     * the same field description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mScanView = (ZXingView) finder.castView((View) finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'"), R.id.zxing_view, "field 'mScanView'");
        target.mLeftBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'"), R.id.left_btn, "field 'mLeftBtn'");
        target.mShopNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'"), R.id.shop_name_tv, "field 'mShopNameTv'");
        target.mScanToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'"), R.id.scan_toolbar, "field 'mScanToolbar'");
        target.mShopcartTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shopcart_tv, "field 'mShopcartTv'"), R.id.shopcart_tv, "field 'mShopcartTv'");
        target.mCartNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'"), R.id.cart_num_tv, "field 'mCartNumTv'");
        target.mScanTakeGoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scan_take_go_tv, "field 'mScanTakeGoTv'"), R.id.scan_take_go_tv, "field 'mScanTakeGoTv'");
    }

    /**
     * Nulls every field that bind set, so the target holds no views after unbinding; the field
     * list must stay in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.mScanView = null;
        target.mLeftBtn = null;
        target.mShopNameTv = null;
        target.mScanToolbar = null;
        target.mShopcartTv = null;
        target.mCartNumTv = null;
        target.mScanTakeGoTv = null;
    }
}
