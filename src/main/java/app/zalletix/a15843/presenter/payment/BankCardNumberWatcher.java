/*
 * Reformats an EditText's text while the user types into groups of four characters separated by
 * single spaces, keeping the cursor near where it was. beforeTextChanged records the old length
 * and its space count and clears the buffer. onTextChanged copies the new text into the buffer and
 * decides whether to reformat. afterTextChanged strips and re-inserts the spaces, then writes the
 * result back to the field.
 */
package app.zalletix.a15843.presenter.payment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.module.api.LogUtil;

public class BankCardNumberWatcher implements TextWatcher {
    private EditText editText;
    int lastLength = 0;
    int currentLength = 0;
    /**
     * Set by onTextChanged when a reformat is due. During the nested callbacks fired by setText it
     * is still true, so onTextChanged flips it back to false and the nested afterTextChanged does
     * nothing.
     */
    boolean formatting = false;
    int cursorPos = 0;
    private StringBuffer digits = new StringBuffer();
    /**
     * Number of spaces in the text before the edit, used to move the cursor past any spaces newly
     * added.
     */
    int spaceCount = 0;
    private char[] chars;

    public BankCardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        digits.append(s.toString());
        // Reformat only when the length changed and the text holds at least four characters.
        if (currentLength != lastLength && currentLength > 3 && !formatting) {
            formatting = true;
            LogUtil.debug("TAG", "onTextChanged");
        } else {
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtil.debug("beforeTextChanged", "onTextChanged");
        lastLength = s.length();
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == 32) {
                spaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.debug("beforeTextChanged", "afterTextChanged");
        if(formatting){
            // Grab the selection cursor.
            int selectionEndPos = editText.getSelectionEnd();
            cursorPos = selectionEndPos;

            // Strip out existing spaces.
            for (int i=0; i < digits.length(); ) {
                if (digits.charAt(i) == 32) {
                    digits.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            // Insert a space at every 5-char break from left.
            int spaces = 0;
            for (int i=0; i < digits.length(); i++) {
                // Each insert shifts later characters right, so every break lands after four
                // digits: "123456789" becomes "1234 5678 9".
                boolean fifthChar = i % 5 == 4;
                if (fifthChar) {
                    digits.insert(i, ' ');
                    spaces++;
                }
            }
            if (spaces > spaceCount) {
                // Typing "5" after "1234" gives spaceCount 0 and spaces 1, so the cursor moves
                // from 5 to 6, past the new space.
                cursorPos = cursorPos + spaces - spaceCount;
            }
            chars = new char[digits.length()];
            digits.getChars(0, digits.length(), chars, 0);
            String formatted = digits.toString();

            // Make sure we don't go out of bounds.
            if (cursorPos > formatted.length()) {
                cursorPos = formatted.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(formatted);
            Selection.setSelection(editText.getText(), cursorPos);
            // Reset formatting flag.
            formatting = false;
        }
    }
}
