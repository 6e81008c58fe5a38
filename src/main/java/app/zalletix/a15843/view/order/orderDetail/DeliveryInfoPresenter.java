/*
 * Loads an order's delivery info through a remote source and pushes the result to the attached
 * view. Each request is bound to the hosting activity with a loading indicator. On success the
 * bean goes to the view. On failure the error message is shown and then null is passed, so the
 * view still gets a showDeliveryInfo call.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class DeliveryInfoPresenter extends BasePresenter<DeliveryInfoContract.DeliveryInfoView> implements DeliveryInfoContract.DeliveryInfoLoader{
    private DeliveryInfoContract.DeliveryInfoSource source;

    public DeliveryInfoPresenter(Context context) {
        super(context);
        source = new DeliveryInfoRemoteSource();
    }

    @Override
    public void loadDeliveryInfo(String orderId) {
        // The source is null after releaseModel has been called on teardown, so late requests do
        // nothing.
        if(source != null){
            // The context is cast to RxAppCompatActivity, so the presenter must be constructed
            // with such an activity or this cast throws.
            source.fetchDeliveryInfo(context,orderId)
                    .compose(RxLifecycle.<DeliveryInfoBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context,getView(),false))
                    .subscribe(new BaseLoadingSubscriber<DeliveryInfoBean>(getView()) {
                        @Override
                        public void onSuccess(DeliveryInfoBean data) {
                            getView().showDeliveryInfo(data);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // The message is shown first, then null is passed so the map module
                            // can clear or reset its delivery display.
                            getView().showSnackbar(e.getMessage());
                            getView().showDeliveryInfo(null);
                        }
                    });
        }
    }

    @Override
    public void releaseModel() {
        source = null;
    }
}
