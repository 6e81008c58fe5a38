/*
 * Subclasses SearchHistoryAdapter without adding or overriding anything, so it behaves exactly as
 * that adapter.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import app.zalletix.a15843.view.product.productSearch.SearchHistoryAdapter;

public class SpeedinessSearchPage extends SearchHistoryAdapter {
}
