/*
 * Loads a custom page's tab list with two chained requests: first the layout type for a type
 * number, then the template tabs for the template id that the layout names. Each callback-style
 * API call is wrapped in an Observable, and flatMap starts the second call with the first call's
 * result. The chain is tied to the hosting activity through RxLifecycle before it is subscribed. A
 * single tab list reaches the view through onTabsLoaded, and an error from either request ends in
 * showFailure.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ContentPresenter extends BasePresenter<ContentContract.ContentView> {
    public ContentPresenter(Context context) {
        super(context);
    }

    /**
     * Both requests get type as a string, but only the tab request gets page. The context passed
     * to the constructor must be an RxAppCompatActivity, because the chain casts it when it binds
     * to the lifecycle; any other context throws ClassCastException.
     */
    public void loadTemplateTabs(final int type, final int page) {
        Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                EasySupportApi.getInstance().getCustomerLayoutType(String.valueOf(type), new NetworkRequest(context, true, true) {
                    @Override
                    public void onFinish(int i) {
                        // The number that onFinish receives becomes the error message, so this
                        // path reaches showFailure.
                        subscriber.onError(new Throwable(String.valueOf(i)));
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The layout bean is parsed from the result string, emitted once and
                        // completed, so flatMap runs a single time per call.
                        CustomerLayoutTypeBean result = JsonHelper.getInstance().fromJson(apiResponse.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // The server message becomes the error text for showFailure.
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        })
            .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                @Override
                public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                    return customerLayoutTypeBean != null ? Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                        @Override
                        public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                            // The template id comes from getFoundTemplateId on the layout bean;
                            // type and page are the values captured from loadTemplateTabs.
                            EasySupportApi.getInstance().getTemplateTabList(String.valueOf(type), customerLayoutTypeBean.getFoundTemplateId(), page, new NetworkRequest(context, false, false) {
                                @Override
                                public void onFinish(int i) {
                                    subscriber.onError(new Throwable(String.valueOf(i)));
                                }

                                @Override
                                public void onSuccess(ApiResponse apiResponse) throws Exception {
                                    TemplateTabListBean result = JsonHelper.getInstance().fromJson(apiResponse.getResult(), TemplateTabListBean.class);
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onResult(ApiResponse apiResponse) {
                                    subscriber.onError(new Throwable(apiResponse.getMessage()));
                                }
                            });
                        }
                    }) : null;
                }
            })
            .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
            .subscribe(new Subscriber<TemplateTabListBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // Any error from either request lands here, and the view is not told which
                    // step failed.
                    getView().showFailure();
                }

                @Override
                public void onNext(TemplateTabListBean templateTabListBean) {
                    onTabsLoaded(templateTabListBean);
                }
            });
    }

    /**
     * Nothing is held to release, because each request exists only inside its own chain.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * Successful tab lists reach the view only through this method.
     */
    private void onTabsLoaded(TemplateTabListBean templateTabListBean) {
        getView().showTemplateTabs(templateTabListBean);
    }
}
