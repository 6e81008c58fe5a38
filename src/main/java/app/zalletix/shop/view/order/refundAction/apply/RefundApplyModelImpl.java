/*
 * Wraps the callback-based EasySupportApi calls for the refund-apply screen in RxJava 1
 * Observables for the presenter. Each method uses Observable.create, so no request is sent until
 * something subscribes, and each subscription sends a new request. The NetworkRequest callback
 * then drives the subscriber: onSuccess parses the result JSON with JsonHelper and emits it before
 * onCompleted, while onResult passes the response message on as onError. uploadPhotos works
 * differently: it starts one upload per bitmap without waiting for the previous one, emits each
 * returned address, and uses the uploadCount field to complete only after every request has
 * reported back.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RefundApplyModelImpl implements RefundApplyContract.RefundApplyModel {
    /**
     * Counts the upload callbacks, success or onResult, received for the current uploadPhotos
     * batch. It is compared with photos.size() to decide when to complete, and it is shared by
     * every batch started on this instance.
     */
    private int uploadCount;

    /**
     * Emits the list parsed from the result. When the response is null or its result is empty, it
     * completes without emitting, so a subscriber can see onCompleted without any onNext.
     */
    @Override
    public Observable<List<RefundCauseBean>> loadRefundCauses(final Context context, final int type, final int page) {
        return Observable.create(new Observable.OnSubscribe<List<RefundCauseBean>>() {
                              @Override
                              public void call(Subscriber<? super List<RefundCauseBean>> subscriber) {
                                  // The reason type is the third argument (the contract's orderType: 1 refund, 0 return).
                                  EasySupportApi.instance().getReasonList(SessionManager.getCustomerId(), page, new NetworkRequest(context,false,false){
                                      @Override
                                      public void onSuccess(ApiResponse response) throws Exception {
                                          if (response != null && !StringUtil.isEmpty(response.getResult())) {
                                              // Parses the array stored under the refundResonList
                                              // key of the result into RefundCauseBean items.
                                              List<RefundCauseBean> causes = JsonHelper.getInstance().parseList(response.getResultString("refundResonList"), RefundCauseBean.class);
                                              subscriber.onNext(causes);
                                          }
                                          // Completion is signalled whether or not a list was
                                          // emitted.
                                          subscriber.onCompleted();
                                      }

                                      // The empty body replaces the base NetworkRequest onFinish
                                      // for this request. The other methods in this class do the
                                      // same.
                                      @Override
                                      public void onFinish(int originalCode) {
                                      }

                                      @Override
                                      public void onResult(ApiResponse response) {
                                          super.onResult(response);
                                          // super.onResult runs first. The response message then
                                          // becomes the Throwable's message, which the presenter's
                                          // onFailure displays.
                                          subscriber.onError(new Throwable(response.getMessage()));
                                      }
                                  });
                              }
                          }
        );
    }

    /**
     * Fetches the order detail for an order code and a sub-order code, and emits only the first
     * entry of the orderList array.
     */
    @Override
    public Observable<OrderBean> loadOrder(final Context context, String orderCode, String subOrderCode) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
                              @Override
                              public void call(Subscriber<? super OrderBean> subscriber) {
                                  EasySupportApi.instance().getOrderDetailByOrderId(orderCode,subOrderCode,new NetworkRequest(context,false,false){
                                      @Override
                                      public void onSuccess(ApiResponse response) throws Exception {
                                          if (response != null && !StringUtil.isEmpty(response.getResult())) {
                                              List<OrderBean> mOrderList = new ArrayList<>();
                                              mOrderList = JsonHelper.getInstance().parseList(response.getResultString("orderList"), OrderBean.class);
                                              // Guards get(0). With zero parsed orders nothing is
                                              // emitted and the stream just completes.
                                              if(!CollectionUtils.isEmpty(mOrderList)){
                                                  OrderBean mOrder = mOrderList.get(0);
                                                  subscriber.onNext(mOrder);
                                              }
                                          }
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onFinish(int originalCode) {
                                      }

                                      @Override
                                      public void onResult(ApiResponse response) {
                                          super.onResult(response);
                                          subscriber.onError(new Throwable(response.getMessage()));
                                      }
                                  });
                              }
                          }
        );

    }

    /**
     * Emits the whole result parsed as one RefundAccountBean. refundWay and isShowModelEnum are
     * passed to the API unchanged.
     */
    @Override
    public Observable<RefundAccountBean> loadRefundAccount(final Context context, final String orderCode,
                                                  final int refundWay, final String subOrderCode,final String isShowModelEnum) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
                              @Override
                              public void call(Subscriber<? super RefundAccountBean> subscriber) {
                                  EasySupportApi.instance().getNewCustomerRefundAccount(orderCode, refundWay, subOrderCode,isShowModelEnum, new NetworkRequest(context,false,false) {
                                      @Override
                                      public void onSuccess(ApiResponse response) throws Exception {
                                          // Uses the same null and empty test as the other
                                          // loaders, written as a negation: it emits only when the
                                          // response exists and its result is non-empty.
                                          if (!(response == null || StringUtil.isEmpty(response.getResult()))) {
                                              RefundAccountBean payment = JsonHelper.getInstance().parseObject(response.getResult(), RefundAccountBean.class);
                                              subscriber.onNext(payment);
                                          }
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onFinish(int originalCode) {
                                      }

                                      @Override
                                      public void onResult(ApiResponse response) {
                                          super.onResult(response);
                                          subscriber.onError(new Throwable(response.getMessage()));
                                      }
                                  });
                              }
                          }
        );

    }

    /**
     * Unlike the other loaders, this one always calls onNext. It emits null when the response or
     * its result is empty, so subscribers must accept a null gift list.
     */
    @Override
    public Observable<RefundGiftListBean> loadRefundGiftList(final Context context,final String orderCode,final String subOrderCode) {
        return Observable.create(new Observable.OnSubscribe<RefundGiftListBean>() {
                              @Override
                              public void call(Subscriber<? super RefundGiftListBean> subscriber) {
                                  EasySupportApi.instance().getGiftListByReturnGoods(orderCode,subOrderCode,new NetworkRequest(context,false,false){
                                      @Override
                                      public void onSuccess(ApiResponse response) throws Exception {
                                          RefundGiftListBean refundGiftBean = null;
                                          if (response != null && !StringUtil.isEmpty(response.getResult())) {
                                              refundGiftBean = JsonHelper.getInstance().parseObject(response.getResult(), RefundGiftListBean.class);

                                          }
                                          // Emitted even when null, so the presenter's onSuccess
                                          // also runs in the empty case.
                                          subscriber.onNext(refundGiftBean);
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onFinish(int originalCode) {
                                      }

                                      @Override
                                      public void onResult(ApiResponse response) {
                                          super.onResult(response);
                                          subscriber.onError(new Throwable(response.getMessage()));
                                      }
                                  });
                              }
                          }
        );

    }

    /**
     * Passes every form field straight to submitApplyRefund and emits the raw ApiResponse without
     * parsing it, leaving the caller to read the outcome.
     */
    @Override
    public Observable<ApiResponse> submitRefund(final Context context, final String orderCode, final String subOrderCode,
                                       final String causeId, final String otherReason, final String remarks,
                                       final String mobile, final RefundAccountBean account) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                              @Override
                              public void call(Subscriber<? super ApiResponse> subscriber) {
                                  EasySupportApi.instance().submitApplyRefund(orderCode, subOrderCode, causeId, otherReason, remarks, mobile, account, new NetworkRequest(context, false, false) {
                                      @Override
                                      public void onSuccess(ApiResponse response) throws Exception {
                                          subscriber.onNext(response);
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onFinish(int originalCode) {
                                      }

                                      @Override
                                      public void onResult(ApiResponse response) {
                                          super.onResult(response);
                                          subscriber.onError(new Throwable(response.getMessage()));
                                      }

                                  });
                              }
                          }
        );
    }

    /**
     * Follows the submitRefund pattern but calls submitApplyReturnGoods, which also takes the
     * refund way, order type, uploaded photo string and contact name. The response is emitted
     * unparsed.
     */
    @Override
    public Observable<ApiResponse> submitRefundDetailed(final Context context, final int refundWay, final String orderCode,
                                               final String orderType, final String causeId,
                                               final String otherReason, final String uploadedPhotosResult, final String remarks,
                                               final String mobile, final String name, final RefundAccountBean account) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                              @Override
                              public void call(Subscriber<? super ApiResponse> subscriber) {
                                  EasySupportApi.instance().submitApplyReturnGoods(refundWay, orderCode, orderType, causeId,
                                          otherReason, uploadedPhotosResult, remarks, mobile, name, account, new NetworkRequest(context,false,false){
                                              @Override
                                              public void onSuccess(ApiResponse response) throws Exception {
                                                  subscriber.onNext(response);
                                                  subscriber.onCompleted();
                                              }

                                              @Override
                                              public void onFinish(int originalCode) {
                                              }

                                              @Override
                                              public void onResult(ApiResponse response) {
                                                  super.onResult(response);
                                                  subscriber.onError(new Throwable(response.getMessage()));
                                              }

                                          });
                              }
                          }
        );

    }


    /**
     * Uploads each bitmap and emits the address returned for it. A failed upload shows a toast and
     * is counted but not emitted, so onResult never errors this stream, and it completes once
     * every request has answered. Example: with three photos where the second fails, two addresses
     * are emitted, and whichever callback arrives third brings uploadCount to 3 and completes.
     * With zero photos no request is sent and onCompleted is never reached, which is why the
     * presenter sends empty lists down another path.
     */
    public Observable<String> uploadPhotos(final Context context, final ArrayList<Bitmap> photos) {
        // Reset here, when the Observable is built, not when it is subscribed.
        uploadCount = 0;
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Every request is started from this loop without waiting, so callbacks and
                // emitted addresses can arrive in a different order from the list.
                for (int i = 0; i < photos.size() ; i++){
                    final Bitmap bitmap = photos.get(i);
                    // The file name is built from the current user's mobile number, the current
                    // time in milliseconds and a fixed suffix, so SessionManager.currentUser must
                    // be set before uploading.
                    String imgName = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_self_photo.jpg";
                    // Each bitmap is compressed through BitmapUtil.compress with the value 75
                    // before it is posted.
                    EasySupportApi.instance().postEasyPostImage(BitmapUtil.compress(bitmap, 75),
                            imgName,
                            new NetworkRequest(context, false,false) {

                                @Override
                                public void onSuccess(ApiResponse response) throws Exception {
                                    // The uploaded address is read from the result key all.
                                    String uploadedImgUrl = response.getResultString("all");
                                    // Removes every backslash, so a JSON-escaped value such as
                                    // a\/b.jpg becomes a/b.jpg.
                                    uploadedImgUrl = uploadedImgUrl.replace("\\", "");
                                    // An empty address is not emitted, but it still counts toward
                                    // completion below.
                                    if (!StringUtil.isEmpty(uploadedImgUrl)) {
                                        subscriber.onNext(uploadedImgUrl);
                                    }
                                    // Both callbacks increment the counter, so completion needs
                                    // each request to report back exactly once, through either
                                    // onSuccess or onResult.
                                    uploadCount++;
                                    if (uploadCount == photos.size()) {
                                        subscriber.onCompleted();
                                    }
                                }

                                @Override
                                public void onFinish(int originalCode) {
                                }

                                @Override
                                public void onResult(ApiResponse response) {
                                    super.onResult(response);
                                    // A failed upload is reported to the user here instead of
                                    // through onError, so the other photos can finish and the
                                    // submission goes ahead with fewer addresses.
                                    ToastUtils.show(context, response.getMessage());
                                    uploadCount++;
                                    if (uploadCount == photos.size()) {
                                        subscriber.onCompleted();
                                    }
                                }

                            });
                }
            }
        });
    }
}
