/*
 * Callbacks a screen implements to receive a page of country entries or a page of modular entries,
 * each tagged with whether it came from a refresh, or a load error.
 */
package app.zalletix.a15843.view.product.productList;

import app.zalletix.a15843.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.a15843.model.javabean.productList.NationalPavilionModularListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface NationalPavilionContract {

    interface View2 extends BaseView{

        void showCountryList(boolean isRefresh, NationalPavilionCountryListBean countryListBean);

        void showModularList(boolean isRefresh, NationalPavilionModularListBean modularListBean);

        void showError();
    }
}
