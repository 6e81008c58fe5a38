// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopState.Order;
import shopserver.ShopState.OrderLine;
import shopserver.ShopState.Store;

/**
 * How an order reaches the customer beyond plain express: self pickup at a store (pickup store list, pickup code),
 * same-day delivery by a courier (courier position, delivery time choice) and dispatch in several parcels.
 */
final class LogisticsApi {

    /** The app's delivery type ids (deliveryBusinessType): 2 same-day delivery by courier, 3 self pickup. */
    static final String QUICK = "2";
    static final String PICKUP = "3";

    /** Delivery slots the time choice offers, from tomorrow on. */
    private static final int DAYS = 3;
    private static final int FIRST_HOUR = 9;
    private static final int LAST_HOUR = 21;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LogisticsApi() {
    }

    /** State key "logistics": per order id, how it is delivered. Not seeded. */
    static class Data {
        Map<Long, Delivery> deliveries = new HashMap<>();
    }

    static class Delivery {
        String typeId = "";
        long pickStoreId;
        String pickCode = "";
        /** Same-day delivery: the chosen time ("yyyy-MM-dd HH:mm", empty = as soon as possible) and the courier. */
        String deliveryTime = "";
        String courierName = "";
        String courierPhone = "";
        double courierLng;
        double courierLat;
        List<Parcel> parcels = new ArrayList<>();
    }

    static class Parcel {
        String packageId = "";
        String expressName = "";
        String expressNo = "";
        List<Long> itemOrderIds = new ArrayList<>();
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetStorePickList", LogisticsApi::pickStores);
        s.user("EasySupport.GetQRCodeUrl", r -> Js.obj("qrCodeUrl", "/qr/" + r.str("QRCode") + ".png",
                "barCodeUrl", "/barcode/" + r.str("QRCode") + ".png"));
        s.user("EasySupport.GetDeliveryDetailByOrderId", LogisticsApi::courier);
        s.user("EasySupport.GetCustomerOrderModifyDateList", LogisticsApi::days);
        s.user("EasySupport.GetCustomerOrderModifyTimeList", LogisticsApi::hours);
        s.user("EasySupport.SubmitCustomerOrderModifyTime", LogisticsApi::chooseTime);
        // Seller-side steps the app never calls; for tests and manual runs of the stand-in.
        s.open("StandIn.ShipParcels", LogisticsApi::shipParcels);
        s.open("StandIn.CourierAt", LogisticsApi::courierAt);
    }

    // ---- hooks of the order making and the order JSON (CartOrderApi) ----

    /** SubmitBuyItem (and a scan purchase, ScanBuyApi): DeliveryTypeId 3 (self pickup at PickStoreId, else the customer's store) or 2 (same-day). */
    static void noteDelivery(Req r, Order o) {
        ScanBuyApi.noteScanPurchase(r, o); // scan buy's checkout
        String type = r.str("DeliveryTypeId");
        if (!type.equals(PICKUP) && !type.equals(QUICK)) {
            return;
        }
        Delivery d = new Delivery();
        d.typeId = type;
        if (type.equals(PICKUP)) {
            Store s = r.state.store(r.num("PickStoreId", 0));
            d.pickStoreId = s != null ? s.storeId : r.me().storeId;
            d.pickCode = String.format("%08d", RANDOM.nextInt(100_000_000));
        }
        r.state.logistics.deliveries.put(o.orderId, d);
    }

    /** The OrderBean names of the delivery way, added to the order's JSON. */
    static void addTo(ShopState st, Order o, JsonObject j) {
        ScanBuyApi.addTo(st, o, j);
        Delivery d = st.logistics.deliveries.get(o.orderId);
        if (d == null) {
            return;
        }
        boolean paid = o.status != CartOrderApi.WAIT_PAY && o.status != CartOrderApi.CLOSED;
        if (d.typeId.equals(PICKUP)) {
            Store s = st.store(d.pickStoreId);
            j.addProperty("storePicked", true);
            // the code is issued for the order once it is paid
            j.addProperty("storePickedUpCode", paid ? d.pickCode : "");
            if (s != null) {
                j.addProperty("storeName", s.storeName);
                j.addProperty("storeAddress", s.address);
                j.addProperty("storeTelephone", s.mobile);
                j.addProperty("pickedUpTimeTips", "到店自提：" + s.storeName + " " + s.openTime);
            }
        }
        if (d.typeId.equals(QUICK)) {
            j.addProperty("quickDeliveryOrder", true);
            j.addProperty("cityOnDelivery", true);
            j.addProperty("cityDeliveryStatus", onTheWay(o, d) ? 1 : 0);
            j.addProperty("cityDeliveryStatusTips", onTheWay(o, d) ? "骑手配送中" : "");
            j.addProperty("enableModifyDeliveryTime", o.status == CartOrderApi.WAIT_SEND);
            j.addProperty("expectReciveOrderTimeTips", "期望送达时间：" + (d.deliveryTime.isEmpty() ? "尽快送达" : d.deliveryTime));
        }
        if (d.parcels.size() > 1) {
            j.add("multiPackageList", Js.arr(d.parcels, p -> Js.obj("packageId", p.packageId,
                    "packageName", "包裹" + (d.parcels.indexOf(p) + 1),
                    "itemList", Js.arr(lines(o, p), l -> Js.obj("itemOrderId", l.itemOrderId, "title", l.title,
                            "picPath", l.picUrl, "productSKU", l.skuName, "num", l.num)))));
            j.addProperty("multiPackageTips", "该订单已拆成" + d.parcels.size() + "个包裹发出");
        }
    }

    /** GetExpressInfoList with a PackageId (OrderPayApi): that parcel's express and goods. */
    static JsonObject parcelInfo(Req r, Order o) throws ApiException {
        Delivery d = r.state.logistics.deliveries.get(o.orderId);
        Parcel p = d == null ? null : d.parcels.stream().filter(x -> x.packageId.equals(r.str("PackageId"))).findFirst().orElse(null);
        if (p == null) {
            throw ApiException.error("no parcel " + r.str("PackageId") + " in this order");
        }
        List<JsonObject> trace = new ArrayList<>();
        if (o.status == CartOrderApi.FINISHED && !o.finishTime.isEmpty()) {
            trace.add(Js.obj("expressTime", o.finishTime, "expressInfo", "received"));
        }
        trace.add(Js.obj("expressTime", o.sendTime, "expressInfo", "dispatched with " + p.expressName + " " + p.expressNo));
        return Js.obj("expressCompany", p.expressName, "expressNo", p.expressNo, "expressList", Js.value(trace),
                "itemList", Js.arr(lines(o, p), l -> Js.obj("title", l.title, "picPath", l.picUrl,
                        "productSKU", l.skuName, "num", l.num)));
    }

    private static List<OrderLine> lines(Order o, Parcel p) {
        return o.lines.stream().filter(l -> p.itemOrderIds.contains(l.itemOrderId)).toList();
    }

    // ---- self pickup ----

    /**
     * Pickup stores (StoreSelfPickUpBean): the store now chosen (StoreId) first with isCheck 1, then every store nearest
     * first with isCheck 0; distance in metres; the nearest store is the recommended one.
     */
    private static JsonObject pickStores(Req r) {
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        List<Store> all = new ArrayList<>(r.state.stores);
        all.sort(Comparator.comparingDouble(x -> ShopState.distanceKm(x, lng, lat)));
        List<Object[]> rows = new ArrayList<>();
        Store chosen = r.state.store(r.num("StoreId", -1));
        if (chosen != null) {
            rows.add(new Object[] {chosen, 1});
        }
        for (Store s : all) {
            rows.add(new Object[] {s, 0});
        }
        long nearest = all.isEmpty() ? -1 : all.get(0).storeId;
        return Js.page(r, "storeList", rows, x -> {
            Store s = (Store) x[0];
            return Js.obj("storeId", s.storeId, "storeName", s.storeName, "address", s.address, "telephone", s.mobile,
                    "lng", s.longitude, "lat", s.latitude, "isCheck", x[1], "isRecomm", s.storeId == nearest ? "1" : "0",
                    "distance", Math.round(ShopState.distanceKm(s, lng, lat) * 1000));
        });
    }

    // ---- same-day delivery: courier and delivery time ----

    private static Delivery quick(ShopState st, Order o) throws ApiException {
        Delivery d = st.logistics.deliveries.get(o.orderId);
        if (d == null || !d.typeId.equals(QUICK)) {
            throw ApiException.error("order " + o.orderId + " is not a same-day delivery order");
        }
        return d;
    }

    private static boolean onTheWay(Order o, Delivery d) {
        return o.status == CartOrderApi.WAIT_CONFIRM && !d.courierName.isEmpty();
    }

    /** DeliveryInfoBean: the courier's position (shipperType 2, the shop's own courier), the store and the receiver. */
    private static JsonObject courier(Req r) throws ApiException {
        return courierJson(r.state, r.state.order(r.me(), r.required("OrderId")));
    }

    private static JsonObject courierJson(ShopState st, Order o) throws ApiException {
        Delivery d = quick(st, o);
        ShopState.Customer c = st.customer(o.customerId);
        Store s = c == null ? null : st.store(c.storeId);
        JsonObject j = Js.obj("cityDeliveryStatus", onTheWay(o, d) ? 1 : 0,
                "cityDeliveryStatusTips", onTheWay(o, d) ? "骑手配送中" : "等待骑手接单",
                "storeName", s == null ? "" : s.storeName, "shipperType", 2,
                "longitude", s == null ? 0 : s.longitude, "latitude", s == null ? 0 : s.latitude,
                "receiverLongitude", o.address == null ? "" : o.address.longitude,
                "receiverLatitude", o.address == null ? "" : o.address.latitude);
        if (onTheWay(o, d)) {
            Store at = new Store();
            at.longitude = d.courierLng;
            at.latitude = d.courierLat;
            double km = o.address == null || o.address.longitude.isEmpty() ? 0 : ShopState.distanceKm(at,
                    Double.parseDouble(o.address.longitude), Double.parseDouble(o.address.latitude));
            // a courier rides 15 km an hour
            String eta = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + (long) (km / 15 * 3_600_000)));
            j.add("deliveryName", Js.value(d.courierName));
            j.add("deliveryPhone", Js.value(d.courierPhone));
            j.add("deliveryLongitude", Js.value(d.courierLng));
            j.add("deliveryLatitude", Js.value(d.courierLat));
            j.add("distance", Js.value(String.format("%.2f", km)));
            j.add("deliveryArriveTime", Js.value(eta));
            j.add("deliveryTips", Js.value("骑手" + d.courierName + "距你" + String.format("%.1f", km) + "公里，预计" + eta + "送达"));
        }
        return j;
    }

    private static JsonObject days(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        modifiable(r, o);
        List<JsonObject> days = new ArrayList<>();
        for (int i = 1; i <= DAYS; i++) {
            Date day = new Date(System.currentTimeMillis() + i * 86_400_000L);
            days.add(Js.obj("showDate", new SimpleDateFormat("MM月dd日").format(day),
                    "hideDate", new SimpleDateFormat("yyyy-MM-dd").format(day)));
        }
        return Js.obj("dateList", Js.value(days));
    }

    private static JsonObject hours(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        modifiable(r, o);
        if (!offeredDays().contains(r.str("Date"))) {
            throw ApiException.error("no delivery on " + r.str("Date"));
        }
        List<JsonObject> slots = new ArrayList<>();
        for (int h = FIRST_HOUR; h < LAST_HOUR; h++) {
            String slot = String.format("%02d:00-%02d:00", h, h + 1);
            slots.add(Js.obj("showTime", slot, "hideTime", String.format("%02d:00", h), "showInfoTime", slot,
                    "expectReciveOrderTimeTips", "期望送达时间：" + r.str("Date") + " " + slot));
        }
        return Js.obj("timeList", Js.value(slots));
    }

    private static JsonObject chooseTime(Req r) throws ApiException {
        Order o = r.state.order(r.me(), r.required("OrderId"));
        Delivery d = modifiable(r, o);
        String[] dt = r.str("DateTime").split(" ");
        int hour = dt.length == 2 && dt[1].matches("\\d\\d:00") ? Integer.parseInt(dt[1].substring(0, 2)) : -1;
        if (!offeredDays().contains(dt[0]) || hour < FIRST_HOUR || hour >= LAST_HOUR) {
            throw ApiException.error("no delivery at " + r.str("DateTime"));
        }
        d.deliveryTime = String.format("%s %02d:00-%02d:00", dt[0], hour, hour + 1);
        return Js.obj("orderId", o.orderId, "expectReciveOrderTimeTips", "期望送达时间：" + d.deliveryTime);
    }

    private static Delivery modifiable(Req r, Order o) throws ApiException {
        Delivery d = quick(r.state, o);
        if (o.status != CartOrderApi.WAIT_SEND) {
            throw ApiException.error("the delivery time can only be changed before the courier sets off");
        }
        return d;
    }

    private static List<String> offeredDays() {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= DAYS; i++) {
            out.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + i * 86_400_000L)));
        }
        return out;
    }

    // ---- seller-side steps ----

    /** Dispatches a paid order in one parcel per order line (OrderId). */
    private static JsonObject shipParcels(Req r) throws ApiException {
        Order o = CartOrderApi.dispatch(r);
        Delivery d = r.state.logistics.deliveries.computeIfAbsent(o.orderId, k -> new Delivery());
        for (OrderLine l : o.lines) {
            Parcel p = new Parcel();
            p.packageId = "P" + l.itemOrderId;
            p.expressName = o.expressName;
            p.expressNo = "EX" + o.orderId + "-" + (d.parcels.size() + 1);
            p.itemOrderIds.add(l.itemOrderId);
            d.parcels.add(p);
        }
        o.expressNo = d.parcels.get(0).expressNo;
        return CartOrderApi.orderJson(r.state, o);
    }

    /** A courier takes a paid same-day order (it is then dispatched) or reports where it is now (OrderId, Longitude, Latitude). */
    private static JsonObject courierAt(Req r) throws ApiException {
        Order o = r.state.order(r.required("OrderId"));
        Delivery d = quick(r.state, o);
        if (o.status == CartOrderApi.WAIT_SEND) {
            o.status = CartOrderApi.WAIT_CONFIRM;
            o.sendTime = ShopState.now();
            d.courierName = r.str("Name").isEmpty() ? "Li" : r.str("Name");
            d.courierPhone = r.str("Phone").isEmpty() ? "13900000009" : r.str("Phone");
        } else if (o.status != CartOrderApi.WAIT_CONFIRM) {
            throw ApiException.error("the order is not on its way");
        }
        d.courierLng = r.money("Longitude").doubleValue();
        d.courierLat = r.money("Latitude").doubleValue();
        return courierJson(r.state, o);
    }
}
