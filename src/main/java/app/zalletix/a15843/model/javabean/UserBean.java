/*
 * Serializable user profile holding business, store and guider identity, display names and logos,
 * the tokens and secret, contact and password fields, and the home-address selection. Every field
 * is a String; only getGuiderId converts, parsing its text to int through IntParser on each call.
 * guiderBack and guiderLogo have setters only, while customerId, customerName, customerRealName,
 * guiderAlias and name have getters only, so those values cannot be set through this class's
 * methods.
 */
package app.zalletix.a15843.model.javabean;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;

public class UserBean implements Serializable {
	private String businessId;
	private String guiderId;
	private String storeId;
	private String storeName;
	private String businessLogo;
	private String businessName;
	private String customerLogo;
	private String guiderBack;
	private String guiderLogo;
	private String guiderNick;
	private String refreshToken;
	private String userSecret;
	private String userToken;
	private String customerId;
	private String customerName;
	private String customerRealName;
	private String guiderAlias;
	private String mobile;
	private String name;
	private String userNick;
	private String password;

	/**
	 * The three selected fields form one home-address choice; set them together so the phone code
	 * and coordinates describe the same pick.
	 */
	private String selectedCityPhoneCode;
	private String selectedLongitude;
	private String selectedLatitude;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	/**
	 * Returns an int although the setter takes a String; the text is stored unchanged and parsed
	 * afresh on every call.
	 */
	public int getGuiderId() {
		return IntParser.parseInt(guiderId);
	}

	public void setGuiderId(String guiderId) {
		this.guiderId = guiderId;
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

	public String getBusinessLogo() {
		return businessLogo;
	}

	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getCustomerLogo() {
		return customerLogo;
	}

	public void setCustomerLogo(String customerLogo) {
		this.customerLogo = customerLogo;
	}

	public void setGuiderBack(String guiderBack) {
		this.guiderBack = guiderBack;
	}

	public void setGuiderLogo(String guiderLogo) {
		this.guiderLogo = guiderLogo;
	}

	public String getGuiderNick() {
		return guiderNick;
	}

	public void setGuiderNick(String guiderNick) {
		this.guiderNick = guiderNick;
	}

	/**
	 * refreshToken, userSecret and userToken are kept as plain strings, and because the class is
	 * Serializable they travel with the object whenever it is serialized.
	 */
	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getUserSecret() {
		return userSecret;
	}

	public void setUserSecret(String userSecret) {
		this.userSecret = userSecret;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/**
	 * No setter here writes customerId, and unlike guiderId it is returned as text, not parsed.
	 */
	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerRealName() {
		return customerRealName;
	}

	public String getGuiderAlias() {
		return guiderAlias;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The value is stored as given; this class applies no transformation to it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * name is a separate field from customerName, customerRealName and userNick, and nothing here
	 * assigns it.
	 */
	public String getName() {
		return name;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	// The home address picked on the home page (HomeAddressSwitchActivity); empty until one is picked.
	public String getSelectedCityPhoneCode() {
		return selectedCityPhoneCode;
	}

	/**
	 * Coordinates below are strings as well, so they need parsing before any distance or map use.
	 */
	public void setSelectedCityPhoneCode(String selectedCityPhoneCode) {
		this.selectedCityPhoneCode = selectedCityPhoneCode;
	}

	public String getSelectedLongitude() {
		return selectedLongitude;
	}

	public void setSelectedLongitude(String selectedLongitude) {
		this.selectedLongitude = selectedLongitude;
	}

	public String getSelectedLatitude() {
		return selectedLatitude;
	}

	public void setSelectedLatitude(String selectedLatitude) {
		this.selectedLatitude = selectedLatitude;
	}
}
