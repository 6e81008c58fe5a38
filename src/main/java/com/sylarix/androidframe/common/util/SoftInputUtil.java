/*
 * Shows or hides the soft keyboard for a given EditText through the InputMethodManager obtained
 * from the context.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软件盘工具类
 */
public class SoftInputUtil {
    /**
     * 显示软件盘
     */
    public static void showSoftInput(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The view is made focusable and focused first, because the input method is shown only for
        // a view that has focus.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the EditText's window using its window token; the 0 flag
        // sets no hide condition.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
