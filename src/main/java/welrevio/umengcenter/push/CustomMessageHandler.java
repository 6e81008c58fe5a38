/*
 * Changes how incoming push messages are shown. A custom message is tracked as clicked and shown
 * as a toast on the main thread. Each notification raises a running count, goes to the listener,
 * may play an order sound, and is then built from a custom layout when builder_id is 1 or by the
 * superclass otherwise. The count drives the app-icon badge and is reset through resetCount; on
 * Android O and above the channel is created before the builder uses its id.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import welrevio.umengcenter.R;
import welrevio.umengcenter.badge.BadgeManager;

public class CustomMessageHandler extends UmengMessageHandler {
    private Context context;
    private PushMessageListener listener;

    private String channelId;
    private String channelName;

    /**
     * Static, so one ringtone is shared by every handler; playRingtone creates it on first use.
     */
    private static Ringtone notificationRingtone;
    /**
     * 通知数量，控制应用icon上的数字（部分系统有效）
     **/
    private int notificationCount;

    public CustomMessageHandler(Context context, PushMessageListener listener) {
        // Delegates with an empty channel id and name.
        this(context, "", "", listener);
    }

    public CustomMessageHandler(Context context, String channelId, String channelName, PushMessageListener listener) {
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.listener = listener;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage message) {
        // Posts to the main looper because a Toast must be shown from a thread that has a looper,
        // and this callback may run on another thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);

                Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 自定义通知样式
     */
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        // Counted for every notification, in either branch below; after three messages the badge
        // is given 3.
        notificationCount++;
        LogUtil.info("推送消息", uMessage.text + " ; builderId == " + uMessage.builder_id);

        if (listener != null) {
            listener.onMessage(uMessage);
        }

        Map<String, String> extra = uMessage.extra;
        // The sound plays only when the extra has the order key and the text is non-empty and
        // contains the marker word; it uses the handler's stored context.
        if (extra != null && extra.containsKey("noti_CustomerOrder") && !StringUtil.isEmpty(uMessage.text) && uMessage.text.contains("快速送")) {
            playRingtone(this.context);//收到快速送订单消息，播放提示音
        }

        Notification notification;

        // builder_id 1 gets the custom layout below; any other value falls back to the SDK's
        // default style.
        switch (uMessage.builder_id) {
            case 1:
                Notification.Builder compatBuilder;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // On Android O and above a notification must name an existing channel, so the
                    // channel is created before the builder uses channelId.
                    new NotificationChannelHelper(context).createChannel(channelId, channelName);
                    compatBuilder = new Notification.Builder(this.context, channelId);
                } else {
                    compatBuilder = new Notification.Builder(this.context);
                }

                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                // Both image slots in the layout are filled from the same small-icon resource.
                myNotificationView.setImageViewResource(R.id.notification_large_icon, getSmallIconId(this.context, uMessage));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(this.context, uMessage));

                compatBuilder.setContent(myNotificationView);//自定义通知样式
                compatBuilder.setSmallIcon(getSmallIconId(this.context, uMessage))
                        .setLargeIcon(getLargeIcon(this.context, uMessage))
                        .setTicker(uMessage.ticker)
                        .setAutoCancel(true);
                notification = compatBuilder.build();
                // Gets the built notification, while the default branch passes null because its
                // notification has not been built yet.
                BadgeManager.updateBadgeCount(this.context, notification, notificationCount);

                break;
            default:
                BadgeManager.updateBadgeCount(this.context, null, notificationCount);
                notification = super.getNotification(this.context, uMessage);
                break;
        }

        return notification;
    }

    /**
     * Builds the ringtone once from the raw resource URI, and skips play while it is already
     * sounding, so a burst of orders does not restart the sound.
     */
    public synchronized void playRingtone(Context context) {
        if (notificationRingtone == null) {
            Uri sound = Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + R.raw.umeng_takeout_notification);
            notificationRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), sound);
        }

        if (!notificationRingtone.isPlaying()) {
            notificationRingtone.play();
        }
    }

    /**
     * 推送消息计数复位
     */
    public void resetCount() {
        // After a reset the next notification sets the badge to 1.
        notificationCount = 0;
    }
}
