/*
 * Bundles a texture callback with an optional player listener and VideoLayout. Fields are set only
 * in the two constructors and never change afterwards, so each instance is fixed once built.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.a15843.view.homepage.itemprovider.VideoModuleProvider;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class VideoBindEvent {
	private VideoModuleProvider.VideoPlayerListener playerListener;
	private VideoViewHolder.VideoTextureCallback textureCallback;
	private VideoLayout videoLayout;

	/**
	 * This single-argument form leaves playerListener and videoLayout null, so receivers must
	 * handle both being absent.
	 */
	public VideoBindEvent(VideoViewHolder.VideoTextureCallback textureCallback) {
		this.textureCallback = textureCallback;
	}

	public VideoBindEvent(VideoViewHolder.VideoTextureCallback textureCallback, VideoModuleProvider.VideoPlayerListener playerListener, VideoLayout videoLayout) {
		this.textureCallback = textureCallback;
		this.playerListener = playerListener;
		this.videoLayout = videoLayout;
	}

	public VideoModuleProvider.VideoPlayerListener getPlayerListener() {
		return playerListener;
	}

	public VideoViewHolder.VideoTextureCallback getTextureCallback() {
		return textureCallback;
	}

	public VideoLayout getVideoLayout() {
		return videoLayout;
	}
}
