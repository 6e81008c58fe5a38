package app.zalletix.a15843.model.javabean.discountpackage;

import android.util.SparseArray;
import java.io.Serializable;
import java.util.List;

public class DiscountBottomBean implements Serializable {
	private int currentNum;
	private DiscountPackageBean discountPackageBean;
	private int maxNum;
	private int minNum;
	private List<?> skuBeen;
	private String skuJson;
	private boolean disIncrease;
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

	public List<?> getSkuBeen() {
		return skuBeen;
	}

	public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
		this.skuBeen = skuBeen;
	}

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
}
