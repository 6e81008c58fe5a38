package app.zalletix.a15843.view.homepage.itemprovider;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdPuzzleProvider;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's four-or-five picture ad module, drawn by its provider in the home page's adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdPuzzleProviderTest {

    /** A four-picture module has no fifth picture to tap. */
    @Test
    public void aFourPicturePuzzleHidesTheFifthPicture() {
        String ad = "{\\\"bannerUrl\\\":\\\"\\\"}";
        RecyclerView list = VideoModuleProviderTest.modules("[{\"modularType\":0,\"modularStyle\":9,\"modularDataList\":\"["
                + ad + "," + ad + "," + ad + "," + ad + "]\"}]", new AdPuzzleProvider());
        View row = CustomerScreens.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.item_module_ad_4_or_5_puzzle_5_iv).getVisibility());
    }
}
