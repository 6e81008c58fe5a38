/*
 * Immutable command pairing a VideoLayout with two flags, keepPlaying and play, all fixed in the
 * constructor and only read back through getters.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.a15843.view.video.VideoLayout;

public class VideoCtrlEvent {
	private VideoLayout videoLayout;
	private boolean keepPlaying;
	private boolean play;

	public VideoCtrlEvent(VideoLayout videoLayout, boolean keepPlaying, boolean play) {
		this.videoLayout = videoLayout;
		this.keepPlaying = keepPlaying;
		this.play = play;
	}

	public VideoLayout getVideoLayout() {
		return videoLayout;
	}

	public boolean isKeepPlaying() {
		return keepPlaying;
	}

	public boolean isPlay() {
		return play;
	}
}
