package app.zalletix.a15843.view.pay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.zalletix.a15843.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay screen an unpaid order opens: balance pay with the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private JsonObject order;
    private PayActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("ItemId", "101");
        p.put("SkuId", "1011");
        p.put("ItemCount", "1");
        order = shop.server().dispatch("EasySupport.SubmitBuyItem", p).getAsJsonObject("Result");
        Intent intent = new Intent(app, PayActivity.class);
        intent.putExtra("model_order", new Gson().fromJson(order, OrderBean.class));
        screen = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        ShopServerRule.await(() -> screen.getWaitPayInfo() != null && screen.onBeforeFly() != null);
    }

    private void payWith(String password) {
        screen.findViewById(R.id.switch_to_pwd_tv).performClick();
        ((EditText) screen.findViewById(R.id.verify_pwd_et)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.pay_tv).performClick();
    }

    private String orderStatus() {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("OrderId", order.get("orderId").getAsString());
        return shop.server().dispatch("EasySupport.GetOrderStatusByOrderId", p)
                .getAsJsonObject("Result").get("orderStatus").getAsString();
    }

    @Test
    public void balancePayPaysTheOrderAndOpensPaySuccess() {
        payWith("123456");
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(PaySucceedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3", orderStatus()); // paid, waiting for dispatch
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        payWith("");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals("1", orderStatus());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        payWith("654321");
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong payment password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", orderStatus());
    }
}
