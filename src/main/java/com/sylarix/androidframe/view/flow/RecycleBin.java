/*
 * Holds cached views and two counters; reset empties the cache and zeroes count, leaving capacity.
 */
package com.sylarix.androidframe.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾箱
 * */
public class RecycleBin
{
	int count, capacity;
	// 回收缓存集合
	List<View> cachedViews = new ArrayList<>();
	
	public void reset()
	{
		if (cachedViews.size() > 0)
			cachedViews.clear();
		count = 0;
	}
}
