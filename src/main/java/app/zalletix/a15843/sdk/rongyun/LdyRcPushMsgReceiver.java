/*
 * Receives push notification callbacks from the IM push library. Both the arrival hook and the
 * click hook return false, so neither event is claimed by this receiver.
 */
package app.zalletix.a15843.sdk.rongyun;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送通知接收类，不拦截通知，均返回false。
 */
public class LdyRcPushMsgReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
