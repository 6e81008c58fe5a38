/*
 * Sizes a TextView by text length. Text of at most maxLength characters gets a textWH-dp square
 * with no padding. Longer text keeps that height but wraps its width, with paddingLR dp on each
 * side.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensionUtil;

public class TextAdjuster {
	private Context context;
	
	private TextView textView;
	private int maxLength = 1;//最大长度
	
	public TextAdjuster(TextView textView, Context context){
		this.textView = textView;
		this.context = context;
	}
	
	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	/**
	 * The TextView must already have layout params. With maxLength 1, "5" gets the square and "12"
	 * the wrapped width.
	 */
	public void adjustLayout(String text, int textWH, int paddingLR){
		ViewGroup.LayoutParams layout = textView.getLayoutParams();
		if(text.length() <= maxLength){
			layout.width = DimensionUtil.dpToPx(context, textWH);
        	layout.height = DimensionUtil.dpToPx(context, textWH);
        	textView.setPadding(0, 0, 0, 0);
        	textView.setLayoutParams(layout);
        }else{
        	layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        	layout.height = DimensionUtil.dpToPx(context, textWH);
        	int paddingInPx = DimensionUtil.dpToPx(context, paddingLR);
        	textView.setPadding(paddingInPx, 0, paddingInPx, 0);
        }
	}
}
