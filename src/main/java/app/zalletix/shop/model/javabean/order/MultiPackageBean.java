/*
 * One row of a multi-type order list, carrying package details (id, name, goods list, points and
 * coupon text) alongside a single goodsBean. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so the adapter calls getItemType to choose the row layout. That
 * value is whatever setMultiItemType stored.
 */
package app.zalletix.shop.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MultiPackageBean implements MultiItemEntity, Serializable {
    /**
     * 彩贝
     */
    private String pointNum;

    /**
     * 店铺优惠券
     */
    private String couponName;

    /**
     * 套装Id
     */
    private String packageId;
    /**
     * 套装名
     */
    private String packageName;
    /**
     * 列表
     */
    private List<OrderGoodsBean> itemList;

    /**
     * Defaults to 0 until setMultiItemType runs, so an unset row reports type 0 to the adapter.
     */
    private int multiItemType;//--商品类型

    private OrderGoodsBean goodsBean;

    /**
     * False unless set, so by default no top divider is requested.
     */
    private boolean showTopDivide;//展示顶部分割线

    private String returnIntegralTips; //彩贝返还

    public MultiPackageBean() {
    }

    public String getReturnIntegralTips() {
        return returnIntegralTips;
    }

    public void setReturnIntegralTips(String returnIntegralTips) {
        this.returnIntegralTips = returnIntegralTips;
    }

    public boolean isShowTopDivide() {
        return showTopDivide;
    }

    public void setShowTopDivide(boolean showTopDivide) {
        this.showTopDivide = showTopDivide;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public int getMultiItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    public OrderGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(OrderGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getMultiItemType; the adapter reads this one to pick the
        // layout.
        return multiItemType;
    }
}
