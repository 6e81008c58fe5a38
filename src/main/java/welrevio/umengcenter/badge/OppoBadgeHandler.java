/*
 * Sets the icon badge by calling the badge content provider's "setAppBadgeCount" method with the
 * count in a Bundle. The notification argument is not used.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO 桌面：通过角标 provider 设置
 */
class OppoBadgeHandler implements BadgeHandler {
    private static final Uri BADGE_URI = Uri.parse("content://com.android.badge/badge");

    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", badgeCount);
        // The call throws where no provider answers this URI. Catching the exception and only
        // printing it keeps that failure from reaching the caller.
        try {
            context.getContentResolver().call(BADGE_URI, "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
