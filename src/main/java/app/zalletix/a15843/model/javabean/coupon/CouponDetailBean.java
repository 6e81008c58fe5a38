/*
 * Gathers everything shown for a single coupon: identity and codes, value and limits, validity
 * times, deposit and exchange options, increment and share figures, the applicable categories, SKU
 * properties and stores. The values are read-only through getters. Counts and flags use mixed
 * types: some are ints, others are text flags or numbers stored as Strings, so callers must parse
 * the String ones themselves. Every nested type it holds, StoreBean and ProSkuPropsBean included,
 * must be serializable for the whole bean to serialize.
 */
package app.zalletix.a15843.model.javabean.coupon;

import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import java.io.Serializable;
import java.util.List;

public class CouponDetailBean implements Serializable {
	/**
	 * Text here, while CashAddValueCouponBean holds the same-named counts as ints, so moving
	 * values between the two needs parsing.
	 */
	private String alreadyIncrementCoupon;
	/**
	 * Each entry narrows the coupon to one category path; see ApplicableCategory.
	 */
	private List<ApplicableCategory> applicableCategoryList;
	private int availablePoint;
	private String backPic;
	private String canUseDepositTips;
	private String couponApplyRange;
	private String couponCode;
	private String couponFrom;
	private String couponId;
	private String couponLimitTips;
	private String couponMemo;
	private String couponName;
	private int couponType;
	private String couponValue;
	private String endTime;
	/**
	 * The field name is kept exactly as spelled, including in its getter, so any mapping by name
	 * has to match it letter for letter.
	 */
	private int exchageMethod;
	private int exchangePointNum;
	private String isApplicableItem;
	private String isCanUseDeposit;
	private String isOpenCouponPresent;
	private String isOpenOnlineExchange;
	private String limitExchangeNumTips;
	private String localItemId;
	private String recordId;
	private int remainNum;
	private String shareAddValue;
	private List<ProSkuPropsBean> skuProps;
	private String startTime;
	/**
	 * An array rather than a List, unlike the other collections in this class.
	 */
	private StoreBean[] storeList;
	private String subTitle;
	private String title;
	private String totalIncrementCoupon;
	/**
	 * Stored separately from storeList, and nothing here ties it to storeList.length, so the two
	 * can differ.
	 */
	private int totalStoreNum;
	private int useCouponTerminal;
	private String useCouponTerminalTips;

	public String getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}

	public List<ApplicableCategory> getApplicableCategoryList() {
		return applicableCategoryList;
	}

	public int getAvailablePoint() {
		return availablePoint;
	}

	public String getBackPic() {
		return backPic;
	}

	public String getCanUseDepositTips() {
		return canUseDepositTips;
	}

	public String getCouponApplyRange() {
		return couponApplyRange;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponFrom() {
		return couponFrom;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponLimitTips() {
		return couponLimitTips;
	}

	public String getCouponMemo() {
		return couponMemo;
	}

	public String getCouponName() {
		return couponName;
	}

	public int getCouponType() {
		return couponType;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getExchageMethod() {
		return exchageMethod;
	}

	public int getExchangePointNum() {
		return exchangePointNum;
	}

	public String getIsApplicableItem() {
		return isApplicableItem;
	}

	public String getIsCanUseDeposit() {
		return isCanUseDeposit;
	}

	public String getIsOpenCouponPresent() {
		return isOpenCouponPresent;
	}

	public String getIsOpenOnlineExchange() {
		return isOpenOnlineExchange;
	}

	public String getLimitExchangeNumTips() {
		return limitExchangeNumTips;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public String getRecordId() {
		return recordId;
	}

	public int getRemainNum() {
		return remainNum;
	}

	public String getShareAddValue() {
		return shareAddValue;
	}

	public List<ProSkuPropsBean> getSkuProps() {
		return skuProps;
	}

	public String getStartTime() {
		return startTime;
	}

	public StoreBean[] getStoreList() {
		return storeList;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}

	public int getTotalStoreNum() {
		return totalStoreNum;
	}

	public int getUseCouponTerminal() {
		return useCouponTerminal;
	}

	public String getUseCouponTerminalTips() {
		return useCouponTerminalTips;
	}

	/**
	 * Three category ids, one for each level, all kept as Strings; any of them is null when it was
	 * not filled.
	 */
	public static class ApplicableCategory implements Serializable {
		private String firstLevelId;
		private String secondLevelId;
		private String thirdCategoryId;

		public String getFirstLevelId() {
			return firstLevelId;
		}

		public String getSecondLevelId() {
			return secondLevelId;
		}

		public String getThirdCategoryId() {
			return thirdCategoryId;
		}
	}
}
