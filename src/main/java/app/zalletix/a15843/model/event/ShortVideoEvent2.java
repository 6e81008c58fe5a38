/*
 * Two flags set under names that differ from their fields: setPlaying feeds isAutoPlay and
 * setShare feeds isAutoShare, both chaining.
 */
package app.zalletix.a15843.model.event;

public class ShortVideoEvent2 {
	private boolean autoPlay;
	private boolean autoShare;

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public boolean isAutoShare() {
		return autoShare;
	}

	public ShortVideoEvent2 setPlaying(boolean playing) {
		this.autoPlay = playing;
		return this;
	}

	public ShortVideoEvent2 setShare(boolean share) {
		this.autoShare = share;
		return this;
	}
}
