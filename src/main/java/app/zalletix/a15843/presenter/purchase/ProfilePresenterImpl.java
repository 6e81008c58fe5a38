/*
 * Connects an AddressView to an AddressModel for three actions: loading the cached address
 * library, uploading an ID-card photo and submitting the shop profile. Each action subscribes to
 * the model's Observable on Schedulers.io, observes on the Android main thread, and then calls the
 * matching success or failure method on the view. Upload and submit show the view's loading
 * indicator before subscribing, and submit hides it on both outcomes. The view and model are given
 * in the constructor. Subscriptions are not kept, so detach has nothing to clear.
 */
package app.zalletix.a15843.presenter.purchase;

import android.graphics.Bitmap;

import app.zalletix.a15843.core.SessionManager;

import com.sylarix.module.api.ApiResponse;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfilePresenterImpl implements AddressContract.AddressData {

    /**
     * View and model are package-visible and set only by the constructor; every action
     * dereferences both.
     */
    AddressContract.AddressView view;
    AddressContract.AddressModel model;
    /**
     * Flag values for uploadIdCardPhoto: SIDE_FRONT and SIDE_BACK pick the file-name suffix, and
     * any other flag falls back to a generic suffix.
     */
    private static final int SIDE_FRONT = 1;
    private static final int SIDE_BACK = 0;

    public ProfilePresenterImpl(AddressContract.AddressView view, AddressContract.AddressModel model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void loadAddressLibrary() {
        // Work is subscribed on Schedulers.io() and results are delivered on the main thread, so
        // the view callbacks can touch UI.
        model.getAddressLibrary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String addressNames) {
                        view.onAddressLibraryLoaded(addressNames);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onAddressLibraryFailed();
                    }
                });
    }

    @Override
    public void uploadIdCardPhoto(final Bitmap bitmap, int flag) {
        // the file name tells which side of the ID card the photo shows
        final String fileName;
        // For example, flag 1 yields the user's mobile, an underscore, the current time in
        // milliseconds, an underscore and idCard_positivephoto.jpg. SessionManager.currentUser
        // must be set, since every branch reads its mobile.
        if (flag == SIDE_FRONT) {
            fileName = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_" + "idCard_positivephoto.jpg";
        } else if (flag == SIDE_BACK) {
            fileName = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_" + "idCard_negativephoto.jpg";
        } else {
            fileName = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_" + "idCard_photo.jpg";
        }

        view.showLoading();
        // The view's context is used for the request, and the same bitmap is handed back together
        // with the result to onUploadResult.
        model.uploadIdCardPhoto(view.getContext(), bitmap, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject service_data) {
                        view.onUploadResult(service_data, bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onUploadFailed();
                    }
                });
    }

    @Override
    public void submitShopInfo(String type, String storelevel, String storeName,
                               String procurementAddress, String storeAddress,
                               String storeArea, String openingTime, String businessHours, String seatNum,
                               String corporation, String industry, String credentialNo, String credentialFront,
                               String credentialC, String counterFront, String shotWithFront, String id,double latitude,double longitude, String address2){
        view.showLoading();
        // Arguments are matched to the model's parameters by position only, so reordering either
        // signature changes which value is sent as which field.
        model.submitShopInfo(view.getContext(),view.getAreaView(),type, storelevel, storeName,
                procurementAddress, storeAddress, storeArea, openingTime, businessHours, seatNum,
                corporation, industry, credentialNo, credentialFront, credentialC, counterFront, shotWithFront, id,latitude,longitude,address2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        // hideLoading runs before the result callback on both paths, pairing with
                        // showLoading above.
                        view.hideLoading();
                        view.onSaveSuccess(apiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // The message is either the server's text from onResult or the fixed
                        // message the model sets for a transport failure.
                        view.onRequestFailed(throwable.getMessage());
                    }
                });
    }


    @Override
    public void detach() {

    }
}
