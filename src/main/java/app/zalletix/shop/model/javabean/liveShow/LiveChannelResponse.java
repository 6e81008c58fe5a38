/*
 * Live channel page data: banner text, a notice list and a live list of LiveBean entries, and an
 * int total.
 */
package app.zalletix.shop.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveChannelResponse implements Serializable {
	/**
	 * bannerList is a single String, not a list; setBannerList is the only setter in this class.
	 */
	private String bannerList;
	private List<LiveBean> liveAdvanceNoticeList;
	private List<LiveBean> liveList;
	private int total;

	public String getBannerList() {
		return bannerList;
	}

	public void setBannerList(String bannerList) {
		this.bannerList = bannerList;
	}

	public List<LiveBean> getLiveAdvanceNoticeList() {
		return liveAdvanceNoticeList;
	}

	public List<LiveBean> getLiveList() {
		return liveList;
	}

	public int getTotal() {
		return total;
	}
}
