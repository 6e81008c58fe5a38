package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayerEvent {
	private PLVideoTextureView textureView;
	private PLVideoTextureView videoView;

	public PLVideoTextureView getTextureView() {
		return textureView;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}
}
