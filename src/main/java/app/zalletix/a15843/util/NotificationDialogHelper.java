/*
 * When the system reports that notifications are disabled for the app, builds and shows a confirm
 * dialog. Cancel just dismisses it. Confirm opens the notification settings through
 * NotificationSettingsUtil and then dismisses.
 */
package app.zalletix.a15843.util;

import android.app.Activity;
import android.view.View;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import com.sylarix.androidframe.common.util.NotificationSettingsUtil;

public class NotificationDialogHelper {
    public static void showNotificationDisabledDialog(final Activity activity) {
        // With notifications enabled, no dialog is created, so calling this repeatedly does
        // nothing.
        if (!NotificationSettingsUtil.isNotificationEnabled(activity)) {
            final CallConfirmDialog dialog = new CallConfirmDialog(activity);
            dialog.getMessageView().setText("系统通知被关闭，将导致无法提示信息，前往设置？");
            dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationSettingsUtil.openNotificationSettings(activity);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
