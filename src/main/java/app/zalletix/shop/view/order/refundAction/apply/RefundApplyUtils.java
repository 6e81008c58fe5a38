/*
 * Static helpers that turn the refund screen's integer refund type (0 to 4) into the values its
 * requests need: a money-or-goods flag, a request style, the order id for that style, an
 * order-type string and the item JSON bodies. A type is first mapped to a style with
 * getRefundStyle. That style then picks the key id in getRefundKeyId and decides whether
 * buildItemInfoJson produces anything.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 退款申请相关的通用方法
 */
public class RefundApplyUtils {

    /**
     * 是否为退款类型
     */
    public static boolean isRefundMoneyType(int refundType) {
        // Types 1, 3 and 4 count as money-only refunds and 0 and 2 as goods returns; any other
        // value matches neither helper.
        return refundType == 1 // 申请退款
                || refundType == 3 // 修改退款申请
                || refundType == 4 // 完善退款信息
                ;
    }

    /**
     * 是否是退货退款类型
     */
    public static boolean isReturnGoodsType(int refundType) {
        return refundType == 0 // 申请退货
                || refundType == 2; // 修改退货申请
    }

    /**
     * 是否拼团订单且拼团状态为3
     */
    public static boolean isGroupOrderRefunding(final OrderBean order) {
        // A null order gives false, so callers need no null check of their own.
        return null != order
                && order.getGroupDetailId() > 0
                && order.getGroupStatus() == 3;
    }

    /**
     * 获取退款标志
     *
     * @return 退款类型返回1，否则0
     */
    public static int getRefundMoneyFlag(int refundType) {
        // Gives 1 exactly for types 1, 3 and 4. Example: type 3 is not a return type but is a
        // refund type, so 1; type 2 is a return type, so 0; an unknown type such as -1 gives 0.
        return !isReturnGoodsType(refundType) && isRefundMoneyType(refundType) ? 1 : 0;
    }

    /**
     * 获取退款方式
     *
     * @param refundType 0 申请退货; 1 申请退款; 2 修改申请退货; 3 修改申请退款; 4 完善退款信息
     * @return 0-申请；1-修改退货申请；2-修改退款申请
     */
    public static int getRefundStyle(int refundType) {
        int refundStyle = 0;
        // There is no default branch, so an unknown type such as -1 keeps the initial 0, the same
        // style as a new application. Example: type 4 gives 2 and type 2 gives 1.
        switch (refundType) {
            case 0:
            case 1:
                refundStyle = 0;
                break;
            case 2:
                refundStyle = 1;
                break;
            case 3:
            case 4:
                refundStyle = 2;
                break;
        }
        return refundStyle;
    }

    /**
     * 获取退款方式的请求字段
     *
     * @param refundStyle 申请退款方式
     * @param orderBean   order对象
     * @return keyId
     */
    public static String getRefundKeyId(int refundStyle, OrderBean orderBean) {
        String keyId = "";
        // A null order yields an empty key instead of failing.
        if (orderBean == null) {
            return keyId;
        }

        switch (refundStyle) {
            case 0:
                keyId = orderBean.getTid();
                break;
            case 1:
                keyId = orderBean.getGoodsId();
                break;
            case 2:
                keyId = orderBean.getMoneyId();
                break;
            // Any style outside 0 to 2 falls back to the order's tid, the same as style 0.
            default:
                keyId = orderBean.getTid();
                break;
        }
        return keyId;
    }

    /**
     * 根据refundType获取提交订单时的orderType参数
     *
     * @param refundType 0 申请退货; 1 申请退款; 2 修改申请退货; 3 修改申请退款; 4 完善退款信息
     * @return orderType
     */
    public static String getRefundOrderType(int refundType) {
        String orderType = "0";
        // Only types 3 and 4 map to "2"; every other type, unknown ones included, yields "0".
        switch (refundType) {
            case 3:
            case 4:
                orderType = "2";
                break;
            default:
                orderType = "0";
                break;
        }
        return orderType;
    }


    /**
     * ItemInfo
     */
    public static String buildItemInfoJson(int refundStyle, int refundType, OrderBean orderBean) {
        String jsonItemInfo = "";
        // Any style other than 0, or a null order, returns the empty string. When the style comes
        // from getRefundStyle, style 0 comes only from types 0, 1 or an unknown type.
        if (refundStyle == 0 && orderBean != null) {
            // 取订单下所有商品信息
            JSONArray jsonArray = new JSONArray();
            OrderGoodsBean[] mOrderGoodsBeanList = orderBean.getItemList();
            JSONObject jsonItem;
            OrderGoodsBean mOrderGoodsBean;
            for (int i = 0; i < mOrderGoodsBeanList.length; i++) {
                mOrderGoodsBean = mOrderGoodsBeanList[i];
                jsonItem = new JSONObject();
                jsonItem.put("itemOrderId", mOrderGoodsBean.getItemOrderId());
                // Type 0 sends the quantity the user selected and type 1 sends each item's full
                // quantity; for any other type the itemNum key is left out.
                if (refundType == 0) {
                    // 申请退货
                    jsonItem.put("itemNum", mOrderGoodsBean.getSeletedNum());
                } else if (refundType == 1) {
                    // 申请退款
                    jsonItem.put("itemNum", mOrderGoodsBean.getNum());
                }
                jsonItem.put("packageId", 0);

                // Adding at index i keeps the JSON entries in the same order as the order's item
                // array.
                jsonArray.add(i, jsonItem);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ItemInfo", jsonArray);

            // Result shape: {"ItemInfo":[{"itemOrderId":…,"itemNum":…,"packageId":0},…]}.
            jsonItemInfo = jsonObject.toJSONString();
        }
        return jsonItemInfo;
    }

    /**
     * @param orderBean 订单原始对象
     * @return 退款商品选择信息（商品ID，申请退货数量）
     */
    public static String buildPackageListJson(OrderBean orderBean) {
        JSONObject jsonObjectPackage = new JSONObject();
        JSONObject jsonObjectItem = new JSONObject();
        JSONArray jsonArrayItem = new JSONArray();
        JSONArray jsonArrayPackage = new JSONArray();

        // All items of the order go into one package with id 0, each with its selected quantity;
        // an order with no items still gives one package with an empty itemList.
        for (int i = 0; i < orderBean.getItemList().length; i++) {
            JSONObject mPackageObject = new JSONObject();
            mPackageObject.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
            mPackageObject.put("itemNum", orderBean.getItemList()[i].getSeletedNum());
            jsonArrayItem.add(i, mPackageObject);
        }

        jsonObjectPackage.put("packageId", 0);
        jsonObjectPackage.put("itemList", jsonArrayItem);
        jsonArrayPackage.add(jsonObjectPackage);

        jsonObjectItem.put("packageList", jsonArrayPackage);
        // Example output:
        // {"packageList":[{"packageId":0,"itemList":[{"itemOrderId":…,"itemNum":…}]}]}.
        return jsonObjectItem.toString();
    }

}
