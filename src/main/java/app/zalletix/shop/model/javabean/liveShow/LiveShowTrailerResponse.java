/*
 * Trailer schedule grouped into LiveShowDateBean entries, with an int total.
 */
package app.zalletix.shop.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowTrailerResponse implements Serializable {
	private List<LiveShowDateBean> liveDateList;
	private int total;

	public List<LiveShowDateBean> getLiveDateList() {
		return liveDateList;
	}

	public int getTotal() {
		return total;
	}
}
