/*
 * Holds one page of takeaway search results: a goods list returned as stored, and a total kept as
 * text but parsed to an int by getTotal on each call.
 */
package app.zalletix.a15843.model.javabean.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;

/**
 * 外卖商品列表
 */

public class TakeAwaySearchListBean {

    private String total;
    private ArrayList<GoodsBean> takeAwayItemList;

    public int getTotal() {
        return IntParser.parseInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, possibly null.
     */
    public ArrayList<GoodsBean> getTakeAwayItemList() {
        return takeAwayItemList;
    }

    public void setTakeAwayItemList(ArrayList<GoodsBean> takeAwayItemList) {
        this.takeAwayItemList = takeAwayItemList;
    }

}
