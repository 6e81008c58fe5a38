/*
 * Callback interface whose single method receives a PLVideoTextureView together with its
 * MediaController.
 */
package app.zalletix.a15843.view.video;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public interface PlayerBindListener {
    void onPlayerBound(PLVideoTextureView playerView,
                       MediaController mediaController);
}
