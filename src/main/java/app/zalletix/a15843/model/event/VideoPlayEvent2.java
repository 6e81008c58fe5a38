/*
 * Immutable bundle of a texture view with the video URL, cover URL and dimensions, all fixed in
 * the constructor. Width and height are adjacent ints, so passing them swapped compiles without
 * error; the URLs are adjacent Strings with the same risk.
 */
package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayEvent2 {
	private String coverUrl;
	private int videoHeight;
	private String videoUrl;
	private PLVideoTextureView videoView;
	private int videoWidth;

	public VideoPlayEvent2(PLVideoTextureView videoView, String videoUrl, String coverUrl, int videoWidth, int videoHeight) {
		this.videoView = videoView;
		this.videoUrl = videoUrl;
		this.coverUrl = coverUrl;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}

	public int getVideoWidth() {
		return videoWidth;
	}
}
