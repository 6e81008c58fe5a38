/*
 * Watches an EditText and rewrites its text whenever it holds characters outside 0x21 to 0x7E or
 * runs past 16 characters. isValidPassword also enforces the 6-character minimum when a value is
 * submitted. Only afterTextChanged does any work.
 */
package com.sylarix.androidframe.common.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码输入：只保留数字、字母和特殊符号（可见的ASCII字符），最多16位。
 */
public class PasswordTextWatcher implements TextWatcher {

    public static final int MIN_LENGTH = 6;
    public static final int MAX_LENGTH = 16;

    private final EditText editText;
    private final Context context;

    public PasswordTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /**
     * 6至16位数字、字母或特殊符号
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH
                && isAllowed(password);
    }

    /**
     * The range 0x21 to 0x7E is printable ASCII without space, so spaces, tabs and Chinese
     * characters all fail, while an empty text passes.
     */
    private static boolean isAllowed(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x21 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that already conforms is returned unchanged, so typing valid characters costs only
        // a scan.
        if (isAllowed(s) && s.length() <= MAX_LENGTH) {
            return;
        }
        // Disallowed characters are dropped and the rest kept in order up to 16, e.g. "ab c"
        // becomes "abc", and 20 valid characters become their first 16.
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < s.length() && kept.length() < MAX_LENGTH; i++) {
            char c = s.charAt(i);
            if (c >= 0x21 && c <= 0x7E) {
                kept.append(c);
            }
        }
        // Setting the text runs this watcher again, which then finds nothing to remove.
        editText.setText(kept);
        // The cursor is moved to the end of the rewritten text.
        editText.setSelection(kept.length());
    }
}
