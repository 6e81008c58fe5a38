/*
 * Routes each incoming IM message onto the default EventBus according to its conversation type.
 * Private messages are wrapped in a PlainMessageItem and also trigger ViewEventBus.dispatchAll.
 * Chatroom messages are wrapped in an ExtendedMessageItem. Every other type is ignored.
 * RongManager installs this class as the receive listener while it registers message types.
 */
package app.zalletix.a15843.sdk.rongyun;

import app.zalletix.a15843.view.homepage.itemprovider.ViewEventBus;

import com.sylarix.rongcloud.c.ExtendedMessageItem;
import com.sylarix.rongcloud.c.PlainMessageItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class RcMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        Conversation.ConversationType conversationType = message.getConversationType();
        if (Conversation.ConversationType.PRIVATE.equals(conversationType)) {
            PlainMessageItem plainMessageItem = new PlainMessageItem();
            plainMessageItem.setMessage(message);
            // The int supplied by the SDK alongside the message is stored unchanged as the item's
            // position.
            plainMessageItem.setPosition(i);
            EventBus.getDefault().post(plainMessageItem);
            // Only the private-message branch runs the ViewEventBus dispatch.
            ViewEventBus.getInstance().dispatchAll();

        } else if (Conversation.ConversationType.CHATROOM.equals(conversationType)) {
            ExtendedMessageItem extendedMessageItem = new ExtendedMessageItem();
            extendedMessageItem.setMessage(message);
            extendedMessageItem.setPosition(i);
            EventBus.getDefault().post(extendedMessageItem);
        }
        return false;
    }
}
