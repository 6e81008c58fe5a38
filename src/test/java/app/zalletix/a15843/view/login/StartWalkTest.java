/*
 * Walks a new install from the launcher to the main screen and two of the member tab's screens,
 * with each step made by a touch event sent through the window. next() takes the intent the last
 * touch started, builds that activity and makes it visible. touch() scrolls a control into sight,
 * checks that the whole control is on the screen, then sends a tap at its centre and runs the main
 * looper so the click's work is done. Every touch that starts a screen must be followed by next()
 * before the walk goes on.
 */
package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way in on a 360 x 740 dp phone, by touch: the launcher, the guide's skip, the login's switch to the
 * password login, the login, each of the main screen's tabs, then from the member tab the orders and the settings.
 * Every control is touched at its centre through the window, so one that is 0 px, off the screen, under the status
 * bar or under another view stops the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class StartWalkTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    /**
     * The one application every screen starts its activities through, so next() can read any
     * screen's started intents from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until some screen has started an activity, then rebuilds that class from the same
     * intent and runs it through setup() and visible(), so it is laid out and can take touches;
     * each intent is read only once, so calls follow the order screens were started.
     */
    private Activity next() throws ClassNotFoundException {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Throws if the started class is not on the test classpath, or is not an Activity.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next[0]).setup().visible().get();
    }

    /** Scrolls the view into sight, checks it can be seen whole on the screen, and touches its centre. */
    private static void touch(Activity screen, View control) {
        // Advances the main looper's clock 300 ms, so work posted with a delay up to then runs
        // before the control is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With immediate set to true, any scrolling parent brings the control's full bounds into
        // sight at once, and idle() then runs the layout this causes.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The label for failure messages: the id's entry name, or the class name for views with no
        // id, such as a tab's container.
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName()
                : screen.getResources().getResourceEntryName(control.getId());
        View window = screen.getWindow().getDecorView();
        Rect seen = new Rect();
        // getGlobalVisibleRect fills seen with the control's visible part in window coordinates,
        // and returns false when none of it shows.
        assertTrue(name + " is shown", control.isShown() && control.getGlobalVisibleRect(seen));
        assertTrue(name + " has a size, " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        // a window laid out under the status bar (the immersion bar's full-screen flag) leaves its top to the bar
        int top = (window.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0 ? 0
                : screen.getResources().getDimensionPixelSize(
                        screen.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Clipping seen to the window below top must leave the control's full area. For example, a
        // 200x48 control drawn from y 0 with a 24 px bar keeps only 200x24 = 4800 of 9600. After
        // the check, seen equals the whole control, so the tap's centre falls on it.
        assertEquals(name + " lies whole on the screen, below the status bar", control.getWidth() * control.getHeight(),
                seen.intersect(0, top, window.getWidth(), window.getHeight()) ? seen.width() * seen.height() : 0);
        // Down and up share the same time, so the pair counts as a tap, not a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        // A tap's click is posted to the main looper rather than run at once, so this runs it
        // before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(Activity screen, int id) {
        touch(screen, screen.findViewById(id));
    }

    /**
     * The touch focuses the field as a user would, then the text is set directly, not typed key by
     * key.
     */
    private static void type(Activity screen, int id, String text) {
        touch(screen, id);
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aNewUserReachesEveryTabAndTheMemberTabsScreensByTouch() throws ClassNotFoundException {
        MainTabs.grantStartPermissions();
        // The launcher itself is not kept: it is only needed to start the guide, which next()
        // takes up.
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup().visible();
        Activity guide = next();
        assertTrue(guide instanceof GuideActivity);
        touch(guide, R.id.activity_guide_skip_iv);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        touch(login, R.id.dynamic_login_tv);
        Activity passwordLogin = next();
        assertTrue(passwordLogin instanceof LoginByAccountsActivity);
        type(passwordLogin, R.id.phone_cet, "13800000001");
        type(passwordLogin, R.id.password_et, "secret1");
        touch(passwordLogin, R.id.login_btn);
        Activity main = next();
        assertEquals("app.zalletix.view.MainActivity", main.getClass().getName());

        TabLayout tabs = main.findViewById(R.id.main_tl);
        // Tabs may be added after the screen opens, so the loop waits until all five exist before
        // it touches any.
        ShopServerRule.await(() -> tabs.getTabCount() == 5);
        ViewPager pager = main.findViewById(R.id.main_vp);
        // Tab 0 is already current, so the loop starts at 1; when it ends, the last tab, the
        // member tab, is left showing.
        for (int tab = 1; tab < 5; tab++) {
            // The custom view's parent is the tab view that TabLayout listens on, so touching it
            // selects the tab, and the pager is expected to follow to the same index.
            touch(main, (View) tabs.getTabAt(tab).getCustomView().getParent());
            assertEquals(tab, pager.getCurrentItem());
        }
        touch(main, R.id.rl_order);
        assertEquals("OrdersListActivity", next().getClass().getSimpleName());
        // next() built the orders screen separately, so the main screen's views are still attached
        // and can be touched again.
        touch(main, R.id.iv_setting);
        assertEquals("SettingActivity", next().getClass().getSimpleName());
    }
}
