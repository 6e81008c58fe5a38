package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ImagePageEvent {
	private int mediaType;
	private int position;
	private int type;
	private PLVideoTextureView videoTextureView;
	private PLVideoTextureView videoView;
	private String videoPath;
	private String videoTitle;

	public int getMediaType() {
		return mediaType;
	}

	public int getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}

	public PLVideoTextureView getVideoTextureView() {
		return videoTextureView;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
}
