/*
 * Mutable address record with a code and a name for each of province, city and region, plus a
 * coordinate and a free-text location address. Each of the nine String fields has a getter and a
 * setter and starts as null.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class TempAddress implements Serializable {
	private String cityCode;
	private String cityName;
	private String provinceCode;
	private String provinceName;
	private String regionCode;
	private String regionName;
	/**
	 * Latitude and longitude are stored as text, not numbers. Anyone plotting them must parse them
	 * first, for example with Double.parseDouble, and handle null or malformed values.
	 */
	private String latitude;
	private String longitude;
	private String locationAddress;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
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

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}
}
