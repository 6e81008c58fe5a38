/*
 * Loads the data for a live-show detail screen and pushes it to a LiveShowContract.View2: a
 * notice's detail, the room's goods, the room's info, and a follow-status change. Each public
 * method wraps one EasySupportApi call in an Observable that turns the NetworkRequest callbacks
 * into onNext and onCompleted, or onError. It composes that Observable with the RxLifecycle
 * helper, passing the presenter's context as the activity and the current view. It then subscribes
 * with a BaseLoadingSubscriber whose onSuccess and onFailure drive the view. The Observable is
 * cold, so the request is sent only on subscribe, which happens at the end of the same method.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveNoticeDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * 直播详情Presenter
 */
public class LiveShowPresenter2 extends BasePresenter<LiveShowContract.View2> {

    public LiveShowPresenter2(Context context) {
        super(context);
    }

    /**
     * No model is held, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * 加载直播预告详情
     * @param noticeId
     */
    public void loadNoticeDetail(String noticeId) {
        // unsafeCreate passes the raw subscriber to call, so the request callbacks themselves must
        // end the stream with onCompleted or onError.
        Observable<LiveNoticeDetailBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<LiveNoticeDetailBean>() {
            @Override
            public void call(final Subscriber<? super LiveNoticeDetailBean> subscriber) {
                EasySupportApi.getInstance().getLiveNoticeDetail(noticeId, new NetworkRequest(context){
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception{
                        // The whole response result is parsed into a single LiveNoticeDetailBean
                        // before it is emitted.
                        LiveNoticeDetailBean bean = JsonHelper.getInstance().parseObject(
                                response.getResult(),LiveNoticeDetailBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {
                        // The code is ignored and a plain Throwable without a message is sent, so
                        // onFailure below cannot tell causes apart.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        // The cast requires the presenter's Context to be an RxAppCompatActivity activity; any other context
        // throws ClassCastException here.
        observable.compose(RxLifecycle.<LiveNoticeDetailBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(),
                true)).subscribe(new BaseLoadingSubscriber<LiveNoticeDetailBean>(getView()) {
            @Override
            public void onSuccess(LiveNoticeDetailBean liveNoticeDetailBean) {
                getView().showNoticeDetail(liveNoticeDetailBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed load hides the loading state and is shown to the user as the live
                // having ended.
                getView().hideLoading();
                getView().onLiveEnded();
            }
        });
    }

    /**
     * 加载直播间的商品
     * @param liveId
     */
    public void loadGoodsList(String liveId) {
        Observable<ApiResponse> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The session customer id is sent as a string with the live id; the raw response
                // is emitted so the list is parsed on the subscriber side.
                EasySupportApi.getInstance().getLiveItemList(
                        String.valueOf(SessionManager.getCustomerId()),
                        liveId, new NetworkRequest(context, true){

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {
                                subscriber.onError(new Throwable());
                            }
                        });

            }
        });

        observable.compose(RxLifecycle.<ApiResponse>bindActivityWithLoading((RxAppCompatActivity) context, getView(),
                true)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    // Only the itemList field of the result is parsed into GoodsBean objects; on a
                    // JSONException the stack trace is printed and showGoods is not called, so the
                    // view keeps its previous list.
                    List<GoodsBean> list = JsonHelper.getInstance().parseList(
                            response.getResultString("itemList"), GoodsBean.class);
                    getView().showGoods(list);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // Failures are ignored here, so the goods list stays as it was.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 加载直播间的信息
     * @param liveId
     */
    public void loadLiveInfo(String liveId) {
        // Same shape as loadNoticeDetail, but it sends the session customer id with the live id
        // and parses the result into a LiveBean.
        Observable<LiveBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<LiveBean>() {
            @Override
            public void call(final Subscriber<? super LiveBean> subscriber) {
                EasySupportApi.getInstance().getLiveInfo(String.valueOf(SessionManager.getCustomerId()), liveId, new NetworkRequest(context, true){

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        LiveBean bean = JsonHelper.getInstance().parseObject(
                                response.getResult(),LiveBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        observable.compose(RxLifecycle.<LiveBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(),
                true)).subscribe(new BaseLoadingSubscriber<LiveBean>(getView()) {
            @Override
            public void onSuccess(LiveBean bean) {
                getView().hideLoading();
                getView().showLiveInfo(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the view receives null, so showLiveInfo must accept a null bean.
                getView().showLiveInfo(null);
                getView().hideLoading();

            }
        });
    }


    /**
     * 更改直播 关注 状态
     * @param liveId
     */
    public void changeFollowStatus(String liveId, int status) {
        // Success and failure come through different callbacks here: onSuccess emits the response,
        // onResult emits an error carrying the server message, and onFinish does nothing.
        Observable<ApiResponse> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitLiveAdvanceNoticePush(liveId, status, new NetworkRequest(context){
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
                        // The base handling runs first, then the message is wrapped so onFailure
                        // can show it in a snackbar.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });

        observable.compose(RxLifecycle.<ApiResponse>bindActivityWithLoading((RxAppCompatActivity) context, getView(),
                true)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse response) {
                // A successful follow-status change is reported through onLiveStarted; the status
                // argument went to the API unchanged.
                getView().onLiveStarted();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().showSnackbar(e.getMessage());
            }
        });
    }
}
