/*
 * Keeps dialogs in insertion order. Callers show next() and call removeCurrent once it closes,
 * which moves the following dialog to the front. getDialogs returns the live list, not a copy.
 */
package app.zalletix.shop.utils;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次显示的对话框队列: 队首是正在显示 (或下一个要显示) 的对话框
 */
public class DialogQueue {

    private final List<Dialog> dialogs = new ArrayList<>();

    public void enqueue(Dialog dialog) {
        dialogs.add(dialog);
    }

    public List<Dialog> getDialogs() {
        return dialogs;
    }

    /**
     * 队首的对话框, 队列空时为 null
     */
    public Dialog next() {
        return dialogs.isEmpty() ? null : dialogs.get(0);
    }

    /**
     * 移除队首 (已关闭) 的对话框
     */
    public void removeCurrent() {
        if (!dialogs.isEmpty()) {
            dialogs.remove(0);
        }
    }
}
