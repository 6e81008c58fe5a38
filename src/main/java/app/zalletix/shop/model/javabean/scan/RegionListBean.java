/*
 * Wraps a list of RegionItem entries. Unlike GoodsListByBarCodeBean, it is not Serializable.
 * toString prints "regionList=null" while the list is unset.
 */
package app.zalletix.shop.model.javabean.scan;

import java.util.ArrayList;

public class RegionListBean {

    private ArrayList<RegionItem> regionList;

    public ArrayList<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<RegionItem> regionList) {
        this.regionList = regionList;
    }

    @Override
    public String toString() {
        return "RegionListBean{" +
                "regionList=" + regionList +
                '}';
    }
}
