package com.sylarix.androidframe.Component.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 */
	int getItemsCount();

	/**
	 * Get a view for the item at the index
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Get a view for the empty wheel items
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * WheelView registers here in setViewAdapter and unregisters before switching adapters; a data
	 * change drops its cached item views.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
