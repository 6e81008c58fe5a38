/*
 * Drives an on-screen KeyboardView that types into a row of six TextView cells built inside the
 * given container, one character per cell. Key presses arrive through keyListener. Printable codes
 * go to appendChar, which fills the leftmost empty cell and calls onComplete with the joined text
 * once the last cell fills. Delete clears the rightmost filled cell. Shift and mode-change swap
 * between two XML-loaded Keyboard layouts, and shift also rewrites the letter keys in place. The
 * cells themselves are the only store of the typed text.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.List;

public class CustomKeyboard {
	private Activity activity;

    private KeyboardView keyboardView;
    private Keyboard symbolKeyboard, qwertyKeyboard;
    
	private OnInputListener listener;
	
	private ViewGroup container;
    /**
     * Fixed at six cells; setText, appendChar and getText all depend on this length.
     */
    private TextView[] textViews = new TextView[6];
    // variable to find out which keyboard is currently visible
    private boolean isQwerty = true;
    public boolean shifted = false;
    private int index;
	
	public interface OnInputListener{
		public void onComplete(String str);
		public void onTextChanged(String str);
	}
	
	/**
	 * The activity must already hold a KeyboardView with id keyboard_view, since it is looked up
	 * rather than created. The symbol layout is shown first. Listener l must be non-null, because
	 * appendChar calls it without a check.
	 */
	public CustomKeyboard(Activity a, ViewGroup linearLayout, OnInputListener l) {
		activity = a;
		container = linearLayout;
		initTextViews();
        symbolKeyboard = new Keyboard(activity, R.xml.symbols_num);
        qwertyKeyboard = new Keyboard(activity, R.xml.qwerty);
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setEnabled(false);
        
        keyboardView.setKeyboard(symbolKeyboard);
        keyboardView.setPreviewEnabled(false); // Do not show the preview balloons
        keyboardView.setOnKeyboardActionListener(keyListener);
        listener = l;
        
        /*
         * 将模式切换键与删除键初始化为已按下状态
         */
        for(Keyboard.Key key : keyboardView.getKeyboard().getKeys()){
        	if(key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE
        			||key.codes[0] == Keyboard.KEYCODE_DELETE){
        		key.onPressed();
        	}
        }
	}
	
	public boolean isKeyboardShown(){
		return keyboardView.isShown();
	}
	
	/**
	 * GONE frees the keyboard's layout space, unlike makeInvisible, which keeps it; showKeyboard
	 * undoes either.
	 */
	public void hideKeyboard(){
		keyboardView.setVisibility(View.GONE);
	}
	
	
	/**
	 * Children are added as cell, separator, cell, and so on, so six cells give eleven children,
	 * each cell taking an equal share through weight 1. With no container, nothing is built and
	 * the cells stay null.
	 */
	private void initTextViews(){
		if(container == null)
			return;
		for(int i = 0; i < textViews.length; i++){
			textViews[i] = new TextView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			params.weight = 1;
			textViews[i].setLayoutParams(params);
            container.addView(textViews[i]);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextSize(30);
            textViews[i].setTextColor(Color.parseColor("#333333"));
            if(i < textViews.length - 1){
                View cutline = new View(activity);
                LinearLayout.LayoutParams cutlineParams = new LinearLayout.LayoutParams((int)(activity.getResources().getDimension
                        (R.dimen.width_input_tv_cutline)), LinearLayout.LayoutParams.FILL_PARENT);
                cutlineParams.topMargin = 15;
                cutlineParams.bottomMargin = 15;
                cutline.setLayoutParams(cutlineParams);
                cutline.setBackgroundColor(Color.parseColor("#dbdbdb"));
                container.addView(cutline);
            }
		}
	}
	
	/**
	 * Every child is coloured, separators included, so the grey lines take the same colour as the
	 * cells.
	 */
	public void setBackgroundColorRes(int colourId){
		int color = activity.getResources().getColor(colourId);
		if(container == null)
			return;
		for(int i = 0; i < container.getChildCount(); i++){
			container.getChildAt(i).setBackgroundColor(color);
		}
	}

    public void setBackgroundColor(String color){
        int c = Color.parseColor(color);
        if(container == null)
            return;
        for(int i = 0; i < container.getChildCount(); i++){
            container.getChildAt(i).setBackgroundColor(c);
        }
    }
	
	// updating shift to lowercase or uppercase
    private void toggleCase() {
       // The shared qwerty Keyboard is changed in place, so the new case persists across layout
       // switches. The code follows the case: 'a' (97) minus 32 gives 'A' (65), and lowercasing
       // adds 32 back.
       List<Keyboard.Key> keys = qwertyKeyboard.getKeys();
        
        if (shifted) {
            shifted = false;
           
            for (Keyboard.Key key : keys) {
                // Keys without a label, or whose label is not found in the alphabet string, keep
                // their code.
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
            
        } else {
            shifted = true;
            
            
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        } 
    }
	
	private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
		 
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
        	
        	if(primaryCode == Keyboard.KEYCODE_CANCEL){
        		// Cancel
        		makeInvisible();
        	}else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                backspace();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // After the case flips, the qwerty layout is set again, so the view shows the new
                // labels even if symbols were on screen.
                toggleCase();
                keyboardView.setKeyboard(qwertyKeyboard);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // isQwerty starts true while symbols are shown, so the first press sets it false
                // and shows qwerty, and the next press returns to symbols.
                if (isQwerty) {
                    isQwerty = false;
                    keyboardView.setKeyboard(qwertyKeyboard);
                } else {
                    isQwerty = true;
                    keyboardView.setKeyboard(symbolKeyboard);
                }
            } else if (primaryCode == 57419) {
                // this code produces no input
            } else if (primaryCode == 57421) {
                // this code produces no input
            } else if (primaryCode == ' ') {
            	
            } else {
                // Space is caught above and never reaches here, so it fills no cell. Any other
                // code is typed as one character; for example, 49 becomes "1".
                char code = (char) primaryCode;
                appendChar(Character.toString(code));
            }
        }
        
        @Override
        public void onPress(int primaryCode) {
        	
        }
        
        @Override
        public void onRelease(int primaryCode) {
        	
        }
        
        @Override
        public void onText(CharSequence text) {
        	
        }
        
        @Override
        public void swipeDown() {
        }
        
        @Override
        public void swipeLeft() {
        	
        }
        
        @Override
        public void swipeRight() {
        	
        }
        
        @Override
        public void swipeUp() {
        	
        }
        
    };
    
    /**
     * This only acts on a visible keyboard, so a GONE keyboard stays GONE rather than becoming
     * INVISIBLE.
     */
    public void makeInvisible(){
    	if(keyboardView.getVisibility() == View.VISIBLE){
    		keyboardView.setVisibility(View.INVISIBLE);
    	}
    }
    
    public void showKeyboard(){
    	int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {  
        	keyboardView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Cells fill from the left without clearing the rest, so callers pass at most six characters
     * and call clearText first. Null or empty text leaves the cells as they are, and no listener
     * callback fires.
     */
    public void setText(String text){
    	if(!TextUtils.isEmpty(text)){
    		for(int i = 0; i < text.length(); i++){
    			textViews[i].setText(text.charAt(i) + "");
    		}
    	}
    }
    
    public void clearText(){
    	for(int i = 0; i < textViews.length; i++){
			textViews[i].setText("");
		}
    }
    
    private boolean isLetter(String str){
    	return "abcdefghijklmnopqrstuvwxyz".indexOf(str.toLowerCase()) > -1;
    }
    
	/**
	 * Once all six cells hold text, no empty cell is found and the character is dropped.
	 */
	private void appendChar(String str){
		for(int i = 0; i < textViews.length; i++){
			TextView tv = textViews[i];
			if(tv.getText().toString().equals("")){
				tv.setText(str);
				if(i == textViews.length - 1){//如果是最后一个，弹出输入完成
					listener.onComplete(getText());
				}
				break;
			}
		}
	}
	
	// clears the last filled text view
	private void backspace() {
		if(container == null)
			return;
		// The scan runs from the right because appendChar fills left to right, so the latest
		// character goes first; "123" becomes "12".
		for(int i = textViews.length - 1; i >= 0; i--){
			TextView tv = textViews[i];
			if(!tv.getText().toString().equals("")){
				tv.setText("");
				container.invalidate();
				break;
			}
		}
		
	}
	
	/**
	 * Cells are joined left to right and empty ones add nothing, so two typed digits give a
	 * two-character string.
	 */
	public String getText(){
		StringBuffer buf = new StringBuffer();
		for(TextView tv : textViews){
			buf.append(tv.getText().toString());
		}
		return buf.toString();
	}
}
