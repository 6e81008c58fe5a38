/*
 * Defines the three roles for loading one order's delivery details: a loader takes an order id, a
 * source returns an Observable of the bean, and the view receives the result.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class DeliveryInfoContract {
    public interface DeliveryInfoView extends BaseView{
        void showDeliveryInfo(DeliveryInfoBean data);
    }

    public interface DeliveryInfoLoader{
        void loadDeliveryInfo(String orderId);
    }

    public interface DeliveryInfoSource{
        Observable<DeliveryInfoBean> fetchDeliveryInfo(Context context, String orderId);
    }
}
