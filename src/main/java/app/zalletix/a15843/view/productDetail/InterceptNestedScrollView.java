/*
 * Nested scroll view that takes over a touch stream from its children only when the movement is
 * mainly vertical, leaving horizontal drags to them.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptNestedScrollView extends NestedScrollView {


    private GestureDetector gestureDetector;
    private int pendingScrollY;
    private LinearLayout contentLayout;
    private boolean blockInterception = false;
    private boolean interceptEnabled = true;


    public InterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public InterceptNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new VerticalScrollListener());
    }

    // 只在纵向滑动时拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base check runs first, and the short-circuit means the gesture detector only sees
        // events that pass it; both must agree before the view intercepts.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }


    class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll step counts as vertical when its vertical distance beats the horizontal
            // one: 3 across and 10 down gives true.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }

    }
}
