/*
 * Runs two paged branch searches through NearbyStoreModelImpl and reports each outcome to the
 * view. Both share the page counter from BasePresenter: a refresh resets it, and only a successful
 * response advances it. Each request is bound to the host activity's lifecycle with a loading
 * indicator, so the context must be an RxAppCompatActivity. After releaseModel, both search
 * methods return without sending anything.
 */
package app.zalletix.a15843.presenter.map;

import android.content.Context;

import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.nearbystore.NearbyStoreModelImpl;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import org.json.JSONException;

public class SubbranchPresenter extends BasePresenter<SubbranchContract.SubbranchView>
        implements SubbranchContract.SubbranchCallback {
    /**
     * The service is created in the constructor and cleared in releaseModel; a null value marks
     * the presenter as released.
     */
    private NearbyStoreModelImpl service;
    /**
     * This field is separate from the subbranchId parameter of the route search, which is only
     * forwarded to the service.
     */
    private int subbranchId;

    public SubbranchPresenter(Context context) {
        super(context);
        service = new NearbyStoreModelImpl();
    }

    @Override
    public void onSubbranchRouteSearch(final boolean isRefresh, int subbranchId, double x, double y,
                                       String address, String cityCode, final ModularDataPresenter modularPresenter) {
        // service is set to null in releaseModel, so after that both searches silently do nothing.
        if (null != service) {
            if (isRefresh) {
                resetPage();
            }
            // The context is cast to RxAppCompatActivity, so any other kind of context throws
            // ClassCastException here.
            service.searchSubbranchesByRoute(context, subbranchId, x, y,
                    getPage(), getPageSize(), address, cityCode)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context,
                            getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            // The response total is stored in the subbranchId field, which can be
                            // read back through getSubbranchId.
                            setSubbranchId(apiResponse.getTotal());
                            nextPage();
                            // The view can be detached by the time the response arrives, so it is
                            // null-checked before each callback.
                            if (null != getView()) {
                                getView().onRouteLoaded(isRefresh, apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (null != getView()) {
                                getView().onRouteFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void onSubbranchSearch(final boolean isRefresh, double x, double y, String keywords) {
        if (null != service) {
            if (isRefresh) {
                resetPage();
            }
            service.searchSubbranches(context, x, y, keywords,
                    getPage(), getPageSize())
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context,
                            getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            try {
                                // The branch list is taken from the list field of the result. If
                                // that field cannot be parsed, the page stays the same and the
                                // view receives no callback.
                                List<SubbranchInfoBean> list = JsonAnalysis.getInstance().parseList(apiResponse.getResultString("list"), SubbranchInfoBean.class);
                                // The page advances only after parsing succeeds, so a page that
                                // fails to parse is requested again next time.
                                nextPage();
                                if (null != getView()) {
                                    // The total is sent along with the list so that the view can
                                    // compare how many branches it has loaded against the overall
                                    // count.
                                    getView().onSubbranchLoaded(
                                            isRefresh,
                                            list,
                                            apiResponse.getTotal()
                                    );
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (null != getView()) {
                                getView().onSubbranchFailed();
                            }
                        }
                    });
        }
    }

    public int getSubbranchId() {
        return subbranchId;
    }

    public void setSubbranchId(int subbranchId) {
        this.subbranchId = subbranchId;
    }



    /**
     * Clears the service when the host is destroyed, which turns every later search call into a
     * no-op.
     */
    @Override
    public void releaseModel() {
        service = null;
    }
}
