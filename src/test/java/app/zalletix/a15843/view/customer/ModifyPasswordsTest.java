package app.zalletix.a15843.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the login password (account security) and the payment password (wallet), each with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private JsonObject call(String method, String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return shop.server().dispatch(method, p);
    }

    private String code() {
        return shop.server().getState().lastVerifyCode("13800000001");
    }

    @Test
    public void newLoginPasswordLetsAliceLogIn() {
        ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        screen.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        ShopServerRule.await(() -> code() != null);
        ((EditText) screen.findViewById(R.id.activity_modify_pwd_verify_et)).setText(code());
        ((EditText) screen.findViewById(R.id.activity_modify_pwd_next_et)).setText("newpass1");
        screen.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        ShopServerRule.await(screen::isFinishing);

        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("000", call("EasySupport.GetMobileLogin", "Mobile", "13800000001", "Type", "1",
                "Password", DigestUtil.digest("newpass1")).get("Code").getAsString());
    }

    @Test
    public void loginPasswordNeedsTheCode() {
        ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.activity_modify_pwd_next_et)).setText("newpass1");
        screen.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private ModifyPayPwdActivity changePayPassword(String codeTyped, String password) {
        ModifyPayPwdActivity screen = Robolectric.buildActivity(ModifyPayPwdActivity.class).setup().get();
        screen.findViewById(R.id.verify_btn).performClick();
        ShopServerRule.await(() -> code() != null && screen.findViewById(R.id.confirm_btn).isEnabled());
        ((EditText) screen.findViewById(R.id.verify_cet)).setText(codeTyped == null ? code() : codeTyped);
        ((EditText) screen.findViewById(R.id.new_pwd_cet)).setText(password);
        screen.findViewById(R.id.confirm_btn).performClick();
        return screen;
    }

    @Test
    public void newPayPasswordPaysAnOrder() {
        ModifyPayPwdActivity screen = changePayPassword(null, "654321");
        ShopServerRule.await(screen::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());

        String orderId = call("EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1")
                .getAsJsonObject("Result").get("orderId").getAsString();
        String sent = CipherUtil.encrypt("1001", DigestUtil.digest("654321"), 0);
        assertEquals("000", call("EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId,
                "AccountBalancePwd", sent).get("Code").getAsString());
    }

    @Test
    public void wrongCodeShowsTheShopsMessage() {
        ModifyPayPwdActivity screen = changePayPassword("nocode", "654321");
        ShopServerRule.await(() -> "wrong or expired verify code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void payPasswordMustHaveSixDigits() {
        ModifyPayPwdActivity screen = changePayPassword(null, "1234");
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
