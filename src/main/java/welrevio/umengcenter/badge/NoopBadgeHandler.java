/*
 * Fallback for manufacturers that match nothing: updateBadge ignores its arguments and leaves
 * badges unchanged.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;

class NoopBadgeHandler implements BadgeHandler {
    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
    }
}
