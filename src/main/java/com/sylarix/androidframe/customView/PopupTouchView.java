/*
 * Catches touches for an attached PopupWindow: any touch dismisses the popup and hides this view.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupTouchView extends View {

	private PopupWindow popupWindow;
	
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public PopupTouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PopupTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PopupTouchView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if(popupWindow != null){
			popupWindow.dismiss();
			this.setVisibility(View.GONE);//popupWindow消失后，此view也随之隐藏
		}
		// Every event is consumed, popup or not, so touches never reach views beneath, and the
		// dismiss happens on a gesture's first event.
		return true;
	}
}
