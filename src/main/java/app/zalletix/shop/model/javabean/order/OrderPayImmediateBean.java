/*
 * Carries a gift tip text and a list of gift goods lines through plain getters and setters. The
 * list is stored and returned by reference without copying.
 */
package app.zalletix.shop.model.javabean.order;

import java.util.ArrayList;

public class OrderPayImmediateBean {
    private String giftTips;

    private ArrayList<OrderGoodsBean> giftItemList;

    public String getGiftTips() {
        return giftTips;
    }

    public void setGiftTips(String giftTips) {
        this.giftTips = giftTips;
    }

    public ArrayList<OrderGoodsBean> getGiftItemList() {
        return giftItemList;
    }

    public void setGiftItemList(ArrayList<OrderGoodsBean> giftItemList) {
        this.giftItemList = giftItemList;
    }
}
