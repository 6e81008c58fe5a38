/*
 * Declares the view side of area loading: a BaseView that receives an AreaBean, as driven by
 * AreaPresenterImpl.
 */
package app.zalletix.a15843.presenter.purchase;

import app.zalletix.shop.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface AreaContract {

    public interface AreaView extends BaseView {

        void showArea(AreaBean areaBean);
    }


}
