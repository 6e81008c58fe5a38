/*
 * Connects the sixteen views of a ScanBuyActivity layout to its fields and later clears them. bind
 * resolves each view by resource id through the ButterKnife Finder and casts it to the field's
 * type. unbind sets the same sixteen fields back to null, so bind must run before the activity
 * touches any of them.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * Generic over T, so one binder serves ScanBuyActivity and any subclass, writing straight into the
 * package-visible fields declared there.
 */
public class ScanBuyActivity$$ViewBinder<T extends ScanBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups do not depend on each other, so their order only decides which missing view is
    // reported first, because binding stops at the first failure.
    view = finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
    target.mScanView = finder.castView(view, R.id.zxing_view, "field 'mScanView'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    target.mOpenFlashLightCtv = finder.castView(view, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    view = finder.findRequiredView(source, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    target.mBarcodeCtv = finder.castView(view, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    view = finder.findRequiredView(source, R.id.album_ctv, "field 'mAlbumCtv'");
    target.mAlbumCtv = finder.castView(view, R.id.album_ctv, "field 'mAlbumCtv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.cart_icon_iv, "field 'mCartIconIv'");
    target.mCartIconIv = finder.castView(view, R.id.cart_icon_iv, "field 'mCartIconIv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'");
    target.mCartNumTv = finder.castView(view, R.id.cart_num_tv, "field 'mCartNumTv'");
    view = finder.findRequiredView(source, R.id.settle_tv, "field 'mSettleTv'");
    target.mSettleTv = finder.castView(view, R.id.settle_tv, "field 'mSettleTv'");
    view = finder.findRequiredView(source, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    target.mScanBuyExplainTv = finder.castView(view, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    view = finder.findRequiredView(source, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    target.mSettleBarCl = finder.castView(view, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    view = finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
    target.mScanToolbar = finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
    view = finder.findRequiredView(source, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
    target.mShopCartMsgLayout = finder.castView(view, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
    view = finder.findRequiredView(source, R.id.goods_msg, "field 'mGoodsMsg'");
    target.mGoodsMsg = finder.castView(view, R.id.goods_msg, "field 'mGoodsMsg'");
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'");
    target.mGoodsAmount = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmount'");
  }

  /**
   * Nulling every field drops the activity's references to its views; any code that reads these
   * fields afterwards finds null.
   */
  @Override
  public void unbind(T target) {
    target.mScanView = null;
    target.mLeftBtn = null;
    target.mOpenFlashLightCtv = null;
    target.mBarcodeCtv = null;
    target.mAlbumCtv = null;
    target.mShopNameTv = null;
    target.mCartIconIv = null;
    target.mTotalAmountTv = null;
    target.mCartNumTv = null;
    target.mSettleTv = null;
    target.mScanBuyExplainTv = null;
    target.mSettleBarCl = null;
    target.mScanToolbar = null;
    target.mShopCartMsgLayout = null;
    target.mGoodsMsg = null;
    target.mGoodsAmount = null;
  }
}
