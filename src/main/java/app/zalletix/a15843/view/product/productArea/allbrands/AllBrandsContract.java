/*
 * Declares the two callbacks BrandPresenter uses to hand its view either the sorted brand list or
 * a load failure.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import android.support.annotation.Nullable;

import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface AllBrandsContract {

    interface BrandsView extends BaseView {

        void showBrands(@Nullable List<GoodsAllBrandBean> list);

        void showBrandsError();
    }
}
