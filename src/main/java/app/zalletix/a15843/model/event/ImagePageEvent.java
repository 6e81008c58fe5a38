/*
 * Reports the state of a media preview when it closes: the tab type, a position, and the video
 * view with its path and title. getType and getMediaType return the same field, as do getVideoView
 * and getVideoTextureView, so callers using either name see one value. position defaults to 0 and
 * the video fields to null until their setters run.
 */
package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ImagePageEvent {
	private int position;
	private int type;
	private PLVideoTextureView videoView;
	private String videoPath;
	private String videoTitle;

	/** type: the tab the preview closed on (0 video, 1 pictures); readers call it type or mediaType. */
	public ImagePageEvent(int type) {
		this.type = type;
	}

	public int getMediaType() {
		return type;
	}

	public int getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}

	public PLVideoTextureView getVideoTextureView() {
		return videoView;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setVideoView(PLVideoTextureView videoView) {
		this.videoView = videoView;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
}
