package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;
import java.util.List;

public class PromotionTagListBean implements Serializable {
	private String freeShippingMemo;
	private List<?> promotionTagList;

	public String getFreeShippingMemo() {
		return freeShippingMemo;
	}

	public List<?> getPromotionTagList() {
		return promotionTagList;
	}

	public void setPromotionTagList(List<?> promotionTagList) {
		this.promotionTagList = promotionTagList;
	}

	public static class PromotionTagInfoBean implements Serializable {
		private String otherConditionInfo;
		private String promotionDiscountInfo;
		private String promotionDiscountList;
		private String promotionId;
		private String promotionTagName;
		private String promotionType;
		private String promotionTypeName;

		public String getOtherConditionInfo() {
			return otherConditionInfo;
		}

		public String getPromotionDiscountInfo() {
			return promotionDiscountInfo;
		}

		public String getPromotionDiscountList() {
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

		public static class PromotionDiscountBean implements Serializable {
		}
	}
}
