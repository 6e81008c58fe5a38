/*
 * When the guider is offline, asks the user whether to contact customer service instead, and opens
 * the udesk chat on confirm.
 */
package app.zalletix.a15843.sdk.rongyun.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import app.zalletix.a15843.sdk.udesk.UdeskManager;

/**
 * 导购不在线时, 提示改为联系客服
 */
public class ContactServiceDialogFragment extends DialogFragment {

    private static final String TAG = "ContactServiceDialog";

    public void showDialog(FragmentManager manager) {
        // Calling show() on a fragment that is already added is not allowed, so a repeat call
        // while the dialog is up simply returns.
        if (isAdded()) {
            return;
        }
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("导购暂时不在线，是否联系客服？")
                .setNegativeButton("取消", null)
                .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the chat through the UdeskManager singleton. The cancel button has
                        // no listener and only dismisses the dialog.
                        UdeskManager.getInstance().openChat();
                    }
                })
                .create();
    }
}
