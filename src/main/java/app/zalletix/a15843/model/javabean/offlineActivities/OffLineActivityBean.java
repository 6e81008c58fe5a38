/*
 * One offline activity: ids, URLs, time, place and coordinates, contacts, enrollment and payment
 * figures, a sign-up code and its status, an attendee list and tabs. Every field is read through a
 * getter, and none is written inside the class. The status constants name three status ints for
 * comparison with getStatus().
 */
package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;
import java.util.List;

public class OffLineActivityBean implements Serializable {
	/**
	 * 活动状态（status）：9-已结束，10-已取消，11-已暂停
	 */
	public static final int STATUS_END = 9;
	public static final int STATUS_CANCEL = 10;
	public static final int STATUS_PAUSE = 11;

	private String activityDetailId;
	private String activityDetailUrl;
	private String activityId;
	/**
	 * activityNum, enrollNum, isActivityShow and payment are ints, so a missing value reads as 0;
	 * the tips strings beside them are not derived from these numbers here.
	 */
	private int activityNum;
	private String activityNumTips;
	private String activityShowDetailUrl;
	private String activityTime;
	private String address;
	private String code;
	private String codeStatus;
	private String codeStatusName;
	private String contacts;
	/**
	 * The getter returns this list itself, so changes made through it are seen by every holder of
	 * this bean.
	 */
	private List<OffLineCustomBean> customerList;
	private String distance;
	private int enrollNum;
	private String enrollTips;
	private int isActivityShow;
	/**
	 * Coordinates and distance are kept as strings, and no conversion happens here.
	 */
	private String lat;
	private String lng;
	private int payment;
	private String paymentText;
	private String picUrl;
	private String shareUrl;
	private String startTime;
	/**
	 * Compare with STATUS_END, STATUS_CANCEL or STATUS_PAUSE; any other value, including the
	 * default 0, matches none of them.
	 */
	private int status;
	private String statusTips;
	private String summary;
	private List<OffLineTypeBean> tabList;
	private String telephone;
	private String title;

	public String getActivityDetailId() {
		return activityDetailId;
	}

	public String getActivityDetailUrl() {
		return activityDetailUrl;
	}

	public String getActivityId() {
		return activityId;
	}

	public int getActivityNum() {
		return activityNum;
	}

	public String getActivityNumTips() {
		return activityNumTips;
	}

	public String getActivityShowDetailUrl() {
		return activityShowDetailUrl;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public String getCodeStatus() {
		return codeStatus;
	}

	public String getCodeStatusName() {
		return codeStatusName;
	}

	public String getContacts() {
		return contacts;
	}

	public List<OffLineCustomBean> getCustomerList() {
		return customerList;
	}

	public String getDistance() {
		return distance;
	}

	public int getEnrollNum() {
		return enrollNum;
	}

	public String getEnrollTips() {
		return enrollTips;
	}

	public int getIsActivityShow() {
		return isActivityShow;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public int getPayment() {
		return payment;
	}

	public String getPaymentText() {
		return paymentText;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusTips() {
		return statusTips;
	}

	public String getSummary() {
		return summary;
	}

	public List<OffLineTypeBean> getTabList() {
		return tabList;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTitle() {
		return title;
	}
}
