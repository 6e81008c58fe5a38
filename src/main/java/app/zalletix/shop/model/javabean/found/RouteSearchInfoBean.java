/*
 * Holds two latitude/longitude pairs, one for a shop and one for a current position, plus an
 * integer route type, a city code and a shop name. All of these are read and written through plain
 * accessors without validation.
 */
package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

public class RouteSearchInfoBean implements Serializable {
    /**
     * No values are defined in this class; the setter accepts any int, and the field is 0 until
     * set.
     */
    private int routeType;
    /**
     * Each coordinate is 0.0 until set, so a pair that was never set cannot be told apart from a
     * real 0,0 point.
     */
    private double shopLatitude;
    private double shopLongitude;
    private double currentLatitude;
    private double currentLongitude;
    private String cityCode;
    private String shopName;

    public void setRouteType(int type){
        this.routeType=type;
    }

    public int getRouteType(){
        return this.routeType;
    }
    /**
     * Takes the name under a different parameter name but stores it in shopName as given.
     */
    public void setShopName(String mShopName){
        this.shopName=mShopName;
    }

    public String getShopName(){
        return shopName;
    }

    public void setShopLatitude(double shopLatitude){
        this.shopLatitude=shopLatitude;
    }

    public double getShopLatitude(){
        return this.shopLatitude;
    }

    public void setShopLongitude(double shopLongitude){
        this.shopLongitude=shopLongitude;
    }

    public double getShopLongitude(){
        return this.shopLongitude;
    }

    public void setCurrentLatitude(double currentLatitude){
        this.currentLatitude=currentLatitude;
    }

    public double getCurrentLatitude(){
        return this.currentLatitude;
    }

    public void setCurrentLongitude(double currentLongitude){
        this.currentLongitude=currentLongitude;
    }

    public double getCurrentLongitude(){
        return this.currentLongitude;
    }

    public void setCityCode(String cityCode){
        this.cityCode=cityCode;
    }

    public String getCityCode(){
        return this.cityCode;
    }
}
