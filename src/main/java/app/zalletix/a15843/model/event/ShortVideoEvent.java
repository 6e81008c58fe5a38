package app.zalletix.a15843.model.event;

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

	public String getLastVideoId() {
		return lastVideoId;
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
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

	public boolean isFromList() {
		return fromList;
	}

	public void setFromList(boolean fromList) {
		this.fromList = fromList;
	}

	public boolean isOpenPlay() {
		return openPlay;
	}

	public void setOpenPlay(boolean openPlay) {
		this.openPlay = openPlay;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public static class ShortVideoBean {
	}
}
