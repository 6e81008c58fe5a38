/*
 * Drives the profile, nickname editor, login and payment password screens and the customs
 * clearance screen under Robolectric, against the shop server that the rule runs for each test.
 * Most tests then check the server's own state through direct API calls, and not only the screen.
 * setUp logs in first, so every screen opens as the seeded customer. editNick and change chain the
 * UI steps. editNick leaves the editor's start intent in editIntent, which the nickname test needs
 * to hand the editor's result back. change reads the verification code from the server's state, so
 * the code button must be tapped and a code issued before the fields are filled.
 */
package app.zalletix.a15843.view.customer;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile (member tab's avatar) and its field editor, the login and payment passwords (account security, wallet;
 * no extras) and the customs clearance details (an order's detail puts the order in "OrderBean").
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Null until editNick runs; it holds the intent the profile started for a result, so the same
     * intent can be passed back to receiveResult.
     */
    private Intent editIntent;

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    /**
     * Reads the nickname from the server and not from the screen, so the assertions show whether a
     * save reached the shop.
     */
    private String nick() {
        return call(shop, "EasySupport.GetCustomerInfo").getAsJsonObject("Result").get("nickName").getAsString();
    }

    private MyInfoEditActivity editNick(MyInfoActivity profile, String nick) {
        // Waits until the profile's own load shows the seeded nickname before its row is tapped.
        ShopServerRule.await(() -> "Alice".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
        profile.findViewById(R.id.rtlt_name).performClick();
        // Robolectric only records an activity started for a result and does not launch it, so the
        // editor is built by hand from the recorded intent.
        editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        MyInfoEditActivity editor = Robolectric.buildActivity(MyInfoEditActivity.class, editIntent).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText(nick);
        // The toolbar's right text is the save action; the editor is returned so callers can check
        // whether it closed.
        editor.findViewById(R.id.toolbar_right_tv).performClick();
        return editor;
    }

    @Test
    public void newNicknameIsSavedAtTheShop() {
        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        MyInfoEditActivity editor = editNick(profile, "Alicia");
        // Robolectric does not route an activity result back by itself, so the editor's result
        // code and data are handed to the profile here, and only then does the profile save.
        shadowOf(profile).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The save is asynchronous, so the test waits for the success toast before it reads the
        // nickname back.
        ShopServerRule.await(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alicia", nick());
        assertEquals("Alicia", text(profile.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void emptyNicknameIsRefusedByTheEditor() {
        // A nickname of only spaces counts as empty: the editor stays open and shows its prompt.
        assertFalse(editNick(Robolectric.buildActivity(MyInfoActivity.class).setup().get(), "  ").isFinishing());
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The server still holds the seeded nickname, so nothing was sent.
        assertEquals("Alice", nick());
    }

    /**
     * The latest code the server issued for the seeded phone number, or null while none has been
     * asked for.
     */
    private String code() {
        return shop.server().getState().lastVerifyCode("13800000001");
    }

    /** Asks for the SMS code, types it (or typedCode) and the new password, confirms. */
    private <T extends Activity> T change(Class<T> screen, int[] ids, String typedCode, String password) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // The ids are used by position: 0 requests the code, 1 is the code field, 2 is the new
        // password field and 3 confirms.
        a.findViewById(ids[0]).performClick();
        // Waits for both the issued code and an enabled confirm button, since either can lag
        // behind the tap.
        ShopServerRule.await(() -> code() != null && a.findViewById(ids[3]).isEnabled());
        ((EditText) a.findViewById(ids[1])).setText(typedCode == null ? code() : typedCode);
        ((EditText) a.findViewById(ids[2])).setText(password);
        a.findViewById(ids[3]).performClick();
        return a;
    }

    /**
     * Both arrays keep the order that change reads by index.
     */
    private static final int[] LOGIN = {R.id.activity_modify_pwd_verify_btn, R.id.activity_modify_pwd_verify_et,
        R.id.activity_modify_pwd_next_et, R.id.activity_modify_pwd_confirm_btn};
    private static final int[] PAY = {R.id.verify_btn, R.id.verify_cet, R.id.new_pwd_cet, R.id.confirm_btn};

    @Test
    public void newLoginPasswordLetsAliceLogIn() {
        // The screen closing is taken as the sign that the change was accepted.
        ShopServerRule.await(change(ModifyPwdActivity.class, LOGIN, null, "newpass1")::isFinishing);
        // Logs in through the API with the digest of the new password; "000" is the success code
        // these tests check throughout.
        assertEquals("000", call(shop, "EasySupport.GetMobileLogin", "Mobile", "13800000001", "Type", "1",
                "Password", DigestUtil.digest("newpass1")).get("Code").getAsString());
    }

    @Test
    public void loginPasswordNeedsTheCode() {
        // An empty typed code is refused by the screen itself, so it stays open and the test needs
        // no wait.
        assertFalse(change(ModifyPwdActivity.class, LOGIN, "", "newpass1").isFinishing());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPayPasswordPaysAnOrder() {
        ShopServerRule.await(change(ModifyPayPwdActivity.class, PAY, null, "654321")::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // Places a fresh order for item 101 and pays it from the balance with the new password,
        // encrypted with CipherUtil from its digest.
        String orderId = call(shop, "EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1")
                .getAsJsonObject("Result").get("orderId").getAsString();
        assertEquals("000", call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId,
                "AccountBalancePwd", CipherUtil.encrypt("1001", DigestUtil.digest("654321"), 0)).get("Code").getAsString());
    }

    @Test
    public void wrongCodeShowsTheShopsMessage() {
        // The code "nocode" is never issued, so the server refuses it and the screen shows the
        // server's message as a toast.
        ModifyPayPwdActivity screen = change(ModifyPayPwdActivity.class, PAY, "nocode", "654321");
        ShopServerRule.await(() -> "wrong or expired verify code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void customsClearanceShowsThePayersIdentity() {
        // Only the fields this screen shows are set; orderTradeType 2 is the value under which the
        // payer's label is expected.
        OrderBean order = new Gson().fromJson("{\"cardNo\":\"330106199001011234\",\"receiverName\":\"Alice Wang\","
                + "\"realName\":\"Wang Li\",\"orderTradeType\":2}", OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomsClearanceMsgActivity.class).putExtra("OrderBean", order);
        TextView id = (TextView) Robolectric.buildActivity(CustomsClearanceMsgActivity.class, intent).setup().get()
                .findViewById(R.id.receiver_idcard_tv);
        assertEquals("身份证号：330106199001011234", id.getText().toString());
        assertEquals("真实姓名：Wang Li", text(id.getRootView(), R.id.receiver_idcard_name_tv));
        // The expected label ends in a space.
        assertEquals("付款人 ", text(id.getRootView(), R.id.receiver_type_tv));
    }
}
