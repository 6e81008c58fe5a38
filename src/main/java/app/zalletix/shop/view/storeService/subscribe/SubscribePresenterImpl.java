/*
 * Implements the reservation presenter by calling ServiceSubscribeRepository and forwarding each
 * result to the view. Every request is composed with RxLifecycle.bindActivityWithLoading using the
 * context cast to RxAppCompatActivity, and subscribed with a BaseLoadingSubscriber built from the
 * view. Failures of most requests show the error message as a snackbar; the time and person
 * requests also pass null to the view so it can show an empty state, and the order check instead
 * parses the message as a JSON error response. After releaseModel every method does nothing.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.shop.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.shop.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePresenterImpl extends BasePresenter<SubscribeContract.SubscribeView> implements SubscribeContract.SubscribePresenter {

    /**
     * Nulled by releaseModel; each request method checks it first and returns silently when it is
     * null.
     */
    private ServiceSubscribeRepository api;
    private boolean useTestData = false;

    public SubscribePresenterImpl(Context context) {
        super(context);
        api = new ServiceSubscribeRepository();
    }

    @Override
    public void releaseModel() {
        api = null;
    }

    @Override
    public void loadSkuInfo(String skuId) {
        if (api != null) {
            if (useTestData) {
                getView().showSkuInfo(new ServiceSkuInfoBean().createTest());
            } else {
                // An empty SKU id shows a toast and sends no request.
                if (StringUtil.isEmpty(skuId)) {
                    ToastUtils.show(context, "数据错误");
                } else {
                    api.fetchSkuInfo(context, skuId)
                            .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                            .subscribe(new BaseLoadingSubscriber<ServiceSkuInfoBean>(getView()) {
                                @Override
                                public void onSuccess(ServiceSkuInfoBean bean) {
                                    getView().showSkuInfo(bean);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    // Only a snackbar is shown; the view's current SKU data is
                                    // left as it was.
                                    getView().showSnackbar(e.getMessage());
                                }
                            });
                }
            }
        }
    }

    @Override
    public void loadDates(String serviceId) {
        if (api != null) {
            if (useTestData) {
                getView().showDates(new ReservationDateListBean().createTest());
            } else {
                // The serviceId argument is sent as the SKU code parameter of fetchDates.
                api.fetchDates(context, serviceId)
                        .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                        .subscribe(new BaseLoadingSubscriber<ReservationDateListBean>(getView()) {
                            @Override
                            public void onSuccess(ReservationDateListBean bean) {
                                getView().showDates(bean);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                getView().showSnackbar(e.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public void loadReservationTimes(String storeId, String storeServicesId, String skuId, String date) {
        if (api != null) {
            if (useTestData) {
                getView().showTimes(new ReservationTimeListBean().createTest());
            } else {
                api.fetchReservationTimes(context, storeId, storeServicesId, skuId, date)
                        .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                        .subscribe(new BaseLoadingSubscriber<ReservationTimeListBean>(getView()) {
                            @Override
                            public void onSuccess(ReservationTimeListBean bean) {
                                getView().showTimes(bean);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                getView().showSnackbar(e.getMessage());
                                // Passing null makes the time view show its empty label, reset the
                                // activity's slot and refresh the persons.
                                getView().showTimes(null);
                            }
                        });
            }
        }
    }

    @Override
    public void checkOrder(String storeId, String storeServicesId, String skuId, String date, String time, String personNos) {
        if (api != null) {
            // The personNos argument is sent as the servicePersonId parameter, and the time as the
            // reservation timer id.
            api.fetchOrderCheck(context, storeId, storeServicesId, skuId, date, time, personNos)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ServiceOrderCheckBean>(getView()) {
                        @Override
                        public void onSuccess(ServiceOrderCheckBean bean) {
                            getView().showOrderCheck(bean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                // The failure message is expected to be a JSON object; it becomes
                                // an ApiResponse for showCheckError, and if it does not parse,
                                // only the stack trace is printed and the view gets nothing.
                                JSONObject jsonObject = new JSONObject(e.getMessage());
                                getView().showCheckError(new ApiResponse(jsonObject));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadServicePersons(String storeId, String storeServicesId, String skuId, String date, String time) {
        if (api != null) {
            if (useTestData) {
                getView().showServicePersons(new ServicePersonLisBean().createTest());
            } else {
                api.fetchServicePersons(context, storeId, storeServicesId, skuId, date, time)
                        .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                        .subscribe(new BaseLoadingSubscriber<ServicePersonLisBean>(getView()) {
                            @Override
                            public void onSuccess(ServicePersonLisBean bean) {
                                getView().showServicePersons(bean);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                getView().showSnackbar(e.getMessage());
                                // After the snackbar, null is passed so the view can clear its
                                // person list.
                                getView().showServicePersons(null);
                            }
                        });
            }
        }
    }
}
