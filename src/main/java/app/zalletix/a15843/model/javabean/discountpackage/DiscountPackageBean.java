/*
 * Describes a discount package: id, business id, name, total and saved amounts, a maximum set
 * count and the PackageItem list. The amounts and the maximum are Strings, so callers such as
 * DiscountBottomBean have to parse them before using them in limits or arithmetic.
 */
package app.zalletix.a15843.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class DiscountPackageBean implements Serializable {
	/**
	 * The maximum number of sets as text; DiscountBottomBean keeps its own int maxNum, set
	 * separately.
	 */
	private String maxPackageNum;
	private List<PackageItem> packageItemList;
	private String businessId;
	private String packageId;
	private String packageName;
	private String saveAmount;
	private String totalAmount;

	public String getMaxPackageNum() {
		return maxPackageNum;
	}

	public List<PackageItem> getPackageItemList() {
		return packageItemList;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSaveAmount() {
		return saveAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * One item in the package. itemNum is how many units one set contains, and storeCount is the
	 * stock as text; DiscountBottomBean.hasItemLack checks storeCount against itemNum times the
	 * set count.
	 */
	public static class PackageItem implements Serializable {
		/**
		 * An int flag for whether the item has SKUs; items with SKUs need a choice, which
		 * hasNoSelectedSku counts.
		 */
		private int isHasSku;
		private int itemNum;
		private String localItemId;
		private String picUrl;
		private String price;
		/**
		 * skuId and skuInfo are the item's SKU as delivered; choices made later live in
		 * DiscountBottomBean, not here.
		 */
		private String skuId;
		private String skuInfo;
		private String storeCount;
		private String title;
		/**
		 * The only field of PackageItem with a setter, so it is the one value a caller can change
		 * after the item is filled.
		 */
		private boolean moreSku;

		public int getIsHasSku() {
			return isHasSku;
		}

		public int getItemNum() {
			return itemNum;
		}

		public String getLocalItemId() {
			return localItemId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getPrice() {
			return price;
		}

		public String getSkuId() {
			return skuId;
		}

		public String getSkuInfo() {
			return skuInfo;
		}

		public String getStoreCount() {
			return storeCount;
		}

		public String getTitle() {
			return title;
		}

		public boolean isMoreSku() {
			return moreSku;
		}

		public void setMoreSku(boolean moreSku) {
			this.moreSku = moreSku;
		}
	}
}
