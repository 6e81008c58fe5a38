package app.zalletix.a15843.view.homepage.itemprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdPuzzleProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdPuzzleSimpleProvider;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;

import com.chad.library.adapter.base.provider.BaseItemProvider;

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

    /** Two puzzle rows bound before either is laid out (as the list's prefetch does) each load their own pictures. */
    @Test
    public void puzzleRowsBoundBeforeLayoutLoadTheirOwnPictures() {
        assertNotNull(firstRowPictureRequest(9, new AdPuzzleProvider()));
        assertNotNull(firstRowPictureRequest(10, new AdPuzzleSimpleProvider()));
    }

    /** The image request (Glide keeps it in the view's tag) of the first row's first picture, of two rows bound before layout. */
    private static Object firstRowPictureRequest(int style, BaseItemProvider provider) {
        String ad = "{\\\"bannerUrl\\\":\\\"a.png\\\"}";
        String module = "{\"modularType\":0,\"modularStyle\":" + style + ",\"modularDataList\":\"["
                + ad + "," + ad + "," + ad + "," + ad + "]\"}";
        RecyclerView list = VideoModuleProviderTest.modules("[" + module + "," + module + "]", provider);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, provider.viewType());
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, provider.viewType());
        list.getAdapter().bindViewHolder(first, 0);
        list.getAdapter().bindViewHolder(second, 1);
        for (View row : new View[]{first.itemView, second.itemView}) {
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, 1080, row.getMeasuredHeight());
        }
        return first.itemView.findViewById(R.id.item_module_ad_4_or_5_puzzle_1_iv).getTag();
    }
}
