/*
 * Serializable holder for one search text, stored and returned as given.
 */
package app.zalletix.a15843.model.javabean.cache;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
	private String searchText;

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
