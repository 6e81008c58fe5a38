/*
 * Receives the outcomes of ProductCartPresenter's cart requests. That presenter calls
 * onAddToCartSuccess, onCartCountLoaded and onRequestFailed, and passes request type 0 or 1 to the
 * last.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.ContentValues;

import com.sylarix.module.api.ApiResponse;

public interface CartCallback {

    void onAddToCartSuccess(String localItemId, int itemNum, int isHasSku);

    void onCartCountLoaded(int shoppingCartNum);

    void onSkuChanged(String skuId, String skuName);

    void onOrderSubmitted(int payType, ContentValues contentValues);

    void onRequestFailed(int requestType, ApiResponse apiResponse, String cartParams);
}
