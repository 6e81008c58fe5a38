/*
 * Wraps an input connection so that deletes can be blocked on demand. deleteSurroundingText and a
 * DEL key-down event first ask the interceptor; when it answers true they are reported as handled
 * and never reach the target. With no interceptor set, everything passes through.
 */
package app.zalletix.shop.view.customView;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class DeleteInterceptConnection extends InputConnectionWrapper {

    public interface DeleteInterceptor {
        public boolean shouldIntercept();
    }

    private DeleteInterceptor interceptor;

    public DeleteInterceptConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (interceptor != null && interceptor.shouldIntercept()) {
            return true;
        } else {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public void setInterceptor(DeleteInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only key-down is checked, so a DEL key-up is always forwarded.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (interceptor != null && interceptor.shouldIntercept()) {
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }

}
