/*
 * Loads the shopkeeper home data and hands it to the view. loadHomeData wraps the callback-style
 * EasySupportApi request in an Observable and ties it to the activity lifecycle. A loading
 * subscriber then either parses the JSON result into a ShopkeeperHomeBean for showHome or passes
 * the error message to showError.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.parser.JsonParserBuilder;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ShopkeeperHomePresenter extends BasePresenter<ShopkeeperHomeContract.View> {

    ShopkeeperHomePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * The constructor's context must be an RxAppCompatActivity, because it is cast to one for
     * bindActivity; any other Context throws ClassCastException. Two RxLifecycle classes are
     * involved: the fully qualified one builds the Observable, and the imported one supplies the
     * activity binding.
     */
    void loadHomeData() {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerGuiderHome(new NetworkRequest(ShopkeeperHomePresenter.this.context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Emits the single response and then completes, so the success path
                        // receives exactly one value.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // onResult becomes an error carrying the response's message, which reaches
                        // showError. onFinish adds nothing to either path.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // A new parser is built for each response, and the result text is mapped onto
                // ShopkeeperHomeBean's fields.
                ShopkeeperHomeBean shopkeeperHomeBean = new JsonParserBuilder().create()
                        .fromJson(apiResponse.getResult(), ShopkeeperHomeBean.class);
                ShopkeeperHomePresenter.this.getView().showHome(shopkeeperHomeBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ShopkeeperHomePresenter.this.getView().showError(throwable.getMessage());
            }
        });

    }
}
