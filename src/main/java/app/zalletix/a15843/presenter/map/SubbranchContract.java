/*
 * Groups three interfaces for branch search: the view callbacks for success and failure of a
 * keyword search and a route search, the presenter entry points that start those searches from x/y
 * coordinates, and the service methods that return Rx Observables of ApiResponse for a given page
 * and page size.
 */
package app.zalletix.a15843.presenter.map;

import android.content.Context;

import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import rx.Observable;

public class SubbranchContract {

    public interface SubbranchView extends BaseView {
        /**
         * total is the response's overall count, which sits beside the current page's list.
         */
        void onSubbranchLoaded(boolean isRefresh, List<SubbranchInfoBean> data, int total);
        void onRouteLoaded(boolean isRefresh, ApiResponse apiResponse);
        void onSubbranchFailed();
        void onRouteFailed();
    }

    public interface SubbranchCallback {
        void onSubbranchSearch(boolean isRefresh, double x, double y, String keywords);
        void onSubbranchRouteSearch(boolean isRefresh, int subbranchId, double x, double y, String address, String cityCode, ModularDataPresenter modularPresenter);
    }

    public interface SubbranchService {
        /**
         * The page and pageSize values are supplied by the caller, so the service keeps no paging
         * state of its own.
         */
        Observable<ApiResponse> searchSubbranches(Context context, double x, double y, String keywords, int page, int pageSize);
        Observable<ApiResponse> searchSubbranchesByRoute(Context context, int subbranchId, double x, double y, int page, int pageSize, String address, String cityCode);
    }
}
