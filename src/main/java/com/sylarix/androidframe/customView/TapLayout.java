/*
 * Reports a tap when a touch is released at exactly the point where it went down, and consumes
 * every touch.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TapLayout extends RelativeLayout {
	private float downX;
	
	private float downY;
	
	private boolean pressed = false;
	
	private OnTapListener tapListener;
	
    public interface OnTapListener {
        void onTap(TapLayout doubleClickView);
    }
    
	public TapLayout(Context context) {
		super(context);
	}

	public TapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnTapListener getOnNoticeTouchListener() {
		return tapListener;
	}

	public void setOnNoticeTouchListener(OnTapListener tapListener) {
		this.tapListener = tapListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float curX = event.getX();
        float curY = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if(pressed){
				// Exact float equality means any movement between down and up, even a fraction of
				// a pixel, cancels the tap.
				if(curX == downX && curY == downY){
					if(tapListener != null){
						tapListener.onTap(this);
					}
				}
			}
			pressed = false;
			break;
		// A cancelled gesture leaves pressed true until the next ACTION_DOWN resets it.
		default:
			break;
		}
		// Returning true on ACTION_DOWN is what makes the framework deliver the later ACTION_UP
		// here.
		return true;
	}
}
