package app.zalletix.a15843.view.homepage.itemprovider;

import static org.junit.Assert.assertTrue;
import static app.zalletix.shop.support.CustomerScreens.texts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ViewRecorder;
import app.zalletix.view.homepage.HomepageMultiAdapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's video module, drawn by its provider in the home page's adapter. */
@RunWith(RobolectricTestRunner.class)
public class VideoModuleProviderTest {

    /** The home page's list of the modules of a page config, its adapter also holding the provider. */
    static RecyclerView modules(String config, BaseItemProvider provider) {
        ViewRecorder page = new ViewRecorder();
        new ModularDataPresenter(page.as(ModularDataView.class)).showModularList(config, "");
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(ViewRecorder.Host.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new HomepageMultiAdapter(page.<List<BaseDataBean>>arg("onModularListLoaded", 0), 0) {
            @Override
            public void registerItemProvider() {
                super.registerItemProvider();
                mProviderDelegate.registerProvider(provider);
            }
        });
        return list;
    }

    /** A video module the shop has set up without a video yet shows its head and no player. */
    @Test
    public void aVideoModuleWithoutVideosShowsItsTitle() {
        RecyclerView list = modules("[{\"modularType\":11,\"modularStyle\":1,\"modularTitle\":\"Our videos\",\"modularDataList\":[]}]",
                new VideoModuleProvider());
        String shown = texts(CustomerScreens.row(list, 0));
        assertTrue(shown, shown.contains("[Our videos]"));
    }
}
