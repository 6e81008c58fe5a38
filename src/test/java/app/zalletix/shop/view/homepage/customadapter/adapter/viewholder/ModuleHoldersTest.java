/*
 * Checks the home page's modular adapter by feeding page-config JSON through ModularDataPresenter
 * and catching the parsed modules with a ViewRecorder. Those modules are then bound to holders
 * made by HomeModularAdapter. One test builds a config from the MODULES table, one module per type
 * and style pair, and requires every position to get the expected item view type and to bind
 * without a RuntimeException. Row keeps one holder attached to a visible host activity and rebinds
 * it to module after module, as a list reuses a row. The other tests use it to check that a reused
 * row shows only its new module's data.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.shop.support.CustomerScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ViewRecorder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's custom adapter: a page config naming every module type renders each module's holder. */
@RunWith(RobolectricTestRunner.class)
public class ModuleHoldersTest {

    /** modularType, modularStyle -> the adapter's item type (BaseDataBean.getItemType). */
    private static final int[][] MODULES = {
            {0, 0, 100}, {0, 1, 101}, {0, 2, 102}, {0, 3, 103}, {0, 4, 104}, {0, 5, 105}, {0, 6, 106},
            {0, 7, 107}, {0, 8, 108}, {0, 9, 109}, {0, 10, 110}, {1, 3, 3}, {1, 5, 5}, {1, 6, 6}, {1, 13, 113},
            {2, 2, 202}, {2, 1, 12}, {3, 0, 300}, {3, 1, 301}, {3, 2, 302}, {4, 0, 40}, {4, 1, 41}, {4, 2, 42},
            {4, 3, 43}, {5, 0, 10}, {6, 0, 7}, {7, 0, 70}, {8, 0, 15}, {9, 0, 900}, {9, 1, 901}, {9, 2, 902},
            {9, 3, 903}, {9, 4, 904}, {10, 1, 10001}, {10, 2, 10002}, {10, 3, 10003}, {10, 4, 10004},
            {11, 1, 11001}, {13, 1, 13001}, {14, 1, 14001}, {99, 0, 0}};

    /**
     * Builds a JSON array with one module per MODULES row, where modularId is type times 100 plus
     * style; for example, row {4,1,41} gets id 401, type 4 and style 1.
     */
    private static String pageConfig() {
        StringBuilder json = new StringBuilder("[");
        for (int[] m : MODULES) {
            // the modules read as CustomModularBean (ads, head, spacing, guider, unknown) carry their data as a string
            boolean asString = m[0] == 0 || m[0] == 2 || m[0] == 5 || m[0] == 8 || m[0] == 99;
            // The ad and other string-carried data use backslash-escaped quotes because they sit
            // inside a JSON string value. Type 11's data is a plain array, and any type not named
            // gets an empty array.
            String ad = "{\\\"picUrl\\\":\\\"http://127.0.0.1/img/ad.jpg\\\",\\\"title\\\":\\\"Ad\\\"}";
            String data = m[0] == 0 ? "[" + ad + "," + ad + "," + ad + "]"
                    : m[0] == 5 ? "[{\\\"spacingHeight\\\":\\\"10\\\",\\\"spacingColor\\\":\\\"#ffffff\\\"}]"
                    : m[0] == 2 ? "[{\\\"eachLineIcon\\\":4}]" : m[0] == 8 ? "[{}]"
                    : m[0] == 11 ? "[{\"videoBgPicUrl\":\"http://127.0.0.1/img/video.jpg\"}]" : "[]";
            // A comma is added only once something follows the opening bracket, so the first
            // module has none.
            json.append(json.length() > 1 ? "," : "").append("{\"modularId\":").append(m[0] * 100 + m[1])
                    .append(",\"modularType\":").append(m[0]).append(",\"modularStyle\":").append(m[1])
                    .append(",\"modularTitle\":\"Module\",\"modularDataList\":")
                    .append(asString ? "\"" + data + "\"" : data).append("}");
        }
        return json.append("]").toString();
    }

    @Test
    public void everyModuleTypeOfAPageConfigRendersItsHolder() {
        ViewRecorder view = new ViewRecorder();
        // ViewRecorder records the calls made on the view interface; the parsed list is read back
        // as the argument at index 1 of onModularListLoadedFlagged.
        new ModularDataPresenter(view.as(ModularDataView.class)).showModularListFlagged(true, pageConfig());
        List<BaseDataBean> modules = view.arg("onModularListLoadedFlagged", 1);

        RecyclerView list = new RecyclerView(Robolectric.buildActivity(ViewRecorder.Host.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        HomeModularAdapter adapter = new HomeModularAdapter(new ArrayList<>(modules), list.getContext());
        list.setAdapter(adapter);
        // Every MODULES row, the unknown type 99 included, must yield an adapter item.
        assertEquals(MODULES.length, adapter.getItemCount());
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < MODULES.length; i++) {
            // Each position gets a fresh holder, bound directly with no layout pass. Bind failures
            // are collected so one run reports every broken type instead of stopping at the first.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            try {
                adapter.bindViewHolder(holder, i);
            } catch (RuntimeException e) {
                failed.add(MODULES[i][2] + ": " + e);
            }
            // The item type is checked even for positions whose bind failed.
            assertEquals(MODULES[i][2], holder.getItemViewType());
        }
        // Comparing with an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The adapter of a page config's modules, and a phone-wide row of the activity that draws one module after another. */
    private static final class Row {
        final HomeModularAdapter adapter;
        final RecyclerView.ViewHolder holder;

        /**
         * Only the holder for position 0's view type is created, and show rebinds that same holder
         * for later positions. The configs given to Row therefore hold modules that share one view
         * type.
         */
        Row(String pageConfig) {
            ViewRecorder view = new ViewRecorder();
            new ModularDataPresenter(view.as(ModularDataView.class)).showModularListFlagged(true, pageConfig);
            List<BaseDataBean> modules = view.arg("onModularListLoadedFlagged", 1);
            ViewRecorder.Host host = Robolectric.buildActivity(ViewRecorder.Host.class).setup().visible().get();
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            adapter = new HomeModularAdapter(new ArrayList<>(modules), host);
            list.setAdapter(adapter);
            holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
            // Adding itemView to the visible host's content attaches it to a window, 720 pixels
            // wide.
            host.addContentView(holder.itemView, new ViewGroup.LayoutParams(720, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /** Binds the row to the module at position and lays it out, as the list does when the row scrolls in. */
        View show(int position) {
            adapter.bindViewHolder(holder, position);
            View v = holder.itemView;
            // Two rounds of measure, layout and looper idle let work that binding posts to the
            // main looper, and any layout it changes, finish before texts are read.
            for (int pass = 0; pass < 2; pass++) {
                v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                v.layout(0, 0, 720, v.getMeasuredHeight());
                shadowOf(Looper.getMainLooper()).idle();
            }
            return v;
        }
    }

    /**
     * localItemId is id times 10 plus the index; for example, carousel 105's third good gets 1052.
     * Every good has the same prices.
     */
    private static String goodsCarousel(int id, String... titles) {
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            goods.append(i > 0 ? "," : "").append("{\"localItemId\":\"").append(id * 10 + i).append("\",\"title\":\"")
                    .append(titles[i]).append("\",\"memberPrice\":1.5,\"price\":2}");
        }
        return "{\"modularId\":" + id + ",\"modularType\":1,\"modularStyle\":5,\"modularTitle\":\"Carousel\",\"itemTotal\":"
                + titles.length + ",\"modularDataList\":[" + goods + "]}";
    }

    /** A goods carousel's row drawn again for the next carousel (the list reuses it) shows that carousel's goods only. */
    @Test
    public void goodsCarouselRowReusedForAnotherCarouselShowsOnlyItsGoods() {
        Row row = new Row("[" + goodsCarousel(105, "Apple", "Pear", "Plum") + ","
                + goodsCarousel(106, "Green tea", "Black tea", "White tea") + "]");
        row.show(0);
        // After rebinding to carousel 106, the view pager must show that carousel's teas and none
        // of carousel 105's fruit.
        String pages = texts(row.show(1).findViewById(R.id.view_pager));
        assertTrue(pages, pages.contains("[Green tea]") && pages.contains("[Black tea]"));
        assertTrue(pages, !pages.contains("Apple") && !pages.contains("Pear"));
    }

    /** A video module whose video list is empty draws its title, no video. */
    @Test
    public void videoModuleWithoutVideosDrawsItsTitle() {
        Row row = new Row("[{\"modularId\":1101,\"modularType\":11,\"modularStyle\":1,\"modularTitle\":\"Videos\","
                + "\"modularDataList\":[]}]");
        assertTrue(texts(row.show(0)).contains("[Videos]"));
    }

    private static String newsModule(int id, String... titles) {
        StringBuilder news = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // itemWikipediaId is the module id followed by a count from 1; for example, module
            // 1103's second entry gets 11032.
            news.append(i > 0 ? "," : "").append("{\"itemWikipediaId\":\"").append(id).append(i + 1).append("\",\"title\":\"")
                    .append(titles[i]).append("\"}");
        }
        return "{\"modularId\":" + id + ",\"modularType\":4,\"modularStyle\":1,\"modularTitle\":\"News\",\"itemTotal\":"
                + titles.length + ",\"modularDataList\":[" + news + "]}";
    }

    /** A news row drawn again for another news module with as many entries shows that module's news. */
    @Test
    public void newsRowReusedForAnotherModuleShowsItsNews() {
        Row row = new Row("[" + newsModule(1103, "Apples in season", "Keeping pears") + ","
                + newsModule(1104, "Green tea arrived", "Brewing tips") + "]");
        row.show(0);
        RecyclerView list = (RecyclerView) row.show(1).findViewById(R.id.recy_view);
        RecyclerView.Adapter rows = list.getAdapter();
        StringBuilder news = new StringBuilder();
        // Creates and binds each inner row by hand, so the texts come from the inner adapter's
        // data whatever the inner RecyclerView has laid out.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(holder, i);
            news.append(texts(holder.itemView));
        }
        assertTrue(news.toString(), news.toString().contains("[Green tea arrived]") && news.toString().contains("[Brewing tips]"));
    }

    /** A titled news module counting seven news in all but sending two draws the two it sent. */
    @Test
    public void titledNewsModuleSendingFewerThanItsTotalDrawsWhatItSent() {
        // Turns style 1 into 2 and raises itemTotal from 2 to 7 while still sending two entries;
        // the inner adapter must count two, not seven.
        Row row = new Row("[" + newsModule(1105, "Apples in season", "Keeping pears")
                .replace("\"modularStyle\":1", "\"modularStyle\":2").replace("\"itemTotal\":2", "\"itemTotal\":7") + "]");
        RecyclerView list = (RecyclerView) row.show(0).findViewById(R.id.recy_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A titled news row drawn again for the next module shows that module's news alone, whether it holds as many entries or fewer. */
    @Test
    public void titledNewsRowReusedForAnotherModuleShowsItsNews() {
        // All three modules get style 2. The first claims 7 in all, the second sends two entries
        // and the third one, so the reused row goes from two entries to two others and then to
        // one.
        Row row = new Row(("[" + newsModule(1106, "Apples in season", "Keeping pears").replace("\"itemTotal\":2", "\"itemTotal\":7") + ","
                + newsModule(1107, "Green tea arrived", "Brewing tips") + "," + newsModule(1108, "Coffee roasted") + "]")
                .replace("\"modularStyle\":1", "\"modularStyle\":2"));
        row.show(0);
        assertEquals("[Green tea arrived][Brewing tips]", texts(row.show(1).findViewById(R.id.recy_view)));
        assertEquals("[Coffee roasted]", texts(row.show(2).findViewById(R.id.recy_view)));
    }

    /** A small-picture row of three banners draws the three, and its fourth picture stays hidden. */
    @Test
    public void smallPictureRowOfThreeBannersDrawsThree() {
        // The data is a JSON string holding three banners. Type 0 with style 9 is item type 109 in
        // MODULES.
        String ad = "{\\\"bannerUrl\\\":\\\"http://127.0.0.1/img/ad.jpg\\\"}";
        Row row = new Row("[{\"modularId\":9,\"modularType\":0,\"modularStyle\":9,\"modularDataList\":\"["
                + ad + "," + ad + "," + ad + "]\"}]");
        View pictures = row.show(0);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.img3).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.img4).getVisibility());
    }
}
