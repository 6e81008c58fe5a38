package app.zalletix.a15843.view.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pili.pldroid.player.PlayerState;


import org.junit.After;
import org.junit.Before;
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

/** The short video grid (opened by link code 56): the shop's videos, a tap opening the player, the player and its like. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ActivityController<ShortVideoListActivity> list;
    private ActivityController<ShortVideoPlayActivity> player;
    private ShortVideoListActivity activity;
    private BaseQuickAdapter<ShortVideoBean, ?> adapter;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        shop.logInAsAlice();
        // Kept as a controller so tearDown can pause, stop and destroy it.
        list = Robolectric.buildActivity(ShortVideoListActivity.class).setup().visible();
        activity = list.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_short_video_list);
        adapter = (BaseQuickAdapter<ShortVideoBean, ?>) list.getAdapter();
        // autoRefresh starts the first load after its animation, so the clock has to move
        ShopServerRule.settle(() -> !adapter.getData().isEmpty());
    }

    /** Both screens subscribe to the app-wide EventBus: destroying them takes them off it for the next test. */
    @After
    public void tearDown() {
        // Only tests that open the player set this.
        if (player != null) {
            player.pause().stop().destroy();
        }
        list.pause().stop().destroy();
    }

    @Test
    public void listShowsTheShopsVideos() {
        assertEquals(2, adapter.getData().size());
        assertEquals("Picking apples", adapter.getData().get(0).getVideoTitle());
        assertEquals("http://127.0.0.1/video/sv801.mp4", adapter.getData().get(0).getShortVideoUrl());
    }

    @Test
    public void tappingAVideoOpensThePlayer() {
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoPlayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The video at index in the shop's list, as Alice sees it. */
    private com.google.gson.JsonObject video(int index) {
        // Reads Alice's video list straight from the test server, so play counts and likes are
        // checked as the shop stored them.
        return shop.server().dispatch("EasySupport.GetCustomerShortVideoList", java.util.Map.of("CustomerId", "1001"))
                .getAsJsonObject("Result").getAsJsonArray("shortVideoList").get(index).getAsJsonObject();
    }

    /**
     * Taps the video at position in the grid and starts the player the grid opened, on Wi-Fi, until it plays. Only
     * that video's URL is known to the media player: any other path fails to open.
     */
    private ShortVideoPlayActivity openPlayer(int position) {
        // The network is set to connected Wi-Fi before the player is created.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String url = adapter.getData().get(position).getShortVideoUrl();
        // Registers the URL with the shadow media player: 30000 ms long and ready with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the intent the grid started, so the player gets the same extras a tap sends.
        player = Robolectric.buildActivity(ShortVideoPlayActivity.class, next).setup().visible();
        VideoLayout video = (VideoLayout) player.get().findViewById(R.id.vl_item_short_video);
        // settle moves the clock as well, which the player needs to get from preparing to playing.
        ShopServerRule.settle(() -> video.getPLVideoTextureView().getPlayerState() == PlayerState.PLAYING);
        return player.get();
    }

    @Test
    public void playerPlaysTheVideoAndShowsItsGoods() {
        ShortVideoPlayActivity screen = openPlayer(1);
        TextView goods = (TextView) screen.findViewById(R.id.tv_item_short_video_goods_float_name);
        assertEquals("Dragon Well green tea", goods.getText().toString());
        // Once playback has started, the shop records a play count of 31 for that video.
        assertEquals(31, video(1).get("playNum").getAsInt());
    }

    @Test
    public void likeReachesTheShopAndShowsTheCount() {
        ShortVideoPlayActivity screen = openPlayer(0);
        TextView likeNum = (TextView) screen.findViewById(R.id.tv_item_short_video_like_num);
        screen.findViewById(R.id.iv_item_short_video_like).performClick();
        // The like count shows 1 once the shop has answered.
        ShopServerRule.settle(() -> "1".equals(likeNum.getText().toString()));
        // An isLike of 1 means the like was stored for Alice.
        assertEquals(1, video(0).get("isLike").getAsInt());
    }
}
