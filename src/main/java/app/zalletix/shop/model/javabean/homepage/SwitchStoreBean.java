/*
 * One candidate store in the switch list: id, name, picture, distance, an int flag for whether the
 * address is inside the delivery area, CityDeliveryBean entries and name labels.
 */
package app.zalletix.shop.model.javabean.homepage;

import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwitchStoreBean implements Serializable {
	private List<CityDeliveryBean> cityDeliveryList;
	private String distance;
	private int isInDeliveryArea;
	private String picUrl;
	private String storeId;
	private ArrayList<LabelBean> storeLabelList;
	private String storeName;

	public List<CityDeliveryBean> getCityDeliveryList() {
		return cityDeliveryList;
	}

	public String getDistance() {
		return distance;
	}

	public int getIsInDeliveryArea() {
		return isInDeliveryArea;
	}

	/**
	 * The only setter, so the delivery-area flag is the one field that can be changed after the
	 * bean is filled.
	 */
	public void setIsInDeliveryArea(int isInDeliveryArea) {
		this.isInDeliveryArea = isInDeliveryArea;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getStoreId() {
		return storeId;
	}

	/**
	 * Returns the stored ArrayList itself, so changes made by the caller show up in this bean.
	 */
	public ArrayList<LabelBean> getStoreLabelList() {
		return storeLabelList;
	}

	public String getStoreName() {
		return storeName;
	}

	/**
	 * Holds one label name for a store.
	 */
	public static class LabelBean implements Serializable {
		private String labelName;

		public String getLabelName() {
			return labelName;
		}
	}
}
