/*
 * Holds the bottom-bar state for buying a discount package: the package, the chosen set count and
 * its bounds, the flags for the increase and reduce controls, and the chosen SKUs with their JSON
 * form. setSkuBeen turns a SparseArray of choices into a list and builds skuJson at once, so the
 * JSON is only as current as the last call. hasNoSelectedSku and hasItemLack read the package's
 * item list together with these choices and the current count.
 */
package app.zalletix.a15843.model.javabean.discountpackage;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountBottomBean implements Serializable {
	// A package is bought at least once: the count starts at one set.
	private int currentNum = 1;
	private DiscountPackageBean discountPackageBean;
	/**
	 * Defaults to 0 until setMaxNum is called; the class never checks currentNum against it.
	 */
	private int maxNum;
	/**
	 * Has no setter, so it stays 1 unless the field is filled from outside the accessors.
	 */
	private int minNum = 1;
	private List<PackageItemSkuBean> skuBeen;
	private String skuJson;
	private boolean disIncrease;
	/**
	 * The two flags are only stored here; whoever changes currentNum has to keep them in step.
	 */
	private boolean disReduce;

	public int getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public DiscountPackageBean getDiscountPackageBean() {
		return discountPackageBean;
	}

	public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
		this.discountPackageBean = discountPackageBean;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getMinNum() {
		return minNum;
	}

	public List<PackageItemSkuBean> getSkuBeen() {
		return skuBeen;
	}

	/**
	 * The SparseArray must not be null. Values are copied in key order, so a SparseArray holding
	 * item keys 5 and 2 becomes a list with key 2's SKU first. The old list is replaced, never
	 * merged.
	 */
	public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
		this.skuBeen = new ArrayList<>();
		for (int i = 0; i < skuBeen.size(); i++) {
			this.skuBeen.add(skuBeen.valueAt(i));
		}
		// The package request sends the chosen SKUs in the same form as the buy request.
		PackageItemInfoBean itemInfo = new PackageItemInfoBean();
		itemInfo.setItemInfo(this.skuBeen);
		// Serialises the wrapper rather than the bare list, so the JSON is one object holding the
		// list.
		skuJson = new Gson().toJson(itemInfo);
	}

	/**
	 * Null until setSkuBeen has run once; it is not rebuilt when other fields change.
	 */
	public String getSkuJson() {
		return skuJson;
	}

	public boolean isDisIncrease() {
		return disIncrease;
	}

	public void setDisIncrease(boolean disIncrease) {
		this.disIncrease = disIncrease;
	}

	public boolean isDisReduce() {
		return disReduce;
	}

	public void setDisReduce(boolean disReduce) {
		this.disReduce = disReduce;
	}

	/**
	 * 有规格商品未选规格：未选规格的商品不在 skuBeen 中
	 */
	public boolean hasNoSelectedSku() {
		// Without a package or item list there is nothing to choose, so the method returns false
		// rather than flagging missing choices.
		if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
			return false;
		}
		// Compares counts only. For example, 3 package items and 2 chosen SKUs gives 2 < 3, which
		// returns true; a null list also returns true.
		return skuBeen == null || skuBeen.size() < discountPackageBean.getPackageItemList().size();
	}

	/**
	 * 按当前套餐数量，有商品库存不足
	 */
	public boolean hasItemLack() {
		// With no package data the method returns false, so a lack of stock is never reported
		// before the package is set.
		if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
			return false;
		}
		for (DiscountPackageBean.PackageItem item : discountPackageBean.getPackageItemList()) {
			// Needs itemNum times currentNum units of each item. For example, with storeCount "5",
			// itemNum 2 and currentNum 3, 5 < 6 reports a lack. The product is an int
			// multiplication.
			if (IntParser.parse(item.getStoreCount()) < item.getItemNum() * currentNum) {
				return true;
			}
		}
		return false;
	}
}
