package app.zalletix.a15843.view.homepage.custompage;

import static org.junit.Assert.assertTrue;
import static app.zalletix.shop.support.CustomerScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's service modules the shop can set up beyond the seeded list: services sliding in a row and services
 * two to a row, each drawn with its services' titles and prices.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceModulesTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static Object make(String nested) throws Exception {
        Constructor<?> c = Class.forName("shopserver.HomeVideoApi$" + nested).getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    /** The home tab's first page shows only a services module of the given style, with two services. */
    @SuppressWarnings("unchecked")
    private View homeWithServiceModule(int style) throws Exception {
        List<Object> pages = (List<Object>) field(field(shop.server().getState(), "homePages"), "pages");
        List<Object> modules = (List<Object>) field(pages.get(0), "modules");
        modules.clear();
        Object module = make("Module");
        set(module, "modularId", 9000L);
        set(module, "modularType", 9);
        set(module, "modularStyle", style);
        set(module, "title", "Our services");
        for (int i = 1; i <= 2; i++) {
            Object service = make("Service");
            set(service, "serviceId", (long) i);
            set(service, "title", "Service " + i);
            set(service, "picUrl", "http://127.0.0.1/img/svc" + i + ".jpg");
            set(service, "price", i + ".00");
            ((List<Object>) field(module, "services")).add(service);
        }
        modules.add(module);

        shop.logInAsAlice();
        Fragment home = MainTabs.open(0);
        RecyclerView[] list = new RecyclerView[1];
        ShopServerRule.settle(() -> {
            list[0] = find(home.getView());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        RecyclerView.Adapter adapter = list[0].getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list[0], adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        View row = holder.itemView;
        for (int pass = 0; pass < 2; pass++) {
            row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            row.layout(0, 0, 720, row.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return row;
    }

    private static RecyclerView find(View v) {
        if (v != null && v.getId() == R.id.home_mult_page_rv) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void slidingServicesShowEachService() throws Exception {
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
