/*
 * Finds the class name of the app's launcher activity for the broadcast badge handlers. Returns
 * null when the package has no launch intent or that intent names no component.
 */
package welrevio.umengcenter.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面角标需要的启动页类名
 */
final class LauncherBadgeSupport {
    private LauncherBadgeSupport() {
    }

    static String getLauncherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = intent == null ? null : intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
