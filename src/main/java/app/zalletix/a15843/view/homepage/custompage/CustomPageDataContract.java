/*
 * Declares the contracts for loading a custom page, split into data source, presenter and view.
 * Layout type and template tabs are fetched as Observables; custom layouts, the switch-store list
 * and store switching are fetched through NetworkRequest callbacks.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15843.presenter.storepickup.base.IBasePresenter;
import app.zalletix.a15843.presenter.storepickup.base.IBaseView;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;

public interface CustomPageDataContract {
    /**
     * The Observable methods return results to subscribers, while the void methods report only
     * through the NetworkRequest they are given.
     */
    interface CustomPageDataSource {
        /**
         * Returns the layout type for a store and city.
         */
        Observable<CustomerLayoutTypeBean> fetchLayoutType(
            Context context, int storeId, int cityId);
        /**
         * Returns one page of template tabs for a type id and layout id.
         */
        Observable<TemplateTabListBean> fetchTemplateTabs(
            Context context, String typeId, String layoutId, int currentPage);
        void fetchCustomLayouts(NetworkRequest networkRequest);
        void fetchSwitchStoreList(String templateId, String customerId, String storeId, NetworkRequest networkRequest);
        void fetchStoreSwitch(String storeId, NetworkRequest networkRequest);

    }

    /**
     * Presenter side of the page; the view receives it through IBaseView.
     */
    interface CustomPagePresenterContract extends  IBasePresenter {
        /**
         * Loads one page of tabs for a page id, using pageSize as the page length.
         */
        void loadPageTabs(int pageId, int pageSize);
        void loadTemplateTabs(int storeId, int cityId);
        void loadTabsByName(int pageId, String layoutId, int currentPage);
        void loadSwitchStores(String templateId, String customerId, String storeId);
        void loadStoreSwitch(String storeId);

        /**
         * Reloads the page from the beginning.
         */
        void onRefresh();
    }

    /**
     * Minimal view: it can show tabs and be told to refresh.
     */
    interface CustomPageBaseView extends IBaseView<CustomPagePresenterContract> {
        void showTemplateTabs(TemplateTabListBean templateTabListBean);
        void onRefresh();
    }
    /**
     * Adds store switching and layout details to the basic view.
     */
    interface CustomPageLoadView extends CustomPageBaseView {
        void showSwitchStores(SwitchStoreListBean switchStoreListBean);
        void showResponse(ApiResponse apiResponse);
        void showLayoutInfo(String layoutType, String layoutName, String layoutId, String customerLayoutId);
    }
}
