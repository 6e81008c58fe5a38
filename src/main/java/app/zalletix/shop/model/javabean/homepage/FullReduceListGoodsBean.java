/*
 * Describes a full-reduce promotion page: its name, tips, status code and status text, a picture
 * with its height, store logo, share and svip summaries, a total and the GoodsBean items on offer.
 * Every field has only a getter, so an instance is read-only through this class.
 */
package app.zalletix.shop.model.javabean.homepage;

import app.zalletix.a15843.model.javabean.GoodsBean;
import java.io.Serializable;
import java.util.List;

public class FullReduceListGoodsBean implements Serializable {
	private String businessLogo;
	private String endTime;
	private String fullReduceName;
	private int fullReduceStatus;
	private String fullReduceStatusInfo;
	private String fullReduceTips;
	private List<GoodsBean> itemList;
	private String picUrl;
	private int picUrlHeight;
	private String serverTime;
	private String shareSummary;
	private String svipSummary;
	private String total;

	public String getBusinessLogo() {
		return businessLogo;
	}

	/**
	 * endTime and serverTime are both Strings; a countdown has to parse both, and this class fixes
	 * no format for them.
	 */
	public String getEndTime() {
		return endTime;
	}

	public String getFullReduceName() {
		return fullReduceName;
	}

	public int getFullReduceStatus() {
		return fullReduceStatus;
	}

	public String getFullReduceStatusInfo() {
		return fullReduceStatusInfo;
	}

	public String getFullReduceTips() {
		return fullReduceTips;
	}

	public List<GoodsBean> getItemList() {
		return itemList;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPicUrlHeight() {
		return picUrlHeight;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getShareSummary() {
		return shareSummary;
	}

	public String getSvipSummary() {
		return svipSummary;
	}

	/**
	 * The total is a separate String and is not derived from the size of itemList.
	 */
	public String getTotal() {
		return total;
	}
}
