/*
 * Writes the count into the notification's number field, where launchers read it from. A null
 * notification is skipped, so nothing changes.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;

/**
 * 通知自带的角标数：桌面从通知的 number 读取
 */
class PrimaryBrandBadgeHandler implements BadgeHandler {
    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
        if (notification != null) {
            notification.number = badgeCount;
        }
    }
}
