/*
 * Pairs a view that shows a ServiceOrderDetailBean with a model whose two calls return Observables
 * for an order's detail and for a QR code string. Both calls are keyed by order id and flag.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.ViewCallback;

import rx.Observable;

public interface ServiceOrderDetailContract {

    interface ServiceOrderDetailView extends BaseView{
        void showOrderDetail(ServiceOrderDetailBean serviceOrderDetailBean);
    }

    interface ServiceOrderDetailModel extends ViewCallback{
        Observable<ServiceOrderDetailBean> getServiceOrderDetail(Context context, String orderId, String orderFlag);

        Observable<String> getOrderQrCode(Context context, String orderId,String orderFlag);
    }
}
