/*
 * Shared constants for shopping-cart events: the key that names the event type, a set of numeric
 * event-type codes, and keys for cart-item id, goods id, self-pickup data, delivery address,
 * next-day address type, status, cart count and default quick-delivery store. An instance also
 * carries one parameter object, set either through the constructor or through the chaining setter.
 */
package app.zalletix.a15843.view.shopcart.event;

import app.zalletix.shop.utils.Kv;

import java.util.HashMap;

public class EventParams {
    //**********************事件类型*********************
    public static final String eventTypeKey = "eventType";
    /**
     * The codes are not contiguous: 5, 7, 8 and 11 to 21 are not defined here.
     */
    public static final int eventCode1 = 1;
    public static final int eventCode2 = 2;
    public static final int eventCode3 = 3;
    public static final int eventCode4 = 4;
    public static final int eventCode6 = 6;
    public static final int eventCode9 = 9;
    public static final int eventCode10 = 10;
    public static final int eventCode22 = 22;
    public static final int eventCode23 = 23;
    public static final int eventCode24 = 24;

    //*************************事件参数***********
    //购物车id
    public static final String itemCartIdKey = "itemCartId";
    //商品id
    public static final String goodsIdKey = "goodsId";
    //自提数据
    public static final String selfPickupDataKey = "selfPickupData";
    //收货地址数据
    public static final String deliveryAddressDataKey = "deliveryAddressData";
    //次日达地址类型
    public static final String nexDayAddressTypeKey = "nexDayAddressType";
    public static final String statusKey = "status";
    //购物车商品数量
    public static final String cartNumKey = "cartNum";
    public static final String defQuicklyDeliveryStoreIdKey = "defQuicklyDeliveryStoreId";

    /**
     * Stays null when the no-argument constructor is used and setParams is never called.
     */
    private Kv params;

    public EventParams() {

    }

    public EventParams(Kv params) {
        this.params = params;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this instance;
     * null if params was never set.
     */
    public HashMap<Object, Object> getParams() {
        return params;
    }

    /**
     * Replaces the held object and returns this, so construction and assignment chain, as in new
     * EventParams().setParams(kv).
     */
    public EventParams setParams(Kv params) {
        this.params = params;
        return this;
    }

}
