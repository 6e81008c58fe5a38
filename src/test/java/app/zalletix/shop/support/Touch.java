package app.zalletix.shop.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * A finger on the screen: scrolls a control into sight, checks it can be seen whole on the window and touches its
 * centre through the window, so a control that is 0 px, off the screen or under another view is not reached.
 */
public final class Touch {
    private Touch() {
    }

    public static void touch(Activity screen, View control) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName()
                : screen.getResources().getResourceEntryName(control.getId());
        View window = screen.getWindow().getDecorView();
        Rect seen = new Rect();
        assertTrue(name + " is shown", control.isShown() && control.getGlobalVisibleRect(seen));
        assertTrue(name + " has a size, " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        assertEquals(name + " lies whole on the screen", control.getWidth() * control.getHeight(),
                seen.intersect(0, 0, window.getWidth(), window.getHeight()) ? seen.width() * seen.height() : 0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(Activity screen, int id) {
        touch(screen, screen.findViewById(id));
    }
}
