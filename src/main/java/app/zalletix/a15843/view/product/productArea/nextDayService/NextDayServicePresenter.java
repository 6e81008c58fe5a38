/*
 * Connects the next-day address view to NextDayServiceModel by subscribing to each model
 * Observable and turning its results into view calls. Every chain is composed with
 * RxLifecycle.bindActivity on the context cast to RxAppCompatActivity, which ties the subscription
 * to that activity's lifecycle. Subscribers are raw and cast each emission to the type the model
 * produces. The area list fills the city list, a supported map point is shown as located and an
 * unsupported one as rejected, and a successful delivery check hands the caller's selection back
 * to the view.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.a15843.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import rx.Subscriber;

/**
 * The view type comes from NextDaySerAddressContract, not from NextDayServiceContract.
 */
public class NextDayServicePresenter extends BasePresenter<NextDaySerAddressContract.NextDaySerAddressView> {

    private NextDayServiceModel nextDayModel;

    /**
     * The same context serves the model and the bindActivity casts, so it must be an
     * RxAppCompatActivity or each request throws ClassCastException.
     */
    public NextDayServicePresenter(Context activity) {
        super(activity);
        nextDayModel = new NextDayServiceModel(activity);
    }

    /**
     * 加载地址列表
     */
    public void loadAddresses() {
        nextDayModel.loadAddressList()
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether network or parsing, leads only to onLoadError.
                        getView().onLoadError();
                    }

                    @Override
                    public void onNext(Object o) {
                        showCityList((NextDayServiceAddressBean) o);
                    }

                    void showCityList(NextDayServiceAddressBean list) {
                        // Only the city list of the response reaches the view.
                        getView().showCities(list.getCityList());
                    }
                });
    }

    public void checkPoi(final PoiItem poiItem) {
        nextDayModel.checkPoiAddress(poiItem)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the same point is passed back as unsupported.
                        getView().showUnsupportedAddress(poiItem);
                    }

                    @Override
                    public void onNext(Object o) {
                        showPoiResult((ApiResponse) o);
                    }

                    // The response body is not inspected. Any success shows the point as located.
                    void showPoiResult(ApiResponse response) {
                        getView().showLocatedAddress(poiItem);
                    }
                });
    }

    /**
     * selectedIndex, deliveryWay and busWay are not sent to the server. They are passed back to
     * the view unchanged on success, while dWay is the delivery value that is sent.
     */
    public void submitNextDayService(final int selectedIndex, final int deliveryWay,
                                     final int busWay,
                                     final String customerId,
                                     final String storeId,
                                     final String shoppingToken,
                                     final String customerAddressId,
                                     final String orderSource,
                                     final String orderAmount,
                                     final String appointTimeShowDetail,
                                     final String appointTimeSubscript,
                                     final String appointTimeBeginDate,
                                     final String appointTimePartition,
                                     final String invoiceType,
                                     final String saleStaffCode,
                                     final String customerCloudFeatureJson,
                                     final String creditCouponChargeText,
                                     final String customerCouponId,
                                     final String customerCouponCode,
                                     final String customerCommand,
                                     final double customerLatitude,
                                     final double customerLongitude,
                                     final String poiName,
                                     final int dWay,
                                     final int businessType) {

        nextDayModel.checkNextDayDelivery(
                customerId,
                storeId,
                shoppingToken,
                customerAddressId,
                orderSource,
                orderAmount,
                appointTimeShowDetail,
                appointTimeSubscript,
                appointTimeBeginDate,
                appointTimePartition,
                invoiceType,
                saleStaffCode,
                customerCloudFeatureJson,
                creditCouponChargeText,
                customerCouponId,
                customerCouponCode,
                customerCommand,
                customerLatitude,
                customerLongitude,
                poiName,
                dWay,
                businessType)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the view receives no call, so it gets no selection back.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        showNextDayResult((ApiResponse) o);
                    }

                    void showNextDayResult(ApiResponse response) {
                        getView().returnSelectedAddress(selectedIndex, deliveryWay, busWay);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Every method above uses the model, so none of them may run after onDestroy.
        nextDayModel = null;
    }
}
