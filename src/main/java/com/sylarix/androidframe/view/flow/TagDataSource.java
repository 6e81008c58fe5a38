/*
 * Holds tag items for a FlowLayout and a set of selected positions, and tells one package-level
 * observer when anything changes. setSelected replaces the whole set and then notifies.
 * setObserver is package-private, so only flow classes can listen. Subclasses build each tag view
 * in createView and may override the selection hooks, which do nothing by default.
 */
package com.sylarix.androidframe.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagDataSource<T>
{
	/** 选·项的集合 */
	@Deprecated
	private HashSet<Integer> selectedPositions = new HashSet<>();
	/** 选项的数据源 */
	private List<T> data;
	private DataObserver observer;

	public TagDataSource(List<T> data)
	{
		this.data = data;
	}
	
	@Deprecated
	public TagDataSource(T[] items)
	{
		// Copied into an ArrayList so the list is not fixed-size the way Arrays.asList is.
		this.data = new ArrayList<T>(Arrays.asList(items));
	}
	
	void setObserver(DataObserver observer)
	{
		this.observer = observer;
	}

	@Deprecated
	public void setSelected(int... positions)
	{
		Set<Integer> selectedPos = new HashSet<Integer>();
		for (int pos : positions)
		{
			selectedPos.add(pos);
		}
		setSelected(selectedPos);
	}

	@Deprecated
	public void setSelected(Set<Integer> selectedPos)
	{
		// Replaces the set rather than adding to it; null clears all selection.
		selectedPositions.clear();
		if (selectedPos != null)
		{
			selectedPositions.addAll(selectedPos);
		}
		notifyDataChanged();
	}
	
	@Deprecated
	HashSet<Integer> getSelectedPositions()
	{
		// Returns the live set, not a copy.
		return selectedPositions;
	}
	
	/** 动作交给用户处理 */
	public void onItemSelected(int position, View selectedView)
	{

	}
	
	/** 动作交给用户处理 */
	public void onItemDeselected(int position, View selectedView)
	{
		
	}

	/**
	 * 告知tag是否可以被选中，默认返回false
	 */
	public boolean isSelectable(int position, T item)
	{
		return false;
	}
	
	/** 动作交给用户处理 */
	public abstract View createView(FlowLayout parent, int position, T item);

	public int getCount()
	{
		return data == null ? 0 : data.size();
	}
	
	public void notifyDataChanged()
	{
		// With no observer, the change notice is dropped.
		if (observer != null)
		{
			observer.onChanged();
		}
	}

	public T getItem(int position)
	{
		return data.get(position);
	}
	
	interface DataObserver
	{
		void onChanged();
	}
}
