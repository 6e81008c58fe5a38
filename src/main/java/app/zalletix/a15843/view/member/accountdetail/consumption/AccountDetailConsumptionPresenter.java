/*
 * Loads one page of consumption records for the current customer and hands it to the fragment. The
 * API callback is wrapped in an Observable tied to the activity's lifecycle. onSuccess parses the
 * JSON result into a ConsumptionDetailItemBean and emits it, while onResult emits the response
 * message as an error. The page number advances only after a successful answer, so a failed
 * load-more asks for the same page again.
 */
package app.zalletix.a15843.view.member.accountdetail.consumption;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.member.ConsumptionDetailItemBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.parser.JsonParserFactory;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 账户明细的消费的Fragment的P层。
 */
public class AccountDetailConsumptionPresenter extends BasePresenter<AccountDetailConsumptionContract.View2> {

    AccountDetailConsumptionPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

// 请求数据
    void loadDetails(final boolean isRefresh) {
        if (isRefresh) {
            // Resetting first makes getPage() below return the starting page rather than the next
            // one.
            resetPage();
        }

        // context must be an RxAppCompatActivity because of the cast in compose below; any other
        // context throws ClassCastException.
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ConsumptionDetailItemBean>() {

            @Override
            public void call(final Subscriber<? super ConsumptionDetailItemBean> subscriber) {
                EasySupportApi.getInstance().getAccountConsumptionList(SessionManager.getCustomerId(),
                        getPage(), getPageSize(), new NetworkRequest(context) {
                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                // Every onResult call is emitted as an error that carries the API
                                // message.
                                subscriber.onError(new Throwable(apiResponse.getMessage()));

                            }

                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                ConsumptionDetailItemBean consumptionDetailItemBean= new JsonParserFactory().create().fromJson(
                                        apiResponse.getResult(), ConsumptionDetailItemBean.class
                                );

                                // onCompleted follows the single onNext, so each request emits at
                                // most one page.
                                subscriber.onNext(consumptionDetailItemBean);
                                subscriber.onCompleted();

                            }

                            @Override
                            public void onFinish(int status) {

                            }
                        });

            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))

                .subscribe(new BaseLoadingSubscriber<ConsumptionDetailItemBean>(getView()) {
                    @Override
                    public void onSuccess(ConsumptionDetailItemBean data) {
                        // The page advances only here, so after a refresh the next load-more asks
                        // for the page after the first.
                        nextPage();
                        getView().onDataLoaded(isRefresh, data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().onLoadFailed();
                    }
                });
    }
}
