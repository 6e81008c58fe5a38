/*
 * Immutable pairing of a video view holder with a play flag, both fixed at construction and read
 * back through getters.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class ModularCardEvent {
	private VideoViewHolder viewHolder;
	private boolean play;

	public ModularCardEvent(VideoViewHolder viewHolder, boolean play) {
		this.viewHolder = viewHolder;
		this.play = play;
	}

	public VideoViewHolder getViewHolder() {
		return viewHolder;
	}

	public boolean isPlay() {
		return play;
	}
}
