/*
 * Supplies the live-show data source as Rx Observables, one per backend call: RTMP and MP4 play
 * URLs, live info, the customer's own info, the room's goods, the live status, and leaving a live
 * channel. Each method returns a cold Observable built with unsafeCreate; nothing is sent until it
 * is subscribed, and each subscription sends a fresh EasySupportApi request. The customer id and
 * the current user's business id are read from SessionManager at subscribe time, so the play-URL
 * and status methods need a non-null SessionManager.currentUser then. Success emits one value and
 * then onCompleted; the value is either the raw ApiResponse or a bean parsed from its result.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Every method uses its Context only to build its NetworkRequest.
 */
public class LiveShowRepository implements LiveDataContract.LiveDataSource {
    @Override
    public Observable<ApiResponse> fetchRtmpPlayUrl(final Context context,final String liveId) {
        // Every onFinish is empty; an error response reaches the subscriber as onError through
        // onResult.
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The request carries the customer id as a string, the current user's business id
                // and the live id; the raw response is emitted, so callers read the play URL from
                // it themselves.
                EasySupportApi.getInstance().getRtmpPlayUrl(String.valueOf(SessionManager.getCustomerId())
                        , SessionManager.currentUser.getBusinessId(), liveId, new NetworkRequest(context, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // onCompleted directly follows onNext, so each subscription yields at most
                        // one response.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> fetchMp4PlayUrl(final Context context,final String liveId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getMp4VodPlayUrl(
                        String.valueOf(SessionManager.getCustomerId()),
                        SessionManager.currentUser.getBusinessId(),
                        liveId,
                        new NetworkRequest(context, false, false) {

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // Unlike the other error paths, the Throwable's message is the
                                // whole response JSON as text rather than the server message.
                                subscriber.onError(new Throwable(response.getJson().toString()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<LiveBean> fetchLiveInfo(final Context context,final String liveId) {
        // Sends the live id with the session customer id, the same getLiveInfo request that
        // LiveShowPresenter2.loadLiveInfo makes.
        return Observable.unsafeCreate(new Observable.OnSubscribe<LiveBean>() {

            @Override
            public void call(final Subscriber<? super LiveBean> subscriber) {
                EasySupportApi.getInstance().getLiveInfo(
                        String.valueOf(SessionManager.getCustomerId()),
                        liveId, new NetworkRequest(context, true) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The result is parsed into a LiveBean before it is emitted, so
                                // subscribers receive the bean rather than the response.
                                LiveBean bean = JsonHelper.getInstance().parseObject(
                                        response.getResult(), LiveBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<NewCustomerMineInfoBean> fetchCustomerInfo(final Context context) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {

            @Override
            public void call(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                // Unlike the other methods, the customer id is passed as getCustomerId returns it,
                // without String.valueOf.
                EasySupportApi.getInstance().getCustomerMineInfo(
                        SessionManager.getCustomerId(), new NetworkRequest(context, false, false) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The result is parsed into NewCustomerMineInfoBean; an error
                                // response becomes onError with the server message through
                                // onResult below.
                                NewCustomerMineInfoBean infoBean = JsonHelper.getInstance().parseObject(response.getResult(),
                                        NewCustomerMineInfoBean.class);
                                subscriber.onNext(infoBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ApiResponse> fetchLiveItemList(final Context context,final String liveId) {
        // This is the same getLiveItemList call that LiveShowPresenter2.loadGoodsList makes; the
        // raw response is emitted and any parsing is left to the caller. With no onResult
        // override, this Observable never calls onError itself.
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getLiveItemList(
                        String.valueOf(SessionManager.getCustomerId()),
                        liveId, new NetworkRequest(context, true) {

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }
                        });
            }
        });
    }

    @Override
    public Observable<Integer> fetchLiveStatus(final Context context,final String liveId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Emits only the integer "status" field from the result.
                EasySupportApi.getInstance().getLiveStatus(liveId,SessionManager.currentUser.getBusinessId(),
                        new NetworkRequest(context, false, false) {
                            // There is no onResult override here either, so only the success path
                            // reaches the subscriber.
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                int result = response.getResultInt("status");
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }
                        });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitLeaveLiveChannel(final Context context,final String liveId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Sends the session customer id with the live id; like the goods and status
                // requests it defines no onResult, so only success reaches the subscriber, with
                // the raw response.
                EasySupportApi.getInstance().submitLeaveLiveChannel(
                        String.valueOf(SessionManager.getCustomerId()), liveId, new NetworkRequest(context, false, false) {

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }
                        });
            }
        });
    }
}
