package app.zalletix.a15843.model.event;

import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class ModularCardEvent {
	private VideoViewHolder viewHolder;
	private boolean play;

	public VideoViewHolder getViewHolder() {
		return viewHolder;
	}

	public boolean isPlay() {
		return play;
	}
}
