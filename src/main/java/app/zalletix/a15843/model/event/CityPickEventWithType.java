/*
 * Carries a city pick with an int type fixed at construction, along with optional coordinates,
 * region text and a ShopItem. setPhoneAreaCode and setCityCode write the same cityCode field, so
 * whichever runs last wins. Nothing in this class assigns regionCode or shopItem, so their getters
 * return null for instances filled only through these methods.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.shop.model.javabean.scan.ShopItem;

public class CityPickEventWithType {
	private String cityCode;
	private String cityName;
	private String latitude;
	private String longitude;
	private String region;
	private String regionCode;
	private ShopItem shopItem;
	private int type;

	/**
	 * type is the only value required up front; every other field starts null and is filled by the
	 * setters afterwards.
	 */
	public CityPickEventWithType(int type) {
		this.type = type;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public CityPickEventWithType setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	/** A picked city travels as its phone area code in cityCode (what the city-switch readers load). */
	public CityPickEventWithType setPhoneAreaCode(String phoneAreaCode) {
		this.cityCode = phoneAreaCode;
		return this;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public ShopItem getShopItem() {
		return shopItem;
	}

	public int getType() {
		return type;
	}
}
