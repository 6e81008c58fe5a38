/*
 * Declares the contract between the store self-pickup list screen and its presenter: the presenter
 * loads a page of stores by category, city and coordinates, and the view receives the stores,
 * their total and a load mode.
 */
package app.zalletix.a15843.presenter.storepickup;

import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15843.presenter.storepickup.base.IBasePresenter;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface StoreSelfPickUpContract {
    interface Presenter extends IBasePresenter{
        void loadStores(boolean isRefresh, int categoryFrameId, String cityName,double longitude,double latitude);
    }

    interface View2 extends BaseView {
        void showStores(boolean isRefresh, List<StoreSelfPickUpBean> storeSelfPickUpBeans, int total);
        void setLoadMode(int mode);
    }

}
