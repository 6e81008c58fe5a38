/*
 * Runs the password reset from the login screen through the SMS code to the new-password step,
 * then checks which passwords log in by calling the server's login method directly. toPasswordStep
 * is the shared path: it types the phone on the login screen, follows that screen's started
 * intent, has a code sent, reads it from the server's state and waits out the screen's submit
 * guard before going on. login returns the server's reply code; the tests expect "000" for a
 * password that works and "001" for one refused.
 */
package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.androidframe.common.text.security.EncryptUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password, from the login screen's forget_password_tv (it puts the typed phone in "telNo"). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    /** Opens the reset from the login screen, has the SMS code sent and typed, goes on to the password step. */
    private ForgetPwdActivity toPasswordStep() throws InterruptedException {
        // The phone typed here is what the forget link carries over to the reset screen.
        LoginByAccountsActivity login = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13800000001");
        login.findViewById(R.id.forget_password_tv).performClick();
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.verify_btn).performClick();
        String[] code = new String[1];
        // Polls the server's state until it holds a code for this phone; the array lets the lambda
        // hand the code out.
        ShopServerRule.await(() -> (code[0] = shop.server().getState().lastVerifyCode("13800000001")) != null);
        ((EditText) a.findViewById(R.id.verify_cet)).setText(code[0]);
        a.findViewById(R.id.next_btn).performClick();
        Thread.sleep(1100); // the screen drops a submit within a second of sending the code (ClickGuard)
        // Runs the main-thread work that the next tap queued.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String login(String password) {
        // Type 1 is the password login; the call goes to the server directly, not through a
        // screen.
        return CustomerScreens.call(shop, "EasySupport.GetMobileLogin", "Mobile", "13800000001", "Type", "1", "Password", password)
                .get("Code").getAsString();
    }

    @Test
    public void resetLetsTheNewPasswordLogIn() throws InterruptedException {
        ForgetPwdActivity a = toPasswordStep();
        ((EditText) a.findViewById(R.id.psw_cet)).setText("newpass1");
        a.findViewById(R.id.confirm_btn).performClick();
        ShopServerRule.await(a::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // The new password works when sent through EncryptUtil, while the old one now gets 001.
        assertEquals("000", login(EncryptUtil.encrypt("newpass1")));
        assertEquals("001", login("secret1"));
    }

    @Test
    public void emptyNewPasswordIsRefused() throws InterruptedException {
        ForgetPwdActivity a = toPasswordStep();
        // Confirm is tapped with the password box left empty.
        a.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The refused reset leaves the old password working.
        assertEquals("000", login("secret1"));
    }
}
