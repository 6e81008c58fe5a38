/*
 * Root view of the popup content: a touch that falls through to it, outside the child lists,
 * unchecks the linked tab and consumes the event.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class ExpandContentView extends LinearLayout {

	private ToggleButton tab;

	public void setTab(ToggleButton tab) {
		this.tab = tab;
	}

	public ExpandContentView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ExpandContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandContentView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// setTab must be called before any touch arrives, since tab is used here without a null
		// check.
		tab.setChecked(false);
		return true;
	}
}
