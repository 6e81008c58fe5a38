/*
 * A page of ShortVideoBean entries and a String total; both fields have setters, so a caller can
 * replace the list or total.
 */
package app.zalletix.shop.model.javabean.shortvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoListBean implements Serializable {
	private List<ShortVideoBean> shortVideoList;
	private String total;

	public List<ShortVideoBean> getShortVideoList() {
		return shortVideoList;
	}

	public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
		this.shortVideoList = shortVideoList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
