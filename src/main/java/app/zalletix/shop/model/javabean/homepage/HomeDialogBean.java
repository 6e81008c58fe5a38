/*
 * Bundles the three popups the home page may show: guider invite, unread coupons and advert list.
 * Each part is null until set, and each can be null on its own.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeDialogBean implements Serializable {
	private HomeInviteGuiderPopup homeInviteGuiderPopup;
	private NoReadCouponBean noReadCouponBean;
	private HomeAdvertPopupListBean homeAdvertPopupBean;

	/**
	 * Reads the same field that setHomeAdvertPopupBean writes, although the getter and setter
	 * names differ.
	 */
	public HomeAdvertPopupListBean getHomeAdvertPopupListBean() {
		return homeAdvertPopupBean;
	}

	public HomeInviteGuiderPopup getHomeInviteGuiderPopup() {
		return homeInviteGuiderPopup;
	}

	public void setHomeInviteGuiderPopup(HomeInviteGuiderPopup homeInviteGuiderPopup) {
		this.homeInviteGuiderPopup = homeInviteGuiderPopup;
	}

	public NoReadCouponBean getNoReadCouponBean() {
		return noReadCouponBean;
	}

	public void setNoReadCouponBean(NoReadCouponBean noReadCouponBean) {
		this.noReadCouponBean = noReadCouponBean;
	}

	public void setHomeAdvertPopupBean(HomeAdvertPopupListBean homeAdvertPopupBean) {
		this.homeAdvertPopupBean = homeAdvertPopupBean;
	}
}
