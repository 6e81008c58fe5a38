/*
 * Wraps custom-page server calls. Two methods return RxJava Observables that send their request
 * only when subscribed, parse the JSON result into a bean, emit it and complete. A failure
 * response becomes onError carrying the server message. The other three methods send their request
 * at once and leave every result to the NetworkRequest callbacks the caller supplies, and none of
 * the methods keep any state.
 */
package app.zalletix.a15843.model.custompage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15843.view.homepage.custompage.CustomPageDataContract;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CustomPageModelImpl implements CustomPageDataContract.CustomPageDataSource {

    @Override
    public Observable<TemplateTabListBean> fetchTemplateTabs(final Context context, final String businessId, final String pageId, final int tabType) {
        // call runs again on each subscription, so subscribing twice sends the request twice, and
        // nothing is sent before the first subscribe.
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                EasySupportApi.getInstance().getTemplateTabList(businessId, pageId, tabType, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The whole response.getResult() is parsed into TemplateTabListBean, and
                        // onNext is followed directly by onCompleted, so a successful stream
                        // carries at most one item.
                        TemplateTabListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), TemplateTabListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        // onResult is the failure path here: the subscriber gets only an error
                        // holding response.getMessage(), with no item emitted.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<CustomerLayoutTypeBean> fetchLayoutType(final Context context, final int layoutId, final int pageType) {
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // Only layoutId reaches the request, as its decimal string, so 42 becomes "42".
                // This call builds its NetworkRequest with the flags true, true, where
                // fetchTemplateTabs uses false, false.
                EasySupportApi.getInstance().getCustomerLayoutType(String.valueOf(layoutId), new NetworkRequest(context, true, true) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        CustomerLayoutTypeBean bean = JsonUtils.getInstance().fromJson(response.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public void fetchSwitchStoreList(String customerId, String businessId, String storeId, NetworkRequest request) {
        EasySupportApi.getInstance().getEnableSwitchStoreList(customerId, businessId, storeId, request);
    }

    @Override
    public void fetchStoreSwitch(String storeId, NetworkRequest request) {
        // The second argument is always an empty string, so only storeId varies between calls.
        EasySupportApi.getInstance().submitSwitchStore(storeId, "", request);
    }

    @Override
    public void fetchCustomLayouts(NetworkRequest request) {
        // Always asks for page index 0 with page size 20 for the customer id held in the session.
        // Longitude is placed before latitude, both taken from the App instance fields.
        EasySupportApi.getInstance().getDeliveryDetailList(SessionManager.getCustomerId(), 0, 20
                , App.instance.customerLng, App.instance.customerLat, request);
    }
}
