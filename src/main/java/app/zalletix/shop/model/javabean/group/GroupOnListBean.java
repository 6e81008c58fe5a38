package app.zalletix.shop.model.javabean.group;

import app.zalletix.shop.model.javabean.storeService.AdvertisementBean;
import java.io.Serializable;
import java.util.List;

/**
 * Group-buy page data: activities, banner pictures as AdvertisementBean, a list of customers shown
 * in rotation, a title and an int total.
 */
public class GroupOnListBean implements Serializable {
	private List<GroupOnBean> groupActivityList;
	/**
	 * Despite the name this holds AdvertisementBean objects, not URL strings.
	 */
	private List<AdvertisementBean> picUrlList;
	private List<RollCustomer> rollCustomerList;
	private String title;
	private int total;

	public List<GroupOnBean> getGroupActivityList() {
		return groupActivityList;
	}

	public List<AdvertisementBean> getPicUrlList() {
		return picUrlList;
	}

	public List<RollCustomer> getRollCustomerList() {
		return rollCustomerList;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * One customer line of the rotating list, with its text, group id and picture.
	 */
	public static class RollCustomer implements Serializable {
		private String content;
		private String groupId;
		private String picUrl;

		public String getContent() {
			return content;
		}

		public String getGroupId() {
			return groupId;
		}

		public String getPicUrl() {
			return picUrl;
		}
	}
}
