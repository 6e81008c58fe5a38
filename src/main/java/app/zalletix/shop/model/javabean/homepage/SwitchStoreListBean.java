/*
 * Holds two SwitchStoreBean lists, service stores and regular stores, plus a tip text. Both
 * getters return the stored lists themselves, so changes made by a caller show up in this object.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.ArrayList;

public class SwitchStoreListBean implements Serializable {
	private String enableSwitchStoreTips;
	private ArrayList<SwitchStoreBean> serviceStoreList;
	private ArrayList<SwitchStoreBean> storeList;

	public String getEnableSwitchStoreTips() {
		return enableSwitchStoreTips;
	}

	public ArrayList<SwitchStoreBean> getServiceStoreList() {
		return serviceStoreList;
	}

	public ArrayList<SwitchStoreBean> getStoreList() {
		return storeList;
	}
}
