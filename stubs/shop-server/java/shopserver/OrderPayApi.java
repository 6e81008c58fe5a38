// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import shopserver.ShopState.Customer;
import shopserver.ShopState.Order;
import shopserver.ShopState.OrderLine;
import shopserver.ShopState.Refund;

/** Order-side screens beyond buying: the pay screen's password, refunds lists, logistics, evaluations, store services. */
final class OrderPayApi {

    private OrderPayApi() {
    }

    /** Seed key "orderPay": in-store purchases, store service orders and service cards. */
    static class Data {
        List<StoreOrder> storeOrders = new ArrayList<>();
        List<ServiceOrder> serviceOrders = new ArrayList<>();
        List<ServiceCard> serviceCards = new ArrayList<>();
        List<ServiceRefund> serviceRefunds = new ArrayList<>();
        /** Scan pay (the wallet's pay code) per customer id; not seeded. */
        Map<Long, ScanPay> scanPay = new HashMap<>();
        /** The goods whose detail each customer opened (GetUpdateItemDetail), newest first; not seeded. */
        Map<Long, List<Long>> browsed = new HashMap<>();
    }

    /** A customer's scan pay: opened or not, the devices verified for it, the pay code last issued and what a till charged on it. */
    static class ScanPay {
        boolean open;
        List<String> devices = new ArrayList<>();
        String code = "";
        BigDecimal charged;
    }

    /** A purchase at a store's till (the member's "门店消费" tab). */
    static class StoreOrder {
        long recordId;
        long customerId;
        long storeId;
        String time = "";
        String smallTicket = "";
        List<StoreLine> lines = new ArrayList<>();
    }

    static class StoreLine {
        long itemId;
        String title = "";
        BigDecimal price = BigDecimal.ZERO;
        int num;
    }

    /** A booked store service. Status as the app's tabs count it: 1 to pay, 2 usable, 3 completed, 6 cancelled. */
    static class ServiceOrder {
        long orderId;
        long customerId;
        long storeId;
        String title = "";
        String picUrl = "";
        BigDecimal price = BigDecimal.ZERO;
        int num = 1;
        int status = 1;
        String createTime = "";
        String payTime = "";
    }

    /** A refund of a store service order. Status as the refund detail screen reads it: 0 applied, 1 refunded, 2 cancelled. */
    static class ServiceRefund {
        long moneyId;
        long orderId;
        long customerId;
        BigDecimal amount = BigDecimal.ZERO;
        String reason = "";
        String applyTime = "";
        int status;
    }

    static class ServiceCard {
        String cardNo = "";
        long customerId;
        String title = "";
        String picUrl = "";
        String validUntil = "";
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetScanPurchaseStoreList", OrderPayApi::scanBuyStores);
        s.user("EasySupport.GetRegionListByCityPhoneCode", OrderPayApi::scanBuyRegions);
        s.user("EasySupport.GetCustomerStoreOrderList", OrderPayApi::storeOrders);
        s.user("EasySupport.GetCustomerStoreOrderDetail", r -> storeOrderJson(r.state, r.state.orderPay.storeOrders.stream()
                .filter(o -> o.customerId == r.me().customerId && o.recordId == r.num("RecordId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("no such store purchase"))));
        s.user("EasySupport.GetCustomerServiceOrderList", OrderPayApi::serviceOrders);
        s.user("EasySupport.GetWaitPayServiceOrderInfoByOrderId", r -> servicePayInfo(r, serviceOrder(r)));
        s.user("EasySupport.SubmitNewPayServiceOrderByOrderId", OrderPayApi::payServiceOrder);
        s.user("EasySupport.GetServiceOrderDetailByOrderId", r -> serviceOrderDetail(r, serviceOrder(r)));
        s.user("EasySupport.SubmitCancleServiceOrder", OrderPayApi::cancelServiceOrder);
        s.user("EasySupport.GetServiceRefundDetail", r -> serviceRefundJson(serviceRefund(r)));
        s.user("EasySupport.SubmitCancleServiceRefund", OrderPayApi::cancelServiceRefund);
        s.user("EasySupport.GetServiceOrderStatusByOrderId", r -> Js.obj("orderStatus", serviceOrder(r).status));
        s.user("EasySupport.GetCustomerCardList", OrderPayApi::cards);
        s.user("EasySupport.GetIMItemList", OrderPayApi::imItems);
        s.user("EasySupport.GetNewCustomerRefundAccount", OrderPayApi::refundAccount);
        s.user("EasySupport.GetExpressInfoList", OrderPayApi::logistics);
        s.user("EasySupport.GetItemOrderEvaluationList", OrderPayApi::itemsToEvaluate);
        s.user("EasySupport.GetNewScanCodePayVerifyCode", r -> {
            r.state.issueVerifyCode(r.me().mobile, "scanpay");
            return Js.obj("mobile", r.me().mobile);
        });
        s.user("EasySupport.SubmitOpenScanCodePay", r -> verifyDevice(r, true));
        s.user("EasySupport.SubmitBindNewDevice", r -> verifyDevice(r, false));
        s.user("EasySupport.SubmitCloseScanCodePay", OrderPayApi::closeScanPay);
        s.user("EasySupport.GetCustomerPaymentCode", OrderPayApi::payCode);
        s.user("EasySupport.GetCustomerPaymentInfo", OrderPayApi::payCodeResult);
        s.open("StandIn.ChargePaymentCode", OrderPayApi::chargePayCode);
    }

    // ---- scan pay (pay code) ----

    private static ScanPay scanPay(Req r) {
        return r.state.orderPay.scanPay.computeIfAbsent(r.me().customerId, k -> new ScanPay());
    }

    /** SubmitOpenScanCodePay (open = true) / SubmitBindNewDevice: the SMS code sent by GetNewScanCodePayVerifyCode verifies the device. */
    private static JsonElement verifyDevice(Req r, boolean open) throws ApiException {
        if (!r.state.useVerifyCode(r.me().mobile, r.str("VerifyCode"))) {
            throw ApiException.error("wrong verify code");
        }
        ScanPay sp = scanPay(r);
        sp.open = sp.open || open;
        if (!sp.devices.contains(r.str("DeviceUniqueIndentify"))) {
            sp.devices.add(r.str("DeviceUniqueIndentify"));
        }
        return Js.obj("isOpen", sp.open ? 1 : 0);
    }

    private static JsonElement closeScanPay(Req r) {
        ScanPay sp = scanPay(r);
        sp.open = false;
        sp.code = "";
        sp.charged = null;
        return Js.obj("isOpen", 0);
    }

    /** A fresh pay code for a verified device (002: scan pay not opened, 003: device not verified). */
    private static JsonElement payCode(Req r) throws ApiException {
        ScanPay sp = scanPay(r);
        if (!sp.open) {
            throw new ApiException("002", "scan pay is not opened");
        }
        if (!sp.devices.contains(r.str("DeviceUniqueIndentify"))) {
            throw new ApiException("003", "this device is not verified for scan pay");
        }
        sp.code = "28" + String.format("%016d", Math.floorMod(new java.util.Random().nextLong(), 10_000_000_000_000_000L));
        sp.charged = null;
        return Js.obj("paymentCode", sp.code, "accountAmount", r.me().balance.toPlainString(),
                "qrCodeUrl", "", "barCodeUrl", "");
    }

    /** 000 {payment} once a till charged the code (the code is used up), 002 while it waits, 001 for a code no longer valid. */
    private static JsonElement payCodeResult(Req r) throws ApiException {
        ScanPay sp = scanPay(r);
        if (!sp.open || sp.code.isEmpty() || !sp.code.equals(r.str("PaymentCode"))) {
            throw ApiException.error("the pay code is no longer valid");
        }
        if (sp.charged == null) {
            throw new ApiException("002", "waiting for the till");
        }
        BigDecimal paid = sp.charged;
        sp.code = "";
        sp.charged = null;
        return Js.obj("payment", paid.toPlainString());
    }

    /** Seller side, for tests: a till charges Amount on PaymentCode from the code owner's balance. */
    private static JsonElement chargePayCode(Req r) throws ApiException {
        for (Map.Entry<Long, ScanPay> e : r.state.orderPay.scanPay.entrySet()) {
            ScanPay sp = e.getValue();
            if (sp.open && !sp.code.isEmpty() && sp.code.equals(r.str("PaymentCode")) && sp.charged == null) {
                Customer c = r.state.customer(e.getKey());
                BigDecimal amount = r.money("Amount");
                if (c.balance.compareTo(amount) < 0) {
                    throw ApiException.error("the account balance is not enough");
                }
                r.state.addBalance(c, amount.negate(), "scan pay " + sp.code);
                sp.charged = amount;
                return Js.obj("payment", amount.toPlainString());
            }
        }
        throw ApiException.error("no such pay code");
    }

    // ---- evaluations ----

    /** The evaluation centre's lists: EvaluationType 0 the items of received orders still to review, 1 those reviewed. */
    private static JsonObject itemsToEvaluate(Req r) {
        ShopState st = r.state;
        List<OrderLine> open = new ArrayList<>();
        List<OrderLine> done = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.customerId == r.me().customerId && o.status == CartOrderApi.FINISHED) {
                for (OrderLine l : o.lines) {
                    (l.evaluated ? done : open).add(l);
                }
            }
        }
        List<OrderLine> list = r.integer("EvaluationType", 0) == 1 ? done : open;
        JsonObject j = Js.page(r, "itemOrderEvaluationList", list, l -> Js.obj("itemOrderId", l.itemOrderId,
                "localItemId", l.itemId, "title", l.title, "picPath", l.picUrl, "sku", l.skuName,
                "storeId", r.me().storeId, "pointNum", 0, "evaluationContent", reviewOf(st, r.me(), l)));
        j.addProperty("total", String.valueOf(list.size()));
        j.addProperty("alreadyEvaluationItemNum", String.valueOf(done.size()));
        j.addProperty("isEnabledEvaluation", "1");
        j.addProperty("commentPointNum", "0");
        j.addProperty("isOpenPicComment", "0");
        j.addProperty("picCommentPointNum", "0");
        return j;
    }

    /** The customer's newest review of the line's product, if the line is reviewed. */
    private static String reviewOf(ShopState st, Customer c, OrderLine l) {
        if (!l.evaluated) {
            return "";
        }
        ShopState.Product p = st.product(l.itemId);
        return p == null ? "" : p.evaluations.stream().filter(e -> e.customerId == c.customerId)
                .map(e -> e.content).findFirst().orElse("");
    }

    // ---- logistics ----

    /** The logistics screen's parcel (LogisticInfoBean): company, number, the trace newest first, and the goods. */
    private static JsonObject logistics(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        if (!r.str("PackageId").isEmpty()) {
            return LogisticsApi.parcelInfo(r, o); // one parcel of an order sent in several
        }
        List<JsonObject> trace = new ArrayList<>();
        if (o.status == CartOrderApi.FINISHED && !o.finishTime.isEmpty()) {
            trace.add(Js.obj("expressTime", o.finishTime, "expressInfo", "received"));
        }
        if (!o.sendTime.isEmpty()) {
            trace.add(Js.obj("expressTime", o.sendTime, "expressInfo", "dispatched with " + o.expressName + " " + o.expressNo));
        }
        if (!o.payTime.isEmpty()) {
            trace.add(Js.obj("expressTime", o.payTime, "expressInfo", "paid, waiting for dispatch"));
        }
        return Js.obj("expressCompany", o.expressName, "expressNo", o.expressNo, "expressList", Js.value(trace),
                "itemList", Js.arr(o.lines, l -> Js.obj("title", l.title, "picPath", l.picUrl, "productSKU", l.skuName,
                        "num", l.num)));
    }

    // ---- in-store purchases ----

    private static JsonObject storeOrders(Req r) {
        List<StoreOrder> list = r.state.orderPay.storeOrders.stream().filter(o -> o.customerId == r.me().customerId).toList();
        return Js.page(r, "storeOrderList", list, o -> storeOrderJson(r.state, o));
    }

    private static JsonObject storeOrderJson(ShopState st, StoreOrder o) {
        ShopState.Store store = st.store(o.storeId);
        String storeName = store == null ? st.business.businessName : store.storeName;
        BigDecimal total = o.lines.stream().map(l -> l.price.multiply(BigDecimal.valueOf(l.num))).reduce(BigDecimal.ZERO, BigDecimal::add);
        return Js.obj("recordId", o.recordId, "tid", o.recordId, "orderNo", "ST" + o.recordId, "time", o.time,
                "storeName", storeName, "tmallShopName", storeName, "tmallShopId", o.storeId, "consumpMoney", total,
                "accountAmount", total, "smallTicket", o.smallTicket,
                "itemList", Js.arr(o.lines, l -> Js.obj("localItemId", l.itemId, "title", l.title, "productPrice", l.price,
                        "originalPrice", l.price, "num", l.num, "storeId", o.storeId,
                        "picPath", st.product(l.itemId) == null ? "" : st.product(l.itemId).picUrl)));
    }

    // ---- store service orders and their payment ----

    private static ServiceOrder serviceOrder(Req r) throws ApiException {
        long id = r.required("OrderId");
        return r.state.orderPay.serviceOrders.stream().filter(o -> o.customerId == r.me().customerId && o.orderId == id)
                .findFirst().orElseThrow(() -> ApiException.error("no service order " + id + " for this customer"));
    }

    /** DataType as the list's tabs send it: 0 all, 1 to pay, 2 usable, 3 completed, 4 with a refund. */
    private static JsonObject serviceOrders(Req r) {
        int type = r.integer("DataType", 0);
        List<ServiceOrder> list = r.state.orderPay.serviceOrders.stream().filter(o -> o.customerId == r.me().customerId)
                .filter(o -> type == 0 || (type == 4 ? refundOf(r.state, o) != null : o.status == type)).toList();
        return Js.page(r, "orderList", list, o -> {
            ShopState.Store store = r.state.store(o.storeId);
            BigDecimal payment = o.price.multiply(BigDecimal.valueOf(o.num));
            return Js.obj("orderId", o.orderId, "customerId", o.customerId, "orderStatus", o.status,
                    "orderStatusTips", o.status == 1 ? "waiting for payment" : o.status == 2 ? "ready to use" : "completed",
                    "payment", payment, "paymentTitle", "Paid: ", "storeName", store == null ? "" : store.storeName,
                    "payButtonTitle", o.status == 1 ? "Pay" : "", "moneyId", refundOf(r.state, o) == null ? "" : refundOf(r.state, o).moneyId,
                    "itemList", Js.value(List.of(Js.obj("title", o.title, "picPath", o.picUrl, "productPrice", o.price,
                            "num", o.num, "returnNum", 0))));
        });
    }

    /** The service order detail screen (ServiceOrderDetailBean); buttons by the screen's tags: 1 cancel, 2 pay, 4 refund. */
    private static JsonObject serviceOrderDetail(Req r, ServiceOrder o) {
        ShopState.Store store = r.state.store(o.storeId);
        Customer c = r.me();
        BigDecimal amount = o.price.multiply(BigDecimal.valueOf(o.num));
        List<JsonObject> buttons = new ArrayList<>();
        if (o.status == 1) {
            buttons.add(Js.obj("buttonName", "Cancel order", "buttonTag", "1"));
            buttons.add(Js.obj("buttonName", "Pay", "buttonTag", "2"));
        } else if (o.status == 2) {
            buttons.add(Js.obj("buttonName", "Refund", "buttonTag", "4"));
        }
        return Js.obj("orderId", o.orderId, "orderNo", "SV" + o.orderId, "orderNoTitle", "Order no.",
                "orderStatus", o.status, "orderStatusTips", o.status == 1 ? "waiting for payment" : o.status == 2
                        ? "ready to use" : o.status == 6 ? "cancelled" : "completed",
                "createDate", o.createTime, "createDateTitle", "Booked", "customerName", c.realName.isEmpty() ? c.nickName : c.realName,
                "mobile", c.mobile, "mobileTitle", "Mobile", "serverTime", ShopState.now(), "endPayTime", "",
                "payment", o.status == 1 ? "0" : amount.toPlainString(), "serviceOrderAmount", amount.toPlainString(),
                "waitPayOrderAmount", o.status == 1 ? amount.toPlainString() : "", "waitPayOrderAmountTitle", "To pay",
                "cardReduceMoney", "0", "customerSevicePhone", store == null ? "" : store.mobile,
                "itemList", Js.value(List.of(Js.obj("serviceId", o.orderId, "title", o.title, "picPath", o.picUrl,
                        "productPrice", o.price, "productSKU", "", "num", o.num))),
                "operateButtonList", Js.value(buttons), "serviceList", Js.value(List.of(Js.obj("serviceName", o.title))),
                // the after-sale link: one refund opens its detail, several the order's after-sale list
                "moneyId", refundOf(r.state, o) == null ? "" : refundOf(r.state, o).moneyId, "isMultiAfterSaleOrder",
                r.state.orderPay.serviceRefunds.stream().filter(x -> x.orderId == o.orderId).count() > 1 ? "1" : "0");
    }

    private static ServiceRefund serviceRefund(Req r) throws ApiException {
        long id = r.required("MoneyId");
        return r.state.orderPay.serviceRefunds.stream().filter(x -> x.customerId == r.me().customerId && x.moneyId == id)
                .findFirst().orElseThrow(() -> ApiException.error("no service refund " + id + " for this customer"));
    }

    private static JsonObject serviceRefundJson(ServiceRefund x) {
        return Js.obj("orderId", x.orderId, "refundAmont", x.amount.toPlainString(), "reasonName", x.reason,
                "applyTime", x.applyTime, "status", x.status, "remark", "",
                "statusTips", x.status == 0 ? "waiting for the shop" : x.status == 1 ? "refunded" : "cancelled",
                "refundMethodList", Js.value(List.of(Js.obj("refundMethod", 1, "refundMethodTitle", "Back to the balance",
                        "refundAmount", x.amount.toPlainString(), "refundAccountSummary", "", "refundPeriodSummary", ""))));
    }

    /** Withdraws a service refund the shop hasn't handled yet. */
    private static JsonElement cancelServiceRefund(Req r) throws ApiException {
        ServiceRefund x = serviceRefund(r);
        if (x.status != 0) {
            throw ApiException.error("this refund can no longer be cancelled");
        }
        x.status = 2;
        return Js.value("");
    }

    /** Cancels a service order still waiting for payment (status 6). */
    private static JsonElement cancelServiceOrder(Req r) throws ApiException {
        ServiceOrder o = serviceOrder(r);
        if (o.status != 1) {
            throw ApiException.error("only an unpaid service order can be cancelled");
        }
        o.status = 6;
        return Js.obj("orderId", o.orderId, "orderStatus", o.status);
    }

    private static ServiceRefund refundOf(ShopState st, ServiceOrder o) {
        return st.orderPay.serviceRefunds.stream().filter(x -> x.orderId == o.orderId).findFirst().orElse(null);
    }

    private static JsonObject servicePayInfo(Req r, ServiceOrder o) throws ApiException {
        if (o.status != 1) {
            throw ApiException.error("this service order is not waiting for payment");
        }
        Customer c = r.me();
        return Js.obj("orderId", o.orderId, "orderNo", "SV" + o.orderId, "itemNum", o.num,
                "payment", o.price.multiply(BigDecimal.valueOf(o.num)), "accountAmount", c.balance, "extraAmount", 0,
                "enableAccountBalance", 1, "isOpenAccountBalancePwdPay", c.balancePassword.isEmpty() ? 0 : 1,
                "isOpenNoPwdPay", 0, "supportPayMethodList", Js.value(List.of()));
    }

    /** Pays a service order from the balance (PayType 4) after the payment password; other ways are not paid here. */
    private static JsonObject payServiceOrder(Req r) throws ApiException {
        ServiceOrder o = serviceOrder(r);
        servicePayInfo(r, o);
        Customer c = r.me();
        if (!"4".equals(r.str("PayType"))) {
            throw ApiException.error("only account balance payment is available on the stand-in server");
        }
        if (!c.balancePassword.isEmpty() && !balancePasswordMatches(c, r.str("AccountBalancePwd"))) {
            throw ApiException.error("wrong payment password");
        }
        BigDecimal payment = o.price.multiply(BigDecimal.valueOf(o.num));
        if (c.balance.compareTo(payment) < 0) {
            throw ApiException.error("the account balance is not enough");
        }
        r.state.addBalance(c, payment.negate(), "payment for service order SV" + o.orderId);
        o.status = 2;
        o.payTime = ShopState.now();
        return Js.obj("orderId", o.orderId, "orderStatus", o.status);
    }

    // ---- service cards ----

    /** CardValidType 1: cards still valid, 0: expired ones (as the cards screen asks). */
    private static JsonObject cards(Req r) {
        boolean expired = r.integer("CardValidType", 1) == 0;
        String now = ShopState.now();
        List<ServiceCard> list = r.state.orderPay.serviceCards.stream().filter(x -> x.customerId == r.me().customerId)
                .filter(x -> (x.validUntil.compareTo(now) < 0) == expired).toList();
        JsonObject j = Js.page(r, "customerCardList", list, x -> Js.obj("cardNo", x.cardNo, "title", x.title,
                "picUrl", x.picUrl, "status", expired ? "2" : "1"));
        j.addProperty("total", String.valueOf(list.size()));
        return j;
    }

    // ---- goods to send in the customer service chat ----

    /**
     * The chat's goods picker tabs (DataType): 1 goods whose detail the customer opened, 2 goods the customer bought,
     * 3 goods in the cart, 4 favourite goods. KeyWord filters by title.
     */
    private static JsonObject imItems(Req r) throws ApiException {
        ShopState st = r.state;
        Customer c = r.me();
        int type = r.integer("DataType", 1);
        List<Long> ids = new ArrayList<>();
        if (type == 1) {
            ids.addAll(st.orderPay.browsed.getOrDefault(c.customerId, List.of()));
        } else if (type == 3) {
            st.cart.stream().filter(l -> l.customerId == c.customerId).forEach(l -> ids.add(l.itemId));
        } else if (type == 2) {
            st.orders.stream().filter(o -> o.customerId == c.customerId && o.status != CartOrderApi.CLOSED)
                    .flatMap(o -> o.lines.stream()).forEach(l -> ids.add(l.itemId));
        } else if (type == 4) {
            st.favourites.stream().filter(f -> f.customerId == c.customerId && f.type.toLowerCase().contains("item"))
                    .forEach(f -> ids.add(f.targetId));
        }
        List<ShopState.Product> list = ids.stream().distinct().map(st::product).filter(p -> p != null)
                .filter(p -> p.title.toLowerCase().contains(r.str("KeyWord").toLowerCase())).toList();
        return Js.page(r, "itemList", list, p -> Js.obj("localItemId", p.itemId, "goodsName", p.title, "title", p.title,
                "picUrl", p.picUrl, "salesPrice", p.price, "memberPrice", p.memberPrice, "storeId", c.storeId,
                "tmallShopId", c.storeId));
    }

    // ---- refunds ----

    /**
     * What a refund or return would pay back, and where to: OrderType 0 an order (TypeId = order id, JsonItemInfo
     * {"ItemInfo":[{itemOrderId, itemNum}]} picks lines), 1 or 2 an existing refund (TypeId = its id). Orders are paid
     * from the balance only, so the money goes back the way it came (refundMethod 2) to the balance.
     */
    private static JsonObject refundAccount(Req r) throws ApiException {
        ShopState st = r.state;
        BigDecimal amount;
        List<OrderLine> lines = new ArrayList<>();
        Order o;
        if (r.integer("OrderType", 0) == 0) {
            o = st.order(r.me(), r.required("TypeId"));
            Map<Long, Integer> picked = new HashMap<>();
            try {
                JsonObject info = JsonParser.parseString(r.str("JsonItemInfo")).getAsJsonObject();
                for (JsonElement e : info.getAsJsonArray("ItemInfo")) {
                    JsonObject x = e.getAsJsonObject();
                    picked.put(x.get("itemOrderId").getAsLong(), x.has("itemNum") && !x.get("itemNum").isJsonNull()
                            && !x.get("itemNum").getAsString().isEmpty() ? x.get("itemNum").getAsInt() : 0);
                }
            } catch (RuntimeException e) {
                picked.clear();
            }
            amount = picked.isEmpty() ? o.payment : BigDecimal.ZERO;
            for (OrderLine l : o.lines) {
                if (picked.isEmpty() || picked.containsKey(l.itemOrderId)) {
                    lines.add(l);
                    amount = amount.add(picked.isEmpty() ? BigDecimal.ZERO
                            : l.price.multiply(BigDecimal.valueOf(picked.get(l.itemOrderId))));
                }
            }
            amount = amount.min(o.payment);
        } else {
            long id = r.required("TypeId");
            Refund f = st.refunds.stream().filter(x -> x.moneyId == id && x.customerId == r.me().customerId).findFirst()
                    .orElseThrow(() -> ApiException.error("no such refund"));
            o = st.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElseThrow();
            amount = f.amount;
            o.lines.stream().filter(l -> f.itemOrderIds.contains(l.itemOrderId)).forEach(lines::add);
        }
        return RefundAccountApi.account(r, o, Js.obj("accountType", "0", "refundMethod", "2", "accountAmount", amount, "refundMoney", amount,
                "returnMoney", amount, "extraAmount", BigDecimal.ZERO, "refundMethodTips", "back to the account balance",
                "itemList", Js.arr(lines, l -> Js.obj("itemOrderId", l.itemOrderId, "title", l.title, "picPath", l.picUrl,
                        "productSKU", l.skuName, "productPrice", l.price, "num", l.num, "returnNum", l.num - l.returnedNum))));
    }

    /**
     * The pay screen sends the payment password as AES/ECB (key: MD5 of the customer id) of the password's MD5 hex,
     * in Base64; the plain text or its MD5 hex are taken as well.
     */
    static boolean balancePasswordMatches(Customer c, String sent) {
        if (AccountApi.passwordMatches(c.balancePassword, sent)) {
            return true;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(String.valueOf(c.customerId)), "AES"));
            String digest = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
            return !c.balancePassword.isEmpty() && HexFormat.of().formatHex(md5(c.balancePassword)).equalsIgnoreCase(digest);
        } catch (Exception e) {
            return false;
        }
    }

    // ---- scan buy: stores near the customer, the districts of a city (by its phone area code) ----

    /** The city whose stores' phone numbers carry this area code ("0571-..."), "" if none. */
    private static String cityOfPhoneCode(ShopState st, String phoneCode) {
        for (ShopState.Store s : st.stores) {
            if (!phoneCode.isEmpty() && s.mobile.startsWith(phoneCode + "-")) {
                return s.city;
            }
        }
        return "";
    }

    private static double coordinate(Req r, String key) {
        try {
            return Double.parseDouble(r.str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores of the city (CityPhoneCode; all when none given) and district (RegionCode), nearest first, distance in metres. */
    static JsonObject scanBuyStores(Req r) {
        String phoneCode = r.str("CityPhoneCode");
        String city = cityOfPhoneCode(r.state, phoneCode);
        double lng = coordinate(r, "Longitude"), lat = coordinate(r, "Latitude");
        boolean located = lng != 0 || lat != 0;
        List<ShopState.Store> stores = new ArrayList<>(r.state.stores.stream()
                .filter(s -> phoneCode.isEmpty() || s.city.equals(city)).filter(s -> ScanBuyApi.inRegion(r, s)).toList());
        if (located) {
            stores.sort(java.util.Comparator.comparingDouble(s -> ShopState.distanceKm(s, lng, lat)));
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (ShopState.Store s : stores) {
            list.add(Js.obj("storeId", String.valueOf(s.storeId), "storeName", s.storeName, "storeNo", String.valueOf(s.storeId),
                    "address", s.address, "picUrl", s.picUrl, "businessStatusTips", "", "storeNameTips", "",
                    "distance", located ? String.format(java.util.Locale.ROOT, "%.0f", ShopState.distanceKm(s, lng, lat) * 1000) : ""));
        }
        JsonObject o = Js.obj("cityName", city, "cityPhoneCode", phoneCode, "regionCode", r.str("RegionCode"));
        o.add("storeList", list);
        return o;
    }

    /** The districts (areas' children) of the city with this phone area code. */
    static JsonObject scanBuyRegions(Req r) {
        String city = cityOfPhoneCode(r.state, r.str("CityPhoneCode"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (ShopState.Area province : r.state.areas) {
            for (ShopState.Area c : province.children) {
                if (!city.isEmpty() && c.name.equals(city)) {
                    for (ShopState.Area d : c.children) {
                        list.add(Js.obj("regionCode", d.code, "regionName", d.name));
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("regionList", list);
        return o;
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }
}
