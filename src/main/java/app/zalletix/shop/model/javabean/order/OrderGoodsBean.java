/*
 * Holds one goods line of an order, with every value stored as a string. Reads convert on demand:
 * price, count, id and flag getters parse through IntParser into int or double, while labels, text
 * and most ids come back unchanged. getOriginalPriceString also gives the original price as raw
 * text. OrderListBean puts a reference to one instance into each item row it builds.
 * OrderPayImmediateBean carries a list of instances as gift items.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, and the annotation only silences the warning. The stream id is
 * therefore computed from the class shape, so adding or removing members can make older serialized
 * instances unreadable.
 */
@SuppressWarnings("serial")
public class OrderGoodsBean implements Serializable {
	private String picPath;
	private String title;
	private String localItemId;
	private String itemOrderId;
	private String productSKU;
	private String productPrice;
	private String originalPrice;
	private String num;

	private String storeId;		//商品所属门店

	private String promotionId;	//是否参加活动 0未参加 大于0为该活动ID

	private String seletedNum;//选择的数量
	private String returnNum;//退单时最大数量
	private String itemType;//退款时判断是不是拼团商品
	private String refundMoney;//退款金额

	private String processingItemName;  //加工品名称

	/**
	 * This is the only boolean field. It starts false and changes only through setIsChecked.
	 */
	private boolean isChecked = false;

	private String isCatering;

	private String nOptionalLabel; //换购标签

	private String giftLabel;      //是否为赠品订单

	private String bargainLabel;   //是否砍价订单

	private String svipLabel; 	   //是否为超级会员订单

	private String cateringLabel;  //餐饮订单标签

	private String giftInvalidTips; //赠品失效提醒

	private ArrayList<OrderProcessingBean> orderProcessingDetailList; //进场加工详情

	private String itemNum;//进厂加工明细中，商品总数量

	private String processingFee; //加工品加工费

	private String isFreeShipping;//商品是否包邮

	private String discountTag; //商品折扣标签

	private String fullReduceAccout;	//商品全满减优惠金额总额
	private String avgFullReduceAccout;	//商品分摊的全满减优惠金额

	/**
	 * These two amounts default to "0.00", so their getters parse that text when no setter has
	 * been called. The other amount fields start null.
	 */
	private String couponDiscountFee = "0.00";		//优惠券优惠金额
	private String avgCouponDiscountFee = "0.00";	//商品分摊的优惠券优惠金额

	public String getProcessingFee() {
		return processingFee;
	}

	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public ArrayList<OrderProcessingBean> getOrderProcessingDetailList() {
		return orderProcessingDetailList;
	}

	public void setOrderProcessingDetailList(ArrayList<OrderProcessingBean> orderProcessingDetailList) {
		this.orderProcessingDetailList = orderProcessingDetailList;
	}

	public String getGiftInvalidTips() {
		return giftInvalidTips;
	}

	public void setGiftInvalidTips(String giftInvalidTips) {
		this.giftInvalidTips = giftInvalidTips;
	}

	public String getnOptionalLabel() {
		return nOptionalLabel;
	}

	public void setnOptionalLabel(String nOptionalLabel) {
		this.nOptionalLabel = nOptionalLabel;
	}

	public String getGiftLabel() {
		return giftLabel;
	}

	public void setGiftLabel(String giftLabel) {
		this.giftLabel = giftLabel;
	}

	public String getBargainLabel() {
		return bargainLabel;
	}

	public void setBargainLabel(String bargainLabel) {
		this.bargainLabel = bargainLabel;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public void setSvipLabel(String svipLabel) {
		this.svipLabel = svipLabel;
	}

	/**
	 * There is no getter for the raw text. This reports true only when the text parses to 1, so
	 * "1" gives true and "2" gives false.
	 */
	public boolean isCatering(){
		return IntParser.parseInt(isCatering) == 1;
	}

	public void setIsCatering(String isCatering) {
		this.isCatering = isCatering;
	}

	public String getCateringLabel() {
		return cateringLabel;
	}

	public void setCateringLabel(String cateringLabel) {
		this.cateringLabel = cateringLabel;
	}

	public String getProcessingItemName() {
		return processingItemName;
	}

	public void setProcessingItemName(String processingItemName) {
		this.processingItemName = processingItemName;
	}

	/**
	 * This is the only amount getter here that passes an extra leading argument, -1.0, to
	 * IntParser.parseDouble.
	 */
	public double getRefundMoney() {
		return IntParser.parseDouble(-1.0, refundMoney);
	}

	public void setRefundMoney(String refundMoney) {
		this.refundMoney = refundMoney;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}

	/**
	 * Returns the parsed int rather than a boolean, so callers compare the number themselves.
	 */
	public int getIsFreeShipping() {
		return IntParser.parseInt(isFreeShipping);
	}

	public void setIsFreeShipping(String isFreeShipping) {
		this.isFreeShipping = isFreeShipping;
	}

	public int getStoreId() {
		return IntParser.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getPromotionId() {
		return IntParser.parseInt(promotionId);
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	/**
	 * This is a plain parse of itemType. The class implements no multi-item interface, so this
	 * value is unrelated to the row types the list beans set.
	 */
	public int getItemType() {
		return IntParser.parseInt(itemType);
	}
	/**
	 * Nothing in this class enforces bounds between seletedNum, returnNum and num. Any limit on
	 * the selected count has to be applied by the caller.
	 */
	public int getSeletedNum() {
		return IntParser.parseInt(seletedNum);
	}

	public void setSeletedNum(String seletedNum) {
		this.seletedNum = seletedNum;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * Parses to double, while getOriginalPriceString returns the stored text untouched. For
	 * example, "12.50" stays "12.50" there but becomes the double 12.5 here.
	 */
	public double getOriginalPrice() {
		return IntParser.parseDouble(originalPrice);
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}



	public String getItemOrderId() {
		return itemOrderId;
	}

	public void setItemOrderId(String itemOrderId) {
		this.itemOrderId = itemOrderId;
	}

	public int getReturnNum() {
		return IntParser.parseInt(returnNum);
	}

	public void setReturnNum(String returnNum) {
		this.returnNum = returnNum;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public double getProductPrice() {
		return IntParser.parseDouble(productPrice);
	}
	public String getOriginalPriceString() {
		return originalPrice;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	/**
	 * The full-reduction total and the per-item share are stored separately. Nothing here derives
	 * one from the other.
	 */
	public double getFullReduceAccout() {
		return IntParser.parseDouble(fullReduceAccout);
	}

	public void setFullReduceAccout(String fullReduceAccout) {
		this.fullReduceAccout = fullReduceAccout;
	}

	public double getAvgFullReduceAccout() {
		return IntParser.parseDouble(avgFullReduceAccout);
	}

	public void setAvgFullReduceAccout(String avgFullReduceAccout) {
		this.avgFullReduceAccout = avgFullReduceAccout;
	}

	public int getNum() {
		return IntParser.parseInt(num);
	}

	public void setNum(String num) {
		this.num = num;
	}

	public double getCouponDiscountFee() {
		return IntParser.parseDouble(couponDiscountFee);
	}

	public void setCouponDiscountFee(String couponDiscountFee) {
		this.couponDiscountFee = couponDiscountFee;
	}

	public double getAvgCouponDiscountFee() {
		return IntParser.parseDouble(avgCouponDiscountFee);
	}

	public void setAvgCouponDiscountFee(String avgCouponDiscountFee) {
		this.avgCouponDiscountFee = avgCouponDiscountFee;
	}

	/**
	 * Lists only some fields: picPath through num, the selected and return counts, and the two
	 * coupon amounts. It prints the raw stored text, so unset fields appear as the word null.
	 */
	@Override
	public String toString() {
		return "OrderGoodsBean [picPath=" + picPath + ", title=" + title + ", localItemId=" + localItemId
				+ ", itemOrderId=" + itemOrderId + ", productSKU=" + productSKU + ", productPrice=" + productPrice
				+ ", originalPrice=" + originalPrice + ", num=" + num + ", seletedNum=" + seletedNum + ", returnNum=" + returnNum
				+ ", couponDiscountFee=" + couponDiscountFee + ", avgCouponDiscountFee=" + avgCouponDiscountFee +"]";
	}
}
