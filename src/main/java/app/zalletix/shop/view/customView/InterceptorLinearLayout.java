/*
 * Lays out its children like a plain LinearLayout but keeps all touch events for itself.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 能拦截点击事件防止事件穿透的linearlayout
 */
public class InterceptorLinearLayout extends LinearLayout {
    public InterceptorLinearLayout(Context context) {
        super(context);
    }

    public InterceptorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true intercepts every gesture from its start. Children never receive touches, and
     * the events go to this layout's own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
