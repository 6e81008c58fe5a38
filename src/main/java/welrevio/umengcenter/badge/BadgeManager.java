/*
 * Sets a launcher badge count for a notification. updateBadgeCount chooses a BadgeHandler from the
 * device manufacturer and runs it through a new BadgeDispatcher. Nothing is cached, so every call
 * re-reads Build.MANUFACTURER and allocates both objects again.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public final class BadgeManager {
    private BadgeManager() {

    }

    public static void updateBadgeCount(Context context, Notification notification, int badgeCount) {
        BadgeDispatcher dispatcher = new BadgeDispatcher();
        dispatcher.setHandler(createHandlerForDevice());
        dispatcher.updateBadge(context, notification, badgeCount);
    }

    private static BadgeHandler createHandlerForDevice() {
        // Names are compared ignoring case, in this order, and the first match is returned. A
        // manufacturer string of VIVO still yields VivoBadgeHandler, and a name that matches none
        // of them gets NoopBadgeHandler.
        String manufacturerName = Build.MANUFACTURER;
        if (manufacturerName.equalsIgnoreCase(ManufacturerNames.EMPTY_A)) {
            return new PrimaryBrandBadgeHandler();
        } else if (manufacturerName.equalsIgnoreCase(ManufacturerNames.EMPTY_B)) {
            return new ExtraNotificationBadgeHandler();
        } else if (manufacturerName.equalsIgnoreCase(ManufacturerNames.VIVO)) {// vivo
            return new VivoBadgeHandler();
        } else if (manufacturerName.equalsIgnoreCase(ManufacturerNames.OPPO)) {// oppo
            return new OppoBadgeHandler();
        } else if (manufacturerName.equalsIgnoreCase(ManufacturerNames.SAMSUNG)) {//三星
            return new SamsungBadgeHandler();
        }
        return new NoopBadgeHandler();
    }
}
