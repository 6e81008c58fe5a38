/*
 * Holds one page of goods together with a total count. createTest fills the bean with ten sample
 * items for the given page.
 */
package app.zalletix.a15843.model.javabean;

import java.util.ArrayList;

/**
 * des：im_商品(分页)
 */

public class IMGoodsListBean {

    /**
     * total : 30
     * itemList : [{}]
     */

    private int total;
    private ArrayList<GoodsBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Replaces any existing list, sets total to 30 and returns this so the call can be chained.
     * Ids are built by string concatenation: for page 2 and index 3, 2 * 10 + 3 + "" gives "23",
     * so page 2 yields ids "20" to "29".
     */
    public IMGoodsListBean createTest(int page) {
        total = 30;
        itemList = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            GoodsBean item = new GoodsBean();
            item.setPicUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=289960017,3402518512&fm=26&gp=0.jpg");
            item.setTitle("Vero Moda2018冬季新款含30%羊毛镂空系列 Vero Moda2018冬季新款含30%羊毛镂空系列");
            item.setPrice("250");
            item.setId(page * 10 + index + "");
            itemList.add(item);
        }
        return this;
    }

}
