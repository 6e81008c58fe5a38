package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

/**
 * A store as listed to the customer: address, city, coordinates, phone, pictures, sale activity
 * text and distance. Most fields have both a getter and a setter. picUrl, saleActivity and
 * distanceStr can only be read.
 */
public class SubbranchInfoBean implements Serializable {
	private String address;
	private String bannerUrl;
	private String mobilePhone;
	private String tmallShopId;
	private String city;
	/**
	 * distance has a setter, but distanceStr does not, so setting distance leaves distanceStr
	 * unchanged.
	 */
	private String distance;
	private String distanceStr;
	/**
	 * Coordinates are strings here too, with setters that store them unparsed.
	 */
	private String lat;
	private String lng;
	/**
	 * An array of picture URLs with no setter; bannerUrl holds one URL of its own.
	 */
	private String[] picUrl;
	private String saleActivity;
	private String storeId;
	private String storeName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistance() {
		return distance;
	}

	public String getDistanceStr() {
		return distanceStr;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String[] getPicUrl() {
		return picUrl;
	}

	public String getSaleActivity() {
		return saleActivity;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}
}
