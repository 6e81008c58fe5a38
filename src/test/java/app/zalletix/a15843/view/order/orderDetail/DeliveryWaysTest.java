/*
 * Checks the order detail and courier map screens for three delivery ways: store pickup, same-day
 * delivery and scan purchase. Each test logs in as Alice and creates and pays its order through
 * direct server calls before opening a screen. open then waits until the order number has loaded.
 * Codes shown in dialogs are compared with codes fetched from the server afterwards, so the
 * assertions hold whatever code the server issues. The courier tests set the courier's position
 * either before or after a screen opens. That choice decides whether the screen sees the position
 * on its first load or only through a refresh or a later action.
 */
package app.zalletix.a15843.view.order.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order detail of a self-pickup order (pickup code), a same-day delivery order (courier, delivery time) and a scan purchase (verification code). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryWaysTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    /** A paid order of one red apple with this delivery type (3 self pickup at store 2, 2 same-day delivery). */
    private String paidOrder(String deliveryTypeId) {
        // Store 2 is sent for every delivery type, including type 2. Payment uses PayType 4 with
        // the balance password, the same pair OrderShop.paid sends.
        String id = OrderShop.call(shop, "EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1",
                "DeliveryTypeId", deliveryTypeId, "PickStoreId", "2").getAsJsonObject("Result").get("orderId").getAsString();
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", id, "PayType", "4", "AccountBalancePwd", "123456");
        return id;
    }

    private OrderDetailNewActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class).putExtra("order_id", orderId);
        OrderDetailNewActivity screen = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup().visible().get();
        TextView num = (TextView) screen.findViewById(R.id.num_tv);
        // The detail arrives asynchronously. Waiting for SO plus the id in the number view is how
        // open knows the order is on screen before a test taps anything.
        ShopServerRule.await(() -> num.getText().toString().contains("SO" + orderId));
        return screen;
    }

    private static void tap(OrderDetailNewActivity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Actions are found by their displayed text rather than by id. The match is a
        // case-insensitive contains match, and get(0) throws if no view shows the label.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling the main looper runs whatever the click posted, such as showing a dialog, before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickupCodeShowsTheCodeTheShopIssued() {
        String id = paidOrder("3");
        OrderDetailNewActivity screen = open(id);
        tap(screen, "查看提货码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected pickup code is read back from the server, so the test does not depend on a
        // fixed code.
        String code = OrderShop.order(shop, id).getStorePickedUpCode();
        assertEquals("提货码：" + code, ((TextView) dialog.findViewById(R.id.goods_code_tv)).getText().toString());
    }

    @Test
    public void courierOnTheWayShowsOnTheOrderDetail() {
        String id = paidOrder("2");
        // The courier position is set before the screen opens, so the detail's first load already
        // carries it.
        OrderShop.call(shop, "StandIn.CourierAt", "OrderId", id, "Longitude", "120.160", "Latitude", "30.290");
        OrderDetailNewActivity screen = open(id);
        View map = screen.findViewById(R.id.map_main_view);
        TextView info = (TextView) map.findViewById(R.id.info_tv);
        ShopServerRule.await(() -> info.getText().toString().contains("送达"));
        // The regex fixes only the format: one decimal place for the distance and an HH:mm arrival
        // time, without pinning their values. The actual text doubles as the failure message.
        assertTrue(info.getText().toString(), info.getText().toString().matches("骑手Li距你\\d+\\.\\d公里，预计\\d\\d:\\d\\d送达"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.phone_iv).getVisibility());
    }

    @Test
    public void courierMapFollowsTheCourierOnRefresh() {
        String id = paidOrder("2");
        OrderShop.call(shop, "StandIn.CourierAt", "OrderId", id, "Longitude", "120.160", "Latitude", "30.290");
        // the map view's tap opens the map with the delivery info the detail got
        DeliveryInfoBean info = new Gson().fromJson(OrderShop.call(shop, "EasySupport.GetDeliveryDetailByOrderId",
                "OrderId", id).get("Result"), DeliveryInfoBean.class);
        // The map screen is built from the fetched delivery info, so its camera should start at
        // the first position set above, latitude 30.290.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierMapActivity.class)
                .putExtra("orderId", id).putExtra("deliveryInfo", info);
        CourierMapActivity screen = Robolectric.buildActivity(CourierMapActivity.class, intent).setup().visible().get();
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        assertEquals(30.290, map.getCameraPosition().target.latitude, 1e-4);

        // The courier moves after the screen has opened, so only the refresh tap can bring in the
        // new position.
        OrderShop.call(shop, "StandIn.CourierAt", "OrderId", id, "Longitude", "120.155", "Latitude", "30.280");
        screen.findViewById(R.id.refresh_iv).performClick();
        ShopServerRule.await(() -> Math.abs(map.getCameraPosition().target.latitude - 30.280) < 1e-4); // the map keeps floats
        assertEquals(120.155, map.getCameraPosition().target.longitude, 1e-4);
    }

    @Test
    public void choosingADeliveryTimeReachesTheShop() {
        String id = paidOrder("2");
        OrderDetailNewActivity screen = open(id);
        screen.findViewById(R.id.head_main_view).findViewById(R.id.modify_time_tv).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof DeliveryTimeSelectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView hours = (RecyclerView) dialog.findViewById(R.id.hour_rv);
        // All twelve hour slots must be loaded before the layout pass. The assertion below expects
        // the first slot to be 09:00-10:00.
        ShopServerRule.await(() -> hours.getAdapter().getItemCount() == 12);
        // Laying out the list creates its row views, so getChildAt(0) returns a row rather than
        // null.
        OrderShop.layout(hours);
        hours.getChildAt(0).performClick();
        // The dialog closing marks that the choice was submitted. After that, the server's tips
        // and the header's time text must both match it.
        ShopServerRule.await(() -> !dialog.isShowing());
        String tips = OrderShop.order(shop, id).getExpectReciveOrderTimeTips();
        assertTrue(tips, tips.endsWith(" 09:00-10:00"));
        assertEquals(tips, ((TextView) screen.findViewById(R.id.head_main_view).findViewById(R.id.time_tv)).getText().toString());
    }

    @Test
    public void deliveryTimeOfAnOrderTheCourierTookShowsTheShopsRefusal() {
        String id = paidOrder("2");
        OrderDetailNewActivity screen = open(id);
        // Here the courier is placed after the detail has loaded, so the screen still offers the
        // time change, and the refusal arrives only when the change is tapped.
        OrderShop.call(shop, "StandIn.CourierAt", "OrderId", id, "Longitude", "120.160", "Latitude", "30.290");
        screen.findViewById(R.id.head_main_view).findViewById(R.id.modify_time_tv).performClick();
        // Waits for any toast and then checks its text, so a wrong message fails with a clear
        // assertion instead of a timeout.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("the delivery time can only be changed before the courier sets off", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scan buy's checkout opens the order check page with isFromScanShopCart=1 and the scan store; its
     * submit makes a scan-purchase order. Paid, its detail offers 订单核销码 with the code the shop issued.
     */
    @Test
    public void scanPurchaseOrderShowsItsVerificationCode() {
        // A scan purchase is bought from cart ids, so the item is first added to the cart to get
        // one.
        String cartId = OrderShop.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", "101", "SkuId", "1011",
                "ItemCount", "1").getAsJsonObject("Result").get("itemCartId").getAsString();
        // The cart id is sent as a JSON array string. Together with the scan flag and store 1,
        // this makes the server create a scan-purchase order.
        String id = OrderShop.call(shop, "EasySupport.SubmitBuyItem", "JsonItemCartIds", "[" + cartId + "]",
                "IsFromScanShopCart", "1", "StoreId", "1").getAsJsonObject("Result").get("orderId").getAsString();
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", id, "PayType", "4", "AccountBalancePwd", "123456");
        OrderDetailNewActivity screen = open(id);
        TextView summary = (TextView) screen.findViewById(R.id.scan_summary_tv);
        ShopServerRule.await(() -> summary.getText().toString().contains("核销码")); // the code has arrived
        tap(screen, "订单核销码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerificationCodeDialog && dialog.isShowing());
        // The expected verification code comes from a separate server call for the scan-purchase
        // code.
        String code = OrderShop.call(shop, "EasySupport.GetScanPurchaseCodeByOrderId", "OrderId", id)
                .getAsJsonObject("Result").get("scanPurchaseCode").getAsString();
        assertEquals("核销码：" + code, ((TextView) dialog.findViewById(R.id.code_tv)).getText().toString());
    }
}
