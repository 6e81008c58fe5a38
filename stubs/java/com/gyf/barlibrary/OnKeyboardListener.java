// Stand-in for ImmersionBar (com.gyf.barlibrary), not the library: only what the app calls.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
