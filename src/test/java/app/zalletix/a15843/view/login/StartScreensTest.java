package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's screens show what their code shows and hides: register and the forgotten password one step at a time
 * (the account step, then the password step), the guide's dots in a row and its skip, the password eyes, and register's
 * "already a member" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean shown(android.app.Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void registerShowsTheAccountStepThenThePasswordStep() throws InterruptedException {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().visible().get();
        assertTrue(shown(screen, R.id.phone_cet) && shown(screen, R.id.verify_btn) && shown(screen, R.id.next_btn));
        assertTrue(shown(screen, R.id.accept_protocol_iv));
        assertNotNull(((ImageView) screen.findViewById(R.id.accept_protocol_iv)).getDrawable());
        assertFalse(shown(screen, R.id.psw_cet));
        assertFalse(shown(screen, R.id.confirm_btn));

        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13900000009");
        screen.findViewById(R.id.verify_btn).performClick();
        String[] code = new String[1];
        ShopServerRule.await(() -> (code[0] = shop.server().getState().lastVerifyCode("13900000009")) != null);
        ((EditText) screen.findViewById(R.id.verify_cet)).setText(code[0]);
        screen.findViewById(R.id.next_btn).performClick();

        assertTrue(shown(screen, R.id.psw_cet) && shown(screen, R.id.psw_iv) && shown(screen, R.id.confirm_btn));
        assertNotNull(((ImageView) screen.findViewById(R.id.psw_iv)).getDrawable());
        assertFalse(shown(screen, R.id.phone_cet));
        assertFalse(shown(screen, R.id.next_btn));
    }

    @Test
    public void theForgottenPasswordHasNoAgreementNorInviter() {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(app, ForgetPwdActivity.class).putExtra("telNo", "13800000001")).setup().visible().get();
        assertTrue(shown(screen, R.id.phone_cet) && shown(screen, R.id.next_btn));
        assertFalse(shown(screen, R.id.accept_protocol_iv));
        assertFalse(shown(screen, R.id.guider_code_cet));
        assertFalse(shown(screen, R.id.psw_cet));
    }

    @Test
    public void aMembersPhoneOnRegisterOffersTheLogin() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13800000001");
        screen.findViewById(R.id.verify_btn).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("13800000001"));
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("mobile"));
    }

    @Test
    public void theGuidesDotsSitInARowAndItsSkipOpensTheLogin() {
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dots = (ViewGroup) screen.findViewById(R.id.activity_guide_indicator_ll);
        assertEquals(3, dots.getChildCount());
        for (int i = 1; i < dots.getChildCount(); i++) {
            assertEquals(dots.getChildAt(0).getTop(), dots.getChildAt(i).getTop());
            assertTrue(dots.getChildAt(i).getLeft() > dots.getChildAt(i - 1).getLeft());
        }
        View skip = screen.findViewById(R.id.activity_guide_skip_iv);
        assertTrue(skip.isShown() && skip.getWidth() > 0 && skip.getHeight() > 0);
        skip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordEyesSwap() {
        LoginByAccountsActivity screen = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().visible().get();
        assertTrue(shown(screen, R.id.show_password_iv));
        assertNotNull(((ImageView) screen.findViewById(R.id.show_password_iv)).getDrawable());
        assertFalse(shown(screen, R.id.blank_password_iv));
        screen.findViewById(R.id.show_password_iv).performClick();
        assertTrue(shown(screen, R.id.blank_password_iv));
        assertNotNull(((ImageView) screen.findViewById(R.id.blank_password_iv)).getDrawable());
        assertFalse(shown(screen, R.id.show_password_iv));
    }

    @Test
    public void theCodeLoginsAgreementLineIsShownWithoutTheKeyboard() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View agreement = screen.findViewById(R.id.login_root);
        assertTrue(agreement.isShown() && agreement.getHeight() > 0);
        assertTrue(screen.findViewById(R.id.protocol_tv).isShown());
    }
}
