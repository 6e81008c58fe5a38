// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState.Customer;

/**
 * The SVIP membership's success page (bought on the member area's H5 page), and the store-service calls of the
 * booking's submit page and the multi after-sale list, and the customer's IM token.
 */
final class VipImApi {

    private VipImApi() {
    }

    /** Seed key "vipIm": the SVIP plans the member area sells; the memberships bought grow with the calls. */
    static class Data {
        List<SvipPlan> svipPlans = new ArrayList<>();
        List<SvipOrder> svipOrders = new ArrayList<>();
    }

    /** A membership plan: its price, how many months it runs and the goods given with it. */
    static class SvipPlan {
        long planId;
        String title = "";
        BigDecimal price = BigDecimal.ZERO;
        int months = 12;
        String giftTips = "";
        List<Long> giftItemIds = new ArrayList<>();
    }

    /** A bought membership: paid only from the balance (no third-party payment completes here). */
    static class SvipOrder {
        long orderId;
        String orderNo = "";
        long customerId;
        long planId;
        BigDecimal amount = BigDecimal.ZERO;
        boolean paid;
        String payTime = "";
        String validDate = "";
        boolean giftsClaimed;
    }

    static void register(ShopServer s) {
        s.user("StandIn.PaySVIPByBalance", VipImApi::paySvipByBalance);
        s.user("EasySupport.GetPaySVIPSuccessInfo", VipImApi::svipSuccessInfo);
        s.user("EasySupport.SubmitSVIPGiftItem", VipImApi::claimSvipGifts);
        s.user("EasySupport.SubmitServiceOrder", VipImApi::submitServiceOrder);
        s.user("EasySupport.GetCustomerServiceRefundList", VipImApi::serviceRefunds);
        s.user("EasySupport.GetCustomerIMToken", VipImApi::imToken);
    }

    // ---- IM ----

    /**
     * RongTokenBean: the caller's IM token, which the IM kit (the io.rong stand-in) signs in with as the customer's IM
     * user id ("ldy_" + CustomerId, RongConstants.CUSTOMER_ID_PREFIX). The shop has no Udesk account, so domain, appId
     * and appKey stay out.
     */
    private static JsonObject imToken(Req r) throws ApiException {
        return Js.obj("customerIMToken", "ldy_" + r.me().customerId, "customerIMKey", "im-" + r.state.business.businessId);
    }

    // ---- SVIP membership ----

    /**
     * The member area's H5 page paying a plan (PlanId) from the balance with the pay password (PayPassword, plain or
     * as the pay screens send it): the app never pays a membership natively, so tests stand in for that page.
     * Answers {orderId, orderNo}, which the page then hands to the app's success screen.
     */
    private static JsonObject paySvipByBalance(Req r) throws ApiException {
        Customer c = r.me();
        SvipPlan plan = r.state.vipIm.svipPlans.stream().filter(p -> p.planId == r.num("PlanId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("no such membership plan"));
        if (c.balancePassword.isEmpty() || !OrderPayApi.balancePasswordMatches(c, r.str("PayPassword"))) {
            throw ApiException.error("wrong pay password");
        }
        if (c.balance.compareTo(plan.price) < 0) {
            throw ApiException.error("not enough balance");
        }
        LocalDate from = LocalDate.now();
        for (SvipOrder o : r.state.vipIm.svipOrders) {
            if (o.customerId == c.customerId && o.paid && LocalDate.parse(o.validDate).isAfter(from)) {
                from = LocalDate.parse(o.validDate);
            }
        }
        SvipOrder o = new SvipOrder();
        o.orderId = r.state.newId();
        o.orderNo = "VIP" + o.orderId;
        o.customerId = c.customerId;
        o.planId = plan.planId;
        o.amount = plan.price;
        o.paid = true;
        o.payTime = ShopState.now();
        o.validDate = from.plusMonths(plan.months).toString();
        r.state.addBalance(c, plan.price.negate(), plan.title);
        r.state.vipIm.svipOrders.add(o);
        return Js.obj("orderId", o.orderId, "orderNo", o.orderNo);
    }

    private static SvipOrder svipOrder(Req r, String key, boolean byNo) throws ApiException {
        String v = r.str(key);
        return r.state.vipIm.svipOrders.stream().filter(o -> o.customerId == r.me().customerId)
                .filter(o -> byNo ? o.orderNo.equals(v) : String.valueOf(o.orderId).equals(v)).findFirst()
                .orElseThrow(() -> ApiException.error("no such membership order"));
    }

    /** BlackVipPaySuccessBean of a paid membership (OrderNo): valid date, the gifts while not yet claimed. */
    private static JsonObject svipSuccessInfo(Req r) throws ApiException {
        SvipOrder o = svipOrder(r, "OrderNo", true);
        if (!o.paid) {
            throw ApiException.error("the membership is not paid");
        }
        SvipPlan plan = r.state.vipIm.svipPlans.stream().filter(p -> p.planId == o.planId).findFirst().orElse(new SvipPlan());
        JsonArray gifts = new JsonArray();
        if (!o.giftsClaimed) {
            for (long id : plan.giftItemIds) {
                ShopState.Product p = r.state.product(id);
                if (p != null) {
                    gifts.add(Js.obj("title", p.title, "picUrl", p.picUrl));
                }
            }
        }
        return Js.obj("orderId", o.orderId, "validDate", o.validDate, "giftTips", o.giftsClaimed ? "" : plan.giftTips,
                "giftItemList", gifts);
    }

    /** Claims the gifts of a paid membership (OrderId), once. */
    private static JsonObject claimSvipGifts(Req r) throws ApiException {
        SvipOrder o = svipOrder(r, "OrderId", false);
        if (!o.paid) {
            throw ApiException.error("the membership is not paid");
        }
        if (o.giftsClaimed) {
            throw ApiException.error("the gifts were already claimed");
        }
        o.giftsClaimed = true;
        return Js.obj("orderId", o.orderId);
    }

    // ---- store services: submitting a booking, the after-sale list ----

    /**
     * Books a store service (ServiceId, SkuId, ItemNum persons, Date, Time, Mobile): an order waiting for payment
     * ({orderId}); 004 when the slot has no room left for ItemNum persons (the app's "time full" code).
     */
    private static JsonObject submitServiceOrder(Req r) throws ApiException {
        FoundServiceApi.StoreService v = r.state.foundService.services.stream()
                .filter(x -> x.serviceId == r.num("ServiceId", -1)).findFirst()
                .orElseThrow(() -> new ApiException("002", "this service is no longer offered"));
        FoundServiceApi.ServiceSku k = v.skus.stream().filter(x -> x.skuId == r.num("SkuId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("choose the kind of service"));
        int num = (int) Math.max(1, r.num("ItemNum", 1));
        if (r.str("Date").isEmpty() || r.str("Time").isEmpty() || r.str("Mobile").isEmpty()) {
            throw ApiException.error("choose the date and time and give a phone number");
        }
        String slot = r.str("Date") + " " + r.str("Time");
        if (v.perSlot - v.booked.getOrDefault(slot, 0) < num) {
            throw new ApiException("004", "the " + r.str("Time") + " slot is fully booked, choose another time");
        }
        v.booked.merge(slot, num, Integer::sum);
        OrderPayApi.ServiceOrder o = new OrderPayApi.ServiceOrder();
        o.orderId = r.state.orderPay.serviceOrders.stream().mapToLong(x -> x.orderId).max().orElse(9100) + 1;
        o.customerId = r.me().customerId;
        o.storeId = v.storeId;
        o.title = v.title + " (" + k.name + ")";
        o.picUrl = v.picUrl;
        o.price = k.price;
        o.num = num;
        o.status = 1;
        o.createTime = ShopState.now();
        r.state.orderPay.serviceOrders.add(o);
        return Js.obj("orderId", o.orderId);
    }

    /** The customer's service refunds (of one order when OrderId is sent), newest first, as after-sale rows. */
    private static JsonObject serviceRefunds(Req r) {
        long orderId = r.num("OrderId", -1);
        List<OrderPayApi.ServiceRefund> list = new ArrayList<>(r.state.orderPay.serviceRefunds.stream()
                .filter(x -> x.customerId == r.me().customerId && (orderId < 0 || x.orderId == orderId)).toList());
        java.util.Collections.reverse(list);
        return Js.page(r, "orderList", list, x -> refundRow(r.state, x));
    }

    private static JsonElement refundRow(ShopState st, OrderPayApi.ServiceRefund x) {
        OrderPayApi.ServiceOrder o = st.orderPay.serviceOrders.stream().filter(y -> y.orderId == x.orderId).findFirst()
                .orElse(new OrderPayApi.ServiceOrder());
        ShopState.Store store = st.store(o.storeId);
        int returned = o.price.signum() == 0 ? o.num : x.amount.divide(o.price, 0, java.math.RoundingMode.DOWN).intValue();
        return Js.obj("orderId", x.orderId, "moneyId", x.moneyId, "customerId", x.customerId,
                "storeName", store == null ? "" : store.storeName, "orderStatus", x.status,
                "orderStatusTips", x.status == 0 ? "waiting for the shop" : x.status == 1 ? "refunded" : "cancelled",
                "payment", x.amount, "paymentTitle", "Refund: ",
                "itemList", Js.value(List.of(Js.obj("title", o.title, "picPath", o.picUrl, "productPrice", o.price,
                        "productSKU", "", "num", o.num, "returnNum", returned))));
    }
}
