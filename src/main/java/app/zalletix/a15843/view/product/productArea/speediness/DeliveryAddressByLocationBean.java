/*
 * Holds the delivery lookup for a located address: the city delivery settings and the stores that
 * can deliver there.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * 按定位地址查询的配送信息：城市配送范围及可配送门店
 */
public class DeliveryAddressByLocationBean implements Serializable {

    private List<CityDeliveryBean> cityDeliveryList;
    /**
     * SpeedinessPrefectureActivity takes only the first store. An empty or null list means no
     * store delivers to the address.
     */
    private List<QuicklyDeliveryShopBean> storeList;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<QuicklyDeliveryShopBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<QuicklyDeliveryShopBean> storeList) {
        this.storeList = storeList;
    }
}
