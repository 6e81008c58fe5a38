/*
 * Drives the coupon-exchange screen. Each public method subscribes to one CouponExchangeModelImpl
 * Observable, ties it to the hosting activity through RxLifecycle, and hands a successful result
 * to the matching CouponExchangeView callback. The constructor's context is cast to
 * RxAppCompatActivity in every call, so it must be one or a ClassCastException is thrown. The
 * three methods share only the model field.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class CouponExchangePresenter extends BasePresenter<CouponExchangeContract.CouponExchangeView>{
    /**
     * Created once in the constructor and used by all three request methods until releaseModel
     * runs.
     */
    private CouponExchangeModelImpl couponModel;
    public CouponExchangePresenter(Context context) {
        super(context);
        couponModel = new CouponExchangeModelImpl();
    }

    @Override
    public void releaseModel() {
        // releaseModel nulls the model, so any load after it throws NullPointerException.
        couponModel = null;
    }

    public void loadCouponDetail(String platformCouponId,String type){
        // bindActivityWithLoading is given the view and true, so the lifecycle binding also
        // receives the view. useCoupon instead uses plain bindActivity.
        couponModel.fetchCouponDetail(context, platformCouponId,type)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context,getView(), true))
                .subscribe(new BaseLoadingSubscriber<CouponDetailBean>(getView()){
                    @Override
                    public void onSuccess(CouponDetailBean detailBean) {
                        // Runs only when the model emits a bean; the bean goes straight to the
                        // view with no further checks.
                        getView().showCouponDetail(detailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void exchangeIntegral(String platformCouponId,String type){
        couponModel.exchangeIntegral(context, platformCouponId,type)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<IntegralExchangeResultBean>(getView()) {
                    @Override
                    public void onSuccess(IntegralExchangeResultBean resultBean) {
                        // The parsed exchange result is handed to the view unchanged.
                        getView().showExchangeResult(resultBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void useCoupon(String couponParticipateId){
        // Bound with bindActivity alone, without the view argument the other two methods pass to
        // the binding.
        couponModel.useCoupon(context,couponParticipateId).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // The result string is ignored; the view only learns that the request
                        // succeeded.
                        getView().onCouponUsed();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
