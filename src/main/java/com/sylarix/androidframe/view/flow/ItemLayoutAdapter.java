/*
 * Lets items choose among several layouts: each item's getLayoutType is the key into the layouts
 * and child ids registered with bindLayoutRes and bindChildIds. These must be registered before a
 * rebuild.
 */
package com.sylarix.androidframe.view.flow;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * 增加类型的处理
 */
public abstract class ItemLayoutAdapter<T extends LayoutTyped, K extends ViewHolder>
		extends BaseFlowAdapter<T, K>
{
	protected void bindLayoutRes(int type, @LayoutRes int layoutRes)
	{
		if (layoutResIds == null)
		{
			layoutResIds = new SparseIntArray();
		}
		layoutResIds.put(type, layoutRes);
	}
	
	/**
	 * Ids are appended, so calling this twice for one type keeps both sets.
	 */
	protected void bindChildIds(int type, @IdRes int... childIds)
	{
		if (childIdsByType == null)
		{
			childIdsByType = new SparseArray<>();
		}
		ArrayList<Integer> ids = childIdsByType.get(type, new ArrayList<Integer>());
		for (int childId : childIds)
		{
			ids.add(childId);
		}
		childIdsByType.put(type, ids);
	}
	
	@Override
	protected int getItemType(T item)
	{
		return item.getLayoutType();
	}
}
