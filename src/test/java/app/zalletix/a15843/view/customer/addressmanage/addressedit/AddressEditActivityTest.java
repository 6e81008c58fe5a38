package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.shop.support.ShopServerRule;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A new address, opened the way the address list's "add" opens it; the place comes from the map picker's result. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AddressEditActivity screen;

    @Before
    public void setUp() {
        LocationHelper.init();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shop.logInAsAlice();
        Intent intent = new Intent().setClassName(app, AddressEditActivity.class.getName()).putExtra("isNewAddMode", true);
        screen = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private JsonArray addresses() {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetDeliveryDetailList", p)
                .getAsJsonObject("Result").getAsJsonArray("deliveryDetailList");
    }

    @Test
    public void newAddressIsSavedAtTheShop() {
        screen.findViewById(R.id.address_edit_location_edit_tv).performClick();
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        MapInfoBean picked = new MapInfoBean();
        picked.setLocationAddress("West Lake Square");
        picked.setLatitude(30.25);
        picked.setLongitude(120.16);
        picked.setCurrentCity("Hangzhou");
        picked.setCityCode("330100");
        picked.setProvince("Zhejiang");
        picked.setProvinceCode("330000");
        picked.setSelectedRegionName("Xihu");
        picked.setRegionCode("330106");
        shadowOf(screen).receiveResult(map.intent, -1, new Intent().putExtra("mapList", picked));
        type(R.id.address_edit_receiver_name_et, "Carol");
        type(R.id.address_edit_detail_et, "5 Lake Road");
        screen.findViewById(R.id.toolbar_right_tv).performClick();

        // the map SDK's answer to the screen's place search (no stand-in service): no place found
        PoiSearch.Query query = new PoiSearch.Query("5 Lake Road", "", "Hangzhou");
        query.setPageSize(20);
        query.setPageNum(1);
        query.setCityLimit(true);
        screen.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 0, new ArrayList<>()), 1000);
        ShopServerRule.await(screen::isFinishing);

        assertEquals(2, addresses().size());
        assertTrue(addresses().toString(), addresses().toString().contains("\"receiverName\":\"Carol\""));
        assertTrue(addresses().toString().contains("\"locationAdress\":\"West Lake Square\""));
    }

    @Test
    public void emptyReceiverIsRefused() {
        type(R.id.address_edit_detail_et, "5 Lake Road");
        screen.findViewById(R.id.toolbar_right_tv).performClick();

        assertEquals("请填写收货人信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses().size());
    }
}
