/*
 * Reports every scroll offset change of this ScrollView to one optional listener, passing the new
 * and previous x and y offsets.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	 
	private OnScrollListener scrollListener = null;
	 
	public interface OnScrollListener {
		public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}
	
	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(OnScrollListener l) {
		scrollListener = l;
	}

	/**
	 * The listener runs after the superclass has handled the change; with none set, this behaves
	 * as a plain ScrollView.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		 if(scrollListener != null){
			 scrollListener.onScroll(this, l, t, oldl, oldt);
		 }
	}

}
