/*
 * Groups a list of RecommCardBean cards with a title, a total count kept as text, and a shop name
 * and logo for one card area. The card list, title and total have setters, while the shop name and
 * logo can only be read.
 */
package app.zalletix.shop.model.javabean.storeService;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;
import java.util.List;

public class CardAreaDefaultListBean implements Serializable {
	private List<RecommCardBean> cardList;
	private String title;
	private String tmallShopLogo;
	private String tmallShopName;
	private String total;

	public List<RecommCardBean> getCardList() {
		return cardList;
	}

	public void setCardList(List<RecommCardBean> cardList) {
		this.cardList = cardList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTmallShopLogo() {
		return tmallShopLogo;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
