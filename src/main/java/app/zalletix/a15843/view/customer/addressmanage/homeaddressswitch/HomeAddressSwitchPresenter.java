/*
 * Drives the home address switch screen by turning view requests into repository calls, binding
 * each resulting Observable to the host activity and reporting outcomes through the contract's
 * view callbacks. The address list is paged, and the base presenter's page counter advances after
 * each successful load. The repository is created in the constructor and dropped in onDestroy, so
 * address-list loads issued after that are skipped. Every call casts the context to
 * RxAppCompatActivity, so the presenter must be built with such an activity.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;

class HomeAddressSwitchPresenter extends BasePresenter<HomeAddressSwitchContract.HomeAddressSwitchView> {
    /**
     * Source of every network call here; it is set to null in onDestroy.
     */
    private HomeAddressSwitchRepository repository;

    /**
     * Passed to setPageSize, so every address-list request asks for a page size of 99.
     */
    private static final int DEFAULT_LIST_TYPE = 99;

    HomeAddressSwitchPresenter(Context context) {
        super(context);
        setPageSize(DEFAULT_LIST_TYPE);
        repository = new HomeAddressSwitchRepository(context);
    }

    /**
     * Requests one page for the signed-in customer, using the page number and page size held by
     * the base presenter; isLoadMore is passed unchanged to onAddressListLoaded.
     */
    void loadAddressList(final boolean isLoadMore) {
        if (isLoadMore) {
            resetPage();
        }
        // The repository is null after onDestroy, and this check turns a late call into a no-op
        // instead of a crash.
        if (repository != null) {
            // The cast requires the presenter's context to be an RxAppCompatActivity; any other
            // Context throws ClassCastException here.
            repository.getDeliveryAddressList(SessionManager.getCustomerId(), getPage(), getPageSize())
                    .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // The page advances only on success, so after a failed load the next
                            // call requests the same page again.
                            nextPage();
                            getView().onAddressListLoaded(isLoadMore, response);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // The list screen gets no message text on failure; the exception text
                            // goes only to the debug log.
                            getView().onLoadFailed();
                            DebugConfig.printMessage(e.getMessage());
                        }
                    });
        }
    }

    /**
     * newAddress must be non-null because its province, city and region names are read while the
     * request is built; the same object is handed back to onAddressSaved on success.
     */
    public void submitAddress(String customerId, String provinceName, String cityName, String regionName, String provinceCode, String cityCode, String regionCode, String detailAdress, String isDefault, String deliveryId, String receiverName, String receiverMobile, String realName, String cardNo, String cardPositivePic, String cardNativePic, String locationAdress, double longitude, double latitude,
                              String addressType, int type, int source, final AddressBean newAddress) {
        repository.submitAddressEdit(customerId, newAddress.getProvinceName(), newAddress.getCityName(), newAddress.getRegionName(), provinceCode, cityCode, regionCode, detailAdress, isDefault, deliveryId, receiverName, receiverMobile, realName, cardNo, cardPositivePic, cardNativePic, locationAdress, longitude, latitude, addressType, type, source)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onAddressSaved(response, newAddress);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                        DebugConfig.printMessage(e.getMessage());
                    }
                });
    }

    /**
     * 设置默认地址
     *
     * @param customerId
     * @param itemData
     * @param isDefault
     */
    void setDefaultAddress(String customerId, final AddressBean itemData, int isDefault) {
        // Only the delivery id is read from itemData, which must be non-null; on success the whole
        // itemData is passed back to onAddressUpdated with the response.
        repository.setDeliveryAddressDefault(customerId, itemData.getDeliveryId(), isDefault)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onAddressUpdated(response, itemData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                        DebugConfig.printMessage(e.getMessage());
                    }
                });

    }

    /**
     * 处理选择附近自提点
     *
     * @param itemData
     */
    public void selectStoreAddress(final SwitchAddressBean itemData) {
        // itemData must be non-null; only its store id is sent, and the whole bean is returned to
        // onSwitchAddressLoaded alongside the response.
        repository.getStoreAddress(itemData.getStoreId())
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onSwitchAddressLoaded(response, itemData);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        // Shown to the user, as a failed save is.
                        getView().showError(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this, loadAddressList skips its request.
        repository = null;
    }

}
