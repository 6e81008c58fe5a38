/*
 * Checks that the full-screen video and picture screen takes over a player that is already
 * playing, and pauses it when the pictures tab is chosen. The test sets an active Wi-Fi connection
 * and registers the video's length with ShadowMediaPlayer. It starts a PLVideoTextureView itself,
 * then posts a sticky VideoPlayEvent with that view, two pictures and the video address. The event
 * is posted before the activity is built, so the activity finds it during setup; tearDown then
 * runs the activity through pause, stop and destroy.
 */
package app.zalletix.a15843.view.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;

import app.zalletix.a15843.model.event.VideoPlayEvent;
import app.zalletix.shop.R;
import com.sylarix.androidframe.common.javabean.BaseModel;
import app.zalletix.shop.support.ShopServerRule;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The full-screen video and pictures of a product (opened from the detail page's video banner). */
@RunWith(RobolectricTestRunner.class)
public class VideoImageActivityTest {
    private static final String VIDEO = "http://127.0.0.1/video/item101.mp4";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Kept in a field so that tearDown can finish the activity's lifecycle even when a test fails
     * partway through.
     */
    private ActivityController<VideoImageActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void playsTheProductsVideoAndShowsItsPictures() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Registers a 30000 ms video with no preparation delay for this data source, so the
        // shadowed media player can open and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // as the detail page's openVideoFullscreen hands over its banner: the texture view, the pictures, the video
        ArrayList<BaseModel> pictures = new ArrayList<>();
        for (String url : new String[] {"http://127.0.0.1/img/p101.jpg", "http://127.0.0.1/img/p101-2.jpg"}) {
            BaseModel picture = new BaseModel();
            picture.setPicUrl(url);
            pictures.add(picture);
        }
        PLVideoTextureView playing = new PLVideoTextureView(app);
        playing.setVideoPath(VIDEO);
        playing.start();
        // settle moves the looper clock 50 ms each round until the player reports PLAYING, so the
        // event hands over a view that is really playing.
        ShopServerRule.settle(() -> playing.getPlayerState() == PlayerState.PLAYING);
        // Posted sticky, the event stays on the bus so the activity receives it when it registers
        // during setup.
        EventBus.getDefault().postSticky(new VideoPlayEvent(0, playing, false, pictures, 0, VIDEO,
                pictures.get(0).getPicUrl(), 0, 0));
        screen = Robolectric.buildActivity(VideoImageActivity.class).setup().visible();

        VideoLayout video = (VideoLayout) screen.get().findViewById(R.id.video_layout);
        // The screen's video layout must end up holding the same view instance that was already
        // playing, not a new player.
        ShopServerRule.settle(() -> video.getPLVideoTextureView() == playing);
        assertEquals(PlayerState.PLAYING, playing.getPlayerState());
        TabLayout tabs = (TabLayout) screen.get().findViewById(R.id.vi_tab_layout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Selecting the second tab must pause the shared player, which settle waits for.
        ShopServerRule.settle(() -> playing.getPlayerState() == PlayerState.PAUSED);
    }
}
