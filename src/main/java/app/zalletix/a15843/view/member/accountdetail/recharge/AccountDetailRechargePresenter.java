/*
 * Fetches one page of recharge records for the current customer and hands it to the view.
 * loadRechargeDetail wraps the callback-style EasySupportApi call in an Observable. A success is
 * parsed from the result JSON into RechargeDetailItemBean, and any other result becomes an error
 * carrying the response message. The page counter kept by BasePresenter is reset on refresh and
 * advanced only after a successful page, so a failed load retries the same page next time.
 */
package app.zalletix.a15843.view.member.accountdetail.recharge;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.parser.JsonParserBuilder;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class AccountDetailRechargePresenter extends BasePresenter<AccountDetailRechargeContract.View2> {

    AccountDetailRechargePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
    }

    void loadRechargeDetail(final boolean refresh) {

        if (refresh) {

            // The reset must come before the request below reads getPage(), so that a refresh
            // always asks for the first page.
            resetPage();
        }

        // The chain is bound to the context's lifecycle twice. The second binding casts context to
        // RxAppCompatActivity, so this presenter must be constructed with such an activity or
        // subscribing throws ClassCastException.
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<RechargeDetailItemBean>() {
            @Override
            public void call(final Subscriber<? super RechargeDetailItemBean> subscriber) {
                EasySupportApi.getInstance()
                        .getRechargeAccountList(SessionManager.getCustomerId(), getPage(), getPageSize(), new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                RechargeDetailItemBean rechargeItem = new JsonParserBuilder().build().fromJson(response.getResult(), RechargeDetailItemBean.class);
                                subscriber.onNext(rechargeItem);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                // Any non-success response is turned into an error, which
                                // BaseLoadingSubscriber delivers to onFailure below.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            @Override
                            public void onFinish(int stateCode) {
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<RechargeDetailItemBean>(getView()) {
            @Override
            public void onSuccess(RechargeDetailItemBean data) {

                // The page advances before the view is updated, so a load-more triggered by the
                // new rows already requests the following page.
                nextPage();

                getView().showRechargeDetail(refresh, data);
            }

            @Override
            public void onFailure(Throwable e) {

                getView().showLoadFailed();
            }
        });

    }

}
