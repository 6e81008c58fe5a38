package app.zalletix.a15843.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Profile (opened from the member tab's avatar) and its field editor. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MyInfoActivity profile;
    private Intent editIntent;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView name = (TextView) profile.findViewById(R.id.tv_name);
        ShopServerRule.await(() -> "Alice".equals(name.getText().toString()));
    }

    private String serverNick() {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetCustomerInfo", p).getAsJsonObject("Result").get("nickName").getAsString();
    }

    private MyInfoEditActivity editNick(String nick) {
        profile.findViewById(R.id.rtlt_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("Alice", edit.intent.getStringExtra("MyInfo"));
        editIntent = edit.intent;
        MyInfoEditActivity editor = Robolectric.buildActivity(MyInfoEditActivity.class, editIntent).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText(nick);
        editor.findViewById(R.id.toolbar_right_tv).performClick();
        return editor;
    }

    @Test
    public void newNicknameIsSavedAtTheShop() {
        MyInfoEditActivity editor = editNick("Alicia");
        shadowOf(profile).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ShopServerRule.await(() -> "Alicia".equals(serverNick()));

        ShopServerRule.await(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alicia", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefusedByTheEditor() {
        MyInfoEditActivity editor = editNick("  ");

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("Alice", serverNick());
    }
}
