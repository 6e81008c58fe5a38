/*
 * Drives paged coupon loading and gift-coupon share lookups for a CouponView. Each load asks
 * CouponModelImpl for an Observable and binds it to the hosting activity, with a loading
 * indicator, through RxLifecycle.bindActivityWithLoading. A BaseLoadingSubscriber then hands the
 * result to the view. Paging state lives in BasePresenter: a refresh resets it before the page is
 * read, and the page advances only after a successful load. Both loads cast the context, so it
 * must be an RxAppCompatActivity.
 */
package app.zalletix.a15843.presenter.coupon;

import android.content.Context;

import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class CouponPresenterImpl extends BasePresenter<CouponContract.CouponView> implements CouponContract.CouponPresenter {

    /**
     * Created together with the presenter and set to null by releaseModel; loadNewCoupon checks
     * for that null.
     */
    private CouponModelImpl model = new CouponModelImpl();

    public CouponPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        // After releaseModel the model is null, and loadNewCoupon then returns without loading
        // anything.
        this.model = null;
    }

    @Override
    public void loadNewCoupon(final boolean isRefresh, int couponType, int couponAvailableType) {
        if (model == null) return;
        if (isRefresh) {
            // The reset comes before getPage below, so a refresh always requests the page that
            // resetPage sets.
            resetPage();
        }
        // getPage and getPageSize are read once here. The page is not advanced until onSuccess, so
        // after a failed load the next call asks for the same page again.
        model.getNewCoupon(context, couponType, couponAvailableType, getPage(), getPageSize())
                .compose(RxLifecycle.<NewCouponBean>bindActivityWithLoading((RxAppCompatActivity) context, CouponPresenterImpl.this.getView(), !isRefresh))
                .subscribe(new BaseLoadingSubscriber<NewCouponBean>(getView()) {
                    @Override
                    public void onSuccess(NewCouponBean newCouponBean) {
                        // The page advances before the view call, so a loadNewCoupon started from
                        // showNewCoupon already requests the following page.
                        CouponPresenterImpl.this.nextPage();
                        CouponPresenterImpl.this.getView().showNewCoupon(isRefresh, newCouponBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        CouponPresenterImpl.this.getView().showSnackbar(e.getMessage());
                        // The view gets null with the same isRefresh flag, which is the same shape
                        // as an empty response from the model, so both paths reach the view alike.
                        CouponPresenterImpl.this.getView().showNewCoupon(isRefresh, null);
                    }
                });

    }

    @Override
    public void loadGiftCouponShare(String couponId) {
        // Here the loading flag is always true, and both the success and failure paths call
        // hideLoading themselves.
        model.getGiftCouponShare(context, couponId)
                .compose(RxLifecycle.<GiftCouponShareInfoBean>bindActivityWithLoading((RxAppCompatActivity) context, CouponPresenterImpl.this.getView(), true))
                .subscribe(new BaseLoadingSubscriber<GiftCouponShareInfoBean>(getView()) {
                    @Override
                    public void onSuccess(GiftCouponShareInfoBean giftCouponShareInfoBean) {
                        CouponPresenterImpl.this.getView().hideLoading();
                        CouponPresenterImpl.this.getView().showGiftCouponShare(giftCouponShareInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        CouponPresenterImpl.this.getView().hideLoading();
                    }
                });

    }

}
