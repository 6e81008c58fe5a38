/*
 * Dialog that shows the dialog_store_list layout across the full screen width at the top of the
 * window. It can be dismissed by cancelling.
 */
package app.zalletix.view.homepage;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.shop.R;

import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

public class StoreListDialog extends BaseDialog {

    private View contentView;


    public StoreListDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_list, null);
        setContentView(contentView);

        // The window attributes are read, changed and written back after setContentView. -1 is
        // MATCH_PARENT width and -2 is WRAP_CONTENT height, so the dialog spans the screen width
        // and is only as tall as its content.
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        localLayoutParams.gravity = Gravity.TOP;
        getWindow().setAttributes(localLayoutParams);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

}
