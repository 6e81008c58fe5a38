/*
 * Holds the store list together with the selected address, the province, city and region names and
 * codes that go with it, and a flag string about scan-buy support. No getter parses anything, so
 * the codes and the flag reach callers as plain text. toString lists every field, printing the
 * store list through ArrayList and ShopItem's toString.
 */
package app.zalletix.shop.model.javabean.scan;

import java.util.ArrayList;

public class ShopListBean {
    /**
     * Null until set. The getter returns this same list, so edits made through it alter the bean.
     */
    private ArrayList<ShopItem> storeList;
    private String selectedAddress;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    /**
     * The city is carried only by name and cityPhoneCode, while the province and the region each
     * have both a name and a code field.
     */
    private String cityPhoneCode;
    private String regionName;
    private String regionCode;
    /**
     * Stored and returned as a String, so callers compare text rather than test a boolean.
     */
    private String isCarteringItemSupportScanBuy;

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public ArrayList<ShopItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(ArrayList<ShopItem> storeList) {
        this.storeList = storeList;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getIsCarteringItemSupportScanBuy() {
        return isCarteringItemSupportScanBuy;
    }

    public void setIsCarteringItemSupportScanBuy(String isCarteringItemSupportScanBuy) {
        this.isCarteringItemSupportScanBuy = isCarteringItemSupportScanBuy;
    }

    /**
     * String fields are wrapped in single quotes and the store list is not, so an unset list
     * prints as storeList=null.
     */
    @Override
    public String toString() {
        return "ShopListBean{" +
                "storeList=" + storeList +
                ", selectedAddress='" + selectedAddress + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityPhoneCode='" + cityPhoneCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", isCarteringItemSupportScanBuy='" + isCarteringItemSupportScanBuy + '\'' +
                '}';
    }
}
