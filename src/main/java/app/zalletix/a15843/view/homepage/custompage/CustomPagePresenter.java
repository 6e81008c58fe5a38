/*
 * Presents a custom page through CustomPageModelImpl, which it creates in the constructor and
 * clears in releaseModel. Tab loading uses Observables bound to the activity with a loading
 * indicator; either success or showLoadError goes to the view. Store listing and switching use
 * callback-style NetworkRequest objects and act only when the response reports success. No load
 * method may be called after releaseModel, because each one uses repository.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.model.custompage.CustomPageModelImpl;
import app.zalletix.a15843.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreListBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.functions.Func1;

public class CustomPagePresenter extends BasePresenter<CustomPageContract.CustomPageView> {
    /**
     * Set in the constructor and set to null in releaseModel.
     */
    CustomPageModelImpl repository;

    public CustomPagePresenter(Context context) {
        super(context);
        repository = new CustomPageModelImpl();
    }

    @Override
    public void releaseModel() {
        repository = null;
    }

    /**
     * Fetches the layout type first, then the tabs for its home template id. The same type and
     * page are used in both calls. The context must be an RxAppCompatActivity because of the cast
     * used to bind the lifecycle.
     */
    public void loadTemplateTabs(final int type, final int page) {
        repository.fetchLayoutType(context, type, page)
            .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                @Override
                public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                    // The tab request uses getHomeTemplateId, and type is sent as a string, so 3
                    // becomes "3".
                    return customerLayoutTypeBean != null ? repository.fetchTemplateTabs(context, String.valueOf(type),
                        customerLayoutTypeBean.getHomeTemplateId(), page) : null;
                }
            })
            .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
            .subscribe(new BaseLoadingSubscriber<TemplateTabListBean>(getView()) {
                @Override
                public void onSuccess(TemplateTabListBean templateTabListBean) {
                    // Only successful results reach the view here; failures go to onFailure below.
                    getView().showTemplateTabs(templateTabListBean);
                }

                @Override
                public void onFailure(Throwable e) {
                    getView().showLoadError();
                }
            });
    }

    public void loadTabsByName(final int type, final String templateId, final int page) {
        // Skips the layout lookup when the caller already knows the template id.
        repository.fetchTemplateTabs(context, String.valueOf(type), templateId, page)
            .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
            .subscribe(new BaseLoadingSubscriber<TemplateTabListBean>(getView()) {
                @Override
                public void onSuccess(TemplateTabListBean templateTabListBean) {
                    getView().showTemplateTabs(templateTabListBean);
                }

                @Override
                public void onFailure(Throwable e) {
                    getView().showLoadError();
                }
            });
    }

    public void loadSwitchStores(String storeId, String latitude, String longitude) {
        // onFinish has an empty body, so a failed request shows nothing on the view.
        repository.fetchSwitchStoreList(storeId, latitude, longitude, new NetworkRequest(context, true) {

            @Override
            public void onFinish(int requestCode) {
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                // If the response does not report success, nothing reaches the view.
                if (apiResponse.isSuccess()) {
                    SwitchStoreListBean result = JsonHelper.getInstance().fromJson(
                        apiResponse.getResult(), SwitchStoreListBean.class);
                    CustomPagePresenter.this.getView().showSwitchStores(result);
                }
            }
        });
    }

    /**
     * Passes the whole response to the view, not a parsed bean.
     */
    public void loadStoreSwitch(String storeId) {
        repository.fetchStoreSwitch(storeId, new NetworkRequest(context, true) {
            @Override
            public void onFinish(int i) {

            }

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                // Only successful responses are forwarded; anything else produces no view call.
                if (apiResponse.isSuccess()) {
                    CustomPagePresenter.this.getView().showResponse(apiResponse);
                }
            }
        });
    }
}
