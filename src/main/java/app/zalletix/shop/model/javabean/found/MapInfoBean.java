/*
 * Holds address and coordinate state together with delivery-area point lists, all serializable as
 * one object. Either setLatLngs overload walks the CityDeliveryBean entries of its source and
 * builds aPointLatLngs: one APointLatLng per city entry, each holding new DeliveryAreaLocation
 * objects that copy only latitude and longitude. The two overloads differ in when they rebuild.
 * The DeliveryTypeBean one fills the list only while it is null, and the SpeedinessBean one always
 * replaces it, so call order decides which source the list reflects. Two setCurrentCity overloads
 * write different fields, chosen by argument type.
 */
package app.zalletix.shop.model.javabean.found;

import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapInfoBean implements Serializable {
    /**
     * Source kept by the DeliveryTypeBean overload of setLatLngs; the point list is derived from
     * it but is not refreshed when it changes.
     */
    private DeliveryTypeBean latLngs;
    /**
     * Written only by the SpeedinessBean overload of setLatLngs; there is no setter of its own.
     */
    private SpeedinessBean speedinessBean;
    /**
     * One entry per CityDeliveryBean, in source order; it stays null until a setLatLngs overload
     * or setaPointLatLngs assigns it, and only that null state lets the DeliveryTypeBean overload
     * fill it.
     */
    private List<APointLatLng> aPointLatLngs;

    private String currentCity;
    private String selectedCity;
    private String selectedRegionName;
    private String selectedAddress;
    private String locationAddress;
    private String locationDetailAddress;

    //省市区代码
    private String regionCode;
    private String provinceCode;
    private String cityCode;
    /**
     * latitude/longitude and editingLatitude/editingLongitude are independent pairs: no method
     * copies one into the other, and each value is 0.0 until set.
     */
    private double latitude;
    private double longitude;
    private double editingLatitude;
    private double editingLongitude;
    // 表示选择的地址是否为当前城市
    private boolean isCurrentCity;
    /**
     * Stored beside provinceCode with nothing keeping the name and the code consistent.
     */
    private String province;
    private List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans;
    private String substituteStoreId;

    public String getSubstituteStoreId() {
        return substituteStoreId;
    }

    public void setSubstituteStoreId(String substituteStoreId) {
        this.substituteStoreId = substituteStoreId;
    }

    public List<QuicklyDeliveryShopBean> getQuicklyDeliveryShopBeans() {
        return quicklyDeliveryShopBeans;
    }

    public void setQuicklyDeliveryShopBeans(List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans) {
        this.quicklyDeliveryShopBeans = quicklyDeliveryShopBeans;
    }

    public SpeedinessBean getSpeedinessBean() {

        return speedinessBean;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    /**
     * Assigning a non-null list here also stops the DeliveryTypeBean overload of setLatLngs from
     * building one later.
     */
    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    public DeliveryTypeBean getLatLngs() {
        return latLngs;
    }

    /**
     * Always stores the bean, but builds the point list only on the first call that finds
     * aPointLatLngs null; a null bean or a null city list updates latLngs and leaves the list
     * untouched.
     */
    public void setLatLngs(DeliveryTypeBean latLngs) {
        this.latLngs = latLngs;
        // Because of the last check, a second call with another bean changes latLngs but keeps the
        // list built from the first; clearing aPointLatLngs to null first makes the next call
        // rebuild it.
        if (latLngs != null && latLngs.getCityDeliveryList() != null && aPointLatLngs == null) {
            aPointLatLngs = new ArrayList<>();
            for (CityDeliveryBean pointLatLngsBean : latLngs.getCityDeliveryList()) {

                APointLatLng aPointLatLng = new APointLatLng();
                List<DeliveryAreaLocation> areaLocations = new ArrayList<>();
                // Each city entry must return a non-null location list, since the enhanced for
                // loop dereferences it.
                for (DeliveryAreaLocation locationsBean : pointLatLngsBean.getDeliveryAreaLocationList()) {
                    // New objects hold only the copied latitude and longitude, so later changes to
                    // the source locations do not reach the list.
                    DeliveryAreaLocation location = new DeliveryAreaLocation();
                    location.setLatitude(locationsBean.getLatitude());
                    location.setLongitude(locationsBean.getLongitude());
                    areaLocations.add(location);
                }
                aPointLatLng.setLatLngs(areaLocations);
                // Example: a city list with entries of 4 and 3 locations gives aPointLatLngs of
                // size 2, holding 4 and then 3 copies.
                aPointLatLngs.add(aPointLatLng);
            }
        }
    }

    /**
     * Unlike the other overload, this one sets speedinessBean, not latLngs, and always rebuilds
     * the point list. A null bean (the address editor opened without a "region", as from the
     * member centre's address list) gives an empty list; a bean's getDeliveryAddressByLocationBean()
     * must be non-null.
     */
    public void setLatLngs(SpeedinessBean speedinessBean) {
        this.speedinessBean = speedinessBean;

        // The list is replaced before the null check, so a null or list-less bean leaves an empty
        // list rather than the previous one; a later DeliveryTypeBean call then finds it non-null
        // and builds nothing.
        aPointLatLngs = new ArrayList<>();

        if (speedinessBean == null || speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList() == null) {
            // Returning here leaves the latLngs field as it was; only speedinessBean and the
            // emptied list have changed.
            return;
        }

        for (CityDeliveryBean pointLatLngsBean : speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList()) {

            APointLatLng aPointLatLng = new APointLatLng();
            // This local shadows the DeliveryTypeBean field of the same name, and that field is
            // not written by this overload.
            List<DeliveryAreaLocation> latLngs = new ArrayList<>();
            for (DeliveryAreaLocation locationsBean : pointLatLngsBean.getDeliveryAreaLocationList()) {
                DeliveryAreaLocation location = new DeliveryAreaLocation();
                location.setLatitude(locationsBean.getLatitude());
                location.setLongitude(locationsBean.getLongitude());
                latLngs.add(location);
            }
            aPointLatLng.setLatLngs(latLngs);
            aPointLatLngs.add(aPointLatLng);
        }
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Sets the city name; the boolean overload further down writes isCurrentCity instead.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    /**
     * Read back by isCurrentCity(), not by getCurrentCity().
     */
    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    @Override
    public String toString() {
        // Lists only the strings, both coordinate pairs and the flag; codes, province, store id
        // and all delivery data are left out.
        return "MapInfoBean{" +
                "currentCity='" + currentCity + '\'' +
                ", selectedCity='" + selectedCity + '\'' +
                ", selectedRegionName='" + selectedRegionName + '\'' +
                ", selectedAddress='" + selectedAddress + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                ", locationDetailAddress='" + locationDetailAddress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", editingLatitude=" + editingLatitude +
                ", editingLongitude=" + editingLongitude +
                ", isCurrentCity=" + isCurrentCity +
                '}';
    }

    /**
     * Wraps one city entry's copied locations; setLatLngs stores the given list reference.
     */
    public static class APointLatLng implements Serializable {
        private List<DeliveryAreaLocation> latLngs;

        public List<DeliveryAreaLocation> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<DeliveryAreaLocation> latLngs) {
            this.latLngs = latLngs;
        }
    }

}
