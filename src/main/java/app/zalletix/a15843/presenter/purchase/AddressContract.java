/*
 * Groups three roles for shop address and profile entry: a view that shows progress, messages and
 * results, a data interface, and an RxJava model that returns Observables. The data side loads the
 * address library, uploads an ID card photo and submits shop details. Results reach the view
 * through callbacks such as onAddressLibraryLoaded, onUploadResult, onSaveSuccess and the failure
 * methods.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.sylarix.module.api.ApiResponse;

import org.json.JSONObject;

import rx.Observable;

/**
 * 收货地址/店铺资料协议类：地址库加载、身份证照片上传、资料提交
 */
public interface AddressContract {

    interface AddressView {
        Context getContext();

        View getAreaView();

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void onError(int code, String message);

        void showMessageById(int messageId);

        void showTip(String tip);

        void onAddressLibraryLoaded(String addressNames);

        void onAddressLibraryFailed();

        void onAddressDataLoaded(AddressData addressData);

        void onUploadResult(JSONObject data, Bitmap bitmap);

        void onUploadFailed();

        void onSaveSuccess(ApiResponse response);

        void onRequestFailed(String message);
    }

    interface AddressData {
        void loadAddressLibrary();

        /**
         * This takes an int flag, while the model's upload takes a file name, so an implementation
         * has to turn the flag into that name.
         */
        void uploadIdCardPhoto(Bitmap bitmap, int flag);

        /**
         * The argument order differs from AddressModel.submitShopInfo, which also takes a Context
         * and root View and calls its extra address argument procurementAddress. Values must be
         * matched by name, not position, when passing them on.
         */
        void submitShopInfo(String type, String storelevel, String storeName,
                            String procurementAddress, String storeAddress,
                            String storeArea, String openingTime, String businessHours, String seatNum,
                            String corporation, String industry, String credentialNo, String credentialFront,
                            String credentialC, String counterFront, String shotWithFront, String id, double latitude, double longitude, String address2);

        void detach();
    }

    interface AddressModel {
        /**
         * Emits the address library as one String, the same type onAddressLibraryLoaded receives.
         */
        Observable<String> getAddressLibrary();

        Observable<ApiResponse> submitShopInfo(Context context, View rootView, String id,
                                               String type, String storeName, String storeAddress,
                                               String address, String storeArea, String storelevel,
                                               String industry, String corporation, String openingTime,
                                               String businessHours, String seatNum, String credentialNo,
                                               String credentialFront, String credentialC, String counterFront,
                                               String shotWithFront, double latitude, double longitude, String procurementAddress);

        Observable<JSONObject> uploadIdCardPhoto(Context context, Bitmap bitmap, String fileName);
    }
}
