/*
 * Plain mutable holder for one location fix: coordinates in degrees, plus country, province, city,
 * address, POI name and city code. Each value is set and read through its own accessor, with no
 * checks. Until they are set, the doubles read as 0.0 and the strings as null.
 */
package welrevio.amapcenter;

/**
 * 定位信息（由 LocationHelper 从高德定位结果填充）
 *
 */
public class AmapLocation {
	/**
	 * 经度
	 */
	private double longitude;
	/**
	 * 纬度
	 */
	private double latitude;
	private String country;
	private String poiName;
	private String province;
	private String city;
	private String address;
	/**
	 * 城市编码（高德的城市编码即城市电话区号）
	 */
	private String cityCode;
	private String appVersion;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * 所属城市区号
	 */
	public String getCityPhoneCode() {
		// Returns the cityCode field itself, so it always matches getCityCode(). No separate field
		// is kept, so setCityCode changes both getters at once.
		return cityCode;
	}

	public String getAppVersion() {
		return appVersion;
	}
}
