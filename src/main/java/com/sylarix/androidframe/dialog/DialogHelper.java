/*
 * Lazily created singleton whose methods each return a new MaterialDialog builder. confirmDialog
 * presets the positive and negative texts, while createBuilder and customDialog return
 * unconfigured builders.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框工具：统一创建{@link MaterialDialog.Builder}
 */
public class DialogHelper {

    /**
     * Volatile so the double-checked locking below never hands another thread a partly built
     * instance.
     */
    private static volatile DialogHelper instance;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                // Checked again inside the lock in case another thread created it first.
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 普通对话框
     */
    public MaterialDialog.Builder createBuilder(Context context) {
        return new MaterialDialog.Builder(context);
    }

    /**
     * 确认对话框：带确定、取消按钮
     */
    public MaterialDialog.Builder confirmDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText("确定")
                .negativeText("取消");
    }

    /**
     * 自定义布局的对话框
     */
    public MaterialDialog.Builder customDialog(Context context) {
        return new MaterialDialog.Builder(context);
    }
}
