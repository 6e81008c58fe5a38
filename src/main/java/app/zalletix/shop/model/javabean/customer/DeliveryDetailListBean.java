/*
 * Holds the delivery options for one checkout view as plain state: lists of addresses, stores,
 * city deliveries and grouped store deliveries, plus integer and boolean switches and display
 * texts. Every member is a plain accessor with no checks, so any list or text is null and any
 * switch is 0 or false until its setter runs. The nested store type groups city deliveries by
 * store name, alongside the flat city list.
 */
package app.zalletix.shop.model.javabean.customer;

import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;

import java.util.List;

public class DeliveryDetailListBean {
    /**
     * Getters hand back this same list object, so changes made through a returned list show up in
     * this bean too.
     */
    private List<AddressBean> deliveryDetailList;
    private List<StoreBean> storeBeanList;


    /**
     * Kept apart from the per-store lists in deliveryStoreBeanList; setting one does not fill or
     * change the other.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    private List<DeliveryStoreBean> deliveryStoreBeanList;

    /**
     * Plain ints rather than booleans; nothing here gives the values a meaning, so callers decide
     * which numbers count as on.
     */
    private int isCrossBorderBusiness;
    private int isOpenReplaceDelivery;
    /**
     * The three show switches are independent, and nothing here keeps them in step with the lists;
     * for example, showStore can be true while storeBeanList is null.
     */
    private boolean showExpress;
    private boolean showSeedExpress;
    private boolean showStore;

    private String speedExpressName;
    private String speedExpressTip;

    private String pickSelfTip;

    public List<AddressBean> getDeliveryDetailList() {
        return deliveryDetailList;
    }

    public void setDeliveryDetailList(List<AddressBean> deliveryDetailList) {
        this.deliveryDetailList = deliveryDetailList;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<StoreBean> getStoreBeanList() {
        return storeBeanList;
    }

    public void setStoreBeanList(List<StoreBean> storeBeanList) {
        this.storeBeanList = storeBeanList;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public boolean isShowExpress() {
        return showExpress;
    }

    public void setShowExpress(boolean showExpress) {
        this.showExpress = showExpress;
    }

    public boolean isShowSeedExpress() {
        return showSeedExpress;
    }

    public void setShowSeedExpress(boolean showSeedExpress) {
        this.showSeedExpress = showSeedExpress;
    }

    public boolean isShowStore() {
        return showStore;
    }

    public void setShowStore(boolean showStore) {
        this.showStore = showStore;
    }

    public String getSpeedExpressName() {
        return speedExpressName;
    }

    public void setSpeedExpressName(String speedExpressName) {
        this.speedExpressName = speedExpressName;
    }

    public String getSpeedExpressTip() {
        return speedExpressTip;
    }

    public void setSpeedExpressTip(String speedExpressTip) {
        this.speedExpressTip = speedExpressTip;
    }

    public String getPickSelfTip() {
        return pickSelfTip;
    }

    public void setPickSelfTip(String pickSelfTip) {
        this.pickSelfTip = pickSelfTip;
    }


    public int getIsOpenReplaceDelivery() {
        return isOpenReplaceDelivery;
    }

    public void setIsOpenReplaceDelivery(int isOpenReplaceDelivery) {
        this.isOpenReplaceDelivery = isOpenReplaceDelivery;
    }


    /**
     * Static nested type, so an instance can be created without an enclosing
     * DeliveryDetailListBean; each one pairs a storeName with that store's own list of city
     * deliveries.
     */
    public static class DeliveryStoreBean {
        private String storeName;
        private List<CityDeliveryBean> cityDeliveryBeanList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public List<CityDeliveryBean> getCityDeliveryBeanList() {
            return cityDeliveryBeanList;
        }

        public void setCityDeliveryBeanList(List<CityDeliveryBean> cityDeliveryBeanList) {
            this.cityDeliveryBeanList = cityDeliveryBeanList;
        }
    }


    /**
     * Returns null until setDeliveryStoreBeanList is called; an empty list set by the caller stays
     * empty rather than becoming null.
     */
    public List<DeliveryStoreBean> getDeliveryStoreBeanList() {
        return deliveryStoreBeanList;
    }

    public void setDeliveryStoreBeanList(List<DeliveryStoreBean> deliveryStoreBeanList) {
        this.deliveryStoreBeanList = deliveryStoreBeanList;
    }
}
