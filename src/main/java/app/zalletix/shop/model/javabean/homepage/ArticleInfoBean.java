package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

/**
 * Article reference holding only an id and a title.
 */
public class ArticleInfoBean implements Serializable {
	private String itemWikipediaId;
	private String title;

	public String getItemWikipediaId() {
		return itemWikipediaId;
	}

	public String getTitle() {
		return title;
	}
}
