/*
 * Wraps a Context to create high-importance notification channels on Android O and above. The
 * system NotificationManager is looked up on first use and then reused.
 */
package welrevio.umengcenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * 系统通知功能提供类,提供对Notification Channel的相关管理功能。
 * <p/>
 * 当应用程序在Android O设备上运行时，要求必须为每条通知都要分配到有效的通知渠道。
 * 即不能调用notify时直接设置ID和通知、而应在调用时同时指定具体的Notification Channel。
 * <p/>
 * 否则，系统将忽略不符合要求的所有通知，应用程序也不会收到任何错误提示。
 */
public class NotificationChannelHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationChannelHelper(Context base) {
        super(base);
    }

    /**
     * Callable only on API 26 and above; the caller checks SDK_INT before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * 获取android自带的系统通知管理
     */
    private NotificationManager getNotificationManager() {
        // Looked up once for each helper object and reused on later calls.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

}
