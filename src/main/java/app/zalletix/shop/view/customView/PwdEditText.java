/*
 * An edit text that gives the input method a DeleteInterceptConnection wrapped around its real
 * input connection, so a backspace interceptor can be attached through setBackSpaceListener. Every
 * constructor creates the wrapper once, and it is then reused. Each call to
 * onCreateInputConnection sets the newly created real connection as the wrapper's target.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class PwdEditText extends AppCompatEditText {

    private DeleteInterceptConnection inputConnection;

    public PwdEditText(Context context) {
        super(context);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    /**
     * The target starts out null and is filled by onCreateInputConnection. Because the wrapper
     * exists from construction, setBackSpaceListener can be called before any keyboard connects.
     */
    private void initConnection() {
        //这里分配一个假的目标类
        inputConnection = new DeleteInterceptConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        //把真正的目标交给假的类，使其委托处理
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setBackSpaceListener(DeleteInterceptConnection.DeleteInterceptor interceptor) {
        inputConnection.setInterceptor(interceptor);
    }
}
