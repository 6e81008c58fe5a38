/*
 * Holds the delivery state of one order: a status code with its tips, the courier's name and
 * phone, and three coordinate pairs for the courier, the store and the receiver. Every value is
 * stored as the string the setter received. On each getter call, IntParser parses the status and
 * shipper type to int and the coordinates and distance to double. Being Serializable, it carries
 * the raw strings, not the parsed numbers.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class DeliveryInfoBean implements Serializable {
    /**
     * 平台配送中状态
     */
    private String cityDeliveryStatus;
    /**
     * Text shown alongside the status code; nothing here derives it from cityDeliveryStatus.
     */
    private String cityDeliveryStatusTips;
    private String storeName;
    private String deliveryName;//配送员姓名
    private String deliveryPhone;//配送员电话
    /**
     * Kept as text and returned as a double by getDistance; the unit is whatever the sender used.
     */
    private String distance;//距离
    private String deliveryLongitude;//配送员经度
    private String deliveryLatitude;//配送员纬度
    /**
     * The store's position, paired with the courier and receiver positions above. Here latitude is
     * declared before longitude, opposite to the other two pairs, but each getter reads only its
     * own field.
     */
    private String latitude;//店的纬度
    private String longitude;//店的经度
    private String receiverLongitude;//收货人经度
    private String receiverLatitude;//收货人纬度


    private String deliveryTips;
    private String deliveryArriveTime;
    //头像
    private String businessLogo;
    private String customerLogo;
    /**  配送商 */
    private String shipperType;

    /**
     * Parses on each call; for example, "2" gives 2. What a null or non-numeric status returns is
     * up to IntParser.toInt.
     */
    public int getCityDeliveryStatus() {
        return IntParser.toInt(cityDeliveryStatus);
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTips() {
        return cityDeliveryStatusTips;
    }

    public void setCityDeliveryStatusTips(String cityDeliveryStatusTips) {
        this.cityDeliveryStatusTips = cityDeliveryStatusTips;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Parses the stored text to double each time; for example, "120.15" gives 120.15. No range
     * check is applied to latitude or longitude.
     */
    public double getLongitude() {
        return IntParser.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return IntParser.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public String getDeliveryArriveTime() {
        return deliveryArriveTime;
    }

    public void setDeliveryArriveTime(String deliveryArriveTime) {
        this.deliveryArriveTime = deliveryArriveTime;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    /**
     * The courier's coordinates are parsed fresh on every call, so a setter update is seen by the
     * next read.
     */
    public double getDeliveryLongitude() {
        return IntParser.toDouble(deliveryLongitude);
    }

    public void setDeliveryLongitude(String deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public double getDeliveryLatitude() {
        return IntParser.toDouble(deliveryLatitude);
    }

    public void setDeliveryLatitude(String deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public double getReceiverLongitude() {
        return IntParser.toDouble(receiverLongitude);
    }

    public void setReceiverLongitude(String receiverLongitude) {
        this.receiverLongitude = receiverLongitude;
    }

    public double getReceiverLatitude() {
        return IntParser.toDouble(receiverLatitude);
    }

    public void setReceiverLatitude(String receiverLatitude) {
        this.receiverLatitude = receiverLatitude;
    }

    public double getDistance() {
        return IntParser.toDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    /**
     * Exposed as an int like the status, while the setter takes text.
     */
    public int getShipperType() {
        return IntParser.toInt(shipperType);
    }

    public void setShipperType(String shipperType) {
        this.shipperType = shipperType;
    }
}
