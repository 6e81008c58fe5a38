/*
 * Supplies the text and images used to share a gift coupon: the sharer's logo and name, a picture,
 * the poster and plain titles, a tmall shop name, and the wxMiniApp and wxMiniProgram fields for
 * the mini-program code, QR picture, share title and user name. All ten values are read-only
 * Strings.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class GiftCouponShareInfoBean implements Serializable {
	private String customerLogo;
	private String customerName;
	private String picUrl;
	private String posterShareTitle;
	private String title;
	private String tmallShopName;
	/**
	 * A URL for the code image, kept apart from the QR picture URL below; nothing here chooses
	 * between them.
	 */
	private String wxMiniAppCodeUrl;
	private String wxMiniAppQrCodePicUrl;
	private String wxMiniAppShareTitle;
	private String wxMiniProgramUserName;

	public String getCustomerLogo() {
		return customerLogo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPosterShareTitle() {
		return posterShareTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public String getWxMiniAppCodeUrl() {
		return wxMiniAppCodeUrl;
	}

	public String getWxMiniAppQrCodePicUrl() {
		return wxMiniAppQrCodePicUrl;
	}

	public String getWxMiniAppShareTitle() {
		return wxMiniAppShareTitle;
	}

	public String getWxMiniProgramUserName() {
		return wxMiniProgramUserName;
	}
}
