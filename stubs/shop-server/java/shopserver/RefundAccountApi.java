// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.util.List;

import shopserver.ShopState.Order;
import shopserver.ShopState.OrderLine;
import shopserver.ShopState.Refund;

/**
 * The account a refund is paid to. Orders paid from the balance are refunded back to it (refundMethod 2, no account);
 * a cash-on-delivery order (PayType 21, paid to the courier) cannot go back the way it was paid, so its refund goes
 * to an Alipay or bank account the customer gives (refundMethod 1), at the application or later on the return's
 * "change refund way" screen. Also the goods a return can take (the return's goods selection).
 */
final class RefundAccountApi {

    private RefundAccountApi() {
    }

    /** A refund's payout account; accountType as the app codes it: 0 / 3 Alipay, 1 / 4 bank card. */
    static class Account {
        String accountType = "0";
        String alipayAccount = "";
        String alipayRealName = "";
        String bankName = "";
        String bankCardNo = "";
        String bankRealName = "";
    }

    static void register(ShopServer s) {
        s.user("EasySupport.SubmitRefundAccountByGoodsId", r -> submit(r, r.required("ReturnGoodsId")));
        s.user("EasySupport.SubmitRefundAccountByMoneyId", r -> submit(r, r.required("MoneyId")));
    }

    static boolean cashOnDelivery(Order o) {
        return o != null && "cod".equals(o.payType);
    }

    /**
     * GetNewCustomerRefundAccount's reply for this order: unchanged for a balance-paid order; for a COD order the
     * refund goes to an account (refundMethod 1) — the one kept for the refund (OrderType 1/2, TypeId its id), else
     * an empty Alipay account to fill in.
     */
    static JsonObject account(Req r, Order o, JsonObject reply) {
        if (!cashOnDelivery(o)) {
            return reply;
        }
        Account a = r.integer("OrderType", 0) == 0 ? null : r.state.refundAccounts.get(r.num("TypeId", -1));
        if (a == null) {
            a = new Account();
        }
        reply.addProperty("refundMethod", "1");
        reply.addProperty("refundMethodTips", "paid cash on delivery: refunded to the account you give");
        reply.add("accountAmount", reply.get("extraAmount"));   // nothing goes back to the balance
        reply.add("extraAmount", reply.get("refundMoney"));     // all of it to the account
        json(a).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    /** At the application (SubmitApplyRefund / SubmitApplyReturnGoods): keeps a complete account given for a COD order. */
    static void keep(Req r, Order o, Refund f) {
        if (cashOnDelivery(o)) {
            try {
                r.state.refundAccounts.put(f.moneyId, read(r));
            } catch (ApiException e) {
                // no (complete) account given yet: the customer fills it in later
            }
        }
    }

    /** SubmitRefundAccountByGoodsId (ReturnGoodsId) / ByMoneyId (MoneyId): sets the payout account of an open refund. */
    private static JsonObject submit(Req r, long moneyId) throws ApiException {
        Refund f = r.state.refunds.stream().filter(x -> x.moneyId == moneyId && x.customerId == r.me().customerId)
                .findFirst().orElseThrow(() -> ApiException.error("no such refund"));
        if (f.status == CartOrderApi.REFUND_DONE || f.status == CartOrderApi.REFUND_CANCELLED) {
            throw ApiException.error("this refund is closed");
        }
        Order o = r.state.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElse(null);
        if (!cashOnDelivery(o)) {
            throw ApiException.error("this refund goes back to the account balance; no account is needed");
        }
        Account a = read(r);
        r.state.refundAccounts.put(f.moneyId, a);
        f.refundAccountType = a.accountType;
        JsonObject j = json(a);
        j.addProperty("moneyId", f.moneyId);
        return j;
    }

    /** The account in the request's RefundAccountType / Alipay* / Bank* parameters, complete for its type. */
    private static Account read(Req r) throws ApiException {
        Account a = new Account();
        a.accountType = r.str("RefundAccountType");
        if (a.accountType.equals("0") || a.accountType.equals("3")) {
            a.alipayAccount = r.str("AlipayAccount");
            a.alipayRealName = r.str("AlipayRealName");
            if (a.alipayAccount.isEmpty() || a.alipayRealName.isEmpty()) {
                throw ApiException.error("please give the Alipay account and its holder's name");
            }
        } else if (a.accountType.equals("1") || a.accountType.equals("4")) {
            a.bankName = r.str("BankName");
            a.bankCardNo = r.str("BankCardNo");
            a.bankRealName = r.str("BankRealName");
            if (a.bankName.isEmpty() || a.bankCardNo.replace(" ", "").length() < 12 || a.bankRealName.isEmpty()) {
                throw ApiException.error("please give the bank, the card number and the card holder's name");
            }
        } else {
            throw ApiException.error("a refund account must be an Alipay account or a bank card");
        }
        return a;
    }

    /**
     * GetReturnGoodsListByOrderId for the return's goods selection (RefundGoodsSelectionBean): the order's lines that
     * can still be returned (returnNum = bought less returned), as one parcel (the stand-in ships an order whole).
     */
    static JsonObject returnableGoods(Req r, JsonObject reply) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        List<OrderLine> lines = o.lines.stream().filter(l -> l.num > l.returnedNum).toList();
        JsonObject parcel = Js.obj("packageId", o.orderId, "packageName", o.expressName + " " + o.expressNo,
                "itemList", Js.arr(lines, l -> Js.obj("itemOrderId", l.itemOrderId, "localItemId", l.itemId,
                        "title", l.title, "picPath", l.picUrl, "productSKU", l.skuName, "productPrice", l.price,
                        "num", l.num, "returnNum", l.num - l.returnedNum, "seletedNum", 0)));
        reply.addProperty("isMultiPackage", "0");
        reply.add("returnGoodsPackageList", Js.value(lines.isEmpty() ? List.of() : List.of(parcel)));
        return reply;
    }

    private static JsonObject json(Account a) {
        return Js.obj("accountType", a.accountType, "alipayAccount", a.alipayAccount, "alipayRealName", a.alipayRealName,
                "bankName", a.bankName, "bankCardNo", a.bankCardNo, "bankRealName", a.bankRealName);
    }
}
