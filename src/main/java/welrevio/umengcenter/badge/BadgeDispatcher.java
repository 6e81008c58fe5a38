/*
 * Forwards each updateBadge call to the BadgeHandler stored by setHandler, which must run first;
 * BadgeManager does both on every call.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;

class BadgeDispatcher {
    private BadgeHandler handler;

    void setHandler(BadgeHandler handler) {
        this.handler = handler;
    }

    public void updateBadge(Context context, Notification notification, int badgeCount) {
        handler.updateBadge(context, notification, badgeCount);
    }
}
