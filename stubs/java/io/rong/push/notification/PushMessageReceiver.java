// Stand-in for the RongCloud push (io.rong.push), not the SDK: a receiver that hands push
// notification broadcasts to the two callbacks; no push service sends them in this build.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage m = new PushNotificationMessage();
        m.setTargetId(intent.getStringExtra("targetId"));
        m.setConversationType(Conversation.ConversationType.setValue(intent.getIntExtra("conversationType", 1)));
        m.setPushTitle(intent.getStringExtra("pushTitle"));
        m.setPushContent(intent.getStringExtra("pushContent"));
        m.setPushData(intent.getStringExtra("pushData"));
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, m);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, m);
        }
    }

    /** True when the app shows the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** True when the app handles the click itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
