/*
 * Shows an unread count as a badge text view that is hidden when nothing is unread.
 */
package app.zalletix.a15843.sdk.IM;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 未读消息数角标: 没有未读时隐藏, 超过 99 显示 "99+"
 */
public class IMUnReadView extends AppCompatTextView {

    private static final int MAX_COUNT = 99;

    public IMUnReadView(Context context) {
        super(context);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMUnReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param showAsDot true 时只显示角标, 不显示数字
     */
    public void setUnreadCount(int count, boolean showAsDot) {
        // Zero and negative counts hide the view and leave its previous text in place.
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // For example, 5 shows "5" and 150 shows "99+". With showAsDot the text is empty, but the
        // view is still made visible.
        setText(showAsDot ? "" : (count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count)));
        setVisibility(View.VISIBLE);
    }
}
