package app.zalletix.a15843.sdk.rongyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.im.IMGoodsSelectActivity;
import app.zalletix.a15843.view.im.IMGoodsSelectActivityTest;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.rongcloud.message.CustomizeGoodsMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with the customer's guider (Mei, guider 11), opened from the product detail's contact button. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ConversationActivity chat;

    /** A chat kept from an earlier test (the IM stand-in is static) is dropped; the customer starts signed out. */
    @Before
    public void freshChat() {
        // Conversation dg_11 is the private chat with guider 11 that these tests send to.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "dg_11", null);
        RongIMClient.getInstance().logout();
        shop.logInAsAlice();
    }

    /** The screen stays registered on the (static) EventBus otherwise, and would take later tests' events. */
    @After
    public void unregister() {
        if (chat != null && EventBus.getDefault().isRegistered(chat)) {
            EventBus.getDefault().unregister(chat);
        }
    }

    /**
     * Starts the app's main screen (which fetches the IM token), opens product 101's detail, taps its contact button
     * and opens the conversation the tap asks for, once the chat is shown.
     */
    private View openChatFromDetail() {
        MainTabs.open(0);
        // Waits for the main screen's startup requests to produce a login token before the detail
        // is opened.
        ShopServerRule.await(() -> !AppCache.getLoginToken().isEmpty());
        IntentNavigator.openProductDetail(app, "101", "1");
        Intent detailIntent;
        // Drains intents queued before the detail one; if the detail intent is not queued, the
        // loop ends on a null intent and throws.
        while (!ProDetailActivity.class.getName().equals((detailIntent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName())) {
            // what the main screen opened before
        }
        ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class, detailIntent).setup().visible().get();
        // The contact tap is made only after product 101 has loaded, shown by its title.
        ShopServerRule.await(() -> "Red apples".contentEquals(((TextView) detail.findViewById(R.id.pro_detail_title_tv)).getText()));
        detail.findViewById(R.id.contact_guider_rl).performClick();
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The intent is resolved rather than compared by component, so an implicit intent also
        // passes.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().visible().get();
        View[] content = new View[1];
        ShopServerRule.settle(() -> { // a chat opened signed out connects after 300 ms
            Fragment f = chat.getSupportFragmentManager().findFragmentById(R.id.rong_content);
            return f != null && (content[0] = f.getView()) != null;
        });
        return content[0];
    }

    /**
     * Text messages map to their text and goods cards to "goods <itemId>", so assertions compare
     * plain values.
     */
    private static List<Object> sentToMei() {
        List<Object> sent = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "dg_11")) {
            sent.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                    : m.getContent() instanceof CustomizeGoodsMsg ? "goods " + ((CustomizeGoodsMsg) m.getContent()).getItemId() : m.getContent());
        }
        return sent;
    }

    @Test
    public void aTextAndTheProductsCardAreSentToTheGuider() {
        View content = openChatFromDetail();
        ViewGroup input = (ViewGroup) ((ViewGroup) content).getChildAt(1); // the kit's input row: text, send
        ((EditText) input.getChildAt(0)).setText("Are the apples sweet?");
        input.getChildAt(1).performClick();
        View[] send = new View[1];
        // Each poll measures and lays out the content at 1080×1920 so the list binds its rows
        // before the card's send view is searched.
        ShopServerRule.await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            return (send[0] = Views.find(content, R.id.item_customize_insert_goods_msg_send_tv)) != null;
        });
        send[0].performClick(); // the product card the detail put in the chat
        ShopServerRule.await(() -> sentToMei().contains("goods 101"));
        // The text is checked only after the card arrived; the assertion message lists what was
        // sent if it fails.
        assertTrue(sentToMei().toString(), sentToMei().contains("Are the apples sweet?"));
    }

    @Test
    public void goodsPickedInThePickerAreSentToTheGuider() {
        // The purchase puts product 101 in the picker's bought list.
        OrderShop.buy(shop); // product 101, the one whose detail opens the chat (its card there is only offered, not sent)
        openChatFromDetail();
        IMGoodsSelectActivity picker = Robolectric.buildActivity(IMGoodsSelectActivity.class).setup().visible().get();
        RecyclerView bought = IMGoodsSelectActivityTest.tabList(picker, 1, 1);
        // Checks the first bought row, then confirm sends it.
        CustomerScreens.row(bought, 0).findViewById(R.id.check_iv).performClick();
        picker.findViewById(R.id.confirm_tv).performClick();
        ShopServerRule.await(() -> sentToMei().contains("goods 101"));
    }
}
