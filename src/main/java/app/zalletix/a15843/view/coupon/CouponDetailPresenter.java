/*
 * Loads a coupon's detail and its gift sharing info for the detail view. Each method wraps a
 * callback-style EasySupportApi request in an RxJava Observable and binds it to the activity's
 * lifecycle. It subscribes with a BaseLoadingSubscriber whose onSuccess forwards the parsed bean
 * to the view. Both binds cast context to RxAppCompatActivity, so the presenter must be built with
 * such an activity.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.CouponDetailContractView> implements
    CouponDetailContract.CouponDetailContractPresenter {

  public CouponDetailPresenter(Context context) {
    super(context);
  }

  @Override
  public void releaseModel() {

  }

  @Override
  public void loadCouponDetail(final int couponId, final double latitude, final double longitude) {
    Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
      @Override
      public void call(final Subscriber<? super CouponDetailBean> subscriber) {
        EasySupportApi.getInstance().getCouponDetail(couponId,
            latitude, longitude,
            new NetworkRequest(context, true, false) {
              @Override
              public void onSuccess(ApiResponse response) throws Exception {
                CouponDetailBean data = JsonHelper
                    .getInstance()
                    .fromJson(response.getResult(), CouponDetailBean.class);
                // Emits the single parsed bean and then completes the stream.
                subscriber.onNext(data);
                subscriber.onCompleted();
              }

              @Override
              public void onFinish(int statusCode) {

              }

              @Override
              public void onResult(ApiResponse result) {
                // After the base handling, the response message is wrapped in a Throwable and
                // becomes the stream's error.
                super.onResult(result);
                subscriber.onError(new Throwable(result.getMessage()));
              }
            });
      }
    }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
        .subscribe(new BaseLoadingSubscriber<CouponDetailBean>(getView()) {
          @Override
          public void onSuccess(CouponDetailBean data) {
            getView().showCouponDetail(data);
          }

          // Shows the error text first, then lets the view react to the failed load.
          @Override public void onFailure(Throwable e) {
            getView().showSnackbar(e.getMessage());
            getView().onDetailLoadFailed();
          }
        });


  }

  @Override
  public void loadGiftShareInfo(final String detailQrCode) {
    // Built with unsafeCreate and with bindActivityWithLoading, which also receives the view,
    // instead of the plain create and bindActivity used in loadCouponDetail.
    Observable.unsafeCreate(new Observable.OnSubscribe<GiftCouponShareInfoBean>() {
      @Override
      public void call(final Subscriber<? super GiftCouponShareInfoBean> subscriber) {
        EasySupportApi.getInstance().getGiftCouponShareInfo(detailQrCode,
            new NetworkRequest(context, true, true) {
              @Override
              public void onSuccess(ApiResponse response) throws Exception {
                // Loading is hidden here, before any parsing, and again in onFinish, so a parse
                // exception still leaves it hidden.
                CouponDetailPresenter.this.getView().hideLoading();
                GiftCouponShareInfoBean giftCouponShareInfoBean = JsonHelper
                    .getInstance()
                    .fromJson(response.getResult(), GiftCouponShareInfoBean.class);
                subscriber.onNext(giftCouponShareInfoBean);
                subscriber.onCompleted();
              }

              @Override
              public void onFinish(int statusCode) {
                // Signals an error that has no message; onFailure below is empty, so this
                // subscriber passes no failure callback to the view.
                CouponDetailPresenter.this.getView().hideLoading();
                subscriber.onError(new Throwable());
              }
            });
      }
    }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), true))
        .subscribe(new BaseLoadingSubscriber<GiftCouponShareInfoBean>(getView()) {
          @Override
          public void onSuccess(GiftCouponShareInfoBean result) {
            getView().showGiftShareInfo(result);
          }

          @Override
          public void onFailure(Throwable e) {
          }
        });
  }


}
