/*
 * Broadcasts the badge count under vivo's action and extra keys, with the package and launcher
 * class name. The notification is unused, and the class name may be null.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * vivo 桌面：广播角标数
 */
class VivoBadgeHandler implements BadgeHandler {
    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", LauncherBadgeSupport.getLauncherClassName(context));
        intent.putExtra("notificationNum", badgeCount);
        context.sendBroadcast(intent);
    }
}
