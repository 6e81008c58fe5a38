/*
 * Fetches one page of after-sale refund records for the signed-in customer, filtered by an order
 * id, and hands the page to the view. loadOrders resets paging on refresh and wraps the network
 * call in an Observable that emits the parsed bean once. It ties the Observable to the activity's
 * lifecycle, then calls showOrderList and advances the page. Page state lives in BasePresenter, so
 * each refresh or load-more reads the counter left by the previous successful load. The context
 * must be an RxAppCompatActivity, or the cast at subscribe throws ClassCastException.
 */
package app.zalletix.a15843.view.storeService.order;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.AfterSaleOrderListBean;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.AfterSaleView> implements AfterSaleContract.AfterSaleLoader {

    public AfterSalePresenter(Context context) {
        super(context);

    }

    @Override
    public void loadOrders(final boolean refresh, final String orderId) {
        // The reset must come first because getPage() is read later, inside the subscription, so a
        // refresh always asks for the first page.
        if (refresh) resetPage();
        Observable.create(new Observable.OnSubscribe<AfterSaleOrderListBean>() {
            @Override
            public void call(Subscriber<? super AfterSaleOrderListBean> subscriber) {
                requestOrders(subscriber);
            }

            private void requestOrders(final Subscriber<? super AfterSaleOrderListBean> subscriber) {
                HashMap<String, String> params = new HashMap<>();
                params.put("CustomerId", String.valueOf(SessionManager.getCustomerId()));
                params.put("PageIndex", String.valueOf(getPage()));
                params.put("PageSize", String.valueOf(getPageSize()));
                // Sent as received from the activity, which may be an empty string or null when
                // the intent carried no extra.
                params.put("OrderId", orderId);
                EasySupportApi.getInstance().getCustomerServiceRefundList(params, new NetworkRequest(AfterSalePresenter.this.context) {
                    @Override
                    public void onFinish(int statusCode) {  }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Every onResult callback ends in onLoadFailed, which empties the list;
                        // the subscriber is not notified here.
                        AfterSalePresenter.this.getView().onLoadFailed();
                    }

                    @Override
                    public void onSuccess(final ApiResponse response) throws Exception {
                        // onSuccess declares throws Exception, so a parse failure leaves this
                        // method before onNext and nothing reaches the view through the stream.
                        AfterSaleOrderListBean data = JsonHelper.getInstance().fromJson(response.getResult(), AfterSaleOrderListBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new Action1<AfterSaleOrderListBean>() {
            @Override
            public void call(AfterSaleOrderListBean bean) {
                onOrdersLoaded(bean);
            }

            private void onOrdersLoaded(AfterSaleOrderListBean orderListCapsule) {
                AfterSalePresenter.this.getView().showOrderList(refresh, orderListCapsule);
                // The page advances only after the view has taken the data, so if a load fails the
                // next load-more asks for the same page again.
                nextPage();
            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
