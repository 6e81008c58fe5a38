/*
 * Wraps the customer-wallet request as an Observable that sends one EasySupportApi call per
 * subscription. On success it emits the MyWalletBean parsed from the result and completes; on
 * failure it errors with the response message.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.customer.MyWalletBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class WalletModelImpl implements WalletContract.WalletModel {


    @Override
    public Observable<MyWalletBean> getWallet(final Context context, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {
            @Override
            public void call(final Subscriber<? super MyWalletBean> subscriber) {
                // The request starts only when subscribed, and customerId is passed unchanged.
                EasySupportApi.instance().getCustomerWallet(customerId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        MyWalletBean myWalletBean = JsonHelper.getInstance().fromJson(response.getResult(), MyWalletBean.class);
                        subscriber.onNext(myWalletBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A failed response becomes an error carrying its message; onFinish above
                        // adds nothing.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
