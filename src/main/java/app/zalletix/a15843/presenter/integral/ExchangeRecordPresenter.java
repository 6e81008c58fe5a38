/*
 * Loads the customer's point-exchange records page by page, with no separate model class: the
 * EasySupportApi request is wrapped in an Observable inside the presenter. The page counter
 * inherited from BasePresenter is shared across calls, so loads must run in order for pages to
 * line up. Errors are shown as a Toast with the error message.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;
import android.widget.Toast;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.integral.ExchangeRecordList;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordContract.ExchangeRecordView> {
    public ExchangeRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * A loading call restarts from the first page; the page advances after each successful load.
     */
    public void loadExchangeRecords(final boolean showLoading){
        // The reset must happen before getPage() is read inside the request. That read happens at
        // subscription, which still occurs within this call.
        if (showLoading) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<ExchangeRecordList>() {
            @Override
            public void call(Subscriber<? super ExchangeRecordList> subscriber) {
                // The customer id comes from SessionManager at request time, and the page comes
                // from the shared counter.
                EasySupportApi.getInstance().getPointExchangeList(SessionManager.getCustomerId(), getPage(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ExchangeRecordList exchangeRecordList = JsonHelper.getInstance().fromJson(response.getResult(), ExchangeRecordList.class);
                        subscriber.onNext(exchangeRecordList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // The parent NetworkRequest handling runs first; then the stream ends with
                        // an error carrying the response message.
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new Action1<ExchangeRecordList>() {
                    // A success action and an error action are given in this subscription.
                    @Override
                    public void call(ExchangeRecordList exchangeRecordList) {
                        // nextPage runs before the view is updated, so a load started from inside
                        // showExchangeRecords already asks for the following page.
                        nextPage();
                        getView().showExchangeRecords(showLoading,exchangeRecordList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Toast uses the presenter's context directly instead of going through
                        // the view.
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
