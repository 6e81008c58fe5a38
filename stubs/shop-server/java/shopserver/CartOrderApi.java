// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopState.Address;
import shopserver.ShopState.CartLine;
import shopserver.ShopState.CouponRecord;
import shopserver.ShopState.Customer;
import shopserver.ShopState.Order;
import shopserver.ShopState.OrderLine;
import shopserver.ShopState.Product;
import shopserver.ShopState.Refund;
import shopserver.ShopState.Sku;

/** Cart, addresses, buying (order creation), paying, the order list and detail, cancel, receipt, refunds and returns. */
final class CartOrderApi {

    /** Order states (OrderBean.orderStatus). */
    static final int WAIT_PAY = 1;
    static final int WAIT_SEND = 2;
    static final int WAIT_CONFIRM = 3;
    static final int FINISHED = 4;
    static final int CLOSED = 6;
    private static final String[] STATUS_TEXT = {"", "waiting for payment", "paid, waiting for dispatch",
            "dispatched, waiting for receipt", "completed", "", "closed", ""};

    /** Refund states. */
    static final int REFUND_APPLIED = 1;
    static final int REFUND_WAIT_GOODS = 2;
    static final int REFUND_DONE = 3;
    static final int REFUND_CANCELLED = 5;

    /** The app's order status codes on the wire: 1 to pay, 3 paid (to dispatch), 5 dispatched, 6 completed, 2 closed. */
    static int appStatus(int status) {
        return switch (status) {
            case WAIT_SEND -> 3;
            case WAIT_CONFIRM -> 5;
            case FINISHED -> 6;
            case CLOSED -> 2;
            default -> status;
        };
    }

    /** The app's refund status codes on the wire: 3 applied, 4 waiting for the returned goods, 1 refunded, 2 cancelled. */
    static int appRefundStatus(int status) {
        return switch (status) {
            case REFUND_APPLIED -> 3;
            case REFUND_WAIT_GOODS -> 4;
            case REFUND_DONE -> 1;
            case REFUND_CANCELLED -> 2;
            default -> status;
        };
    }

    /** Order list filter (DataType), as the app's order tabs send it: 0 all, 1 to pay, 3 to dispatch, 5 dispatched (8/9 below). */
    private static int listState(int dataType) {
        return dataType == 3 ? WAIT_SEND : dataType == 5 ? WAIT_CONFIRM : dataType;
    }

    private CartOrderApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.SubmitAddShoppingCart", CartOrderApi::addToCart);
        s.user("EasySupport.BatchAddShoppingCart", CartOrderApi::batchAdd);
        s.user("EasySupport.GetCartItemList", CartOrderApi::cartList);
        s.user("EasySupport.GetShopCartCount", r -> Js.obj("num", r.state.cartCount(r.me())));
        s.user("EasySupport.GetCartItemCountInfo", CartOrderApi::changeCount);
        s.user("EasySupport.DeleteCartItem", CartOrderApi::deleteCartItems);
        s.user("EasySupport.SubmitNewShoppingCartCalc", CartOrderApi::checkout);
        s.user("EasySupport.SubmitCartItemStatistics", CartOrderApi::calcSelection);
        s.user("EasySupport.SubmitBuyItem", CartOrderApi::buy);
        s.user("EasySupport.GetWaitPayOrderInfoByOrderId", r -> payInfo(r, r.state.order(r.me(), r.required("OrderId"))));
        s.user("EasySupport.GetBusinessPayMethod", CartOrderApi::payMethods);
        s.user("EasySupport.SubmitOrderPayCheck", r -> payInfo(r, payable(r, r.required("OrderId"))));
        s.user("EasySupport.SubmitOrderPayContinue", r -> payInfo(r, payable(r, r.required("OrderId"))));
        s.user("EasySupport.SubmitUpdatePayOrderByOrderId", CartOrderApi::pay);
        s.user("EasySupport.GetPaySuccessInfo", CartOrderApi::paySuccess);
        s.user("EasySupport.GetNewCustomerAllOrderList", CartOrderApi::orderList);
        s.user("EasySupport.GetOrderDetailByOrderId", r -> Js.obj("orderList",
                Js.value(List.of(orderJson(r.state, r.state.order(r.me(), r.required("OrderId")))))));
        s.user("EasySupport.GetOrderStatusByOrderId", r -> Js.obj("orderStatus",
                appStatus(r.state.order(r.me(), r.required("OrderId")).status)));
        s.user("EasySupport.SubmitCancleOrder", CartOrderApi::cancel);
        s.user("EasySupport.SubmitOrderConfirmReceipt", CartOrderApi::confirmReceipt);
        s.user("EasySupport.GetExpressInfoByOrderId", CartOrderApi::express);
        // the app asks ReasonType 1 for refunds and 0 for returns (seed type 2); its beans read reasonRemark
        s.open("EasySupport.GetReasonList", r -> Js.obj("refundResonList", Js.arr(r.state.reasons.stream()
                .filter(x -> r.str("ReasonType").isEmpty() || String.valueOf(x.reasonType)
                        .equals(r.str("ReasonType").equals("0") ? "2" : r.str("ReasonType"))).toList(),
                x -> Js.obj("reasonId", x.reasonId, "reasonName", x.reasonName, "reasonRemark", x.reasonName,
                        "reasonType", x.reasonType))));
        s.open("EasySupport.GetExpressNameList", r -> Js.obj("expressList", Js.arr(r.state.expressCompanies,
                x -> Js.obj("expressId", x.expressId, "expressName", x.expressName))));
        s.user("EasySupport.SubmitApplyRefund", CartOrderApi::applyRefund);
        s.user("EasySupport.SubmitApplyReturnGoods", CartOrderApi::applyReturn);
        s.user("EasySupport.SubmitNewApplyReturnGoods", CartOrderApi::applyReturn);
        s.user("EasySupport.SubmitReturnGoodExpressInfo", CartOrderApi::returnExpress);
        s.user("EasySupport.GetRefundInfoByMoneyId", r -> refundDetail(r.state, refund(r, r.required("MoneyId"))));
        s.user("EasySupport.GetReturnGoodsInfoByGoodsId", r -> refundDetail(r.state, refund(r, r.required("GoodsId"))));
        // the goods selection screen reads the returnable goods (RefundGoodsSelectionBean); total/list: the order's refunds
        s.user("EasySupport.GetReturnGoodsListByOrderId", r -> RefundAccountApi.returnableGoods(r, refundsOfOrder(r)));
        s.user("EasySupport.GetDeliveryDetailList", CartOrderApi::addressList);
        s.user("EasySupport.SubmitDeliveryDetail", CartOrderApi::saveAddress);
        s.user("EasySupport.DeleteDeliveryDetail", CartOrderApi::deleteAddresses);
        s.user("EasySupport.SubmitDefaultDelivery", CartOrderApi::defaultAddress);
        s.user("EasySupport.SubmitSelectDeliveryAddress", CartOrderApi::selectAddress);
        // the app caches the list as ProvinceBean: provinceCode/provinceName, cityList, regionList
        s.open("EasySupport.GetAreaList", r -> Js.obj("areaList", Js.arr(r.state.areas, p -> Js.obj("provinceCode", p.code,
                "provinceName", p.name, "cityList", Js.arr(p.children, c -> Js.obj("cityCode", c.code, "cityName", c.name,
                        "regionList", Js.arr(c.children, g -> Js.obj("regionCode", g.code, "regionName", g.name))))))));
        // Seller-side steps the app never calls; for tests and manual runs of the stand-in.
        s.open("StandIn.ShipOrder", CartOrderApi::ship);
        s.open("StandIn.FinishRefund", CartOrderApi::finishRefund);
    }

    // ---- cart ----

    private static JsonObject addToCart(Req r) throws ApiException {
        CartLine line = add(r.state, r.me(), r.required("ItemId"), r.num("SkuId", 0), r.integer("ItemCount", 1));
        return Js.obj("itemCartId", line.cartId, "num", r.state.cartCount(r.me()),
                "shopCartNum", r.state.cartCount(r.me()), "storeId", r.me().storeId);
    }

    static CartLine add(ShopState st, Customer c, long itemId, long skuId, int count) throws ApiException {
        Product p = st.productOrFail(itemId);
        Sku sku = sku(p, skuId);
        if (!p.onSale) {
            throw ApiException.error("this product is no longer on sale");
        }
        if (count <= 0) {
            throw ApiException.error("the quantity must be at least 1");
        }
        for (CartLine l : st.cart) {
            if (l.customerId == c.customerId && l.skuId == sku.skuId) {
                if (l.num + count > sku.stock) {
                    throw ApiException.error("only " + sku.stock + " in stock");
                }
                l.num += count;
                return l;
            }
        }
        if (count > sku.stock) {
            throw ApiException.error("only " + sku.stock + " in stock");
        }
        CartLine l = new CartLine();
        l.cartId = st.newId();
        l.customerId = c.customerId;
        l.itemId = p.itemId;
        l.skuId = sku.skuId;
        l.num = count;
        st.cart.add(l);
        return l;
    }

    /** The product's SKU with this id; 0 (or none given) picks the only SKU of a product without choices. */
    static Sku sku(Product p, long skuId) throws ApiException {
        if (skuId <= 0 && p.skus.size() == 1) {
            return p.skus.get(0);
        }
        Sku sku = p.sku(skuId);
        if (sku == null) {
            throw ApiException.error(skuId <= 0 ? "please choose a specification" : "no such specification of this product");
        }
        return sku;
    }

    private static JsonObject batchAdd(Req r) throws ApiException {
        List<Map<String, String>> entries = r.jsonObjects("JsonItemIds");
        int added = 0;
        if (entries.isEmpty()) {
            for (long id : r.ids("JsonItemIds")) {
                add(r.state, r.me(), id, 0, 1);
                added++;
            }
        }
        for (Map<String, String> e : entries) {
            add(r.state, r.me(), Req.field(e, -1, "itemid", "localitemid"), Req.field(e, 0, "skuid"),
                    (int) Req.field(e, 1, "itemcount", "itemnum", "num"));
            added++;
        }
        if (added == 0) {
            throw ApiException.error("no products given");
        }
        return Js.obj("num", r.state.cartCount(r.me()), "addedCount", added);
    }

    private static List<CartLine> cartOf(ShopState st, Customer c) {
        return st.cart.stream().filter(l -> l.customerId == c.customerId).toList();
    }

    private static JsonObject cartLineJson(ShopState st, CartLine l) {
        Product p = st.product(l.itemId);
        Sku k = p == null ? null : p.sku(l.skuId);
        BigDecimal price = k == null ? BigDecimal.ZERO : k.price;
        return Js.obj("itemCartId", l.cartId, "localItemId", l.itemId, "skuId", l.skuId,
                "title", p == null ? "" : p.title, "picUrl", p == null ? "" : (k == null || k.picUrl.isEmpty() ? p.picUrl : k.picUrl),
                "productSKU", k == null ? "" : k.name, "skuName", k == null ? "" : k.name,
                "price", price, "num", l.num, "itemNum", l.num, "quantity", k == null ? 0 : k.stock,
                "storeCount", k == null ? 0 : k.stock, "skuProperty", k == null ? "" : k.name, "memberPrice", price,
                "amount", price.multiply(BigDecimal.valueOf(l.num)),
                "isSelected", l.selected ? "1" : "0", "itemStatus", p == null || !p.onSale ? 1 : 0);
    }

    private static boolean usable(ShopState st, CartLine l) {
        Product p = st.product(l.itemId);
        Sku k = p == null ? null : p.sku(l.skuId);
        return p != null && p.onSale && k != null && k.stock >= l.num;
    }

    /** Totals over the selected, buyable lines. */
    private static JsonObject totals(ShopState st, List<CartLine> lines) {
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal market = BigDecimal.ZERO;
        for (CartLine l : lines) {
            if (l.selected && usable(st, l)) {
                Product p = st.product(l.itemId);
                BigDecimal price = p.sku(l.skuId).price;
                count += l.num;
                amount = amount.add(price.multiply(BigDecimal.valueOf(l.num)));
                market = market.add(p.marketPrice.max(price).multiply(BigDecimal.valueOf(l.num)));
            }
        }
        return Js.obj("itemTotalNum", count, "itemTotalAmount", amount, "taxAmount", BigDecimal.ZERO,
                "totalAmount", amount, "saveAmount", market.subtract(amount), "buyMultiItemTips", "",
                "cartActivityItemList", new JsonArray());
    }

    private static JsonObject cartList(Req r) {
        ShopState st = r.state;
        List<CartLine> lines = cartOf(st, r.me());
        List<CartLine> good = lines.stream().filter(l -> usable(st, l)).toList();
        List<CartLine> bad = lines.stream().filter(l -> !usable(st, l)).toList();
        JsonObject o = totals(st, lines);
        o.addProperty("num", String.valueOf(st.cartCount(r.me())));
        o.addProperty("cartItemTradeType", "0");
        o.addProperty("isAllSelected", !good.isEmpty() && good.stream().allMatch(l -> l.selected));
        o.add("cartActivityItemList", Js.value(List.of(Js.obj("activityId", "0", "activityTitle", "",
                "cartItemList", Js.arr(good, l -> cartLineJson(st, l))))));
        o.add("invalidCartItemList", Js.arr(bad, l -> cartLineJson(st, l)));
        // the cart screen shows the totals of its checked lines from the cart's amountBean (ShopCartBean)
        o.add("amountBean", totals(st, lines));
        // The cart screen reads the same cart as one entry of shoppingCartList (one trade type here).
        JsonArray carts = new JsonArray();
        carts.add(o.deepCopy());
        o.add("shoppingCartList", carts);
        return o;
    }

    private static CartLine cartLine(Req r, long cartId) throws ApiException {
        for (CartLine l : r.state.cart) {
            if (l.cartId == cartId && l.customerId == r.me().customerId) {
                return l;
            }
        }
        throw ApiException.error("no such cart line");
    }

    private static JsonObject changeCount(Req r) throws ApiException {
        CartLine l = cartLine(r, r.required("ItemCartId"));
        int num = r.integer("ItemNum", -1);
        if (num <= 0) {
            throw ApiException.error("the quantity must be at least 1");
        }
        Sku k = r.state.productOrFail(l.itemId).sku(l.skuId);
        if (k == null || num > k.stock) {
            throw ApiException.error("only " + (k == null ? 0 : k.stock) + " in stock");
        }
        l.num = num;
        JsonObject o = totals(r.state, cartOf(r.state, r.me()));
        o.add("cartItem", cartLineJson(r.state, l));
        o.addProperty("num", String.valueOf(r.state.cartCount(r.me())));
        return o;
    }

    private static JsonObject deleteCartItems(Req r) throws ApiException {
        List<Long> ids = r.ids("ItemCartIds");
        if (ids.isEmpty()) {
            throw ApiException.error("no cart lines given");
        }
        int before = r.state.cart.size();
        r.state.cart.removeIf(l -> l.customerId == r.me().customerId && ids.contains(l.cartId));
        JsonObject o = totals(r.state, cartOf(r.state, r.me()));
        o.addProperty("deletedCount", String.valueOf(before - r.state.cart.size()));
        o.addProperty("num", String.valueOf(r.state.cartCount(r.me())));
        return o;
    }

    /** Going to checkout: Code 002 with the lines that cannot be bought now, else as calcSelection. */
    private static JsonObject checkout(Req r) throws ApiException {
        List<Long> ids = r.ids("JsonItemCartIds");
        List<CartLine> bad = cartOf(r.state, r.me()).stream()
                .filter(l -> ids.contains(l.cartId) && !usable(r.state, l)).toList();
        if (!bad.isEmpty()) {
            throw new ApiException("002", "some goods cannot be bought now",
                    Js.obj("cartItemList", Js.arr(bad, l -> cartLineJson(r.state, l))));
        }
        return calcSelection(r);
    }

    /** Marks exactly the given lines selected and answers their totals. */
    private static JsonObject calcSelection(Req r) {
        List<Long> ids = r.ids("JsonItemCartIds");
        List<CartLine> lines = cartOf(r.state, r.me());
        for (CartLine l : lines) {
            l.selected = ids.contains(l.cartId);
        }
        return totals(r.state, lines);
    }

    // ---- buying and paying ----

    /**
     * Creates an order waiting for payment: from ItemId/SkuId/ItemCount (buy now) or else from the
     * cart lines in JsonItemCartIds (or the selected ones), which leave the cart. Optional:
     * DeliveryId (else the default address), CouponRecordId, UsePoints, BuyerMemo.
     */
    private static JsonObject buy(Req r) throws ApiException {
        ShopState st = r.state;
        Customer c = r.me();
        Order o = new Order();
        List<CartLine> fromCart = new ArrayList<>();
        if (r.num("ItemId", 0) > 0) {
            Product p = st.productOrFail(r.num("ItemId", 0));
            Sku k = sku(p, r.num("SkuId", 0));
            o.lines.add(orderLine(st, p, k, r.integer("ItemCount", 1)));
        } else {
            List<Long> ids = r.ids("JsonItemCartIds");
            for (CartLine l : cartOf(st, c)) {
                if (ids.isEmpty() ? l.selected : ids.contains(l.cartId)) {
                    Product p = st.productOrFail(l.itemId);
                    o.lines.add(orderLine(st, p, sku(p, l.skuId), l.num));
                    fromCart.add(l);
                }
            }
        }
        if (o.lines.isEmpty()) {
            throw ApiException.error("nothing to buy: give ItemId or cart lines");
        }
        o.address = address(st, c, r.num("DeliveryId", 0));
        for (OrderLine l : o.lines) {
            o.itemAmount = o.itemAmount.add(l.price.multiply(BigDecimal.valueOf(l.num)));
        }
        ShopState.Business b = st.business;
        o.postFee = b.freePostFrom.signum() > 0 && o.itemAmount.compareTo(b.freePostFrom) >= 0 ? BigDecimal.ZERO : b.postFee;
        long recordId = r.num("CouponRecordId", 0);
        if (recordId > 0) {
            CouponRecord rec = PromoApi.usableRecord(st, c, recordId, o.itemAmount);
            o.couponAmount = st.coupon(rec.couponId).value.min(o.itemAmount);
            o.couponRecordId = rec.recordId;
        }
        long points = Math.min(r.num("UsePoints", 0), c.points);
        BigDecimal beforePoints = o.itemAmount.add(o.postFee).subtract(o.couponAmount);
        if (points > 0 && b.pointsPerYuanOff > 0) {
            BigDecimal off = BigDecimal.valueOf(points).divide(BigDecimal.valueOf(b.pointsPerYuanOff), 2, RoundingMode.DOWN);
            o.pointAmount = off.min(beforePoints);
            o.pointsUsed = o.pointAmount.multiply(BigDecimal.valueOf(b.pointsPerYuanOff)).longValue();
        }
        o.payment = beforePoints.subtract(o.pointAmount);
        // All checks passed: take stock, coupon and points, and create the order.
        for (OrderLine l : o.lines) {
            st.productOrFail(l.itemId).sku(l.skuId).stock -= l.num;
        }
        if (o.couponRecordId > 0) {
            PromoApi.record(st, o.couponRecordId).status = PromoApi.COUPON_USED;
        }
        if (o.pointsUsed > 0) {
            st.addPoints(c, -o.pointsUsed, "used for an order");
        }
        st.cart.removeAll(fromCart);
        o.orderId = st.newId();
        o.orderNo = "SO" + o.orderId;
        o.customerId = c.customerId;
        o.status = WAIT_PAY;
        o.createTime = ShopState.now();
        o.buyerMemo = r.str("BuyerMemo");
        for (OrderLine l : o.lines) {
            l.itemOrderId = st.newId();
        }
        st.orders.add(0, o);
        LogisticsApi.noteDelivery(r, o); // self pickup / same-day delivery
        JsonObject out = orderJson(st, o);
        out.addProperty("storeId", String.valueOf(c.storeId));
        out.addProperty("authToken", o.orderNo);
        return out;
    }

    private static OrderLine orderLine(ShopState st, Product p, Sku k, int num) throws ApiException {
        if (!p.onSale) {
            throw ApiException.error(p.title + " is no longer on sale");
        }
        if (num <= 0) {
            throw ApiException.error("the quantity must be at least 1");
        }
        if (num > k.stock) {
            throw ApiException.error("only " + k.stock + " of " + p.title + " in stock");
        }
        OrderLine l = new OrderLine();
        l.itemId = p.itemId;
        l.skuId = k.skuId;
        l.title = p.title;
        l.skuName = k.name;
        l.picUrl = k.picUrl.isEmpty() ? p.picUrl : k.picUrl;
        l.price = k.price;
        l.num = num;
        return l;
    }

    private static Address address(ShopState st, Customer c, long deliveryId) throws ApiException {
        Address fallback = null;
        for (Address a : st.addresses) {
            if (a.customerId != c.customerId) {
                continue;
            }
            if (a.deliveryId == deliveryId) {
                return a;
            }
            if (fallback == null || a.selected || (a.isDefault && !fallback.selected)) {
                fallback = a;
            }
        }
        if (deliveryId > 0 || fallback == null) {
            throw ApiException.error(deliveryId > 0 ? "no such address" : "please add a delivery address first");
        }
        return fallback;
    }

    private static Order payable(Req r, long orderId) throws ApiException {
        return payable(r, String.valueOf(orderId));
    }

    private static Order payable(Req r, String idOrNo) throws ApiException {
        Order o = r.state.order(r.me(), idOrNo);
        if (o.status != WAIT_PAY) {
            throw ApiException.error("this order is not waiting for payment");
        }
        return o;
    }

    private static JsonObject payInfo(Req r, Order o) {
        return Js.obj("orderId", o.orderId, "tid", o.orderId, "orderNo", o.orderNo, "orderStatus", appStatus(o.status),
                "payment", o.payment, "createTime", o.createTime, "accountBalance", r.me().balance,
                "accountAmount", r.me().balance, // the pay screen's name (WaitPayInfoBean)
                "isBalanceEnough", r.me().balance.compareTo(o.payment) >= 0 ? "1" : "0");
    }

    private static JsonObject payMethods(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        Customer c = r.me();
        return Js.obj("orderId", o.orderId, "payment", o.payment, "accountBalance", c.balance,
                "payMethodList", Js.value(List.of(Js.obj("payType", "balance", "payName", "account balance",
                        "isEnable", c.balance.compareTo(o.payment) >= 0 ? "1" : "0"))),
                // the pay screen's switches (BusinessPayMethodBean); WeChat/AliPay show but never pay here
                "enableAccountBalance", "1", "enableWechatpay", "1", "enableAlipay", "1", "enableCashOnDelivery", "1",
                "isOpenAccountBalancePwdPay", c.balancePassword.isEmpty() ? "0" : "1", "isOpenNoPwdPay", "0",
                "isCanUseDeposit", "1", "isCrossBorderOrder", "0");
    }

    /** Pays an order from the account balance; other ways of paying are not available here. */
    private static JsonObject pay(Req r) throws ApiException {
        ShopState st = r.state;
        Customer c = r.me();
        Order o = payable(r, r.str("OrderNo"));
        String payType = r.str("PayType");
        if (payType.equals("21")) { // cash on delivery: confirmed now, nothing taken; paid to the courier
            o.status = WAIT_SEND;
            o.payType = "cod";
            return payInfo(r, o);
        }
        if (payType.equals("2")) { // AliPay: the order string for the app's AliPay SDK; the order stays unpaid
            return aliPayOrder(r, o);
        }
        // the app's pay screen sends PayType 4 for the whole order from the balance; mixes with WeChat/AliPay (5, 6...) are not paid here
        if (!payType.isEmpty() && !payType.equalsIgnoreCase("balance") && !payType.equals("4")) {
            throw ApiException.error("only account balance payment is available on the stand-in server");
        }
        if (!c.balancePassword.isEmpty() && !OrderPayApi.balancePasswordMatches(c, r.str("AccountBalancePwd"))) {
            throw ApiException.error("wrong payment password");
        }
        if (c.balance.compareTo(o.payment) < 0) {
            throw ApiException.error("the account balance is not enough");
        }
        st.addBalance(c, o.payment.negate(), "payment for order " + o.orderNo);
        o.status = WAIT_SEND;
        o.payTime = ShopState.now();
        o.payType = "balance";
        for (OrderLine l : o.lines) {
            st.productOrFail(l.itemId).saleNum += l.num;
        }
        return payInfo(r, o);
    }

    /**
     * The AliPay order string (ThirdPartyPayBean.signedOrderString), sealed the way the app's ThirdPartyPayHelper
     * opens it: AES/ECB/PKCS5 under the MD5 of shop id + order id + customer id + the mobile's last four digits, Base64.
     */
    private static JsonObject aliPayOrder(Req r, Order o) throws ApiException {
        Customer c = r.me();
        String shopId = r.state.business.businessId;
        String key = shopId + o.orderId + c.customerId + c.mobile.substring(Math.max(0, c.mobile.length() - 4));
        try {
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
            String orderInfo = "out_trade_no=" + o.orderNo + "&total_amount=" + o.payment;
            JsonObject j = payInfo(r, o);
            j.addProperty("tmallShopId", shopId);
            j.addProperty("signedOrderString",
                    java.util.Base64.getEncoder().encodeToString(aes.doFinal(orderInfo.getBytes("UTF-8"))));
            return j;
        } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw ApiException.error("cannot seal the AliPay order: " + e);
        }
    }

    private static JsonObject paySuccess(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.str("OrderNo"));
        if (o.status == WAIT_PAY || o.status == CLOSED) {
            throw ApiException.error("this order is not paid");
        }
        return Js.obj("orderId", o.orderId, "orderNo", o.orderNo, "payment", o.payment, "payTime", o.payTime,
                "payType", o.payType, "pointNum", rewardPoints(r.state, o), "cashOnDelivery", "cod".equals(o.payType));
    }

    private static long rewardPoints(ShopState st, Order o) {
        return o.payment.multiply(BigDecimal.valueOf(st.business.pointsPerYuan)).longValue();
    }

    // ---- orders ----

    static JsonObject orderJson(ShopState st, Order o) {
        Refund open = null;
        for (Refund f : st.refunds) {
            if (f.orderId == o.orderId && f.status != REFUND_CANCELLED) {
                open = f;
            }
        }
        int count = o.lines.stream().mapToInt(l -> l.num).sum();
        BigDecimal refunded = refundShown(st, o, open);
        JsonObject j = Js.obj("tid", o.orderId, "orderId", o.orderId, "orderNo", o.orderNo,
                "customerId", o.customerId, "orderStatus", new com.google.gson.JsonPrimitive(appStatus(o.status)),
                "status", STATUS_TEXT[o.status], "createTime", o.createTime, "payTime", o.payTime,
                "sendTime", o.sendTime, "finishTime", o.finishTime, "payType", o.payType,
                "totalFee", o.itemAmount, "postFee", o.postFee, "couponFee", o.couponAmount,
                "integralNum", o.pointsUsed, "pointFee", o.pointAmount, "payment", o.payment,
                "itemNum", count, "buyerMemo", o.buyerMemo, "expressName", o.expressName, "expressNo", o.expressNo,
                "storeName", storeName(st, o), "moneyId", open == null ? 0 : open.moneyId,
                "goodsId", open != null && open.refundType == 2 ? open.moneyId : 0,
                "refundStatus", open == null ? -1 : appRefundStatus(open.status), // -1: no refund, as the order screens read it
                // the after-sales rows' amount (returns tab backMoney, refunds tab refundMoney): the open refund, else the latest
                "refundMoney", refunded, "backMoney", refunded,
                "cashOnDelivery", "cod".equals(o.payType),
                "itemList", Js.arr(o.lines, l -> Js.obj("itemOrderId", l.itemOrderId, "localItemId", l.itemId,
                        "skuId", l.skuId, "title", l.title, "picPath", l.picUrl, "productSKU", l.skuName,
                        "productPrice", l.price, "originalPrice", l.price, "num", l.num, "itemNum", l.num,
                        "returnNum", l.returnedNum, "isEvaluated", l.evaluated ? "1" : "0")));
        j.add("address", addressJson(o.address));
        // the names the order detail screen's views read (OrderBean)
        j.addProperty("taobaoTradeId", o.orderNo);
        j.addProperty("createDate", o.createTime);
        j.addProperty("tradeStoreName", storeName(st, o));
        j.addProperty("productAmount", String.valueOf(o.itemAmount));
        j.addProperty("transportAmount", String.valueOf(o.postFee));
        j.addProperty("totalItemNum", String.valueOf(count));
        j.addProperty("confirmGoodsReceipt", o.status == WAIT_CONFIRM);
        if (o.address != null) {
            j.addProperty("receiverName", o.address.receiverName);
            j.addProperty("receiverMobile", o.address.receiverMobile);
            j.addProperty("receiverAddress", o.address.provinceName + o.address.cityName + o.address.regionName
                    + o.address.detailAdress);
        }
        LogisticsApi.addTo(st, o, j); // pickup code, courier, parcels
        return j;
    }

    private static BigDecimal refundShown(ShopState st, Order o, Refund open) {
        Refund f = open != null ? open : st.refunds.stream().filter(x -> x.orderId == o.orderId).findFirst().orElse(null);
        return f == null ? BigDecimal.ZERO : f.amount;
    }

    private static String storeName(ShopState st, Order o) {
        Customer c = st.customer(o.customerId);
        ShopState.Store s = c == null ? null : st.store(c.storeId);
        return s == null ? st.business.businessName : s.storeName;
    }

    private static JsonObject orderList(Req r) {
        int type = r.integer("DataType", 0);
        ShopState st = r.state;
        List<Order> list = st.orders.stream().filter(o -> o.customerId == r.me().customerId).filter(o -> switch (type) {
            case 0 -> true;
            // the after-sales list's tabs: 8 orders with a return of goods, 9 orders with a refund
            case 8, 9 -> st.refunds.stream().anyMatch(f -> f.orderId == o.orderId && f.refundType == (type == 8 ? 2 : 1));
            default -> o.status == listState(type);
        }).toList();
        JsonObject j = Js.page(r, "orderList", list, o -> orderJson(st, o));
        j.addProperty("returnOrRefundTotal", String.valueOf(st.refunds.stream()
                .filter(f -> f.customerId == r.me().customerId && f.status != REFUND_CANCELLED && f.status != REFUND_DONE).count()));
        return j;
    }

    private static JsonObject cancel(Req r) throws ApiException {
        ShopState st = r.state;
        Order o = payable(r, r.required("OrderId"));
        o.status = CLOSED;
        o.finishTime = ShopState.now();
        for (OrderLine l : o.lines) {
            Sku k = st.productOrFail(l.itemId).sku(l.skuId);
            if (k != null) {
                k.stock += l.num;
            }
        }
        if (o.couponRecordId > 0) {
            PromoApi.record(st, o.couponRecordId).status = PromoApi.COUPON_UNUSED;
        }
        if (o.pointsUsed > 0) {
            st.addPoints(r.me(), o.pointsUsed, "order " + o.orderNo + " cancelled");
        }
        return orderJson(st, o);
    }

    private static JsonObject confirmReceipt(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        if (o.status != WAIT_CONFIRM) {
            throw ApiException.error("this order has not been dispatched");
        }
        o.status = FINISHED;
        o.finishTime = ShopState.now();
        long points = rewardPoints(r.state, o);
        if (points > 0) {
            r.state.addPoints(r.me(), points, "order " + o.orderNo + " received");
            r.me().growth += points;
        }
        return orderJson(r.state, o);
    }

    private static JsonObject express(Req r) throws ApiException {
        if (r.num("ReturnGoodsId", 0) > 0) {
            return RefundShopApi.returnExpress(r); // a return's parcel and where it goes
        }
        Order o = r.state.order(r.me(), r.required("OrderId"));
        List<JsonObject> trace = new ArrayList<>();
        if (!o.finishTime.isEmpty() && o.status == FINISHED) {
            trace.add(Js.obj("time", o.finishTime, "desc", "received"));
        }
        if (!o.sendTime.isEmpty()) {
            trace.add(Js.obj("time", o.sendTime, "desc", "dispatched with " + o.expressName + " " + o.expressNo));
        }
        if (!o.payTime.isEmpty()) {
            trace.add(Js.obj("time", o.payTime, "desc", "paid, waiting for dispatch"));
        }
        return Js.obj("orderId", o.orderId, "expressName", o.expressName, "expressNo", o.expressNo,
                "traceList", Js.value(trace), "expressList", Js.value(o.sendTime.isEmpty() ? List.of()
                        : List.of(Js.obj("expressName", o.expressName, "expressNo", o.expressNo, "traceList", Js.value(trace)))));
    }

    private static JsonObject ship(Req r) throws ApiException {
        return orderJson(r.state, dispatch(r));
    }

    /** The seller dispatches a paid order (OrderId; ExpressName, else the first express company). */
    static Order dispatch(Req r) throws ApiException {
        Order o = r.state.order(r.required("OrderId"));
        if (o.status != WAIT_SEND) {
            throw ApiException.error("no paid order waiting for dispatch with this id");
        }
        o.status = WAIT_CONFIRM;
        o.sendTime = ShopState.now();
        o.expressName = r.str("ExpressName").isEmpty() && !r.state.expressCompanies.isEmpty()
                ? r.state.expressCompanies.get(0).expressName : r.str("ExpressName");
        o.expressNo = "EX" + o.orderId;
        return o;
    }

    // ---- refunds and returns ----

    private static JsonObject applyRefund(Req r) throws ApiException {
        if (r.str("RefundType").equals("1") || r.str("RefundType").equals("2")) {
            return RefundShopApi.change(r, r.required("MoneyId"), 1, r.str("RefundType").equals("1")); // withdraw / change
        }
        Order o = r.state.order(r.me(), r.required("OrderId"));
        if (o.status != WAIT_SEND) {
            throw ApiException.error("a refund without return is only possible before dispatch");
        }
        Refund f = newRefund(r, o, 1);
        f.amount = "cod".equals(o.payType) ? BigDecimal.ZERO : o.payment; // a COD order is unpaid before dispatch
        f.itemOrderIds = o.lines.stream().map(l -> l.itemOrderId).toList();
        JsonObject j = refundJson(r.state, f);
        j.addProperty("Msg", "refund applied"); // the apply screen's dialog text
        return j;
    }

    private static JsonObject applyReturn(Req r) throws ApiException {
        if (r.str("ReturnType").equals("1") || r.str("ReturnType").equals("2")) {
            return RefundShopApi.change(r, r.required("ReturnGoodsId"), 2, r.str("ReturnType").equals("1")); // withdraw / change
        }
        Order o = r.state.order(r.me(), r.required("OrderId"));
        if (o.status != WAIT_CONFIRM && o.status != FINISHED) {
            throw ApiException.error("goods can only be returned after dispatch");
        }
        List<Map<String, String>> items = r.jsonObjects("JsonItemInfo");
        BigDecimal amount = BigDecimal.ZERO;
        List<Long> lineIds = new ArrayList<>();
        Map<Long, Integer> nums = new java.util.HashMap<>();
        for (OrderLine l : o.lines) {
            int num = l.num - l.returnedNum;
            if (!items.isEmpty()) {
                num = 0;
                for (Map<String, String> m : items) {
                    if (Req.field(m, -1, "itemorderid") == l.itemOrderId) {
                        num = (int) Req.field(m, l.num - l.returnedNum, "num", "returnnum", "itemnum");
                    }
                }
            }
            if (num > l.num - l.returnedNum) {
                throw ApiException.error("cannot return more of " + l.title + " than bought");
            }
            if (num > 0) {
                l.returnedNum += num;
                amount = amount.add(l.price.multiply(BigDecimal.valueOf(num)));
                lineIds.add(l.itemOrderId);
                nums.put(l.itemOrderId, num);
            }
        }
        if (lineIds.isEmpty()) {
            throw ApiException.error("no items to return");
        }
        Refund f = newRefund(r, o, 2);
        f.amount = amount.min(o.payment);
        f.itemOrderIds = lineIds;
        f.returnNums = nums;
        f.status = REFUND_WAIT_GOODS;
        f.pics = new ArrayList<>(List.of(r.str("PicInfo").split(",")));
        f.pics.removeIf(String::isBlank);
        return refundJson(r.state, f);
    }

    private static Refund newRefund(Req r, Order o, int type) throws ApiException {
        for (Refund f : r.state.refunds) {
            if (f.orderId == o.orderId && f.status != REFUND_CANCELLED && f.status != REFUND_DONE) {
                throw ApiException.error("this order already has an open refund");
            }
        }
        Refund f = new Refund();
        f.moneyId = r.state.newId();
        f.orderId = o.orderId;
        f.customerId = r.me().customerId;
        f.refundType = type;
        f.status = REFUND_APPLIED;
        f.reasonId = r.num("ReasonId", 0);
        r.state.reasons.stream().filter(x -> x.reasonId == f.reasonId).findFirst().ifPresent(x -> f.reason = x.reasonName);
        f.remark = r.any("ReasonRemark", "Remark");
        f.refundAccountType = r.str("RefundAccountType");
        RefundAccountApi.keep(r, o, f);
        f.applyTime = ShopState.now();
        r.state.refunds.add(0, f);
        return f;
    }

    private static Refund refund(Req r, long moneyId) throws ApiException {
        for (Refund f : r.state.refunds) {
            if (f.moneyId == moneyId && f.customerId == r.me().customerId) {
                return f;
            }
        }
        throw ApiException.error("no such refund");
    }

    static JsonObject refundJson(ShopState st, Refund f) {
        Order o = st.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElse(null);
        JsonArray lines = new JsonArray();
        if (o != null) {
            for (OrderLine l : o.lines) {
                if (f.itemOrderIds.contains(l.itemOrderId)) {
                    lines.add(Js.obj("itemOrderId", l.itemOrderId, "title", l.title, "picPath", l.picUrl,
                            "productSKU", l.skuName, "productPrice", l.price, "num", l.num, "returnNum", l.returnedNum));
                }
            }
        }
        return Js.obj("moneyId", f.moneyId, "goodsId", f.refundType == 2 ? f.moneyId : 0, "orderId", f.orderId,
                "tid", f.orderId, "refundType", f.refundType, "refundStatus", appRefundStatus(f.status), "returnGoodsStatus", RefundShopApi.appReturnStatus(f),
                "refundMoney", f.amount, "backMoney", f.amount, "refundReason", f.reason, "backReason", f.reason,
                "refundRemark", f.remark, "applyTime", f.applyTime, "picInfoList", f.pics,
                "expressName", f.expressName, "expressNo", f.expressNo, "itemList", lines);
    }

    /** The refund detail screens read {"orderList":[order]}: the order with the refund's fields. */
    private static JsonObject refundDetail(ShopState st, Refund f) {
        Order o = st.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElse(null);
        JsonObject j = o == null ? new JsonObject() : orderJson(st, o);
        refundJson(st, f).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return Js.obj("orderList", Js.value(List.of(j)));
    }

    private static JsonObject refundsOfOrder(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        List<Refund> list = r.state.refunds.stream().filter(f -> f.orderId == o.orderId).toList();
        return Js.obj("total", list.size(), "list", Js.arr(list, f -> refundJson(r.state, f)));
    }

    private static JsonObject returnExpress(Req r) throws ApiException {
        Refund f = refund(r, r.required("ReturnGoodsId"));
        if (f.refundType != 2 || f.status != REFUND_WAIT_GOODS) {
            throw ApiException.error("this return is not waiting for the goods");
        }
        if (r.str("ExpressNo").isEmpty()) {
            throw ApiException.error("please give the tracking number");
        }
        f.expressName = r.str("ExpressName");
        f.expressNo = r.str("ExpressNo");
        f.status = REFUND_APPLIED;
        return refundJson(r.state, f);
    }

    /** Seller side: pays the refund back to the balance; a full refund before dispatch closes the order. */
    private static JsonObject finishRefund(Req r) throws ApiException {
        ShopState st = r.state;
        Refund f = st.refunds.stream().filter(x -> x.moneyId == r.num("MoneyId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("no such refund"));
        if (f.status != REFUND_APPLIED) {
            throw ApiException.error("this refund is not waiting for the shop");
        }
        Customer c = st.customer(f.customerId);
        Order o = st.orders.stream().filter(x -> x.orderId == f.orderId).findFirst().orElse(null);
        if (o == null || !"cod".equals(o.payType)) { // COD money goes to the refund account the customer gave
            st.addBalance(c, f.amount, "refund " + f.moneyId);
        }
        f.status = REFUND_DONE;
        if (o != null && f.refundType == 1) {
            o.status = CLOSED;
            o.finishTime = ShopState.now();
        }
        return refundJson(st, f);
    }

    // ---- addresses ----

    static JsonObject addressJson(Address a) {
        if (a == null) {
            return new JsonObject();
        }
        return Js.obj("deliveryId", a.deliveryId, "receiverName", a.receiverName, "receiverMobile", a.receiverMobile,
                "provinceCode", a.provinceCode, "provinceName", a.provinceName, "cityCode", a.cityCode,
                "cityName", a.cityName, "regionCode", a.regionCode, "regionName", a.regionName,
                "detailAdress", a.detailAdress, "locationAdress", a.locationAdress,
                "longitude", a.longitude, "latitude", a.latitude, "isDefault", a.isDefault ? "1" : "0",
                "isSelected", a.selected ? "1" : "0", "inRange", "1");
    }

    private static List<Address> addressesOf(Req r) {
        return r.state.addresses.stream().filter(a -> a.customerId == r.me().customerId).toList();
    }

    private static JsonObject addressList(Req r) {
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        return Js.obj("deliveryDetailList", Js.arr(addressesOf(r), CartOrderApi::addressJson),
                "storeBeanList", Js.arr(r.state.stores, s -> r.state.storeJson(s, lng, lat)),
                "total", addressesOf(r).size());
    }

    private static Address ownAddress(Req r, long id) throws ApiException {
        for (Address a : addressesOf(r)) {
            if (a.deliveryId == id) {
                return a;
            }
        }
        throw ApiException.error("no such address");
    }

    private static JsonObject saveAddress(Req r) throws ApiException {
        if ("2".equals(r.str("AddressType"))) {
            return CategoryCartApi.pickNextDayRegion(r);   // the next-day area's region picker
        }
        long id = r.num("DeliveryId", 0);
        if (r.str("ReceiverName").isEmpty() || r.str("ReceiverMobile").isEmpty() || r.str("DetailAdress").isEmpty()) {
            throw ApiException.error("receiver name, mobile and address are required");
        }
        Address a = id > 0 ? ownAddress(r, id) : new Address();
        if (id <= 0) {
            a.deliveryId = r.state.newId();
            a.customerId = r.me().customerId;
            r.state.addresses.add(a);
        }
        a.receiverName = r.str("ReceiverName");
        a.receiverMobile = r.str("ReceiverMobile");
        a.provinceCode = r.str("ProvinceCode");
        a.provinceName = r.str("ProvinceName");
        a.cityCode = r.str("CityCode");
        a.cityName = r.str("CityName");
        a.regionCode = r.str("RegionCode");
        a.regionName = r.str("RegionName");
        a.detailAdress = r.str("DetailAdress");
        a.locationAdress = r.str("LocationAdress");
        a.longitude = r.str("Longitude");
        a.latitude = r.str("Latitude");
        if ("1".equals(r.str("IsDefault")) || addressesOf(r).size() == 1) {
            makeDefault(r, a);
        }
        if ("1".equals(r.str("IsSelected"))) {
            addressesOf(r).forEach(x -> x.selected = x == a);
        }
        return addressJson(a);
    }

    private static void makeDefault(Req r, Address a) {
        addressesOf(r).forEach(x -> x.isDefault = x == a);
    }

    private static JsonObject deleteAddresses(Req r) throws ApiException {
        List<Long> ids = r.ids("DeliveryIds");
        for (long id : ids) {
            ownAddress(r, id);
        }
        r.state.addresses.removeIf(a -> a.customerId == r.me().customerId && ids.contains(a.deliveryId));
        List<Address> left = addressesOf(r);
        if (!left.isEmpty() && left.stream().noneMatch(a -> a.isDefault)) {
            makeDefault(r, left.get(0));
        }
        return Js.obj("total", left.size());
    }

    private static JsonObject defaultAddress(Req r) throws ApiException {
        Address a = ownAddress(r, r.required("DeliveryId"));
        if ("0".equals(r.str("IsDefault"))) {
            a.isDefault = false;
        } else {
            makeDefault(r, a);
        }
        return addressJson(a);
    }

    private static JsonObject selectAddress(Req r) throws ApiException {
        Address a = ownAddress(r, r.required("AddressId"));
        addressesOf(r).forEach(x -> x.selected = x == a);
        return Js.obj("deliveryId", a.deliveryId, "selectedDetailAddress", a.detailAdress,
                "selectedLongitude", a.longitude, "selectedLatitude", a.latitude,
                "selectedCityPhoneCode", a.cityCode);
    }
}
