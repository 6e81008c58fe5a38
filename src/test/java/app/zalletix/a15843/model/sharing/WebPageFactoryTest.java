package app.zalletix.a15843.model.sharing;

import static org.junit.Assert.assertTrue;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5 pages the factory builds. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFactoryTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** A ready search page for 茶, its word percent-encoded, keeps its address. */
    @Test
    public void aReadyUrlWithEncodedCharactersIsKeptAsItIs() {
        String url = SessionManager.getH5Url() + "/search?keyword=%E8%8C%B6";
        String page = WebPageFactory.createFormattedPage(url).getWebPageUrl();
        assertTrue(page, page.startsWith(url + "&easyAgentId="));
    }
}
