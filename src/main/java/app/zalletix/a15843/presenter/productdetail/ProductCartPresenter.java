/*
 * Turns cart and SKU actions from a product screen into ProductRequest calls and hands each reply
 * to a listener: cart outcomes go to the CartCallback and SKU details go to the ProductSkuView.
 * Both listeners are read inside the response handlers, so setCartCallback and setSkuView must be
 * called before a matching request returns. The live-stream cart path chains two requests, sending
 * the second only after the first succeeds, and takes its live values from fields rather than from
 * its arguments.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.Map;

public class ProductCartPresenter {

    private CartCallback cartCallback;
    private Activity activity;
    private ProductSkuView skuView;
    private ProductRequest productRequest;
    /**
     * Read only by the second step of addLiveToCart, which overwrites both fields before sending
     * its first request.
     */
    private String liveId = "";
    private String liveType = "";

    public ProductCartPresenter(Activity activity) {
        this.activity = activity;
        productRequest = new ProductRequest(activity);
    }

    public void setCartCallback(CartCallback cartCallback) {
        this.cartCallback = cartCallback;
    }

    public void setSkuView(ProductSkuView skuView) {
        this.skuView = skuView;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void addToCart(String customerId, String itemId, String itemType, final String skuId, int itemCount, String storeId, int deliveryWay, String pickStoreId, View view) {
        // Delegates with an empty activity id, so the request differs from the full overload only
        // in that argument.
        addToCart(customerId, itemId, itemType, skuId, itemCount, storeId, deliveryWay, pickStoreId, "", view);
    }

    public void addToCart(String customerId, String itemId, String itemType, final String skuId, int itemCount,
            String storeId, int deliveryWay, String pickStoreId, @Nullable String activityId, View view) {
        // The caller's deliveryWay becomes the addressType argument of
        // ProductRequest.requestAddItem. A reply reaching onSuccess is read for localItemId,
        // itemNum and isHasSku, which are forwarded unchanged.
        productRequest.requestAddItem(customerId, itemId, itemType, skuId, itemCount, storeId, deliveryWay, pickStoreId, activityId,
                new NetworkRequest(activity, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        String localItemId = response.getResultString("localItemId");
                        int itemNum = response.getResultInt("itemNum");
                        int isHasSku = response.getResultInt("isHasSku");
                        cartCallback.onAddToCartSuccess(localItemId, itemNum, isHasSku);
                    }

                    @Override
                    public void onFinish(int index) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // After the base class handles the response, it is reported with request
                        // type 0 and no cart params.
                        cartCallback.onRequestFailed(0, response, null);
                    }
                }.attachView(view));
    }

    /**
     * Runs two requests in sequence: requestAddGroupToCart first and, only if it succeeds,
     * requestAddToCart with the same data map. That map must hold the ITEM_COUNT, SKU_ID and
     * PROCESSING_ID keys that ProductRequest reads. storeId is passed only to the first request
     * and pickStoreId only to the second. A failure in the first step is reported as request type
     * 1, and one in the second as type 0.
     */
    public void addLiveToCart(View view, final String customerId, final String itemId, final String itemType, final Map<String, Object> map, String storeId, final int verifyType, final String pickStoreId, final String groupActivityId, String liveId, String liveType, final String stockType) {
        this.liveId = liveId;
        this.liveType = liveType;

        productRequest.requestAddGroupToCart(customerId, itemId, itemType, map, storeId, verifyType,
                groupActivityId, liveId, liveType, stockType,
                new NetworkRequest(activity, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Reads the live fields through ProductCartPresenter.this when the first
                        // step succeeds, so a setLiveId or a later addLiveToCart in between
                        // changes the live id sent here.
                        productRequest.requestAddToCart(customerId, itemId, itemType, map, verifyType, pickStoreId, groupActivityId,
                                ProductCartPresenter.this.liveId, ProductCartPresenter.this.liveType, stockType,
                                new NetworkRequest(activity, true, true) {
                                    @Override
                                    public void onSuccess(ApiResponse response) throws Exception {
                                        // The cart badge count comes from the shoppingCartNum
                                        // result field.
                                        cartCallback.onCartCountLoaded(response.getResultInt("shoppingCartNum"));
                                    }

                                    @Override
                                    public void onFinish(int index) {

                                    }

                                    @Override
                                    public void onResult(ApiResponse response) {
                                        super.onResult(response);
                                        cartCallback.onRequestFailed(0, response, null);
                                    }
                                });
                    }

                    @Override
                    public void onFinish(int index) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        cartCallback.onRequestFailed(1, response, null);
                    }
                }.attachView(view));
    }

    public void fetchSkuInfo(String customerId, String itemId, String itemType, String skuId, @Nullable String storeId, View view) {
        // The whole result is parsed into a ProSkuInfoBean before it reaches skuView; nothing is
        // reported through CartCallback for this request.
        productRequest.requestSkuInfo(customerId, itemId, itemType, skuId, storeId, new NetworkRequest(activity) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ProSkuInfoBean proSkuInfoBean = JsonHelper.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                skuView.showSkuInfo(proSkuInfoBean);
            }

            @Override
            public void onFinish(int index) {

            }
        }.attachView(view));
    }

    public void fetchSkuInfo(String customerId, String itemId, String itemType, String skuId, View view) {
        // Passes an empty store id, matching ProductRequest's shorter requestSkuInfo.
        fetchSkuInfo(customerId, itemId, itemType, skuId, "", view);
    }

}
