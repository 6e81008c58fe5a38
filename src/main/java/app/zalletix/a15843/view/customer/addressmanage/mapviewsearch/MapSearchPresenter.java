package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.view.product.productArea.speediness.DeliveryAddressByLocationBean;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;

/**
 * Presenter for the map search screen: saves the picked address, switches to the store that
 * serves it and looks up the delivery areas around the map centre, reporting through the view.
 */
class MapSearchPresenter extends BasePresenter<MapSearchContract.MapSearchView> {

    private MapViewSearchRepository repository;

    MapSearchPresenter(Context context) {
        super(context);
        // The repository exists only between construction and onDestroy, which sets it to null.
        repository = new MapViewSearchRepository(context);
    }

    /**
     * isSelfService and isAll are passed on as the type and source fields of the save.
     */
    void saveAddress(final AddressBean address, int isSelfService, int isAll) {
        // context must be an RxAppCompatActivity, or this cast throws. Binding ties the request to
        // that activity's lifecycle.
        repository.submitAddress(address, isSelfService, isAll)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The saved bean is returned to the view so it needs no parsing.
                        getView().onAddressSaved(response, address);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Switches to the store the picked address belongs to, by its store id.
     */
    void switchStore(final SwitchAddressBean store) {
        // Only the store id is sent. The whole bean goes back to the view, so it has the store's
        // name, city code and coordinates.
        repository.getStoreAddress(store.getStoreId())
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onSwitchAddressLoaded(response, store);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Asks which delivery areas and stores serve the map centre; the request is marked as coming
     * from the map.
     */
    void locateAddress(double longitude, double latitude) {
        // Longitude comes before latitude in this call.
        EasySupportApi.getInstance().getInDeliveryByLocationAddress(longitude, latitude, 1, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {
                // Parsed here, unlike the other two requests, so the view receives a bean rather
                // than the raw response.
                DeliveryAddressByLocationBean bean = new JsonHelper().build()
                        .fromJson(response.getResult(), DeliveryAddressByLocationBean.class);
                MapSearchPresenter.this.getView().onLocationAddressLoaded(bean);
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // The server message is only logged here. Success data reaches the view through
                // onSuccess.
                DebugConfig.printMessage(response.getMessage());
            }
        });
    }

    /**
     * Drops the repository, so calls after destroy are not expected.
     */
    @Override
    public void onDestroy() {
        repository = null;
    }
}
