/*
 * Holds one goods line of an offline order as strings. Price getters parse to double, and the
 * *Text variants prefix the ¥ sign to a two-decimal format. setPicPath stores a thumbnail URL
 * built by ImageUrl.thumbnailUrl from the app instance and size 200, not the path it receives. The
 * formatter is transient, so readObject recreates it after Java deserialization.
 */
package app.zalletix.shop.model.javabean.order;

import app.zalletix.a15843.core.App;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class OrderOffLineGoodsBean implements Serializable{
	private String picPath;
	private String title;
	private String localItemId;
	private String itemOrderId;
	private String productSKU;
	private String productPrice;
	private String originalPrice;
	private String num;
	private String storeId;
	private String discountTag;
	/**
	 * Transient; recreated after Java deserialization so the price text getters keep working.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");
	private String processingFee; //加工品加工费
	private ArrayList<OrderProcessingBean> orderProcessingDetailList; //进场加工详情
	private String processingItemName;
	private String itemNum;//进厂加工明细中，商品总数量

	public String getProcessingFee() {
		return processingFee;
	}

	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
	}

	public ArrayList<OrderProcessingBean> getOrderProcessingDetailList() {
		return orderProcessingDetailList;
	}

	public void setOrderProcessingDetailList(ArrayList<OrderProcessingBean> orderProcessingDetailList) {
		this.orderProcessingDetailList = orderProcessingDetailList;
	}

	public String getProcessingItemName() {
		return processingItemName;
	}

	public void setProcessingItemName(String processingItemName) {
		this.processingItemName = processingItemName;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public double getOriginalPrice() {
		return IntParser.parseDouble(originalPrice);
	}

	/**
	 * For example, a stored "9.9" parses to 9.9 and returns "¥9.90".
	 */
	public String getOriginalPriceText() {
		return "¥"+df.format(getOriginalPrice());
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
	
	/**
	 * Returns the thumbnail URL that setPicPath stored.
	 */
	public String getPicPath(int index) {
		return picPath;
	}
	
	public void setPicPath(String picPath) {
		this.picPath = picPath;
        // The field ends as the thumbnail form of the argument. App.getInstance() must therefore
        // be available whenever this setter runs.
        this.picPath = ImageUrl.thumbnailUrl(App.getInstance(), picPath, 200);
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
	/**
	 * Same pattern as the original price, so a stored "25" returns "¥25.00".
	 */
	public String getProductPriceText() {
		return "¥"+df.format(getProductPrice());
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	
	public int getNum() {
		return IntParser.parseInt(num);
	}
	
	public void setNum(String num) {
		this.num = num;
	}

	public String getStoreId() {
		return storeId;
	}

	/**
	 * Parses storeId to an int, while getStoreId keeps the text.
	 */
	public int getStoreIdInInt() {
		return IntParser.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}

	/**
	 * Fields are restored before df is created. Without this step the two *Text getters would
	 * throw NullPointerException on a deserialized instance.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		df = new DecimalFormat("0.00");
	}
}
