/*
 * Drives the home screen: it forwards startup and profile loads to the model, and itself
 * subscribes to tab info, IM token, cart count and home popups, calling the view back with
 * results. Every Rx chain is bound to the context cast to RxAppCompatActivity, so the presenter
 * must be built with such an activity. The model is created in the constructor with the same
 * context and cleared in onDestroy, so no model-backed method may be called after that. Popup data
 * comes from three requests merged with zip into one dialog bean, so the view gets a single
 * showDialog call instead of three.
 */
package app.zalletix.a15843.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.RongTokenBean;
import app.zalletix.shop.model.javabean.homepage.HomeAdvertPopupListBean;
import app.zalletix.shop.model.javabean.homepage.HomeDialogBean;
import app.zalletix.shop.model.javabean.homepage.HomeInviteGuiderPopup;
import app.zalletix.shop.model.javabean.homepage.HomeTabInfoBean;
import app.zalletix.shop.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.androidframe.utils.json.parser.JsonParserHelper;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * Built-in five-tab layout with tabType 0 to 4 in display order and empty icon URLs, returned
     * by getTabConfigJson for callers that need a tab layout without the server list.
     */
    private static final String TAB_CONFIG_JSON = "[{\"title\": \"首页\"," +
            "\"iconUrl\": {\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 0},{\"title\": \"分类\"," +
            "\"iconUrl\": {\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 1},{\"title\": \"发现\"," +
            "\"iconUrl\": {\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 2},{\"title\": \"购物车\"," +
            "\"iconUrl\": {\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 3},{\"title\": \"会员\"," +
            "\"iconUrl\": {\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 4}]";

    private HomeModelImpl mModel;

    public HomePresenter(Context context) {
        super(context);
        mModel = new HomeModelImpl(context);
    }

    @Override
    public void onDestroy() {
        // Nulling the model means any later initHome, loadCustomerInfo, loadTabInfo or
        // loadUnreadCount call throws a NullPointerException.
        mModel = null;
    }

    public void initHome() {
        mModel.init(context);
    }

    public void loadCustomerInfo() {
        mModel.loadCustomerInfo(context);
    }

    public void loadCustomerVersion() {
        mModel.loadCustomerVersion(context);
    }

    /**
     * 获取tabConfigJson
     */
    public String getTabConfigJson() {
        return TAB_CONFIG_JSON;
    }

    public void loadTabInfo() {
        // Subscribing here is what sends the request, because requestTabInfo only builds a cold
        // observable.
        mModel.requestTabInfo()
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        HomeTabInfoBean homeTabInfoBean = JsonUtil.getInstance()
                                .fromJson(response.getResult(), HomeTabInfoBean.class);
                        // The raw result string is cached alongside the parsed bean, so the tab
                        // list can be parsed again later without a new request.
                        AppCache.setHomeTab(response.getResult());
                        getView().showTabInfo(homeTabInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the view is not told, so it keeps whatever
                        // tabs it already shows.
                        DebugConfig.logDebug(e.getMessage());
                    }
                });
    }

    public void loadUnreadCount(Activity activity, TextView textView) {
        // The reference is read back at once while the caller still holds textView, so the check
        // only filters out a null view; the model then receives the strong reference.
        WeakReference<TextView> weakReferenceTextView = new WeakReference<>(textView);
        if (weakReferenceTextView.get() != null) {
            mModel.loadUnreadCount(activity, weakReferenceTextView.get());
        }
    }

    public void loadRongToken() {
        // Wraps the IM token request in a lifecycle-bound observable, then applies the loading
        // transformer, so the view shows loading while it runs.
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerIMToken(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // Unlike the other requests here, super.onResult is not called before
                        // turning the result into a stream error.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        RongTokenBean tokenBean = new JsonParserHelper().getInstance()
                                .fromJson(response.getResult(), RongTokenBean.class);

                        // The IM token and key are stored before the customer-service check, so
                        // they are saved even when that setup is skipped.
                        AppCache.setLoginToken(tokenBean.getCustomerIMToken());
                        AppCache.setRcKey(tokenBean.getCustomerIMKey());
                        // Customer-service setup needs all three values; if any of domain, appId
                        // or appKey is empty, neither the flag nor the init call happens.
                        if (!StringUtil.isEmpty(tokenBean.getDomain())
                                && !StringUtil.isEmpty(tokenBean.getAppId())
                                && !StringUtil.isEmpty(tokenBean.getAppKey())) {
                            AppCache.setUdeskToken(true);
                            // Arguments go in the order domain, appKey, appId, which differs from
                            // the order of the check above.
                            UdeskManager.getInstance().init(context, tokenBean.getDomain(),
                                    tokenBean.getAppKey(), tokenBean.getAppId());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DebugConfig.logError("获取融云token失败");
                    }
                });
    }

    public void updateDeviceToken(String cidToken) {
        // Sends the device token through submitReadAdvertPopup and ignores both the result and the
        // finish callback.
        EasySupportApi.getInstance().submitReadAdvertPopup(cidToken, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {

            }

            @Override
            public void onFinish(int requestStatus) {

            }
        });
    }

    public void loadHomeDialogs() {
        // 获取未读的优惠券列表
        Observable<NoReadCouponBean> noReadCouponBeanObservable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<NoReadCouponBean>() {
            @Override
            public void call(Subscriber<? super NoReadCouponBean> subscriber) {
                // Reads the customer id from the in-memory session user at subscribe time, so
                // currentUser must be loaded before this chain is subscribed.
                EasySupportApi.getInstance().getNoReadCouponList(SessionManager.currentUser.getCustomerId() + "", new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        NoReadCouponBean couponBean = JsonUtil.getInstance().fromJson(response.getResult(), NoReadCouponBean.class);
                        subscriber.onNext(couponBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // A null item is sent instead of an error, which lets zip below still
                        // produce its combined bean.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }
        });
        // 获取导购二维码的弹窗信息
        Observable<HomeInviteGuiderPopup> homeInviteGuiderPopupObservable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<HomeInviteGuiderPopup>() {
            @Override
            public void call(Subscriber<? super HomeInviteGuiderPopup> subscriber) {
                EasySupportApi.getInstance().getCustomerInviteGuiderPopup(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        HomeInviteGuiderPopup guiderPopup = new JsonParserHelper().getInstance()
                                .fromJson(response.getResult(), HomeInviteGuiderPopup.class);
                        subscriber.onNext(guiderPopup);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }
        });
        // 获取广告弹窗信息
        Observable<HomeAdvertPopupListBean> homeAdvertPopupListBeanObservable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<HomeAdvertPopupListBean>() {
            @Override
            public void call(Subscriber<? super HomeAdvertPopupListBean> subscriber) {
                EasySupportApi.getInstance().getCustomerHomeAdvertPopup(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        HomeAdvertPopupListBean advertPopupListBean = new JsonParserHelper().getInstance()
                                .fromJson(response.getResult(), HomeAdvertPopupListBean.class);
                        subscriber.onNext(advertPopupListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }
        });
        // zip waits until all three requests have each emitted once, then builds one bean; fields
        // may be null, so showDialog must handle missing coupon, guider or advert data.
        Observable.zip(noReadCouponBeanObservable, homeInviteGuiderPopupObservable, homeAdvertPopupListBeanObservable,
                new Func3<NoReadCouponBean, HomeInviteGuiderPopup, HomeAdvertPopupListBean, HomeDialogBean>() {
                    @Override
                    public HomeDialogBean call(NoReadCouponBean noReadCouponBean, HomeInviteGuiderPopup inviteGuiderPopup, HomeAdvertPopupListBean advertPopupListBean) {
                        HomeDialogBean homeDialogBean = new HomeDialogBean();
                        homeDialogBean.setNoReadCouponBean(noReadCouponBean);
                        homeDialogBean.setHomeInviteGuiderPopup(inviteGuiderPopup);
                        homeDialogBean.setHomeAdvertPopupBean(advertPopupListBean);
                        return homeDialogBean;
                    }
                }).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false))
                .subscribe(new BaseLoadingSubscriber<HomeDialogBean>(getView()) {
                    @Override
                    public void onSuccess(HomeDialogBean homeDialogBean) {
                        // Called once per load with the combined bean; errors reach the empty
                        // onFailure below and show nothing.
                        getView().showDialog(homeDialogBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
