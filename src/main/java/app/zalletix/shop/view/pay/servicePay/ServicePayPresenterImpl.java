/*
 * Connects the payment activity to the repository. Each action subscribes to a repository
 * Observable composed with a loading binding on the activity, then routes the outcome to one view
 * callback. Failures from order loading and submission carry JSON text in the exception message,
 * which is parsed back into an ApiResponse; any other failure text goes to a snackbar. After
 * releaseModel, every action returns without doing anything.
 */
package app.zalletix.shop.view.pay.servicePay;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayPresenterImpl extends BasePresenter<ServicePayContract.ServicePayViewCallback> implements ServicePayContract.ServicePayPresenter {

    private ServicePayRepositoryImpl repository;
    // When set, a generated test bean is shown instead of requesting the order
    private boolean useTestData = false;

    public ServicePayPresenterImpl(Context context) {
        super(context);
        repository = new ServicePayRepositoryImpl();
    }

    @Override
    public void releaseModel() {
        // Nulling the repository is what turns all four actions into no-ops afterwards.
        repository = null;
    }

    @Override
    public void loadWaitPayOrder(String orderId,String payMode) {
        if (repository == null) return;

        // The test bean goes straight to the view with no network call and no loading binding.
        if (useTestData) {
            WaitPayServiceOrderInfoBean date = new WaitPayServiceOrderInfoBean().createTest();
            getView().onOrderInfoLoaded(date);

            return;
        }



        // The cast requires the presenter's context to be an RxAppCompatActivity, so this
        // presenter only works when built with such an activity.
        repository.getWaitPayOrderInfo(context, orderId,payMode)
                .compose(RxLifecycle.<WaitPayServiceOrderInfoBean>bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<WaitPayServiceOrderInfoBean>(getView()) {
                    @Override
                    public void onSuccess(WaitPayServiceOrderInfoBean orderInfo) {
                        // A null order is passed through as is, and the activity treats it as a
                        // load failure.
                        getView().onOrderInfoLoaded(orderInfo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // Error messages are expected to be response JSON; any other message
                            // fails to parse and is shown to the view as plain text.
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            getView().onPayFailure(new ApiResponse(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showSnackbar(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submitPayment(final String orderId, final int newPayType, String payPassword, String verifyCode,String payMode) {

        if (repository == null) return;

        // newPayType becomes a string by concatenation, so 5 becomes "5". It is final so both
        // callbacks report the type that was submitted.
        repository.submitPayment(context, orderId, newPayType + "", payPassword, verifyCode,payMode)
                .compose(RxLifecycle.<ApiResponse>bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onPaySubmitted(newPayType, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        try {
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            // Parsed server errors go to onPayError together with the submitted
                            // type, which decides between a toast, a reload and a dialog.
                            getView().onPayError(newPayType, new ApiResponse(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showSnackbar(e.getMessage());
                        }
                    }
                });

    }

    @Override
    public void queryOrderStatus(int payType, String orderId) {
        if (repository == null) return;

        repository.queryOrderStatus(context, payType, orderId)
                .compose(RxLifecycle.<Integer>bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<Integer>(getView()) {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The numeric order status becomes the action code that handlePayAction
                        // dispatches on.
                        getView().handlePayAction(integer.intValue());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void payByMode(int payType, String orderId, String verifyCode) {
        if (repository == null) return;

        repository.payByMode(context, payType, orderId, verifyCode)
                .compose(RxLifecycle.<ApiResponse>bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Every emitted response goes to onSubmitError, which acts only when the
                        // response reports no success.
                        getView().onSubmitError(apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }
}
