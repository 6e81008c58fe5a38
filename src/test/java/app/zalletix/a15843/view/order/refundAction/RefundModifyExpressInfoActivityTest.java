/*
 * Checks the screen for entering a return parcel's courier and tracking number against the test
 * server. Setup ships an order, applies on the server to return it, keeps the returned id, and
 * opens the screen with the order bean. The save helper picks the first courier from the picker,
 * types the number and taps save. One test then reads the stored number back from the server, and
 * the other checks the screen's refusal toast.
 */
package app.zalletix.a15843.view.order.refundAction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The return's parcel (the return detail's "填写物流"): courier and tracking number reach the shop. */
@RunWith(RobolectricTestRunner.class)
public class RefundModifyExpressInfoActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The moneyId the server gave the return, used to read the stored parcel back.
     */
    private String goodsId;
    private RefundModifyExpressInfoActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        String orderId = OrderShop.shipped(shop);
        // The return must exist on the server before the screen can attach a parcel to it.
        goodsId = OrderShop.call(shop, "EasySupport.SubmitApplyReturnGoods", "OrderId", orderId, "ReasonId", "3")
                .getAsJsonObject("Result").get("moneyId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundModifyExpressInfoActivity.class);
        intent.putExtra("model_order", OrderShop.order(shop, orderId));
        screen = Robolectric.buildActivity(RefundModifyExpressInfoActivity.class, intent).setup().visible().get();
    }

    private void save(String trackingNo) {
        // Taps the courier field until the picker dialog is showing, because the courier list only
        // arrives from the server after the screen opens.
        ShopServerRule.await(() -> {
            screen.findViewById(R.id.express_name_tv).performClick();
            return ShadowDialog.getLatestDialog() instanceof SinglePickerDialog;
        });
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        ((EditText) screen.findViewById(R.id.express_num_cet)).setText(trackingNo);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.save_express_btn).performClick();
    }

    @Test
    public void parcelReachesTheShop() {
        save("SF123");
        // The success toast marks the save answer's arrival; the assertion then reads expressNo
        // from the first orderList entry of this return.
        ShopServerRule.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SF123", OrderShop.call(shop, "EasySupport.GetReturnGoodsInfoByGoodsId", "GoodsId", goodsId)
                .getAsJsonObject("Result").getAsJsonArray("orderList").get(0).getAsJsonObject().get("expressNo").getAsString());
    }

    @Test
    public void emptyTrackingNumberIsRefusedByTheScreen() {
        save("");
        // The empty number is refused before any request is sent, so the toast is read straight
        // after the tap with no wait.
        assertEquals("请填写快递单号！", ShadowToast.getTextOfLatestToast());
    }
}
