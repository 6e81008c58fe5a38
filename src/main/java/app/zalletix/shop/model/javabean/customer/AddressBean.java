/*
 * Serializable delivery address with receiver, region names and codes, ID card pictures and
 * coordinates, and a getter and setter for each field. Most values are stored and returned as
 * strings, but four getters convert: isCrossBorderBusiness comes back as an int, and latitude and
 * longitude come back as doubles, each parsed through IntParser on every call. So the setter and
 * getter of those fields differ in type, and a caller that sets a String reads a number.
 */
package app.zalletix.shop.model.javabean.customer;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;

public class AddressBean implements Serializable {
	private String addressType;
	private String cardNativePic;
	private String cardNo;
	private String cardPositivePic;
	private String cityCode;
	private String cityName;
	private String deliveryId;
	private String detailAdress;
	private String inRange;
	/**
	 * Stored as the raw String; only getIsCrossBorderBusiness turns it into an int.
	 */
	private String isCrossBorderBusiness;
	/**
	 * A String flag, while isSelected below is a plain int with its own int setter.
	 */
	private String isDefault;
	/**
	 * The only field stored as an int; getIsSelected and setIsSelected pass it through without
	 * conversion.
	 */
	private int isSelected;
	private String latitude;
	private String locationAdress;
	private String longitude;
	private String provinceCode;
	private String provinceName;
	private String realName;
	private String receiverMobile;
	private String receiverName;
	private String regionCode;
	private String regionName;
	private String substituteStoreId;

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getCardNativePic() {
		return cardNativePic;
	}

	public void setCardNativePic(String cardNativePic) {
		this.cardNativePic = cardNativePic;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPositivePic() {
		return cardPositivePic;
	}

	public void setCardPositivePic(String cardPositivePic) {
		this.cardPositivePic = cardPositivePic;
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

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public String getDetailAdress() {
		return detailAdress;
	}

	public void setDetailAdress(String detailAdress) {
		this.detailAdress = detailAdress;
	}

	public String getInRange() {
		return inRange;
	}

	public void setInRange(String inRange) {
		this.inRange = inRange;
	}

	/**
	 * Parses the stored String with IntParser.parseInt on each call; nothing is cached, so a later
	 * setIsCrossBorderBusiness call changes the next result.
	 */
	public int getIsCrossBorderBusiness() {
		return IntParser.parseInt(isCrossBorderBusiness);
	}

	public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
		this.isCrossBorderBusiness = isCrossBorderBusiness;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Parses the stored latitude String with IntParser.parseDouble each time it is called.
	 */
	public double getLatitude() {
		return IntParser.parseDouble(latitude);
	}

	/**
	 * Takes a String, while getLatitude returns a double; the text is kept as given until it is
	 * read.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLocationAdress() {
		return locationAdress;
	}

	public void setLocationAdress(String locationAdress) {
		this.locationAdress = locationAdress;
	}

	/**
	 * Same conversion as getLatitude, applied to the longitude String.
	 */
	public double getLongitude() {
		return IntParser.parseDouble(longitude);
	}

	/**
	 * Stores the text unparsed; the conversion happens only in getLongitude.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getSubstituteStoreId() {
		return substituteStoreId;
	}

	public void setSubstituteStoreId(String substituteStoreId) {
		this.substituteStoreId = substituteStoreId;
	}
}
