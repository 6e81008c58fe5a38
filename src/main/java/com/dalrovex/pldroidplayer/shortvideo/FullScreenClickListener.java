/*
 * Callback for the full screen button that passes the video surface and its media controller to
 * the receiver.
 */
package com.dalrovex.pldroidplayer.shortvideo;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import app.zalletix.a15843.view.video.MediaController;

/**
 * Full screen button of ShortVideoView tapped.
 */
public interface FullScreenClickListener {
    void onFullScreenClick(PLVideoTextureView textureView, MediaController mediaController);
}
