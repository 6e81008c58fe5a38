/*
 * Checks the invite code screen, opened logged in with the html5Params that the caller passes on.
 * A short or empty code is refused by the form at once, so those tests read the toast without
 * waiting. An unknown code goes to the server, whose toast arrives later. An accepted code closes
 * the screen and opens an H5 page whose id parameter is html5Params followed by the gift-bag flag
 * and the code.
 */
package app.zalletix.a15843.view.distribution.invitecode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Opened by IntentNavigator.openWriteInviteCode. */
@RunWith(RobolectricTestRunner.class)
public class WriteInviteCodeActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private WriteInviteCodeActivity open() {
        shop.logInAsAlice();
        // The extra "a=1" must come back as the start of the next page's id parameter.
        return Robolectric.buildActivity(WriteInviteCodeActivity.class, new Intent().putExtra("html5Params", "a=1")).setup().get();
    }

    @Test
    public void showsTheWechatOfAlicesShopAssistantToAskForACode() {
        WriteInviteCodeActivity page = open();
        TextView wechat = (TextView) page.findViewById(R.id.wechat_num_tv);
        ShopServerRule.await(() -> "微信号:corner_mei".equals(wechat.getText().toString()));
        // The row offering to go on without an inviter stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.no_inviter).getVisibility()); // the shop requires a code
    }

    @Test
    public void emptyCodeIsRefusedByTheForm() {
        open().findViewById(R.id.bind_inviter).performClick();
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());
    }

    /** Mei's code (a shop assistant's, 6 characters as the field takes them) passes on to the gift-bag page. */
    @Test
    public void aShopAssistantsCodeGoesOnToTheGiftBag() {
        WriteInviteCodeActivity page = open();
        ((EditText) page.findViewById(R.id.icv)).setText("G00011");
        page.findViewById(R.id.bind_inviter).performClick();
        ShopServerRule.await(page::isFinishing);
        Intent h5 = shadowOf(page).getNextStartedActivity();
        // The code is appended after the caller's "a=1" and the gift-bag flag.
        assertEquals("a=1&isGiftBag=1&giftBagInviteCode=G00011", ShopServerRule.h5Page(h5).getQueryParameter("id"));
    }

    @Test
    public void codeShorterThanSixIsRefusedByTheForm() {
        WriteInviteCodeActivity page = open();
        ((EditText) page.findViewById(R.id.icv)).setText("G0001");
        page.findViewById(R.id.bind_inviter).performClick();
        assertEquals("邀请码错误！", ShadowToast.getTextOfLatestToast()); // the form's (the shop's ends in "!")
    }

    @Test
    public void unknownCodeIsRefusedByTheShop() {
        WriteInviteCodeActivity page = open();
        ((EditText) page.findViewById(R.id.icv)).setText("ZZ9999");
        page.findViewById(R.id.bind_inviter).performClick();
        // The shop's answer is asynchronous, so this waits; it differs from the form's message
        // only in its final exclamation mark.
        ShopServerRule.await(() -> "邀请码错误!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
