package com.sylarix.androidframe.customView.loading;

/**
 * A loading indicator: shown while work runs, finished when it is done.
 */
public interface LoadingView {

	/**
	 * The frames the loading animation plays, in order.
	 */
	int[] BITMAP_RES_IDS = new int[0];

	void show();

	/**
	 * Ends the indicator once the work completes; pairs with show.
	 */
	void finish();

	void setMessage(String msg);
}
