/*
 * Checks that the live and recorded show screens hand the right play address to the player, and
 * that the live screen's emoji icon opens its panel. setUp logs in, registers the player service's
 * binder with the shadow application so the screens can bind it, and records every MediaPlayer
 * created. tearDown clears that listener and the shadow's static state, so players and media info
 * don't carry into the next test. playedAddress waits for a player and reads the data source of
 * the newest one.
 */
package app.zalletix.a15843.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import app.zalletix.a15843.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.a15843.view.liveShow.vod.VODPlayActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.rongcloud.b.EmojiInputFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Live shows: the screen loads the show's play address from the live server and hands it to the
 * player (the PLDroidPlayer stand-in, which opens it with a MediaPlayer). No video plays here.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowPlayTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Players in creation order, appended by the create listener set in setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        shop.logInAsAlice();
        // the system would bind the app's player service; Robolectric needs to be told which binder it hands out
        PLMediaPlayerService service = Robolectric.buildService(PLMediaPlayerService.class).create().get();
        // Any bind to the service's component name now receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PLMediaPlayerService.class),
                service.onBind(new Intent()));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
        // Drops the media info the address tests registered.
        ShadowMediaPlayer.resetStaticState();
    }

    private DataSource playedAddress() {
        ShopServerRule.await(() -> !players.isEmpty());
        // The newest player is read, so any earlier player the screen made is ignored.
        return shadowOf(players.get(players.size() - 1)).getDataSource();
    }

    @Test
    public void realtimeShowPlaysTheLiveStream() {
        DataSource stream = DataSource.toDataSource("rtmp://127.0.0.1/live/31");
        // The shadow player only accepts a data source it has media info for; this one lasts 60
        // 000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Live id 31 is expected to come back from the live server as this RTMP address.
        Robolectric.buildActivity(LiveShowRealTimeActivity.class, new Intent().putExtra("liveId", "31")).setup();

        assertEquals(stream, playedAddress());
    }

    /** A tap on the emoji icon of the live show opens the emoji panel. */
    @Test
    public void emojiTapOpensTheEmojiPanel() {
        LiveShowRealTimeActivity live = Robolectric.buildActivity(LiveShowRealTimeActivity.class,
                new Intent().putExtra("liveId", "31")).setup().visible().get();
        // Polls until the emoji icon is in the view tree before tapping it.
        ShopServerRule.await(() -> live.findViewById(R.id.emoji_iv) != null);
        live.findViewById(R.id.emoji_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The panel counts as open once a fragment tagged with the emoji fragment's class name is
        // in the fragment manager.
        assertNotNull(live.getSupportFragmentManager().findFragmentByTag(EmojiInputFragment.class.getName()));
    }

    @Test
    public void recordedShowPlaysTheRecording() {
        DataSource recording = DataSource.toDataSource("http://127.0.0.1/vod/33.mp4");
        ShadowMediaPlayer.addMediaInfo(recording, new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The recorded screen is given id 33 and expected to play this address.
        Robolectric.buildActivity(VODPlayActivity.class, new Intent().putExtra("liveId", "33")).setup();

        assertEquals(recording, playedAddress());
    }
}
