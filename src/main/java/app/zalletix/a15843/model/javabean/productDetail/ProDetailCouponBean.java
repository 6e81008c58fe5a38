/*
 * Wraps one CashCouponBean with an availability int and a view type for a multi-type RecyclerView
 * list. Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper adapter pick a layout
 * from getItemType.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import app.zalletix.a15843.model.javabean.coupon.CashCouponBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ProDetailCouponBean implements Serializable, MultiItemEntity {
	private CashCouponBean cashCouponBean;
	private int couponAvailable;
	private int itemType;
	private String list;

	public CashCouponBean getCashCouponBean() {
		return cashCouponBean;
	}

	public void setCashCouponBean(CashCouponBean cashCouponBean) {
		this.cashCouponBean = cashCouponBean;
	}

	public int getCouponAvailable() {
		return couponAvailable;
	}

	public void setCouponAvailable(int couponAvailable) {
		this.couponAvailable = couponAvailable;
	}

	/**
	 * Returns whatever setItemType stored, or 0 until it is set, so the type must be set before
	 * the adapter reads the bean.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setList(String list) {
		this.list = list;
	}
}
