/*
 * Defines the callbacks a brand-area screen implements to receive a loaded page of brand goods, or
 * an error message.
 */
package app.zalletix.a15843.view.product.productArea.brand;

import app.zalletix.a15843.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface BrandContract {

    interface BrandView extends BaseView {
        void onBrandAreaLoaded(boolean refresh, BrandAreaBean  areaBean);
        void showError(String msg);
    }

}
