/*
 * Sets the badge by reflection. It reads the extraNotification field declared on the
 * notification's runtime class and calls setMessageCount(int) on that object with the count; a
 * null notification is skipped.
 */
package welrevio.umengcenter.badge;

import android.app.Notification;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ExtraNotificationBadgeHandler implements BadgeHandler {

    @Override
    public void updateBadge(Context context, Notification notification, int badgeCount) {
        if (notification != null) {

            try {
                Field field = notification.getClass().getDeclaredField("extraNotification"); // 返回属性
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class); // 得到方法
                method.invoke(extraNotification, badgeCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
