/*
 * Carries what a gift return gives back: a point count, its tip text, the returned gift items and
 * the coupon strings. These fields match the same-named ones in RefundAccountBean, and pointNum is
 * again parsed to float on each read. Unlike that bean, this class does not implement
 * Serializable.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;

public class RefundGiftListBean {

    private String pointNum;
    private String returnIntegralTips;
    private ArrayList<OrderGoodsBean> returnGiftItemList;//赠品
    private String[] returnCouponList;

    /**
     * The setter keeps the string, so "8" reads back as 8.0f.
     */
    public float getPointNum() {
        return IntParser.parseFloat(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getReturnIntegralTips() {
        return returnIntegralTips;
    }

    public void setReturnIntegralTips(String returnIntegralTips) {
        this.returnIntegralTips = returnIntegralTips;
    }

    public ArrayList<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(ArrayList<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }
}
