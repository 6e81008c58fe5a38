package app.zalletix.a15843.view.homepage.itemprovider;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The home page's bargain module, drawn by its provider in the home page's adapter. */
@RunWith(RobolectricTestRunner.class)
public class BargainModularProviderTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    /** A bargain module of one offer of the given bargain type, as the page config sends it. */
    private static String module(String title, int bargainType, String bargainId, String itemId) {
        return "{\"modularType\":14,\"modularStyle\":1,\"modularTitle\":\"" + title + "\",\"modularDataList\":[{\"bargainType\":"
                + bargainType + ",\"bargainId\":\"" + bargainId + "\",\"localItemId\":\"" + itemId
                + "\",\"title\":\"Tea\",\"price\":\"88.00\",\"bottomPrice\":\"58.00\",\"status\":1,\"itemStatus\":0,"
                + "\"customerNum\":0,\"buttonText\":\"Bargain\"}]}";
    }

    /**
     * Two bargain modules, a zero-price one (type 1) above a normal one (type 2): the tapped offer of the first is
     * ordered as a type 1 bargain. Its SKU dialog can't run here (README), so the test confirms in its place.
     */
    @Test
    public void aBargainButtonOrdersByTheTypeOfItsOwnModule() {
        shop.logInAsAlice();
        BargainModularProvider provider = new BargainModularProvider();
        RecyclerView list = VideoModuleProviderTest.modules(
                "[" + module("Free bargains", 1, "802", "202") + "," + module("Bargains", 2, "801", "201") + "]", provider);
        RecyclerView offers = (RecyclerView) CustomerScreens.row(list, 0).findViewById(R.id.item_module_bargain_rv);
        CustomerScreens.row(list, 1);   // the second module is bound last
        CustomerScreens.row(offers, 0).findViewById(R.id.item_module_bargain_child_zero_bargain_button_tv).performClick();
        ShopServerRule.awaitAnswered();

        List<String> sent = new ArrayList<>();
        RequestQueue requests = ReflectionHelpers.getField(ReflectionHelpers.getField(EasySupportApi.instance(), "requester"),
                "requestQueue");
        requests.addRequestEventListener((request, event) -> sent.add(request.getUrl()));
        Map<String, Object> confirmed = new HashMap<>();
        confirmed.put("", "0");   // the SKU dialog's buy now, with its default SKU entry
        provider.onBuyNow(confirmed, null);
        assertTrue(sent.toString(), sent.get(0).contains("method=EasySupport.SubmitNewBuyBargain"));
    }
}
