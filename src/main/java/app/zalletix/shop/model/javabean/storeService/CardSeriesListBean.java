/*
 * Carries a list of card series, each a pair of an id and a display name, both kept as strings.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardSeriesListBean implements Serializable {
	private List<CardSeries> cardSeriesList;

	public List<CardSeries> getCardSeriesList() {
		return cardSeriesList;
	}

	/**
	 * Static nested class, so a series can be created and serialized without an outer list
	 * instance.
	 */
	public static class CardSeries implements Serializable {
		private String seriesId;
		private String seriesName;

		public String getSeriesId() {
			return seriesId;
		}

		public void setSeriesId(String seriesId) {
			this.seriesId = seriesId;
		}

		public String getSeriesName() {
			return seriesName;
		}

		public void setSeriesName(String seriesName) {
			this.seriesName = seriesName;
		}
	}
}
