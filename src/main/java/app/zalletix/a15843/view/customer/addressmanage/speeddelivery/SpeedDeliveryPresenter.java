/*
 * Connects the speed-delivery address screen to SpeedDeliveryRepository: it pages the address
 * list, saves a new address and records the chosen one, sending each result to the
 * SpeedDeliveryContract view. Every request is bound to the activity through a cast of the
 * Context, so that Context must be an RxAppCompatActivity. A failed save or select only shows the
 * error message, while a failed list load asks the view to show its error state.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;

public class SpeedDeliveryPresenter extends BasePresenter<SpeedDeliveryContract.View> {

    private SpeedDeliveryRepository repository;

    SpeedDeliveryPresenter(Context context) {
        super(context);
        setPageSize(PAGE_SIZE);
        repository = new SpeedDeliveryRepository(context);
    }


    /**
     * Here the flag means refresh, the reverse sense of the profile presenter's loadMore: true
     * restarts paging, and false continues from the stored page. The page advances only on
     * success, so a failed load retries the same page.
     */
    void loadAddresses(final boolean refresh) {
        if (refresh) {
            resetPage();
        }
        repository.fetchDeliveryAddresses(
                SessionManager.getCustomerId(), getPage(), getPageSize())
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        nextPage();
                        getView().showAddressList(refresh, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showLoadError();
                    }
                });
    }

    /**
     * All 22 values go to the repository in the same order, with latitude before longitude; the
     * view receives the raw response and decides what it means.
     */
    public void saveAddress(String customerId, String receiverName, String receiverMobile, String provinceId, String provinceName,
                            String cityId, String cityName, String regionId, String regionName,
                            String streetId, String streetName, String communityName, String detailAddress,
                            String houseNumber, String postCode, String addressTag, String remark,
                            double latitude, double longitude, String locationAddress, int addressType, int isDefault) {
        repository.saveDeliveryAddress(customerId, receiverName, receiverMobile, provinceId, provinceName, cityId, cityName,
                regionId, regionName, streetId, streetName, communityName,
                detailAddress, houseNumber, postCode, addressTag, remark, latitude, longitude,
                locationAddress, addressType, isDefault)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().showResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DebugConfig.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Once the server accepts the selection, the view is given the caller's own AddressBean, not
     * anything from the response; selectType is forwarded unchanged.
     */
    void selectAddress(String customerId, final AddressBean address, int selectType) {
        repository.updateDeliveryAddress(customerId, address.getDeliveryId(), selectType)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().showSelectedAddress(address);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DebugConfig.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Drops the repository, so no load, save or select call may follow.
     */
    @Override
    public void onDestroy() {
        repository = null;
    }

    /**
     * 99 rows per page, the same as the profile presenter.
     */
    private static final int PAGE_SIZE = 99;
}
