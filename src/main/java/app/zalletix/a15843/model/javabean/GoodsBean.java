/*
 * Holds one goods item as strings received from the server and converts many of them when read.
 * Integer-like fields pass through IntParser.parseInt, and price-like fields pass through
 * IntParser.parseDouble. Three text getters format prices to two decimals with a shared
 * DecimalFormat, which is transient and rebuilt in readObject so they still work after Java
 * deserialization. The price field itself comes from BaseBean, and getPrice and setPrice override
 * its accessors. Equality and hashing depend only on goodsName, localItemId and tmallShopId.
 */
package app.zalletix.a15843.model.javabean;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class GoodsBean extends BaseBean implements Serializable {
	public static final int GOODS_STATUS_SALE = 0;       //商品没有下架
	public static final int GOODS_STATUS_UNSALE = 1;     //商品下架
	public static final int GOODS_STATUS_SALE_OUT = 2;   //商品抢光

	/**
	 * transient keeps the formatter out of serialization; readObject creates it again after
	 * deserialization.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * equals and hashCode call methods on this field directly, so it must stay non-null; the ""
	 * default covers beans whose setter is never called, and the same holds for localItemId and
	 * tmallShopId.
	 */
	private String goodsName = "";
	private String storeId;
	private String updateTime;
	private String nick = "";
	private String goodsDeS = "";
	private String itemStatus;
	private String itemTradeType;

	private String flag;
	private String localItemId = "";
	private String tmallShopId = "";
	/**
	 * The default "0.0" parses to 0, so getPromotionPrice returns "0.00" for a bean that never
	 * received a promotion price.
	 */
	private String promotionPrice = "0.0";
	private String itemNum;
	private String stockNum;
	private String commission = "0.00";
	private boolean recommend;
	private String salesPrice = "0.00";
	private String itemType;
	private String hasLike;
	private String likeNum;
	private boolean publish;
	private String summary;
	private String memberPrice = "0.00";
	private String tmallShopName = "";
	private String range;
	private String reducePrice;
	private String reducePriceLabel;
	private String memberPriceLabel;
	private String discountLabel;
	private String svipLabel;
	private String discount;
	private String saleNum;
	private String isPreSale;
	private String storeCount;
	private String isHasSku;
	private String skuId;
	private String videoIconUrl;
	private String id;
	private String picUrl;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public int getItemNum() {
		// The count is stored as text and converted on every call, so a malformed value only shows
		// up when read, not when set.
		return IntParser.parseInt(itemNum);
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public int getStoreCount() {
		return IntParser.parseInt(storeCount);
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	public boolean isHasSku() {
		// Only a parsed value of exactly 1 counts as having SKUs: "1" gives true, while "0" or "2"
		// give false.
		return IntParser.parseInt(isHasSku) == 1;
	}

	public void setIsHasSku(String isHasSku) {
		this.isHasSku = isHasSku;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getVideoIconUrl() {
		return videoIconUrl;
	}

	public void setVideoIconUrl(String videoIconUrl) {
		this.videoIconUrl = videoIconUrl;
	}
	public String getSvipLabel() {

		// Null is mapped to "" so the label can be shown as is; the other label getters return
		// their field unchanged, null included.
		return svipLabel==null?"":svipLabel;
	}

	public void setSvipLabel(String svipLabel) {
		this.svipLabel = svipLabel;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setIsPreSale(String isPreSale) {
		this.isPreSale = isPreSale;
	}

	public String getDiscountLabel() {
		return discountLabel;
	}

	public void setDiscountLabel(String discountLabel) {
		this.discountLabel = discountLabel;
	}

	public String getMemberPriceLabel() {
		return memberPriceLabel;
	}

	public void setMemberPriceLabel(String memberPriceLabel) {
		this.memberPriceLabel = memberPriceLabel;
	}

	public String getReducePriceLabel() {
		return reducePriceLabel;
	}

	public void setReducePriceLabel(String reducePriceLabel) {
		this.reducePriceLabel = reducePriceLabel;
	}

	public String getReducePrice() {
		return reducePrice;
	}

	public void setReducePrice(String reducePrice) {
		this.reducePrice = reducePrice;
	}

	public int getItemStatus() {
		return IntParser.parseInt(itemStatus);
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	public int getItemTradeType() {
		return IntParser.parseInt(itemTradeType);
	}

	public void setItemTradeType(String itemTradeType) {
		this.itemTradeType = itemTradeType;
	}

	public int getStoreId() {
		return IntParser.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public double getMemberPrice() {
		return IntParser.parseDouble(memberPrice);
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public int getHasLike() {
		return IntParser.parseInt(hasLike);
	}

	public int getItemType() {
		return IntParser.parseInt(itemType);
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setHasLike(String hasLike) {
		this.hasLike = hasLike;
	}

	public int getLikeNum() {
		return IntParser.parseInt(likeNum);
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public double getSalesPrice() {

		return IntParser.parseDouble(salesPrice);
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getFlag() {
		return IntParser.parseInt(flag);
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPromotionPrice() {
		// The string is parsed and then reformatted, so "12.5" becomes 12.5 and then "12.50", and
		// the default "0.0" becomes "0.00".
		return df.format(IntParser.parseDouble(promotionPrice));
	}

	public double getPromotionPriceInDouble() {
		// Returns the same parsed number as getPromotionPrice, but as a double for arithmetic or
		// comparison instead of display.
		return IntParser.parseDouble(promotionPrice);
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public int getStockNum() {
		return IntParser.parseInt(stockNum);
	}

	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}

	public double getCommission() {
		return IntParser.parseDouble(commission);
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	/**
	 * Returns the same field as isRecommend; both accessor names read one value.
	 */
	public boolean getRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDeS() {
		return goodsDeS;
	}

	public void setGoodsDeS(String goodsDeS) {
		this.goodsDeS = goodsDeS;
	}

	public String getLocalItemId() {
		// Null is mapped to "" for callers, but equals and hashCode read the field itself, not
		// this getter.
		return localItemId == null ? "" : localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}

	@Override
	public double getPrice() {
		// price is declared in BaseBean and stored as a string; this override turns it into a
		// double on each read.
		return IntParser.parseDouble(price);
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	public String getMemberPriceText() {
		// Goes through getMemberPrice, so "8" becomes 8.0 and then "8.00".
		return df.format(getMemberPrice());
	}

	public String getPriceText() {
		// Uses the overridden getPrice, so a price of "250" is shown as "250.00".
		return df.format(getPrice());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// defaultReadObject must run first to restore every non-transient field from the stream.
		// The formatter is transient and comes back null, so it is rebuilt here; otherwise the
		// three text getters would fail after deserialization.
		in.defaultReadObject();
		df = new DecimalFormat("0.00");
	}

	public boolean isPublish() {
		return publish;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public void setTmallShopName(String tmallShopName) {
		this.tmallShopName = tmallShopName;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public int getSaleNum() {
		return IntParser.parseInt(saleNum);
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public int getIsPreSale() {
		return IntParser.parseInt(isPreSale);
	}

	public boolean isPreSale() {
		// True only when the parsed pre-sale value equals 1.
		return getIsPreSale() == 1;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Because getClass is compared, an instance of a subclass never equals a plain GoodsBean.
		if (obj == null || getClass() != obj.getClass())
			return false;

		GoodsBean goodsBean = (GoodsBean) obj;

		// Two beans are equal when name, local item id and shop id all match; price, stock and
		// every other field are ignored.
		if (!goodsName.equals(goodsBean.goodsName))
			return false;
		if (!localItemId.equals(goodsBean.localItemId))
			return false;
		return tmallShopId.equals(goodsBean.tmallShopId);
	}

	@Override
	public int hashCode() {
		// The same three fields used by equals are combined with the multiplier 31, so equal beans
		// always produce equal hash codes.
		int result = goodsName.hashCode();
		result = 31 * result + localItemId.hashCode();
		result = 31 * result + tmallShopId.hashCode();
		return result;
	}
}
