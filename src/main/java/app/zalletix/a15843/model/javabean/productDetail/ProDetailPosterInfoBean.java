/*
 * Read-only pair of a poster price and a member price label, both kept as strings exactly as sent.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ProDetailPosterInfoBean implements Serializable {
	private String memberPriceLabel;
	private String posterPrice;

	public String getMemberPriceLabel() {
		return memberPriceLabel;
	}

	public String getPosterPrice() {
		return posterPrice;
	}
}
