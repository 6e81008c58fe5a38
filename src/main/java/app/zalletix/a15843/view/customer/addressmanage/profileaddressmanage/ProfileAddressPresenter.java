/*
 * Drives the profile address screen: it asks ProfileAddressRepository for address pages, sets a
 * default or deletes an address, and reports each outcome to the AddressContract view. Each
 * request is bound to the activity lifecycle through a cast of the Context, so that Context must
 * be an RxAppCompatActivity. Paging state lives in BasePresenter: a fresh load resets the page and
 * each successful load advances it.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

public class ProfileAddressPresenter extends BasePresenter<AddressContract.View> {

    private ProfileAddressRepository repository;

    ProfileAddressPresenter(Context context) {
        super(context);
        setPageSize(PAGE_SIZE);
        repository = new ProfileAddressRepository(context);
    }

    /**
     * loadMore false restarts at the first page; on success the page advances before the view gets
     * the response with the same flag, so the next loadMore call fetches the following page.
     */
    public void loadAddresses(final boolean loadMore) {
        if (!loadMore) {
            resetPage();
        }
        repository.fetchAddressList(
                SessionManager.getCustomerId(), getPage(), getPageSize())
                .compose(RxLifecycle.bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        nextPage();
                        getView().showAddresses(response, loadMore);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * The flag "1" marks the address as default; the view gets the list position back to update
     * that row, while a failure only tells it the request ended.
     */
    void setDefaultAddress(String deliveryId, final int position) {
        repository.updateAddress(String.valueOf(SessionManager.getCustomerId()), deliveryId, "1")
                .compose(RxLifecycle.bindActivityWithLoading(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onSetDefaultSuccess(position);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onRequestComplete();
                    }
                });
    }


    /**
     * This call binds without the loading wrapper, and it reports success and failure to the view
     * through separate callbacks.
     */
    void removeAddress(String deliveryId) {
        repository.deleteAddress(SessionManager.getCustomerId(), deliveryId)
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onDeleteFailed();
                    }
                });
    }

    /**
     * Drops the repository, so no load, default or delete call may follow.
     */
    @Override
    public void onDestroy() {
        repository = null;
    }

    private static final int PAGE_SIZE = 99;

}
