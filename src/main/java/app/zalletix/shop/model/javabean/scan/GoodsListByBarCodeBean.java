/*
 * Wraps a list of GoodsItem entries in a Serializable holder. toString prints the list through
 * ArrayList's format, which calls each GoodsItem's own toString.
 */
package app.zalletix.shop.model.javabean.scan;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsListByBarCodeBean implements Serializable {
    /**
     * Typed as ArrayList rather than List. It is null until set, and the getter returns this same
     * instance.
     */
    private ArrayList<GoodsItem> itemList;


    public ArrayList<GoodsItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GoodsItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        return "GoodsListByBarCodeBean{" +
                "itemList=" + itemList +
                '}';
    }
}
