/*
 * Wraps one texture view; getTextureView and getVideoView both return that same reference.
 */
package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayerEvent {
	private PLVideoTextureView videoView;

	public VideoPlayerEvent(PLVideoTextureView videoView) {
		this.videoView = videoView;
	}

	public PLVideoTextureView getTextureView() {
		return videoView;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}
}
