/*
 * Holds a free-shipping memo and a list of promotion tags. Each tag carries its id, names, type,
 * discount text and a list of PromotionDiscountBean entries. Tags implement MultiItemEntity, so a
 * multi-type adapter can choose a layout for each tag from getItemType.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class PromotionTagListBean implements Serializable {
	private String freeShippingMemo;
	private List<PromotionTagInfoBean> promotionTagList;

	public String getFreeShippingMemo() {
		return freeShippingMemo;
	}

	public List<PromotionTagInfoBean> getPromotionTagList() {
		return promotionTagList;
	}

	/**
	 * The only setter in the outer class; it stores the given list reference as is.
	 */
	public void setPromotionTagList(List<PromotionTagInfoBean> promotionTagList) {
		this.promotionTagList = promotionTagList;
	}

	public static class PromotionTagInfoBean implements Serializable, MultiItemEntity {
		private String otherConditionInfo;
		private String promotionDiscountInfo;
		private List<PromotionDiscountBean> promotionDiscountList;
		private String promotionId;
		private String promotionTagName;
		/**
		 * promotionType is a string; getItemType parses it on every call instead of storing an
		 * int.
		 */
		private String promotionType;
		private String promotionTypeName;

		public String getOtherConditionInfo() {
			return otherConditionInfo;
		}

		public String getPromotionDiscountInfo() {
			return promotionDiscountInfo;
		}

		public List<PromotionDiscountBean> getPromotionDiscountList() {
			return promotionDiscountList;
		}

		public String getPromotionId() {
			return promotionId;
		}

		public String getPromotionTagName() {
			return promotionTagName;
		}

		public String getPromotionType() {
			return promotionType;
		}

		public String getPromotionTypeName() {
			return promotionTypeName;
		}

		/** 5 赠品促销（赠品列表），其它促销 0 */
		@Override
		public int getItemType() {
			// Reduces the parsed type to two view types. For example, "5" gives 5, while any other
			// parsed value such as "3" gives 0, so every other promotion shares one layout.
			return IntParser.parseInt(promotionType) == 5 ? 5 : 0;
		}

		/**
		 * One discount entry of a tag with id, name, count, image and sku. All are strings and
		 * read-only.
		 */
		public static class PromotionDiscountBean implements Serializable {
			private String discountId;
			private String discountName;
			private String num;
			private String picUrl;
			private String sku;

			public String getDiscountId() {
				return discountId;
			}

			public String getDiscountName() {
				return discountName;
			}

			public String getNum() {
				return num;
			}

			public String getPicUrl() {
				return picUrl;
			}

			public String getSku() {
				return sku;
			}
		}
	}
}
