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

    static void register(ShopServer s) {
        s.user("EasySupport.GetNewCustomerRefundAccount", OrderPayApi::refundAccount);
        s.user("EasySupport.GetExpressInfoList", OrderPayApi::logistics);
    }

    // ---- logistics ----

    /** The logistics screen's parcel (LogisticInfoBean): company, number, the trace newest first, and the goods. */
    private static JsonObject logistics(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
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
        return Js.obj("accountType", "0", "refundMethod", "2", "accountAmount", amount, "refundMoney", amount,
                "returnMoney", amount, "extraAmount", BigDecimal.ZERO, "refundMethodTips", "back to the account balance",
                "itemList", Js.arr(lines, l -> Js.obj("itemOrderId", l.itemOrderId, "title", l.title, "picPath", l.picUrl,
                        "productSKU", l.skuName, "productPrice", l.price, "num", l.num, "returnNum", l.num - l.returnedNum)));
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

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }
}
