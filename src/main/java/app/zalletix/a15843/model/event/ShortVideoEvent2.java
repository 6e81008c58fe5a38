package app.zalletix.a15843.model.event;

public class ShortVideoEvent2 {
	private boolean autoPlay;
	private boolean autoShare;
	private boolean playing;
	private boolean share;

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public boolean isAutoShare() {
		return autoShare;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setShare(boolean share) {
		this.share = share;
	}
}
