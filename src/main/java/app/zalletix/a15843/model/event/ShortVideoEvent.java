/*
 * Carries the state for opening or continuing a short-video list: list type, paging, current
 * position, source type, the video list, two flags and a keyword. Most setters return this for
 * chaining, but setSourceType, setOpenPlay and setKeyword return void, so they must be called as
 * separate statements. page is an int and pageIndex a String; they are independent fields.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;

import java.util.List;

public class ShortVideoEvent {
	private String lastVideoId;
	private int listType;
	private int page;
	private String pageIndex;
	private int position;
	private int sourceType;
	private List<ShortVideoBean> videoList;
	private boolean fromList;
	private boolean openPlay;
	private String keyword;

	/**
	 * Nothing in this class assigns lastVideoId, and the same holds for pageIndex, so both are
	 * null for instances filled only through these setters.
	 */
	public String getLastVideoId() {
		return lastVideoId;
	}

	public int getListType() {
		return listType;
	}

	public ShortVideoEvent setListType(int listType) {
		this.listType = listType;
		return this;
	}

	public int getPage() {
		return page;
	}

	public ShortVideoEvent setPage(int page) {
		this.page = page;
		return this;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public int getPosition() {
		return position;
	}

	public ShortVideoEvent setPosition(int position) {
		this.position = position;
		return this;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public List<ShortVideoBean> getVideoList() {
		return videoList;
	}

	public ShortVideoEvent setVideoList(List<ShortVideoBean> videoList) {
		this.videoList = videoList;
		return this;
	}

	public boolean isFromList() {
		return fromList;
	}

	public ShortVideoEvent setFromList(boolean fromList) {
		this.fromList = fromList;
		return this;
	}

	public boolean isOpenPlay() {
		return openPlay;
	}

	public void setOpenPlay(boolean openPlay) {
		this.openPlay = openPlay;
	}

	/**
	 * keyword has no getter in this class, so receivers cannot read it through this type.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
