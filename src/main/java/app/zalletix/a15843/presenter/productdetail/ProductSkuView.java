/*
 * Screen side of the SKU picker: it is given SKU details, possibly null, and the cached region
 * code.
 */
package app.zalletix.a15843.presenter.productdetail;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;

public interface ProductSkuView {

    void showSkuInfo(ProSkuInfoBean skuInfoBean);

    void showAddress(String address);

    void showAddressError();
}
