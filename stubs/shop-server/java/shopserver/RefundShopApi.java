// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import shopserver.ShopState.Order;
import shopserver.ShopState.Refund;
import shopserver.ShopState.Store;

/** The refund apply screen's gifts to give back, and the refund detail screens' extra calls. */
final class RefundShopApi {

    private RefundShopApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetGiftListByReturnGoods", RefundShopApi::giftsToReturn);
    }

    /**
     * A return's status as the return-goods screens read it (0 waiting for the shop, 1 waiting for the parcel,
     * 2 refunded, 3 cancelled); a plain refund has none (-1).
     */
    static int appReturnStatus(Refund f) {
        if (f.refundType != 2) {
            return -1;
        }
        return switch (f.status) {
            case CartOrderApi.REFUND_WAIT_GOODS -> 1;
            case CartOrderApi.REFUND_DONE -> 2;
            case CartOrderApi.REFUND_CANCELLED -> 3;
            default -> 0;
        };
    }

    /**
     * GetExpressInfoByOrderId for a return (ReturnGoodsId): where the parcel goes back to (the shop's first store)
     * and the parcel the customer sent, if any.
     */
    static JsonObject returnExpress(Req r) throws ApiException {
        long id = r.required("ReturnGoodsId");
        Refund f = r.state.refunds.stream().filter(x -> x.moneyId == id && x.refundType == 2
                && x.customerId == r.me().customerId).findFirst().orElseThrow(() -> ApiException.error("no such return"));
        Order o = r.state.order(r.me(), f.orderId);
        Store s = r.state.stores.isEmpty() ? new Store() : r.state.stores.get(0);
        return Js.obj("expressName", f.expressName, "expressNo", f.expressNo,
                "receiverName", r.state.business.businessName, "receiverMobile", s.mobile,
                "receiverAddress", s.city.isEmpty() && s.address.isEmpty() ? "" : s.city + " " + s.address,
                "receiverRemark", "returns of order " + o.orderNo);
    }

    /**
     * What a refund of the order takes back besides money: the points the order used and the coupon it used. The
     * stand-in shop has no free gift lines, so that list is empty.
     */
    private static JsonObject giftsToReturn(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        JsonArray coupons = new JsonArray();
        r.state.couponRecords.stream().filter(x -> x.recordId == o.couponRecordId && o.couponRecordId > 0)
                .forEach(x -> r.state.coupons.stream().filter(c -> c.couponId == x.couponId)
                        .forEach(c -> coupons.add(c.title)));
        return Js.obj("pointNum", o.pointsUsed,
                "returnIntegralTips", o.pointsUsed > 0 ? o.pointsUsed + " points go back to your account" : "",
                "returnGiftItemList", Js.value(List.of()), "returnCouponList", coupons);
    }
}
