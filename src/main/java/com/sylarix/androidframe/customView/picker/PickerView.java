/*
 * Draws a vertical, wrap-around list of strings with the item at selectedIndex centred and
 * largest, while its neighbours shrink and fade with distance. Dragging shifts every item by
 * scrollOffset. Once the shift passes half an item spacing, the list itself rotates by one, so the
 * item at the fixed selectedIndex changes rather than the index. On release, a Timer fires every
 * 10 ms and a main-thread Handler steps scrollOffset toward 0, then reports the centred item to
 * the listener. Text sizes come from the measured height, so nothing is drawn before onMeasure.
 */
package com.sylarix.androidframe.customView.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final String TAG = "PickerView";

    /**
     * -1 means no separate colour, so the centred item uses textColor like the others.
     */
    @ColorInt
    private int selectedTextColor = -1;

    /**
     * Item spacing is this factor times minTextSize; for example, a 300 px tall view gets text
     * sizes of 50 and 25 and a spacing of 70 px.
     */
    public static final float ITEM_SPACING_FACTOR = 2.8f;

    private float maxTextSize = 60;
    private float minTextSize = 40;

    private float maxAlpha = 255;
    private float minAlpha = 120;

    private OnSelectListener onSelectListener;

    private  Timer timer;
    private  ScrollTask scrollTask;

    private List<String> items;

    private int viewWidth;
    private int viewHeight;

    private  Paint paint;

    private  int textColor = 0x484848;

    private float lastTouchY;

    private float scrollOffset = 0;

    private int selectedIndex;

    /**
     * Pixels moved per snap tick; at one tick per 10 ms, this is 200 px per second.
     */
    public static final float SNAP_THRESHOLD = 2f;

    private  boolean measured = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void setSelectedTextColor(@ColorInt int color) {
        selectedTextColor = color;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    private void notifySelected() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(items.get(selectedIndex - 0));
        }
    }


    public void setData(List<String> items) {
        this.items = items;
        // Stores the caller's list itself and rotates it while dragging; for example, 12 items
        // start with index 6 selected.
        selectedIndex = items.size() / 2;
        invalidate();
    }


    public void setSelected(int index) {
        selectedIndex = index;
        notifySelected();
        invalidate();
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }


    private void moveFirstToEnd() {
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }


    private void moveLastToFirst() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 6.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        float scale = calculateScale(viewHeight / 4.0f, scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);

        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on y
        // instead of sitting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (selectedTextColor != -1) {
            paint.setColor(selectedTextColor);
        }
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        if (selectedTextColor != -1) {
            paint.setColor(textColor);
        }

        for (int i = 1; (selectedIndex - i + 0) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (selectedIndex + i - 0) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }


    private void drawItem(Canvas canvas, int position, int type) {
        float baseOffset = ITEM_SPACING_FACTOR * minTextSize * position;
        // type is -1 above and 1 below, so y equals half the height plus type times the base
        // offset plus scrollOffset, and every item moves by the same drag amount.
        float realOffset = baseOffset + type * scrollOffset;
        float scale = calculateScale(viewHeight / 4.0f, realOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        // X轴坐标不变，为View宽度的一半
        float x = (float) (viewWidth / 2.0);

        // Y轴坐标按选项间距偏移
        float y = (float) (viewHeight / 2.0 + type * realOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * position), x, baseline, paint);
    }


    private float calculateScale(float halfContainer, float diff) {
        // One minus the squared ratio, floored at 0. With a 300 px view the divisor is 75: offset
        // 0 gives 1, offset 70 gives about 0.13 (size about 28, alpha about 137), and offset 140
        // gives 0 (size 25, alpha 120).
        float scale = (float) (1.0 - Math.pow(diff / halfContainer, 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Returning true for every event keeps the gesture's MOVE and UP events coming to this
        // view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops a running snap where it is, without notifying, and hands scrolling
        // back to the finger.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float over = event.getY() - lastTouchY;
        scrollOffset += over;
        // Dragging down past half a spacing brings the last item to the front, and the offset
        // drops by a full spacing to match. For example, with a spacing of 70, an offset of 36
        // becomes -34, which keeps the offset within ±35.
        if (scrollOffset > (minTextSize * ITEM_SPACING_FACTOR / 2f)) {
            moveLastToFirst();
            scrollOffset = scrollOffset - minTextSize * ITEM_SPACING_FACTOR;
        }
        else if (scrollOffset < -(minTextSize * ITEM_SPACING_FACTOR / 2f)) {
            moveFirstToEnd();
            scrollOffset = scrollOffset + minTextSize * ITEM_SPACING_FACTOR;
        }

        lastTouchY = event.getY();

        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // With no movement there is nothing to snap, so a plain tap neither animates nor notifies.
        if (Math.abs(scrollOffset) < 1E-4) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * Created on the thread that builds the view, so Timer ticks from the background thread change
     * scrollOffset and redraw on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, an offset of 7 steps to 5, 3 and 1, then snaps to 0 and notifies on the
            // fourth tick.
            if (Math.abs(scrollOffset) < SNAP_THRESHOLD) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset = (scrollOffset - (scrollOffset / Math.abs(scrollOffset)) * SNAP_THRESHOLD);
            }
            invalidate();
        }
    };


    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }
        @Override
        public void run() {
            // Runs on the Timer's thread and only posts a message; all state changes happen in the
            // handler.
            handler.sendMessage(handler.obtainMessage());
        }

    }


    public interface OnSelectListener {
        void onSelect(String text);
    }
}
