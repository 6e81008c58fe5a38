/*
 * Saves an address through AddressSaveRepository and reports the outcome to the edit view. The
 * repository's Observable is bound to the activity's lifecycle; a successful ApiResponse goes to
 * onSaveSuccess, and a failure's message goes to showError. The repository is created with the
 * presenter and dropped in releaseModel, so saves must happen between the two calls.
 */
package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

class AddressEditPresenter extends BasePresenter<AddressEditContract.AddressEditView> {

    private AddressSaveRepository repository;

    AddressEditPresenter(Context context) {
        super(context);
        repository = new AddressSaveRepository(context);
    }

    public void saveAddress(AddressBean addressBean, String toStoreCode, int sourceType, int sourceFlag) {
        // The context given to the constructor must be an RxAppCompatActivity, or this cast throws
        // ClassCastException before any request is made.
        repository.saveAddress(addressBean, toStoreCode, sourceType, sourceFlag)
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        AddressEditPresenter.this.getView().onSaveSuccess(apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        AddressEditPresenter.this.getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void releaseModel() {
        // Clears the repository, so saveAddress called after releaseModel throws
        // NullPointerException.
        repository = null;
    }
}
