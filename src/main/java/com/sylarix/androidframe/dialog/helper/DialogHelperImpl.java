/*
 * Shows one lazily built progress dialog that cannot be cancelled and has no fixed end. The same
 * dialog is reused across show and dismiss calls until release drops both the dialog and the
 * context.
 */
package com.sylarix.androidframe.dialog.helper;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 加载对话框的实现：一个不可取消的进度对话框
 */
public class DialogHelperImpl implements DialogHelper {

    private Context context;
    private MaterialDialog loadingDialog;

    public DialogHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        if (context == null) {
            return;
        }
        // Skips an activity that is finishing rather than attach a dialog to its closing window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(context)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        // Repeated show calls do nothing while the dialog is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void release() {
        dismiss();
        loadingDialog = null;
        // With the context cleared, show returns early, so a released helper never shows again.
        context = null;
    }
}
