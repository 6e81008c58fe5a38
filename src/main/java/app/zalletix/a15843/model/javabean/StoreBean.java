/*
 * Read-only store record: address, distance, recommendation marker, id, name and telephone, all
 * kept as strings. distance and isRecomm are text, so any numeric or boolean use needs parsing
 * first.
 */
package app.zalletix.a15843.model.javabean;

import java.io.Serializable;

public class StoreBean implements Serializable {
	private String address;
	private String distance;
	private String isRecomm;
	private String storeId;
	private String storeName;
	private String telephone;

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getIsRecomm() {
		return isRecomm;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTelephone() {
		return telephone;
	}
}
