/*
 * Filters an EditText down to digits after each edit, rewriting the field and moving the cursor to
 * the end whenever something was removed.
 */
package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号账号输入：只保留数字。
 */
public class AccountTextWatcher implements TextWatcher {

    private final EditText editText;
    private final Context context;

    public AccountTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
            }
        }
        // Lengths differ only when a non-digit was dropped, e.g. "138-0" becomes "1380" and
        // triggers a rewrite; an all-digit edit leaves the field alone, which ends the recursion.
        if (digits.length() != s.length()) {
            // Setting the text runs this watcher again, which then finds nothing to remove.
            editText.setText(digits);
            // setText does not keep the old cursor position, so it is placed after the last digit.
            editText.setSelection(digits.length());
        }
    }
}
