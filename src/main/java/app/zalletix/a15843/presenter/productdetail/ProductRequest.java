/*
 * Builds the request parameters for cart, purchase and SKU calls and hands them, with the caller's
 * NetworkRequest, to EasySupportApi; it never handles replies itself. The map-based calls use the
 * key constants declared on ProductSkuInfoPresenter and copy item count, SKU id and processing id
 * out of the caller's data map as strings. The other calls forward their arguments unchanged.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.app.Activity;
import android.support.annotation.Nullable;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情相关请求
 */

public class ProductRequest {

    /**
     * Stored by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private Activity activity;

    public ProductRequest(Activity activity) {
        this.activity = activity;
    }

    public ProductRequest() {

    }

    /**
     * 请求添加至购物车
     *
     * @param customerId    用户ID
     * @param itemId        商品ID
     * @param itemType      商品类型
     * @param data          商品其他数据
     * @param verifyType    为3时校验已有拼团订单
     * @param pickStoreId   自提门店ID
     * @param groupId       拼团活动ID
     * @param liveId        直播ID
     * @param liveType      直播类型
     * @param stockType     商品库存类型
     * @param networkRequest NetworkRequest
     */
    void requestAddToCart(String customerId, String itemId, String itemType, Map<String, Object> data,
            int verifyType, String pickStoreId, String groupId, String liveId, String liveType, String stockType,
            NetworkRequest networkRequest) {
        // The three keys read from data below must map to non-null values, because toString is
        // called on each; a missing key throws NullPointerException before any request is sent.
        Map<String, String> params = new HashMap<>();
        params.put(ProductSkuInfoPresenter.CUSTOMER_ID, customerId);
        params.put(ProductSkuInfoPresenter.ITEM_ID, itemId);
        params.put(ProductSkuInfoPresenter.ITEM_TYPE, itemType);
        params.put(ProductSkuInfoPresenter.ITEM_COUNT, data.get(ProductSkuInfoPresenter.ITEM_COUNT).toString());
        params.put(ProductSkuInfoPresenter.SKU_ID, data.get(ProductSkuInfoPresenter.SKU_ID).toString());
        // Only verifyType 3 sets the flag to "1"; every other value sends "0". For example,
        // verifyType 3 puts "1" and verifyType 1 puts "0".
        if (verifyType == 3) {
            params.put(ProductSkuInfoPresenter.VERIFY_EXIST_GROUP_ORDER, "1");
        } else {
            params.put(ProductSkuInfoPresenter.VERIFY_EXIST_GROUP_ORDER, "0");
        }
        // Live id, live type and stock type are put as given, so a null argument is stored as a
        // null map value; requestAddGroupToCart instead replaces an empty stock type.
        params.put(ProductSkuInfoPresenter.LIVE_ID, liveId);
        params.put(ProductSkuInfoPresenter.LIVE_TYPE, liveType);
        params.put(ProductSkuInfoPresenter.STOCK_TYPE, stockType);
        params.put(ProductSkuInfoPresenter.PROCESSING_ID, data.get(ProductSkuInfoPresenter.PROCESSING_ID).toString());

        EasySupportApi.instance().submitAddShoppingCart(params, networkRequest);
    }


    /**
     * Builds the same item fields as requestAddToCart, minus the processing id, and submits them
     * with submitBuyItem instead of submitAddShoppingCart.
     */
    void requestAddGroupToCart(String customerId, String itemId, String itemType, Map<String, Object> data,
            String storeId, int verifyType, String groupActivityId, String liveId, String liveType, String stockType,
            NetworkRequest networkRequest) {
        Map<String, String> params = new HashMap<>();
        params.put(ProductSkuInfoPresenter.CUSTOMER_ID, customerId);
        params.put(ProductSkuInfoPresenter.ITEM_ID, itemId);
        params.put(ProductSkuInfoPresenter.ITEM_TYPE, itemType);
        params.put(ProductSkuInfoPresenter.ITEM_COUNT, data.get(ProductSkuInfoPresenter.ITEM_COUNT).toString());
        params.put(ProductSkuInfoPresenter.SKU_ID, data.get(ProductSkuInfoPresenter.SKU_ID).toString());

        params.put(ProductSkuInfoPresenter.LIVE_ID, liveId);
        params.put(ProductSkuInfoPresenter.LIVE_TYPE, liveType);
        params.put(ProductSkuInfoPresenter.STOCK_TYPE, StringUtil.isEmpty(stockType) ? "0" : stockType);  //stockType 为空时默认传0

        // The group activity id is added only when verifyType is 3 and the id is non-empty. For
        // example, verifyType 3 with an empty id sends the flag "1" but no GroupActivityId key.
        if (verifyType == 3) {
            params.put(ProductSkuInfoPresenter.VERIFY_EXIST_GROUP_ORDER, "1");
            if (!StringUtil.isEmpty(groupActivityId)) {
                params.put(ProductSkuInfoPresenter.GROUP_ACTIVITY_ID, groupActivityId);
            }
        } else {
            params.put(ProductSkuInfoPresenter.VERIFY_EXIST_GROUP_ORDER, "0");
        }

        EasySupportApi.instance().submitBuyItem(params, networkRequest);
    }

    /**
     * Forwards the arguments to getTakeAwayCartItemCount without building a parameter map; skuId
     * is passed before itemType there.
     */
    void requestAddItem(String customerId, String itemId, String itemType, String skuId, int itemCount, String storeId, int addressType,
            String pickStoreId, @Nullable String activityId, NetworkRequest networkRequest) {
        EasySupportApi.instance().getTakeAwayCartItemCount(customerId, itemId, skuId, itemType, itemCount, storeId, addressType, pickStoreId, activityId,
                networkRequest);
    }

    /**
     * 请求SKU详情
     *
     * @param customerId     用户ID
     * @param itemId         商品ID
     * @param itemType       商品类型
     * @param activeSkuId    当前激活的 skuId
     * @param networkRequest NetworkRequest
     */
    public void requestSkuInfo(String customerId, String itemId, String itemType, String activeSkuId, @Nullable String storeId,
            NetworkRequest networkRequest) {
        EasySupportApi.instance().getItemSkuInfoWithPackage(customerId, itemId, itemType, activeSkuId, storeId,
                networkRequest);
    }

    /**
     * Fills the store id with an empty string and defers to the fuller overload.
     */
    public void requestSkuInfo(String customerId, String itemId, String itemType, String activeSkuId, NetworkRequest networkRequest) {
        requestSkuInfo(customerId, itemId, itemType, activeSkuId, "", networkRequest);
    }
}
