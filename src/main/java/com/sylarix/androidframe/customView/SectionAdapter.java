/*
 * Flattens a list of sections into list rows. Each entry of items is one section, laid out as an
 * optional header, getChildCount(section) child rows and an optional footer. For each row, getView
 * finds the type, section and child index by walking the sections from the start. It then calls
 * the subclass's header, child or footer builder and tags the returned view with its type.
 * ViewRecycler keeps small per-type pools of those tagged views for reuse through recycleView and
 * obtainRecycledView.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter<T> extends ListAdapter<T> {
	/**
	 * Key under which getView stores each row's type and ViewRecycler reads it back.
	 */
	public static final int VIEW_TYPE_TAG = 0x80000000;
	
	public static final int TYPE_HEADER = 0;
	
	public static final int TYPE_CHILD = 1;
	
	public static final int TYPE_FOOTER = 2;
	
	private boolean showHeader = true;
	
	private boolean showFooter = true;
	
	private ViewRecycler recycler = new ViewRecycler();
	
	public SectionAdapter(){
		super();
	}
	
	public SectionAdapter(Context context){
		super(context);
	}
	
	public SectionAdapter(Context context, List<T> data){
		super(context, data);
	}
	
	public abstract int getChildCount(int section);
	
	public abstract View getHeaderView(int section, View convertView, ViewGroup parent);
	
	public abstract View getChildView(int section, int position, View convertView, ViewGroup parent);
	
	public abstract View getFooterView(int section, View convertView, ViewGroup parent);
	
	public void recycleView(View convertView){
		recycler.recycle(convertView);
	}
	
	public View obtainRecycledView(int type){
		return recycler.obtain(type);
	}
	
	public boolean isShowHeader() {
		return showHeader;
	}

	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}

	public boolean isShowFooter() {
		return showFooter;
	}

	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	private int getExtraCount(){
		int extrasCount = 0;
		if(showHeader){
			++extrasCount;
		}
		if(showFooter){
			++extrasCount;
		}
		return extrasCount;
	}
	
	/**
	 * Each section counts its extras plus its children. With both extras on and child counts [2,
	 * 3], sections take 4 and 5 rows, 9 in total.
	 */
	@Override
	public final int getCount() {
		int extrasCount = getExtraCount();
		
		int totalCount = 0;
		for (int section=0; section<items.size(); section++) {
			totalCount = totalCount + extrasCount + getChildCount(section);
		}
		return totalCount;
	}
	
	/**
	 * Each section's size is subtracted from position + 1 until the remainder drops to zero or
	 * below. With sizes 4 and 5, position 5 goes 6, 2, -3, giving section 1.
	 */
	private int getSectionPosition(int position){
		int sectionPosition = position + 1;
		int section = -1;
		
		int extrasCount = getExtraCount();
		for (int i=0; i<items.size(); i++) {
			++section;
			sectionPosition = sectionPosition - extrasCount - getChildCount(i);
			if (sectionPosition <= 0) {
				break;
			}
		}
		return section;
	}
	
	/**
	 * The start counts the header plus all earlier sections, so position 5 in section 1 gives 5 -
	 * (1 + 4) = 0. For header and footer rows, the result falls outside 0..childCount-1.
	 */
	private int getItemIndex(int position, int section){
		int startSectionPosition = 0;
		if(showHeader){
			++startSectionPosition;
		}
		
		int extrasCount = getExtraCount();
		for(int i=0; i<section; i++){
			startSectionPosition = startSectionPosition + extrasCount + getChildCount(i);
		}
		return position - startSectionPosition;
	}
	
	@Override
	public final int getViewTypeCount() {
		// Types are 0..2 whichever extras are enabled, so the count always covers TYPE_FOOTER.
		return TYPE_FOOTER + 1;
	}

	/**
	 * After the walk, sectionPosition is 0 on a section's last row. With both extras and three
	 * children, the rows give -4 (header, outside the child range), -3 to -1 (children) and 0
	 * (footer).
	 */
	@Override
	public final int getItemViewType(int position) {
		int type = 0;
		
		int extrasCount = getExtraCount();
		
		int sectionPosition = position + 1;
		int child_count = 0;
		for (int section = 0; section < items.size(); section++) {
			
			child_count = getChildCount(section);
			
			sectionPosition = sectionPosition - extrasCount - child_count;
			if (sectionPosition <= 0) {
				break;
			}
		}
		if (showFooter) {
			if (showHeader) {
				if (sectionPosition == 0) {
					type = TYPE_FOOTER;
				} else if (sectionPosition < 0 && sectionPosition > -child_count - 1) {
					type = TYPE_CHILD;
				}
			} else {
				if (sectionPosition == 0) {
					type = TYPE_FOOTER;
				} else {
					type = TYPE_CHILD;
				}
			}
		} else if (showHeader) {
			// With headers only, a section's first row lands at -childCount, just outside this
			// range, so it stays TYPE_HEADER.
			if (sectionPosition <= 0 && sectionPosition > -child_count) {
				type = TYPE_CHILD;
			}
		} else {
			type = TYPE_CHILD;
		}
		return type;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		int type = getItemViewType(position);
		int section = getSectionPosition(position);
		int itemIndex = getItemIndex(position, section);
		View view;
		if(type == TYPE_HEADER){
			view = getHeaderView(section, convertView, parent);
		}else if(type == TYPE_CHILD){
			view = getChildView(section, itemIndex, convertView, parent);
		}else{
			view = getFooterView(section, convertView, parent);
		}
		view.setTag(VIEW_TYPE_TAG, type);
		return view;
	}
	
	/**
	 * The whole section containing the row is returned, for headers, children and footers alike.
	 */
	@Override
	public final Object getItem(int position) {
		int section = getSectionPosition(position);
		return super.getItem(section);
	}
	
	@Override
	public final void addItem(T item){
		super.addItem(item);
	}
	
	@Override
	public final void insertItem(int index, T item){
		super.insertItem(index, item);
	}
	
	@Override
	public final void removeItem(T item){
		super.removeItem(item);
	}
	
	/**
	 * Each type has its own pool, capped at MAX_POOL_SIZE views; views offered beyond the cap are
	 * not kept.
	 */
	public static class ViewRecycler {
        private static final int MAX_POOL_SIZE = 3;

        private List<View> headerViews = new ArrayList<View>(MAX_POOL_SIZE);
        private List<View> footerViews = new ArrayList<View>(MAX_POOL_SIZE);
        private List<View> childViews = new ArrayList<View>(MAX_POOL_SIZE);

        /**
         * The view must carry the type tag set by getView, since it is unboxed to an int here; a
         * null view is ignored.
         */
        public void recycle(View view) {
            if (view == null)
                return;
            int type = (Integer) view.getTag(VIEW_TYPE_TAG);
            if (type == TYPE_CHILD) {
                if (childViews.size() < MAX_POOL_SIZE) {
                    childViews.add(view);
                }
            } else if (type == TYPE_FOOTER) {
                if (footerViews.size() < MAX_POOL_SIZE) {
                	footerViews.add(view);
                }
            } else if (type == TYPE_HEADER) {
                if (headerViews.size() < MAX_POOL_SIZE) {
                	headerViews.add(view);
                }
            }
        }

        /**
         * Removes and returns the oldest pooled view of that type, or null when the pool is empty
         * or the type is unknown.
         */
        public View obtain(int type) {
            View childView = null;
            if (type == TYPE_HEADER) {
                if (headerViews.size() > 0) {
                    childView = headerViews.remove(0);
                }
            } else if (type == TYPE_FOOTER) {
                if (footerViews.size() > 0) {
                    childView = footerViews.remove(0);
                }
            } else if (type == TYPE_CHILD) {
                if (childViews.size() > 0) {
                    childView = childViews.remove(0);
                }
            }
            return childView;
        }
    }
}
