/*
 * Rewrites the shop's seeded home page through reflection before anyone logs in. Page 0's modules
 * are cleared and replaced by one services module of type 9, holding two services, with the style
 * chosen by each test. The home tab is then opened, its module list is drawn with
 * HomePageTest.render, and the drawn texts must name the module and both services. Order matters:
 * the state must change before the app first loads the home page.
 */
package app.zalletix.a15843.view.homepage.custompage;

import static org.junit.Assert.assertTrue;
import static app.zalletix.shop.support.CustomerScreens.texts;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home page's service modules the shop can set up beyond the seeded list: services sliding in a row and services
 * two to a row, each drawn with its services' titles and prices.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceModulesTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private static Object make(String nested) throws Exception {
        // Creates an instance of a nested class of shopserver.HomeVideoApi, found by name, through
        // its no-argument constructor; the test names no server types directly.
        return ReflectionHelpers.callConstructor(Class.forName("shopserver.HomeVideoApi$" + nested));
    }

    /** The home tab's first page shows only a services module of the given style, with two services. */
    private View homeWithServiceModule(int style) throws Exception {
        // Gets the pages list from the server state's homePages field through reflection; it is
        // then changed in place, not replaced.
        List<Object> pages = ReflectionHelpers.getField(ReflectionHelpers.getField(shop.server().getState(), "homePages"),
                "pages");
        List<Object> modules = ReflectionHelpers.getField(pages.get(0), "modules");
        modules.clear();
        Object module = make("Module");
        ReflectionHelpers.setField(module, "modularId", 9000L);
        ReflectionHelpers.setField(module, "modularType", 9);
        ReflectionHelpers.setField(module, "modularStyle", style);
        ReflectionHelpers.setField(module, "title", "Our services");
        // Two services: ids 1 and 2, titles "Service 1" and "Service 2", prices "1.00" and "2.00".
        for (int i = 1; i <= 2; i++) {
            Object service = make("Service");
            ReflectionHelpers.setField(service, "serviceId", (long) i);
            ReflectionHelpers.setField(service, "title", "Service " + i);
            ReflectionHelpers.setField(service, "picUrl", "http://127.0.0.1/img/svc" + i + ".jpg");
            ReflectionHelpers.setField(service, "price", i + ".00");
            ReflectionHelpers.<List<Object>>getField(module, "services").add(service);
        }
        modules.add(module);

        // Login and opening the tab come after the state edit, so the page's first load already
        // sees the single module.
        shop.logInAsAlice();
        Fragment home = MainTabs.open(0);
        RecyclerView[] list = new RecyclerView[1];
        ShopServerRule.settle(() -> {
            list[0] = (RecyclerView) Views.find(home.getView(), R.id.home_mult_page_rv);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Position 0 is the only module left on the page.
        return HomePageTest.render(list[0], 0);
    }

    @Test
    public void slidingServicesShowEachService() throws Exception {
        // Style 3 must also show the second service's price, 2.00; the style 1 test checks only
        // the titles.
        String shown = texts(homeWithServiceModule(3));
        assertTrue(shown, shown.contains("[Our services]") && shown.contains("[Service 1]") && shown.contains("[Service 2]")
                && shown.contains("2.00"));
    }

    @Test
    public void servicesTwoToARowShowEachService() throws Exception {
        String shown = texts(homeWithServiceModule(1));
        assertTrue(shown, shown.contains("[Our services]") && shown.contains("[Service 1]") && shown.contains("[Service 2]"));
    }
}
