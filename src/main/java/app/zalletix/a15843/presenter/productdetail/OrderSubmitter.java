/*
 * Sends a buy-item request for one product and turns the server's reply into a numeric result code
 * plus ContentValues for an OrderSubmitCallback. submitOrder normalises the group fields, posts
 * them through EasySupportApi, and on success keeps the authToken from the result in the instance;
 * buildOrderParams then writes that token into an order query string and clears it. The two calls
 * therefore have to be made on the same object, in that order. Because getInstance builds a new
 * object each time, a token never carries over between instances. Server codes from "001" to
 * "0011" are mapped to the callback's constants, some only when a group or group activity id is
 * positive.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Order submitter for the product detail buy flow.
 */
public class OrderSubmitter {
    private Context context;
    /**
     * Holds the token from the last successful submitOrder; it is empty until then and is reset by
     * buildOrderParams after each use.
     */
    private String authToken = "";

    private OrderSubmitter(Context context) {
        this.context = context;
    }

    /**
     * Despite the name, each call returns a fresh OrderSubmitter, so no state is shared between
     * callers.
     */
    public static OrderSubmitter getInstance(Context context) {
        return createInstance(context);
    }

    private static synchronized OrderSubmitter createInstance(Context context) {
        return new OrderSubmitter(context);
    }

    /**
     * The string starts with the checked flag without a leading '&', while every later segment
     * starts with one.
     */
    public String buildOrderParams(ProDetailBean detail, Map<String, Object> itemParams, String groupId, String storeId, boolean isInCart) {
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append(String.format("cartItemDtos[0].checked=%s", "true"));
        paramsBuilder.append(String.format("&cartItemDtos[0].addQuantity=%s", itemParams.get("ItemCount")));
        paramsBuilder.append(String.format("&cartItemDtos[0].skuId=%s", itemParams.get("SkuId")));
        paramsBuilder.append(String.format("&cartItemDtos[0].tmallShopId=%s", detail.getBusinessId()));
        paramsBuilder.append(String.format("&cartItemDtos[0].businessItemId=%s", detail.getLocalItemId()));
        paramsBuilder.append(String.format("&storeId=%s", storeId));

        // Item type 1 adds the cross-border flag and a promotion flag; other types go straight to
        // the token.
        if (detail.getItemType() == 1) {
            paramsBuilder.append(String.format("&cartItemDtos[0].isCrossBorder=%s", detail.getIsCrossBorderProduct()));
            // Without a group activity, isPromotion is "1" when SELECTSKUIDGRISPROMOTION is absent
            // from itemParams and "0" when it is present with any value.
            if (StringUtil.isEmpty(detail.getGroupActivityId())) {
                paramsBuilder.append(String.format("&isPromotion=%s", itemParams.get("SELECTSKUIDGRISPROMOTION") == null ? "1" : "0"));
            } else {
                if (isInCart) {
                    paramsBuilder.append(String.format("&groupActivityId=%s", detail.getGroupActivityId()));
                    int gId = 0;
                    // groupDetailId is added only for a positive numeric groupId; "0" parses to 0
                    // and "abc" fails to parse, so in both cases the key is left out.
                    try{ gId = Integer.parseInt(groupId); }catch (Exception ex){}
                    if(gId>0)
                        paramsBuilder.append(String.format("&groupDetailId=%s", groupId));
                    paramsBuilder.append(String.format("&isPromotion=%s", ("1")));
                } else {
                    // Outside the cart, the raw SELECTSKUIDGRISPROMOTION value is formatted as it
                    // is.
                    paramsBuilder.append(String.format("&isPromotion=%s", itemParams.get("SELECTSKUIDGRISPROMOTION")));
                }
            }
        }
        paramsBuilder.append(String.format("&authToken=") + StringUtil.encode(authToken));

        // After this reset, a second call without another successful submitOrder sends an empty
        // encoded token.
        authToken = "";
        return paramsBuilder.toString();
    }

    public void submitOrder(final OrderParams orderParams, final OrderSubmitCallback callback) {
        // Normalises the passed OrderParams in place: a positive groupId forces groupActivityId to
        // "0", and otherwise groupId itself becomes "0". Example: groupId "15" with activity "8"
        // sends 15 and 0, while groupId "" with activity "8" sends 0 and 8.
        int groupId = 0;
        try{
            groupId = Integer.parseInt(orderParams.groupId);
        }catch (Exception ex){}

        if(groupId > 0){
            orderParams.groupActivityId = "0";
        }else orderParams.groupId = "0";

        // Built after the normalisation, so the map carries the adjusted GroupId and
        // GroupActivityId.
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", orderParams.customerId);
        map.put("ItemId", orderParams.itemId);
        map.put("ItemType", orderParams.itemType);
        map.put("ItemCount", orderParams.itemCount);
        map.put("SkuId", orderParams.skuId);
        map.put("GroupId", orderParams.groupId);
        map.put("GroupActivityId", orderParams.groupActivityId);
        map.put("IsVerifyExistGroupOrder", orderParams.verifyExistGroupOrder);
        map.put("StockType", orderParams.stockType);

        NetworkRequest networkRequest = new NetworkRequest(context,false,false) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (callback != null) {
                    // The result is parsed with fastjson and its authToken is kept for the
                    // following buildOrderParams call; this happens only when a callback was
                    // given, and the callback itself receives empty values.
                    JSONObject result = JSON.parseObject(apiResponse.getResult().toString());
                    authToken = result.getString("authToken");
                    final int CODE_ADDED = 0;
                    callback.onOrderResult(CODE_ADDED, new ContentValues());
                }
            }

            @Override
            public void onFinish(int statusCode) {
                // Reports code 13, with the request's status code under "type".
                final int CODE_NETWORK_ERROR = 13;
                ContentValues values = new ContentValues();
                values.put("type", statusCode);
                callback.onOrderResult(CODE_NETWORK_ERROR, values);
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                final int CODE_ALREADY_IN_CART = 1;
                final int CODE_OUT_OF_STOCK = 2;
                final int CODE_LIMIT_REACHED = 3;
                final int CODE_BUY_NOW = 4;
                final int CODE_GROUP_BUY = 5;
                final int CODE_GROUP_FULL = 6;
                final int CODE_GROUP_ENDED = 7;
                final int CODE_COUPON = 8;
                final int CODE_GROUP_PRICE = 9;
                final int CODE_PROMOTION = 10;
                final int CODE_GROUP_DETAIL = 12;

                ContentValues values = new ContentValues();
                // Every mapped code carries the server Message under "msg"; some cases add further
                // keys.
                String messageKey = "msg";
                String code = apiResponse.getCode();

                values.put(messageKey, apiResponse.getString("Message"));

                int activityIdNum = 0;
                // Codes 001 to 003 map directly; a code outside the listed ones produces no
                // callback.
                switch (code) {
                    case "001":
                        callback.onOrderResult(CODE_ALREADY_IN_CART, values);
                        break;
                    case "002":
                        callback.onOrderResult(CODE_OUT_OF_STOCK, values);
                        break;
                    case "003":
                        callback.onOrderResult(CODE_LIMIT_REACHED, values);
                        break;
                    case "004":
                        int count = 0;
                        try{ count = Integer.parseInt(orderParams.itemCount); }catch (Exception ex){}
                        // Example: itemCount "2" gives CODE_BUY_NOW, while "0" or a non-number
                        // gives CODE_GROUP_BUY.
                        callback.onOrderResult(count>0 ? CODE_BUY_NOW : CODE_GROUP_BUY, values);
                        break;
                    case "005":
                        // Codes 005 to 008 report only when groupActivityId is positive. Since
                        // submitOrder set it to "0" whenever groupId was positive, these codes
                        // produce no callback for orders that named a group.
                        try { activityIdNum = Integer.parseInt(orderParams.groupActivityId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            String orderIdKey = "orderId";
                            String orderNoKey = "orderNo";
                            // A missing orderId or orderNo is logged, and the callback still runs
                            // with whatever values were added.
                            try {
                                values.put(orderIdKey, apiResponse.getResultString(orderIdKey));
                                values.put(orderNoKey, apiResponse.getResultString(orderNoKey));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onOrderResult(CODE_GROUP_FULL, values);
                        }
                        break;
                    case "006":
                        try { activityIdNum = Integer.parseInt(orderParams.groupActivityId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            String orderIdKey = "orderId";
                            String orderNoKey = "orderNo";
                            try {
                                values.put(orderIdKey, apiResponse.getResultString(orderIdKey));
                                values.put(orderNoKey, apiResponse.getResultString(orderNoKey));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onOrderResult(CODE_GROUP_ENDED, values);
                        }
                        break;
                    case "007":
                        try { activityIdNum = Integer.parseInt(orderParams.groupActivityId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            callback.onOrderResult(CODE_COUPON, values);
                        }
                        break;
                    case "008":
                        try { activityIdNum = Integer.parseInt(orderParams.groupActivityId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            callback.onOrderResult(CODE_GROUP_PRICE, values);
                        }
                        break;
                    case "009":
                        // Codes 009 to 0011 check groupId instead, so they report only for orders
                        // that named a positive group.
                        try { activityIdNum = Integer.parseInt(orderParams.groupId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            callback.onOrderResult(CODE_PROMOTION, values);
                        }
                        break;
                    case "0010":
                        try { activityIdNum = Integer.parseInt(orderParams.groupId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            String groupDetailIdKey = "groupDetailId";
                            try {
                                // The group detail id from the result is handed on under
                                // groupDetailId.
                                values.put(groupDetailIdKey, apiResponse.getResultString(groupDetailIdKey));
                            } catch (JSONException e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onOrderResult(CODE_GROUP_DETAIL, values);
                        }
                        break;
                    case "0011":
                        try { activityIdNum = Integer.parseInt(orderParams.groupId); } catch (Exception e) {}
                        if (activityIdNum > 0) {
                            String orderIdKey = "orderId";
                            String orderNoKey = "orderNo";
                            try {
                                values.put(orderIdKey, apiResponse.getResultString(orderIdKey));
                                values.put(orderNoKey, apiResponse.getResultString(orderNoKey));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            // Code 0011 reuses CODE_GROUP_ENDED, the same code as 006, together
                            // with the order id and number.
                            callback.onOrderResult(CODE_GROUP_ENDED, values);
                        }
                        break;
                }
            }
        };
        EasySupportApi.getInstance().submitBuyItem(map, networkRequest);
    }

    /**
     * These constants carry the same values as the local ones in submitOrder and add CODE_PRESALE
     * (11) and CODE_NETWORK_ERROR (13).
     */
    public interface OrderSubmitCallback {
        final int CODE_ADDED = 0;
        final int CODE_ALREADY_IN_CART = 1;
        final int CODE_OUT_OF_STOCK = 2;
        final int CODE_LIMIT_REACHED = 3;
        final int CODE_BUY_NOW = 4;
        final int CODE_GROUP_BUY = 5;
        final int CODE_GROUP_FULL = 6;
        final int CODE_GROUP_ENDED = 7;
        final int CODE_COUPON = 8;
        final int CODE_GROUP_PRICE = 9;
        final int CODE_PROMOTION = 10;
        final int CODE_PRESALE = 11;
        final int CODE_GROUP_DETAIL = 12;
        final int CODE_NETWORK_ERROR = 13;
        void onOrderResult(int resultCode, ContentValues values);
    }

    /**
     * Plain holder returned by GroupParamsFactory.buildItemParams; submitOrder overwrites groupId
     * or groupActivityId while normalising it.
     */
    public static class OrderParams {
        public String itemId;
        public String skuId;
        public String itemCount;
        public String customerId;
        public String itemType;
        public String groupId;
        public String groupActivityId;
        public String shopId;
        public String stockType;
        public String sourceType;
        public String verifyExistGroupOrder;
    }
}
