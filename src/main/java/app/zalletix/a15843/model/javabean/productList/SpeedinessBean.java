/*
 * Carries one quick-delivery product page: store identity and location, delivery time text and
 * tips, advertisement and link data, banner and title, default-address state, a location-based
 * delivery address, and the goods list with its total. Most fields are strings. The flag, type and
 * total getters parse them into ints with IntParser on every call, while the rest hand back the
 * stored text. getDeliveryTime alone substitutes an empty string whenever StringUtil.isEmpty
 * judges the stored time empty. Because the class is Serializable, Java serialization of an
 * instance also needs each non-null field value, including the address bean and the goods, to be
 * serializable.
 */
package app.zalletix.a15843.model.javabean.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 秒送商品列表
 */

public class SpeedinessBean implements Serializable {

    /**
     * Stored as text and read back through getIsSetDeliveryTime as the int IntParser gives, so
     * compare the result with numbers rather than strings.
     */
    private String isSetDeliveryTime;// 是否显示选择配送时间的提示语
    private String deliveryTime;// 配送时间
    private String deliveryTips;// 配送时间提示语
    private String storeId;// 店铺编号
    private String storeName;// 店铺名字
    private String quickDeliveryTips;// 快速提示
    /**
     * Parsed to an int on read by getAdvertisementType; this class keeps no mapping of type
     * values.
     */
    private String advertisementType;// 广告类型
    /**
     * linkId and linkValue are stored and returned unparsed.
     */
    private String linkId;
    private String isShowCategoryFilter;// 是否显示顶部筛选分类
    /**
     * Latitude and longitude stay as strings; nothing here parses them into numbers.
     */
    private String latitude;// 店铺纬度
    private String longitude;// 店铺经度
    /**
     * The text total is parsed on each getTotal call, so a value like "12" reads back as 12.
     */
    private String total;// 商品总数
    private List<GoodsBean> itemList;
    private String businessName;
    private String businessLogo;

    private String quickDeliveryTitle;// 秒送标题
    private String quickDeliveryBannerUrl;// 秒送Banner

    private String linkValue;

    /**
     * Kept as text and parsed on each read, so any non-numeric content is left for IntParser to
     * handle.
     */
    private String isSetDefaultAddress;//是否配置默认地址 1 配置，0，没有
    private String withoutDefaultAdressTips;//没有默认地址提示

    /**
     * Returned as stored, possibly null; it is the only nested bean here besides the goods list.
     */
    private DeliveryAddressByLocationBean deliveryAddressByLocationBean;
    private String locationAdress;

    public DeliveryAddressByLocationBean getDeliveryAddressByLocationBean() {
        return deliveryAddressByLocationBean;
    }

    public void setDeliveryAddressByLocationBean(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        this.deliveryAddressByLocationBean = deliveryAddressByLocationBean;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getQuickDeliveryTips() {
        return quickDeliveryTips;
    }

    public void setQuickDeliveryTips(String quickDeliveryTips) {
        this.quickDeliveryTips = quickDeliveryTips;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Parses on every call instead of caching, so a later setter call is seen at once.
     */
    public int getIsSetDeliveryTime() {
        return IntParser.parseInt(isSetDeliveryTime);
    }

    public void setIsSetDeliveryTime(String isSetDeliveryTime) {
        this.isSetDeliveryTime = isSetDeliveryTime;
    }

    public int getAdvertisementType() {
        return IntParser.parseInt(advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getDeliveryTime() {
        // Callers get an empty string instead of whatever empty value was stored.
        return StringUtil.isEmpty(deliveryTime) ? "" : deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public int getIsShowCategoryFilter() {
        return IntParser.parseInt(isShowCategoryFilter);
    }

    public void setIsShowCategoryFilter(String isShowCategoryFilter) {
        this.isShowCategoryFilter = isShowCategoryFilter;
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

    public int getTotal() {
        return IntParser.parseInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBean> getItemList() {
        // Returns the stored list itself, possibly null; changes made through it change this bean.
        return itemList;
    }

    public void setItemList(List<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public String getQuickDeliveryBannerUrl() {
        return quickDeliveryBannerUrl;
    }

    public void setQuickDeliveryBannerUrl(String quickDeliveryBannerUrl) {
        this.quickDeliveryBannerUrl = quickDeliveryBannerUrl;
    }

    public int getIsSetDefaultAddress() {
        return IntParser.parseInt(isSetDefaultAddress);
    }

    public void setIsSetDefaultAddress(String isSetDefaultAddress) {
        this.isSetDefaultAddress = isSetDefaultAddress;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public void setWithoutDefaultAdressTips(String withoutDefaultAdressTips) {
        this.withoutDefaultAdressTips = withoutDefaultAdressTips;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }
}
