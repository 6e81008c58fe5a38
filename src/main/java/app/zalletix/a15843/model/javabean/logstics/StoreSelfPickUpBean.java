/*
 * One store offered for self pickup: id, name, address, phone, distance, coordinates and a
 * recommend flag as strings, plus an int check flag. Nothing here converts the strings, so callers
 * must parse latitude and longitude before using them as numbers.
 */
package app.zalletix.a15843.model.javabean.logstics;

import java.io.Serializable;

public class StoreSelfPickUpBean implements Serializable {
	private String address;
	private String distance;
	private int isCheck;
	private String isRecomm;
	private String lat;
	private String lng;
	private String storeId;
	private String storeName;
	private String telephone;

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public String getIsRecomm() {
		return isRecomm;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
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
