package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailBean implements Serializable {
	private String buttonBackgroundColor;
	private String buttonTitle;
	private String hasLike;
	private String memberPrice;
	private List<String> picUrlList;
	private String saleNum;
	private String serviceDetailTips;
	private String serviceDetailUrl;
	private List<ServiceLabelListBean> serviceLabelList;
	private String status;
	private List<ApplyStore> storeList;
	private String summary;
	private String title;
	private String totalStoreNum;

	public String getButtonBackgroundColor() {
		return buttonBackgroundColor;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

	public String getHasLike() {
		return hasLike;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public List<String> getPicUrlList() {
		return picUrlList;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getServiceDetailTips() {
		return serviceDetailTips;
	}

	public String getServiceDetailUrl() {
		return serviceDetailUrl;
	}

	public List<ServiceLabelListBean> getServiceLabelList() {
		return serviceLabelList;
	}

	public String getStatus() {
		return status;
	}

	public List<ApplyStore> getStoreList() {
		return storeList;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalStoreNum() {
		return totalStoreNum;
	}

	public static class ApplyStore implements Serializable {
	}

	public static class ServiceLabelListBean implements Serializable {
	}
}
