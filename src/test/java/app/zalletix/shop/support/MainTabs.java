package app.zalletix.shop.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.view.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's tabs, as the logged-in user reaches them. */
public final class MainTabs {
    private MainTabs() {
    }

    /**
     * What the start asks of the user (location, storage, phone state), granted; and a fresh location request, as the
     * location helper answers nothing to a second request within 3 seconds.
     */
    public static void grantStartPermissions() {
        // Starts the location helper over, so this start's location request is not swallowed by an
        // earlier one.
        LocationHelper.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts MainActivity (permissions granted, a fresh location request), selects the tab and returns its fragment. */
    public static Fragment open(int position) {
        grantStartPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        // The tabs come from the start's server replies, so they may not exist yet.
        ShopServerRule.await(() -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        // Moves the clock 500 ms so work the tab change posts with a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // FragmentPagerAdapter's tag format, "android:switcher:<pager id>:<position>"; null if the
        // page's fragment has not been added.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + position);
    }
}
