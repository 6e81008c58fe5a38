/*
 * Drives the my-count-card screen. It loads card details, requests a payment code, and then polls
 * while the polling flag is on. Polling runs two timers tied to the hosting activity's lifecycle.
 * Every two seconds it asks for the payment result, and once a minute it asks for a fresh payment
 * code using the card number that generatePayCode stored, so the order of these calls matters. A
 * successful payment is sent to the view and posted as a sticky EventBus event. Each new payment
 * code is sent to the view and posted as a plain event.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardPay;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 计次卡  我的计次卡主页面 Presenter
 */
public class MyOnceCardPresenter extends BasePresenter<MyOnceCardContract.MyOnceCardView> {

    // 当为true时，客户端轮询支付结果和支付码
    private boolean polling = false;
    /**
     * Holds the card number passed to generatePayCode. createPaymentCodeRequest sends it on each
     * minute tick.
     */
    private String payCode;

    /**
     * Both timers check this on every tick. Setting it to false pauses requests without cancelling
     * the subscriptions: ticks keep arriving and are dropped.
     */
    public boolean isPolling() {
        return polling;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public MyOnceCardPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * Success parses the result into the detail bean and passes it to the view. A response routed
     * to onResult first gets the base handling, then its message goes to showDetailError.
     */
    public void loadCardDetail(String cardNo) {
        EasySupportApi.instance().getCustomerCardDetail(cardNo, new NetworkRequest(context, true) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                MyOnceCardDetailBean cardBean = JsonAnalysis.getInstance().fromJson(response.getResult(), MyOnceCardDetailBean.class);
                MyOnceCardPresenter.this.getView().showCardDetail(cardBean);
            }

            @Override
            public void onFinish(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                MyOnceCardPresenter.this.getView().showDetailError(response.getMessage());
            }
        });
    }

    public void generatePayCode(String cardNo) {
        // Storing the card number here lets later minute ticks in pollPayResult request a fresh
        // code for the same card.
        payCode = cardNo;
        EasySupportApi.instance().getCustomerCardPaymentCode(payCode, new NetworkRequest(context, false, false) {


            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Only a response that reports success is parsed. It is shown with the refresh
                // flag false and posted to EventBus.
                if (response.isSuccess()) {
                    ScanPayCodeBean bean = JsonAnalysis.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
                    MyOnceCardPresenter.this.getView().showPayCode(bean, false);
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFinish(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                // This override does not call super.onResult, so only the view's error callback
                // runs for these responses.
                MyOnceCardPresenter.this.getView().showPayCodeError(response.getMessage());
            }
        });
    }

    /**
     * Both pipelines subscribe at once, and the isPolling filter decides on each tick whether a
     * request goes out. For example, the result timer ticks at 0 s, 2 s, 4 s and so on, and stops
     * after 15 minutes, about 450 ticks. The code timer ticks at 1, 2, 3 minutes until the
     * activity lifecycle ends it. Because flatMap is used, a slow response does not hold back
     * later ticks. The context must be an RxAppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public void pollPayResult(final String payCode) {
        // 15 分钟后取消。
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .filter(interval -> isPolling())
                .takeUntil(Observable.timer(15, TimeUnit.MINUTES))
                .flatMap(interval -> createPayInfoRequest(payCode))
                .compose(RxLifecycle.<ApiResponse>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(response -> handlePayResult(response));


        // 每分钟重新获取支付码
        Observable.interval(1, 1, TimeUnit.MINUTES)
                .filter(interval -> isPolling())
                .flatMap(interval -> createPaymentCodeRequest(interval))
                .compose(RxLifecycle.<ApiResponse>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(response -> handlePayCode(response));
    }

    /**
     * Only successful responses are parsed. The true flag tells the view this code came from the
     * minute refresh.
     */
    private void handlePayCode(ApiResponse response) {
        if (response.isSuccess()) {

            ScanPayCodeBean bean = JsonAnalysis.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
            getView().showPayCode(bean, true);

            EventBus.getDefault().post(bean);
        }
    }

    private void handlePayResult(ApiResponse response) {
        switch (response.getCode()) {
            // Code "000" means success. The parsed result goes to the view and is posted as a
            // sticky event, so a screen that registers later, such as VerifyResultActivity, still
            // receives it.
            case "000": // 支付成功
                MyOnceCardPay bean = JsonAnalysis.getInstance().fromJson(response.getResult(), MyOnceCardPay.class);
                getView().showPayResult(bean);
                // 发送全局事件
                EventBus.getDefault().postSticky(bean);
                break;
            // Code "002" and every other code are ignored here, so nothing reaches the view for
            // that tick.
            case "002":
            default:
                break;
        }
    }

    /**
     * Wraps one payment-info request in an Observable. The response from onSuccess and the one
     * from onResult are both emitted, so handlePayResult sees every response and sorts them by
     * code.
     */
    private Observable<ApiResponse> createPayInfoRequest(final String payCode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                requestPayInfo(subscriber);
            }

            private void requestPayInfo(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getCustomerCardPaymentInfo(payCode, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onNext(response);
                    }
                });
            }
        });
    }

    /**
     * Wraps one payment-code request using the stored card number. Only responses that reach
     * onSuccess are emitted, because onResult runs just the base handling, so that tick gives
     * handlePayCode nothing.
     */
    private Observable<ApiResponse> createPaymentCodeRequest(Long interval) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                requestPaymentCode(subscriber);
            }

            private void requestPaymentCode(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getCustomerCardPaymentCode(payCode, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                    }
                });
            }
        });
    }
}
