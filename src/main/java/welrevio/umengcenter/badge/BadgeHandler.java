/*
 * Contract for per-device badge strategies: BadgeManager picks one and BadgeDispatcher invokes it.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;

/**
 * 设置通知对应的桌面角标数
 */
interface BadgeHandler {
    void updateBadge(Context context, Notification notification, int badgeCount);
}
