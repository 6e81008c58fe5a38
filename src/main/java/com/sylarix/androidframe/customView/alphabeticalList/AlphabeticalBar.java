/*
 * Draws the 26 letters plus # in equal-height slots and turns touches into letter callbacks. A
 * touch's y is mapped to a slot, and the listener is told only when the slot changes. onDraw then
 * paints that letter dark and bold. Lifting or cancelling resets the highlight and calls
 * onTouchReleased.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：A-Z 和 #，按下或滑过某个字母时回调该字母。
 */
public class AlphabeticalBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no finger is on the bar.
     */
    private int chosen = -1;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public AlphabeticalBar(Context context) {
        this(context, null);
    }

    public AlphabeticalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabeticalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setFakeBoldText(i == chosen);
            // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline
            // until the glyph sits centred in its slot.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With height 540, y 250 gives 250/540*27 = 12.5, truncated to 12, which is M. A y
        // slightly above the top, such as -5, truncates toward zero to slot 0. A y at or past the
        // height gives 27 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchReleased();
                }
                invalidate();
                break;
            default:
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Not calling super means onTouchEvent and touch listeners never run; returning true keeps
        // later move and up events coming here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        /** 手指离开索引条（抬起或取消） */
        default void onTouchReleased() {
        }
    }
}
