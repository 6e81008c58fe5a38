package app.zalletix.a15843.view.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre (member tab's bell), the system-message list and one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private JsonObject messages() {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetCustomerMessageList", p).getAsJsonObject("Result");
    }

    private MsgCenterActivity openSystemMessages() {
        MsgCenterActivity list = Robolectric.buildActivity(MsgCenterActivity.class).setup().visible().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.system_msg_recy);
        ShopServerRule.await(() -> rv.getAdapter().getItemCount() >= 2);
        return list;
    }

    @Test
    public void centreShowsTheUnreadCountAndOpensTheSystemMessages() {
        SystemMsgActivity centre = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.tv_message_system_count);
        ShopServerRule.await(() -> "1".equals(count.getText().toString()));

        centre.findViewById(R.id.tv_message_system).performClick();
        assertEquals(MsgCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedMessageOpensItsDetailAndIsRead() {
        MsgCenterActivity list = openSystemMessages();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.system_msg_recy);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("802", next.getStringExtra("messageId"));

        MyMsgDetailActivity detail = Robolectric.buildActivity(MyMsgDetailActivity.class, next).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.textContent);
        ShopServerRule.await(() -> "Spring teas are in store now.".equals(content.getText().toString()));
        assertEquals("New season teas", ((TextView) detail.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("1", messages().getAsJsonArray("messageList").get(1).getAsJsonObject().get("readed").getAsString());
    }

    @Test
    public void clearAllEmptiesTheListAtTheShop() {
        MsgCenterActivity list = openSystemMessages();
        list.findViewById(R.id.toolbar_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.keepBtn).performClick();
        ShopServerRule.await(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, messages().get("total").getAsInt());
    }
}
