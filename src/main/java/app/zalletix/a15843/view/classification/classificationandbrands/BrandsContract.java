/*
 * Declares the brand list view callbacks: one receives a loaded response and whether it replaces
 * or extends the list, the other reports a failed load.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import app.zalletix.a15843.model.javabean.productList.GoodsBrandResponse;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * @desc 品牌MVP协议类
 */

interface BrandsContract {

    interface BrandsView extends BaseView {

        void showBrands(GoodsBrandResponse response, boolean isRefresh);

        void onBrandsLoadFailed();

    }

}
