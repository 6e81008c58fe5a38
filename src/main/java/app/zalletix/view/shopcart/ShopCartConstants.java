/*
 * Holds the exact key strings that cart screens use to pass origin-page flags, default address,
 * store, business and region codes and sort type.
 */
package app.zalletix.view.shopcart;

/**
 * 描述:购物车变量定义接口
 */
public interface ShopCartConstants {

    String KEY_IS_FROM_ARRIVE_SHOP_PAGE = "isFromArriveShopPage";
    String KEY_IS_FROM_NEXT_DAY_PAGE = "isFromNextDayPage";
    String KEY_IS_FROM_FAST_SEND_PAGE = "isFromFastSendPage";
    String KEY_IS_DEFAULT_ADDRESS = "isDefaultAddress";
    String KEY_QUICKLY_DELIVERY_STORE_ID = "quicklyDeliveryStoreId";
    String KEY_BUSINESS_ID = "businessId";
    String KEY_STORE_ID = "storeId";
    String KEY_SORT_TYPE = "sortType";
    String KEY_REGION_CODE = "RegionCode";
}
