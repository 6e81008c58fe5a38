/*
 * Sends evaluation data to the server for the evaluate view. One call uploads a photo as Base64,
 * and the other submits an item evaluation for an order. Each wraps an EasySupportApi callback in
 * an Rx Observable that emits the response and completes on success, or errors from onResult. The
 * Observable is tied to the hosting activity's lifecycle and subscribed with a
 * BaseLoadingSubscriber that routes the outcome to the view. The context given to the constructor
 * is cast to RxAppCompatActivity for that binding, so it must be such an activity.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Context;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.EvaluateView> {

    public EvaluatePresenter(Context context) {
        super(context);
    }


    /**
     * A null or empty path stops here with an error message and sends no request; otherwise the
     * image at the path is loaded, encoded and posted.
     */
    public void uploadPhoto(final String path) {
        if (StringUtil.isEmpty(path)) {
            getView().showError("图片不存在");
        } else {
            final String base64 = BitmapUtil.toBase64(ImageUtils.getBitmap(path), 75);
            // The upload name joins the current user's mobile, the current time in milliseconds
            // and a fixed suffix, so mobile M at time 123 gives M_123_self_photo.jpg.
            // SessionManager.currentUser must be loaded before this runs.
            final String base64Name = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_" + "self_photo" + ".jpg";
            Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
                @Override
                public void call(final Subscriber<? super ApiResponse> subscriber) {
                    EasySupportApi.getInstance().postEasyPostImage(base64, base64Name, new NetworkRequest(context, true) {
                        @Override
                        public void onSuccess(ApiResponse response) throws Exception {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFinish(int responseCode) {

                        }

                        @Override
                        public void onResult(ApiResponse response) {
                            super.onResult(response);
                            // Whenever the request layer calls onResult, the stream fails with the
                            // response message, which reaches onFailure below as the text for
                            // showError.
                            subscriber.onError(new Throwable(response.getMessage()));
                        }
                    });
                }
            }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            getView().showSuccess(apiResponse);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showError(e.getMessage());
                        }
                    });
        }

    }


    public void submitEvaluation(final String orderNo, final String evaluationId, final String evaluationStr,
                                 final String picStr) {

        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitItemEvaluation(orderNo, evaluationId, evaluationStr, picStr, new NetworkRequest(context, true) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int responseCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // The failure carries the whole response JSON as its message, so onFailure
                        // can rebuild an ApiResponse with both code and message.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // On success the view receives only the response code, passed through
                        // showMessage.
                        getView().showMessage(apiResponse.getCode());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // Parsing fails for any error whose message is not JSON, such as one
                            // not raised by onResult above. That case is only printed, and the
                            // view gets no callback.
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            ApiResponse apiResponse = new ApiResponse(jsonObject);
                            getView().showFailure(apiResponse.getCode(), apiResponse.getMessage());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Nothing to release: the presenter keeps no state of its own between calls.
     */
    @Override
    public void releaseModel() {

    }

}
