package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class StoreHotNewsBean implements Serializable {
	private List<ItemWikipediaModelBean> itemWikipediaModel;
	private int total;

	public List<ItemWikipediaModelBean> getItemWikipediaModel() {
		return itemWikipediaModel;
	}

	public int getTotal() {
		return total;
	}

	public static class ItemWikipediaModelBean implements Serializable {
	}
}
