/*
 * Declares the three roles of the reservation screen: a data source returning Observables for the
 * SKU info, dates, time slots, service persons and order check, a presenter that starts each of
 * those requests, and a view that receives each result. The presenter takes the same identifying
 * strings as the data source, minus the context, and its view gets one show method per result plus
 * showCheckError for a failed order check.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.shop.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.shop.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

public class SubscribeContract {
    /**
     * Each call returns an Observable, so nothing happens until the presenter subscribes to it.
     */
    public interface SubscribeApi {
        Observable<ServiceSkuInfoBean> fetchSkuInfo(Context context, String skuCode);

        Observable<ReservationDateListBean> fetchDates(Context context, String skuCode);

        Observable<ReservationTimeListBean> fetchReservationTimes(Context context, String storeId, String storeServicesVerId, String skuCode, String dateTime);

        Observable<ServiceOrderCheckBean> fetchOrderCheck(Context context, String storeId, String storeServicesVerId, String skuCode, String dateTime, String reservationTimerId, String servicePersonId);
        Observable<ServicePersonLisBean> fetchServicePersons(Context context, String storeId, String storeServicesVerId, String skuCode, String dateTime, String reservationTimerId);
    }

    /**
     * Each method starts a request and reports its result only through the view's show methods,
     * never through a return value.
     */
    public interface SubscribePresenter {
        void loadSkuInfo(String skuCode);
        void loadDates(String storeDateId);
        void loadReservationTimes(String storeId, String storeServicesVerId, String skuCode, String dateTime);
        void checkOrder(String storeId, String storeServicesVerId, String skuCode, String dateTime, String reservationTimerId, String servicePersonId);
        void loadServicePersons(String storeId, String storeServicesVerId, String skuCode, String dateTime, String reservationTimerId);
    }

    /**
     * Receives what the presenter loads; the view methods above BaseView cover one result type
     * each, plus the order-check error response.
     */
    public interface SubscribeView extends BaseView {
        void showSkuInfo(ServiceSkuInfoBean bean);
        void showDates(ReservationDateListBean beans);
        void showServicePersons(ServicePersonLisBean beans);
        void showTimes(ReservationTimeListBean beans);
        void showOrderCheck(ServiceOrderCheckBean bean);
        void showCheckError(ApiResponse response);
    }
}
