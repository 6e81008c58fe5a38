/*
 * Binds the four views of the SKU image preview layout to ProSkuImagePreviewActivity's fields.
 * bind finds each id in source (each must exist), casts it to the field's type and stores it on
 * target; unbind sets the same four fields to null. No click listeners are attached here; the
 * activity sets up its own touch handling.
 */
package app.zalletix.a15843.view.productDetail;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProSkuImagePreviewActivity$$ViewBinder<T extends ProSkuImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.skuNameView = finder.castView(finder.findRequiredView(source, R.id.pro_sku_name_tv, "field 'skuNameView'"), R.id.pro_sku_name_tv, "field 'skuNameView'");
    target.pagerView = finder.castView(finder.findRequiredView(source, R.id.pro_sku_pager_tv, "field 'pagerView'"), R.id.pro_sku_pager_tv, "field 'pagerView'");
    target.bigImageView = finder.castView(finder.findRequiredView(source, R.id.pro_big_image_iv, "field 'bigImageView'"), R.id.pro_big_image_iv, "field 'bigImageView'");
    target.proSkuImageLl = finder.castView(finder.findRequiredView(source, R.id.pro_sku_image_select_ll, "field 'proSkuImageLl'"), R.id.pro_sku_image_select_ll, "field 'proSkuImageLl'");
  }

  @Override
  public void unbind(T target) {
    target.skuNameView = null;
    target.pagerView = null;
    target.bigImageView = null;
    target.proSkuImageLl = null;
  }
}
