/*
 * Wraps a list of ShortVideoGoodBean items. The getter returns the stored list itself, which is
 * null until set.
 */
package app.zalletix.shop.model.javabean.shortvideo;

import java.util.List;

public class ShortVideoGoodsListBean {

    private List<ShortVideoGoodBean> itemList;

    public List<ShortVideoGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShortVideoGoodBean> itemList) {
        this.itemList = itemList;
    }
}
