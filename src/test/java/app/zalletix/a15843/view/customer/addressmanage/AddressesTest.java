/*
 * Tests the address screens against the shop server rule, with each screen built from the extras
 * its caller puts. Setup logs in and adds a second address, so every list starts with two rows:
 * the seeded receiver at row 0 and the added one at row 1. Most assertions read the delivery list
 * back from the server through call(), so they check what the shop stored, not only what the
 * screen shows. The map SDK is driven by calling the screens' callbacks (onPositionChanged,
 * onPoiSearched) with hand-built results. The city choice is observed through an EventBus
 * subscriber on this test.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.row;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.CitySelectEvent;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.a15843.view.customer.addressmanage.citychoose.CityListActivity;
import app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;
import app.zalletix.a15843.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Addresses, each screen opened with the extras its caller puts: the member tab's list, the editor, the map place
 * search and its city choice, the home page's address switch and the cart's quick-delivery choice. The map SDK's
 * answers (camera moves, place searches) are given by the test: there is no stand-in map service.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set by onCity. It is null unless the test has registered itself on the default EventBus.
     */
    private CitySelectEvent picked;

    /**
     * Receives events only while this instance is registered, which happens only inside
     * cityChoicePostsThePickedCity.
     */
    @Subscribe
    public void onCity(CitySelectEvent event) {
        picked = event;
    }

    @Before
    public void setUp() {
        // Resets the location helper so that a request from an earlier test does not make this
        // test's location fix count as too frequent.
        LocationHelper.init();
        // Granted up front so that screens which locate on start do not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shop.logInAsAlice();
        // Adds the second address. Its receiver appears at row 1 of each list.
        call(shop, "EasySupport.SubmitDeliveryDetail", "ReceiverName", "Bob Wang", "ReceiverMobile", "13900000009",
                "DetailAdress", "8 River Road");
    }

    /**
     * setClass points the caller's extras at the screen. setup().visible() runs the lifecycle and
     * attaches the window, so rows are laid out and can be clicked.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().visible().get();
    }

    /**
     * Rows come from an asynchronous load, so this waits until the adapter holds exactly the given
     * count.
     */
    private RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Returns the raw JSON text of the delivery list, used for substring checks such as a quoted
     * field and its value.
     */
    private String addresses() {
        return call(shop, "EasySupport.GetDeliveryDetailList").getAsJsonObject("Result").get("deliveryDetailList").toString();
    }

    /**
     * Reads one field of the i-th stored address as a string. For example, flag("isDefault", 1) is
     * "1" once the second address is the default.
     */
    private String flag(String key, int i) {
        return call(shop, "EasySupport.GetDeliveryDetailList").getAsJsonObject("Result").getAsJsonArray("deliveryDetailList")
                .get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void listShowsTheAddressesAndSwitchesTheDefault() {
        RecyclerView list = list(open(ProfileAddressManagerActivity.class, new Intent()), R.id.profile_address_manage_rv, 2);
        assertEquals("Alice Wang", text(row(list, 0), R.id.profile_address_manage_receiver_name_tv));
        row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).performClick();
        // the shop's flag is set before its reply reaches the main looper, where the row is marked: wait for the row
        ShopServerRule.await(() -> row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
        // The flags show that the default moved, not that it was added: the first address loses
        // it.
        assertEquals("1", flag("isDefault", 1));
        assertEquals("0", flag("isDefault", 0));
        assertTrue(row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
    }

    @Test
    public void listDeletesTheSelectedAddress() {
        ProfileAddressManagerActivity a = open(ProfileAddressManagerActivity.class, new Intent());
        RecyclerView list = list(a, R.id.profile_address_manage_rv, 2);
        // The taps follow the user's order: toolbar button, the row's select icon, delete, then
        // the dialog's positive button. The server delete runs only after that confirmation.
        a.findViewById(R.id.toolbar_right_tv).performClick();
        row(list, 1).findViewById(R.id.profile_address_manage_cancel_select_iv).performClick();
        a.findViewById(R.id.profile_address_manage_delete_tv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(addresses().contains("Bob Wang"));
    }

    /** The member centre's address tile, then the list's add button, once the main screen has loaded (its area list). */
    private AddressEditActivity newAddressFromTheMemberCentre() {
        // Tab 4 is the member centre. awaitAnswered lets the main screen's server requests finish
        // before the tiles are searched.
        RecyclerView tiles = (RecyclerView) MainTabs.open(4).getView().findViewById(R.id.funtion_recyclerview);
        ShopServerRule.awaitAnswered();
        // The tile is found by its text, not by a fixed position.
        int tile = 0;
        while (Views.text(row(tiles, tile), "管理地址") == null) {
            tile++;
        }
        row(tiles, tile).performClick();
        // Built from the intent the tile started, so the list opens with the member centre's
        // extras.
        Activity list = Robolectric.buildActivity(ProfileAddressManagerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        // The add button is tapped only after both addresses have loaded.
        list(list, R.id.profile_address_manage_rv, 2);
        list.findViewById(R.id.profile_address_manage_add_tv).performClick();
        LocationHelper.init(); // the editor locates too; a user takes longer than the helper's 3 s between fixes
        return Robolectric.buildActivity(AddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void newAddressIsSavedAtTheShop() {
        AddressEditActivity a = newAddressFromTheMemberCentre();
        // Opens the map search for a result. The test answers in its place with request code 111
        // and the picked place under "mapList".
        a.findViewById(R.id.address_edit_location_edit_tv).performClick();
        MapInfoBean place = new MapInfoBean();
        place.setLocationAddress("West Lake Square");
        place.setCurrentCity("Hangzhou");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 111, new Intent().putExtra("mapList", place));
        ((EditText) a.findViewById(R.id.address_edit_receiver_name_et)).setText("Carol");
        ((EditText) a.findViewById(R.id.address_edit_detail_et)).setText("5 Lake Road");
        // Saving first runs a place search for the detail text in the picked city. The query built
        // below carries the same words, city, page size and page, and the empty result is handed
        // to the screen as the SDK's answer.
        a.findViewById(R.id.toolbar_right_tv).performClick();
        PoiSearch.Query query = new PoiSearch.Query("5 Lake Road", "", "Hangzhou"); // the map SDK finds no place
        query.setPageSize(20);
        query.setPageNum(1);
        query.setCityLimit(true);
        a.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 0, new ArrayList<>()), 1000);
        // The screen finishes once the shop has answered the save.
        ShopServerRule.await(a::isFinishing);
        // The server's field names are spelled as it stores them, e.g. "locationAdress".
        assertTrue(addresses().contains("\"receiverName\":\"Carol\""));
        assertTrue(addresses().contains("\"locationAdress\":\"West Lake Square\""));
    }

    @Test
    public void plainNewAddressStartsAsNotDefault() {
        // Opened directly in new-address mode, with no list behind it.
        AddressEditActivity a = open(AddressEditActivity.class, new Intent().putExtra("isNewAddMode", true));
        WeChatSwitchBtn setDefault = (WeChatSwitchBtn) a.findViewById(R.id.address_detail_set_default_btn);
        assertFalse(setDefault.getSwitchState());
        assertTrue(setDefault.isEnabled());
    }

    @Test
    public void editorRefusesAnEmptyReceiver() {
        AddressEditActivity a = open(AddressEditActivity.class, new Intent().putExtra("isNewAddMode", true));
        ((EditText) a.findViewById(R.id.address_edit_detail_et)).setText("5 Lake Road");
        a.findViewById(R.id.toolbar_right_tv).performClick();
        // The empty receiver is caught on the screen, and the check below shows that nothing
        // reached the shop.
        assertEquals("请填写收货人信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(addresses().contains("5 Lake Road"));
    }

    @Test
    public void mapSearchChecksTheFoundPlaceAgainstTheShopsDeliveryAreas() {
        MapViewSearchDisplayActivity a = open(MapViewSearchDisplayActivity.class, new Intent()
                .putExtra("isFromHomeAddressSwitch", 0).putExtra("mapInfo", new MapInfoBean()).putExtra("fromDetail", true));
        // Plays the camera move and then a search answer with one place at the same point, as the
        // map SDK would report them.
        a.onPositionChanged(30.25, 120.16);
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(50);
        query.setPageNum(0);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("B1", new LatLonPoint(30.25, 120.16), "West Lake Square", "1 Lake Road"));
        a.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 50, 1, pois), 1000);
        RecyclerView list = list(a, R.id.mapview_search_bottom_tab_frag_rv, 1);
        // The first row is marked as the current position.
        assertEquals("[当前]  West Lake Square", text(row(list, 0), R.id.item_poi_name_tv));
        // the shop models no delivery areas for its stores: the place is out of range and cannot be picked
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_poi_out_off_range_tv).getVisibility());
        // An out-of-range place cannot be picked, so the tap leaves the screen open.
        row(list, 0).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void cityChoicePostsThePickedCity() {
        // Registered before the screen opens, so the event posted by the tap is received.
        EventBus.getDefault().register(this);
        CityListActivity a = open(CityListActivity.class, new Intent().putExtra("curCityName", "Hangzhou"));
        assertEquals("当前定位城市：Hangzhou", text(a.getWindow().getDecorView(), R.id.city_list_cur_location_tv));
        row(list(a, R.id.city_list_rv, 1), 0).performClick();
        // Unregistered before the assertions, so a failing assertion does not leave this test on
        // the default bus.
        EventBus.getDefault().unregister(this);
        assertEquals("330100", picked.getCity().getCityCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeSwitchMakesThePickedAddressTheHomeAddress() {
        HomeAddressSwitchActivity a = open(HomeAddressSwitchActivity.class, new Intent());
        row(list(a, R.id.home_address_switch_rv, 2), 0).performClick();
        ShopServerRule.await(a::isFinishing);
        // Picking sets the session user's selected longitude and marks the address as selected at
        // the shop.
        assertEquals("120.150", SessionManager.getUser().getSelectedLongitude());
        assertEquals("1", flag("isSelected", 0));
    }

    @Test
    public void homeSwitchSaysWhyTheShopRefusedThePick() {
        HomeAddressSwitchActivity a = open(HomeAddressSwitchActivity.class, new Intent());
        RecyclerView list = list(a, R.id.home_address_switch_rv, 2);
        // Deletes the first address at the shop after the list has loaded, so the tap picks an id
        // the shop no longer holds.
        call(shop, "EasySupport.DeleteDeliveryDetail", "DeliveryIds", flag("deliveryId", 0)); // deleted elsewhere meanwhile
        row(list, 0).performClick();
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null); // the pick is sent from an io thread
        assertEquals("no such address", ShadowToast.getTextOfLatestToast());
        // A refused pick keeps the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void quickDeliveryChoiceSelectsTheAddressAtTheShop() {
        // fromCar is the extra the cart puts.
        SpeedDeliveryAddressManageActivity a = open(SpeedDeliveryAddressManageActivity.class, new Intent().putExtra("fromCar", true));
        RecyclerView list = list(a, R.id.speed_delivery_address_rv, 2);
        assertEquals("Bob Wang", text(row(list, 1), R.id.item_speed_delivery_receiver_name));
        row(list, 1).performClick();
        ShopServerRule.await(a::isFinishing);
        assertEquals("0", flag("isSelected", 0));
        // The selection moves from the first address to the tapped second one.
        assertEquals("1", flag("isSelected", 1));
    }
}
