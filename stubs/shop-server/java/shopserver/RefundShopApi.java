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
     * SubmitApplyRefund RefundType 1 / 2 (MoneyId) and SubmitApplyReturnGoods ReturnType 1 / 2 (ReturnGoodsId) on an
     * open refund (type 1) or return (type 2) of the customer: 1 withdraws it (a return gives its goods back to the
     * order's returnable count), 2 changes its reason, remark, pictures (a return) and payout account.
     */
    static JsonObject change(Req r, long id, int type, boolean withdraw) throws ApiException {
        String what = type == 2 ? "return" : "refund";
        Refund f = r.state.refunds.stream().filter(x -> x.moneyId == id && x.refundType == type
                && x.customerId == r.me().customerId).findFirst().orElseThrow(() -> ApiException.error("no such " + what));
        if (f.status == CartOrderApi.REFUND_DONE || f.status == CartOrderApi.REFUND_CANCELLED) {
            throw ApiException.error("this " + what + " is closed");
        }
        Order o = r.state.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElse(null);
        JsonObject j;
        if (withdraw) {
            f.status = CartOrderApi.REFUND_CANCELLED;
            if (o != null) {
                o.lines.forEach(l -> l.returnedNum -= f.returnNums.getOrDefault(l.itemOrderId, 0));
            }
            j = CartOrderApi.refundJson(r.state, f);
            j.addProperty("Msg", what + " withdrawn");
        } else {
            long reasonId = r.num("ReasonId", 0);
            if (reasonId > 0) {
                f.reasonId = reasonId;
                r.state.reasons.stream().filter(x -> x.reasonId == reasonId).findFirst().ifPresent(x -> f.reason = x.reasonName);
            }
            f.remark = r.any("ReasonRemark", "Remark");
            if (type == 2 && !r.str("PicInfo").isBlank()) {
                f.pics = new java.util.ArrayList<>(List.of(r.str("PicInfo").split(",")));
                f.pics.removeIf(String::isBlank);
            }
            if (o != null) {
                RefundAccountApi.keep(r, o, f);
            }
            j = CartOrderApi.refundJson(r.state, f);
            j.addProperty("Msg", what + " changed");
        }
        return j;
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
