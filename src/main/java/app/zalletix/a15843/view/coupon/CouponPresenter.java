/*
 * Loads the paged coupon list and verifies entered coupon codes for the coupon view. loadCoupon
 * wraps the list request in an RxJava Observable bound to the activity's lifecycle. BasePresenter
 * holds the paging state through resetPage, getPage, getPageSize and nextPage. verifyCode makes a
 * plain callback request. context must be an RxAppCompatActivity for the lifecycle bind.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.coupon.CouponBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CouponPresenter extends BasePresenter<CouponContract.CouponContractView>
    implements CouponContract.CouponContractPresenter {

  public CouponPresenter(Context context) {
    super(context);
  }

  @Override
  public void releaseModel() {
  }

  @Override
  public void loadCoupon(final boolean isRefresh) {
    // A refresh resets paging before getPage is read for the request.
    if (isRefresh) {
      resetPage();
    }

    Observable.create(new Observable.OnSubscribe<CouponBean>() {
      @Override
      public void call(final Subscriber<? super CouponBean> subscriber) {
        EasySupportApi
            .getInstance().getWelfareCouponList(getPage(), getPageSize(),
            new NetworkRequest(context, true, false) {
              @Override
              public void onSuccess(ApiResponse response) throws Exception {
                CouponBean couponBean = JsonHelper.getInstance().fromJson(
                    response.getResult(), CouponBean.class);
                subscriber.onNext(couponBean);
                subscriber.onCompleted();
              }

              @Override
              public void onFinish(int statusCode) {
              }

              @Override
              public void onResult(ApiResponse result) {
                // After the base handling, the response message becomes the stream's error, which
                // onFailure shows as a snackbar.
                super.onResult(result);
                subscriber.onError(new Throwable(result.getMessage()));
              }
            });


      }
    }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
        .subscribe(new BaseLoadingSubscriber<CouponBean>(getView()) {
          @Override
          public void onSuccess(CouponBean bean) {
            // Passes isRefresh on so the view knows whether this page follows a reset. The page
            // advances only after a success, so a failed load asks for the same page next time.
            getView().showCoupon(isRefresh, bean);
            nextPage();
          }

          @Override
          public void onFailure(Throwable e) {
            getView().showSnackbar(e.getMessage());
            getView().onCouponLoadFailed();
          }
        });

  }

  @Override
  public void verifyCode(String couponCode) {
    EasySupportApi.getInstance().submitCoupon(couponCode,
        new NetworkRequest(context, true, false) {
          @Override
          public void onSuccess(ApiResponse response) throws Exception {
            // onCodeVerified is called only when the response reports success; otherwise onSuccess
            // does nothing.
            if (response.isSuccess()) {
              CouponPresenter.this.getView().onCodeVerified();
            }
          }

          @Override
          public void onFinish(int statusCode) {
          }

          @Override
          public void onResult(ApiResponse result) {
            super.onResult(result);
            // Hands the whole response to showError after the base handling.
            CouponPresenter.this.getView().showError(result);
          }
        });
  }
}
