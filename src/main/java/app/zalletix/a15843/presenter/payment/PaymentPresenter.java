/*
 * Presenter for the order payment screen that sends order, payment, refund-account, cancel and
 * status requests through OrderModelImpl and passes the results to an OrderContract.View. Every
 * request is wrapped by RxLifecycle.bindActivityWithLoading, which needs the context cast to
 * RxAppCompatActivity, and is consumed by a BaseLoadingSubscriber tied to the same view. On
 * failure, loadOrder, confirmPayment and cancelOrder parse the exception message as a JSON API
 * response to choose between a specific reaction and a toast; the other methods toast the raw
 * message. After releaseModel, every request method returns without doing anything.
 */
package app.zalletix.a15843.presenter.payment;

import android.content.Context;

import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.a15843.model.order.OrderModelImpl;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Created with the presenter and set to null by releaseModel; each request method checks it
     * first, so calls after release are ignored.
     */
    private OrderModelImpl paymentRepository = new OrderModelImpl();

    public PaymentPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        // Nulling the field does not by itself cancel requests that are already subscribed.
        paymentRepository = null;
    }

    @Override
    public void loadOrder(String orderId, String shareId) {
        if (paymentRepository != null) {
            // The cast throws ClassCastException if the presenter was built with a context that is
            // not an RxAppCompatActivity.
            paymentRepository.getFirstOrder(context, orderId, shareId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<OrderBean>(getView()) {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            getView().showOrder(orderBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                // The exception message is parsed as a JSON API response; if it
                                // does not parse, the JSONException is only printed and the view
                                // gets no feedback.
                                ApiResponse apiResponse=new ApiResponse(new JSONObject(e.getMessage()));
                                // An error-flagged response is shown as a notice with fixed text,
                                // passing true to showNotice; other responses show their own
                                // message as a toast.
                                if (apiResponse.isError()){
                                    String content="\u652f\u4ed8\u671f\u9650\u8fc7\u4e86\uff0c\u4e0b\u6b21\u8981\u65e9\u70b9\u54e6\u3002";
                                    getView().showNotice(content,true);
                                }else {
                                    getView().showToastMessage(apiResponse.getMessage());
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void confirmPayment(String orderCode, final boolean isGroupTuan) {
        if (paymentRepository != null) {
            paymentRepository.getOrderInfo(context, orderCode)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse orderBean) {
                            // isGroupTuan is captured unchanged from the call and handed to the
                            // view together with the raw response.
                            getView().showPayResult(orderBean,isGroupTuan);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                ApiResponse apiResponse=new ApiResponse(new JSONObject(e.getMessage()));
                                if (apiResponse.isError()) {
                                    // An error-flagged failure shows an empty toast; only
                                    // non-error responses supply their own message.
                                    getView().showToastMessage("");
                                } else{
                                    getView().showToastMessage(apiResponse.getMessage());
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadRefundAccount(String orderCode, int PayType, String developWebChatCode, String openId) {
        if (paymentRepository != null) {
            // PayType, developWebChatCode and openId are passed unchanged to getRefundAccount.
            paymentRepository.getRefundAccount(context, orderCode, PayType, developWebChatCode, openId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<RefundAccountBean>(getView()) {
                        @Override
                        public void onSuccess(RefundAccountBean result) {
                            // A null body is ignored and leaves the view as it was.
                            if (result != null) {
                                getView().showRefundAccount(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToastMessage(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void cancelOrder(int customerId, String orderId) {
        if (paymentRepository != null) {
            paymentRepository.submitCancelOrder(context, customerId, orderId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            // A successful cancel turns the cancel control off.
                            getView().setCancelEnabled(false);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                ApiResponse apiResponse=new ApiResponse(new JSONObject(e.getMessage()));
                                // An error-flagged failure turns the cancel control back on; other
                                // parsed failures show their message as a toast.
                                if (apiResponse.isError()){
                                    getView().setCancelEnabled(true);
                                }else {
                                    getView().showToastMessage(apiResponse.getMessage());
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void confirmOrder(String customerId, String orderId) {
        if (paymentRepository != null) {
            paymentRepository.updateOrderStatus(context, customerId, orderId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            // The response body is not read; the view is only told that the status
                            // changed.
                            getView().showStatusUpdated();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToastMessage(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadImmediatePay(String orderId) {
        if (paymentRepository != null) {
            paymentRepository.getPayImmediateInfo(context, orderId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<OrderPayImmediateBean>(getView()) {
                        @Override
                        public void onSuccess(OrderPayImmediateBean result) {
                            // The view receives the parsed OrderPayImmediateBean as is; failures
                            // toast the exception message.
                            getView().showPayImmediate(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToastMessage(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadPayInfo(String orderCode, String payType) {
        if (paymentRepository != null) {
            // The request goes through confirmReceipt, and its raw ApiResponse is passed to
            // showPaymentInfo.
            paymentRepository.confirmReceipt(context, orderCode, payType)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            getView().showPaymentInfo(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToastMessage(e.getMessage());
                        }
                    });
        }
    }
}
