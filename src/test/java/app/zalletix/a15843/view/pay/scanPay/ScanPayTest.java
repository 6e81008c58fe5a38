/*
 * Covers scan pay end to end against the test server. One test checks that the pay code screen
 * offers to open scan pay when it is not open. Two tests open scan pay by SMS code through the
 * screen: the right code finishes the screen, and a wrong one keeps it open. The last test opens
 * scan pay on the server, has a till charge the shown code, and follows the screen to the success
 * page. Verification codes are read from the server's state for the logged-in customer's phone
 * number.
 */
package app.zalletix.a15843.view.pay.scanPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.view.customizedView.NumberInputView;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The wallet's pay code (MyWalletActivity → CodeForScanPayActivity), opening scan pay by SMS code, and a till charging the code. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Phone number the server files verification codes under for the logged-in customer.
     */
    private static final String ALICE = "13800000001";

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private String smsCode() {
        // Waits until the server has stored a code for the number, then reads it from server
        // state.
        ShopServerRule.await(() -> shop.server().getState().lastVerifyCode(ALICE) != null);
        return shop.server().getState().lastVerifyCode(ALICE);
    }

    private static void type(NumberInputView input, String digits) {
        // Digit key codes are consecutive, so KEYCODE_0 plus the digit's offset gives its key: '7'
        // becomes KEYCODE_0 + 7, which is KEYCODE_7.
        for (char c : digits.toCharArray()) {
            input.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    @Test
    public void notOpenedOffersToOpenScanPay() {
        // Scan pay has not been opened on the server, so the screen shows its not-open layout.
        CodeForScanPayActivity screen = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().visible().get();
        ShopServerRule.await(() -> screen.findViewById(R.id.llyt_customer_no_open).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.tv_open_scan_pay).performClick();
        assertEquals(OpenScanPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeOpensScanPayForThisDevice() {
        OpenScanPayActivity screen = Robolectric.buildActivity(OpenScanPayActivity.class).setup().visible().get();
        // No code is requested in this test, so the code that smsCode waits for comes from the
        // screen's own request when it opens.
        type((NumberInputView) screen.findViewById(R.id.number_input_view), smsCode());
        ShopServerRule.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // After the screen's submission, the payment code call for this device answers with Code
        // "000".
        assertEquals("000", OrderShop.call(shop, "EasySupport.GetCustomerPaymentCode",
                "DeviceUniqueIndentify", App.getInstance().deviceId).get("Code").getAsString());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        OpenScanPayActivity screen = Robolectric.buildActivity(OpenScanPayActivity.class).setup().visible().get();
        // Makes the first digit differ from the real code, so the six digits can never match it: a
        // real code starting with "1" gets "222222", and any other gets "111111".
        String wrong = smsCode().startsWith("1") ? "222222" : "111111";
        type((NumberInputView) screen.findViewById(R.id.number_input_view), wrong);
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong verify code", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tillChargingThePayCodeOpensScanPaySuccess() {
        // Opens scan pay through the server calls directly, using the same device id the screen
        // sends.
        OrderShop.call(shop, "EasySupport.GetNewScanCodePayVerifyCode", "VerifyCodeType", "1");
        OrderShop.call(shop, "EasySupport.SubmitOpenScanCodePay", "VerifyCode", smsCode(),
                "DeviceUniqueIndentify", App.getInstance().deviceId);
        ActivityController<CodeForScanPayActivity> c = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().visible();
        CodeForScanPayActivity screen = c.get();
        ShopServerRule.await(() -> screen.findViewById(R.id.llyt_scan_code).getVisibility() == View.VISIBLE);
        assertEquals("余额 剩余(¥500.00)", ((TextView) screen.findViewById(R.id.tv_account_amount)).getText().toString());
        // The code the screen shows is held in a private field, so it is read by reflection to
        // hand to the till call.
        String code = ReflectionHelpers.getField(screen, "paymentCode");
        // The screen's polling picks up the charge and starts the success page.
        OrderShop.call(shop, "StandIn.ChargePaymentCode", "PaymentCode", code, "Amount", "12.50");
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        c.destroy(); // stops the polling
        assertEquals(ScanPaySuccessActivity.class.getName(), next[0].getComponent().getClassName());
        ScanPaySuccessActivity done = Robolectric.buildActivity(ScanPaySuccessActivity.class, next[0]).setup().get();
        // The charged "12.50" is shown on the success page as "¥12.50".
        assertEquals("¥12.50", ((TextView) done.findViewById(R.id.tv_payment)).getText().toString());
    }
}
