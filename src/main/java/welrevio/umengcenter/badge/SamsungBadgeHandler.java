/*
 * Broadcasts the badge count together with the app's package and launcher class name so the
 * launcher can update the icon badge. The notification is unused, and the class name may be null.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * 三星桌面：广播角标数
 */
class SamsungBadgeHandler implements BadgeHandler {
    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", LauncherBadgeSupport.getLauncherClassName(context));
        context.sendBroadcast(intent);
    }
}
