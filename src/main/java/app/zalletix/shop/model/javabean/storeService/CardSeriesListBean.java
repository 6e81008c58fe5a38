package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardSeriesListBean implements Serializable {
	private List<?> cardSeriesList;

	public List<?> getCardSeriesList() {
		return cardSeriesList;
	}

	public static class CardSeries implements Serializable {
	}
}
