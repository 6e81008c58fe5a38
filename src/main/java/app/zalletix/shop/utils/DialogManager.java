/*
 * Shows dialogs one at a time in queue order. Callers add dialogs with enqueue or enqueueAll and
 * then call showNext; each shown dialog gets a dismiss listener that removes it from the queue and
 * shows the next, so the chain runs until the queue is empty. currentDialog is the shared marker
 * that blocks a second dialog while one is on screen.
 */
package app.zalletix.shop.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.zalletix.shop.view.customView.HomeAdvertDialog;

import java.util.List;

public class DialogManager {
    private static final String TAG = "DialogQueueUtils";
    private Dialog currentDialog;
    private DialogQueue queue;

    private DialogManager() {
        currentDialog = null;
        queue = new DialogQueue();
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.INSTANCE;
    }

    /**
     * Skips nulls but, unlike enqueue, does not filter out HomeAdvertDialogs with a repeated
     * record id.
     */
    public void enqueueAll(List<Dialog> dialogList) {
        for (Dialog dialog : dialogList) {
            if (dialog != null) {
                queue.enqueue(dialog);
            }
        }
    }

    /**
     * A HomeAdvertDialog is dropped when any queued HomeAdvertDialog has the same record id;
     * TextUtils.equals treats two null ids as equal, so those are dropped too. Other non-null
     * dialogs are always queued.
     */
    public void enqueue(Dialog dialog) {
        if (dialog != null) {
            if (dialog instanceof HomeAdvertDialog) {
                boolean canShow = true;
                for (Dialog queueDialog : queue.getDialogs()) {
                    if (dialog instanceof HomeAdvertDialog && queueDialog instanceof HomeAdvertDialog) {
                        HomeAdvertDialog homeDialog = (HomeAdvertDialog) dialog;
                        HomeAdvertDialog queueHomeDialog = (HomeAdvertDialog) queueDialog;
                        if (TextUtils.equals(homeDialog.getAdvert().getRecordId(), queueHomeDialog.getAdvert().getRecordId())) {
                            canShow = false;
                        }
                    }
                }
                if (canShow) {
                    queue.enqueue(dialog);
                }
            } else {
                queue.enqueue(dialog);
            }
        }
    }

    /**
     * Returns at once while currentDialog is set, so repeated calls never stack dialogs; the
     * dismiss listener clears it before calling back in.
     */
    public void showNext() {
        if (currentDialog == null) {
            currentDialog = queue.next();
            if (currentDialog != null) {
                currentDialog.show();
                currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        queue.removeCurrent();
                        currentDialog = null;
                        showNext();
                    }
                });
            }
        }
    }

    static class DialogManagerHolder {
        private static DialogManager INSTANCE = new DialogManager();
    }
}
