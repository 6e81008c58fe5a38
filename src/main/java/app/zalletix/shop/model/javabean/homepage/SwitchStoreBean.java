package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class SwitchStoreBean implements Serializable {
	private String cityDeliveryList;
	private String distance;
	private int isInDeliveryArea;
	private String picUrl;
	private String storeId;
	private String storeLabelList;
	private String storeName;

	public String getCityDeliveryList() {
		return cityDeliveryList;
	}

	public String getDistance() {
		return distance;
	}

	public int getIsInDeliveryArea() {
		return isInDeliveryArea;
	}

	public void setIsInDeliveryArea(int isInDeliveryArea) {
		this.isInDeliveryArea = isInDeliveryArea;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreLabelList() {
		return storeLabelList;
	}

	public String getStoreName() {
		return storeName;
	}

	public static class LabelBean implements Serializable {
	}
}
