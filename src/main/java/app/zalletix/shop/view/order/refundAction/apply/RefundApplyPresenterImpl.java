/*
 * Drives the refund-apply screen. Each public method calls the matching model Observable, binds it
 * to the activity lifecycle with a loading indicator, and passes the result to a view callback or
 * the error message to a snackbar or showError. Submitting with photos takes two stages: the model
 * first uploads the bitmaps, the addresses collected in uploadedUrls are joined with commas, and
 * only then does submitRefundInternal send the detailed return request. After releaseModel every
 * method does nothing, because each one checks model first.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 退款申请
 */
public class RefundApplyPresenterImpl extends BasePresenter<RefundApplyContract.RefundApplyView>
        implements RefundApplyContract.RefundApplyPresenter {

    /**
     * Typed as the concrete class rather than the contract interface, because uploadPhotos exists
     * only on RefundApplyModelImpl.
     */
    private RefundApplyModelImpl model = new RefundApplyModelImpl();
    /**
     * Holds the addresses from one photo upload batch. It is cleared before each batch and read
     * when the batch completes.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * The context must be the RxAppCompatActivity that hosts the view, because every call casts it
     * for the RxLifecycle binding.
     */
    public RefundApplyPresenterImpl(Context context) {
        super(context);
    }

    /**
     * After this call, the model null check makes every public method skip its request.
     */
    @Override
    public void releaseModel() {
        model = null;
    }

    /**
     * 获取原因列表
     */
    @Override
    public void loadRefundCauses(int refundWay, int orderType) {
        if (model != null) {
            // refundWay fills the model's type parameter and orderType its third parameter, which
            // is the value the model sends as the reason type.
            model.loadRefundCauses(context, refundWay, orderType)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<List<RefundCauseBean>>(getView()) {

                        @Override
                        public void onSuccess(List<RefundCauseBean> causes) {
                            getView().showRefundCauses(causes);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Failures, including the message passed on from the model's onResult
                            // path, are shown as a snackbar.
                            getView().showSnackbar(e.getMessage());
                        }

                    });
        }
    }

    @Override
    public void loadOrder(final String orderCode, String subOrderCode) {
        if (model != null) {
            model.loadOrder(context, orderCode, subOrderCode)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<OrderBean>(getView()) {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            // Not called when the order list was empty, because the model then
                            // completes without emitting.
                            getView().showOrder(orderBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadRefundAccount(final String orderCode, final int refundWay, final String subOrderCode,final String moneyId) {
        if(model!=null){
            // moneyId is sent to the model as isShowModelEnum and is also handed back to the view
            // with the account, so the view knows which option was asked for.
            model.loadRefundAccount(context,orderCode,refundWay,subOrderCode,moneyId)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity)context,getView()))
                    .subscribe(new BaseLoadingSubscriber<RefundAccountBean>(getView()) {
                        @Override
                        public void onSuccess(RefundAccountBean refundAccountBean) {
                            getView().showRefundAccount(refundAccountBean,moneyId);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Success and failure both end in showRefundGiftList, so the view always gets a call and must
     * handle a null bean.
     */
    @Override
    public void loadRefundGiftList(final String orderCode, final String orderType) {
        if(model!=null){
            model.loadRefundGiftList(context,orderCode,orderType)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity)context,getView()))
                    .subscribe(new BaseLoadingSubscriber<RefundGiftListBean>(getView()) {
                        @Override
                        public void onSuccess(RefundGiftListBean refundGiftBean) {
                            getView().showRefundGiftList(refundGiftBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                            // Sends null after the message, so the view treats a failure the same
                            // way as an empty result.
                            getView().showRefundGiftList((RefundGiftListBean)null);
                        }
                    });
        }
    }

    /**
     * 提交退货
     *
     * @param orderCode   订单编号
     * @param subOrderCode
     * @param causeId     原因id
     * @param otherReason 其他原因
     * @param remarks     备注
     * @param mobile      手机号
     * @param account     账户信息
     */
    @Override
    public void submitRefund(String orderCode, String subOrderCode, String causeId, String otherReason, String remarks, String mobile, RefundAccountBean account) {
        if (model != null) {
            // Plain submission without photos. Its response goes to showSubmitResult and failures
            // go to a snackbar.
            model.submitRefund(context, orderCode, subOrderCode, causeId, otherReason, remarks, mobile, account)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            getView().showSubmitResult(apiResponse);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitRefundWithPhotos(final int refundWay, final String orderCode,
                                       final String orderType, final String causeId, final String otherReason,
                                       final String uploadedPhotosResult, final String mobile,
                                       final String name, final RefundAccountBean account, final ArrayList<Bitmap> photos) {
        if (model != null) {
            // With no photos, the upload stage is skipped and an empty string is passed where the
            // joined addresses would go.
            if(CollectionUtils.isEmpty(photos)){
                submitRefundInternal(refundWay, orderCode, orderType, causeId,
                        otherReason, "", uploadedPhotosResult,
                        mobile, name, account);
            }else {
                // Cleared first so that addresses from an earlier submission are not sent again.
                uploadedUrls.clear();
                model.uploadPhotos(context, photos)
                        .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity)context, getView()))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // join the uploaded image addresses with commas
                                String data = "";
                                // Example: addresses u1, u2 and u3 give u1,u2,u3. If every upload
                                // failed, the list is empty and data stays the empty string, so
                                // the request is still sent with no photos.
                                for (int i = 0; i < uploadedUrls.size(); i++) {
                                    if (i != 0) {
                                        data += ",";
                                    }
                                    data += uploadedUrls.get(i);
                                }
                                submitRefundInternal(refundWay, orderCode, orderType, causeId,
                                        otherReason, data, uploadedPhotosResult,
                                        mobile, name, account);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error here ends the flow, and no return request is sent.
                                getView().showError(e.getMessage());
                            }

                            @Override
                            public void onNext(String s) {
                                uploadedUrls.add(s);
                            }
                        });
            }
        }
    }

    /**
     * data is passed in the model's uploadedPhotosResult position, and this method's
     * uploadedPhotosResult goes in the model's remarks position. Keep this order when changing
     * either signature.
     */
    private void submitRefundInternal(int refundWay, String orderCode, String orderType,
                                      String causeId, String otherReason, String data,
                                      String uploadedPhotosResult, String mobile,
                                      String name, RefundAccountBean account) {
        if (model != null) {
            model.submitRefundDetailed(context, refundWay, orderCode, orderType, causeId,
                    otherReason, data, uploadedPhotosResult,
                    mobile, name, account)
                    .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity)context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            // The response of a completed request is handed to showSubmitError for
                            // the view to inspect, while request failures go to showError.
                            getView().showSubmitError(apiResponse);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showError(e.getMessage());
                        }
                    });
        }
    }
}
