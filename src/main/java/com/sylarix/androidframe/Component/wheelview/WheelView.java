/*
 * Turns touch drags and flings into row-by-row changes of the current item and draws the rows
 * around it. On each move, onTouchEvent passes the pixel delta to doScroll. On release it either
 * starts a Scroller fling or calls justify, and in both cases computeScroll feeds the animated
 * deltas back into doScroll. doScroll and onDraw share currentItem and scrollingOffset. The cached
 * row height and item views are dropped whenever the adapter or its data changes, through
 * invalidateWheel, so the next measure and draw rebuild them.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems rows of the adapter's item views around the current item,
 * which sits in the middle between two lines. Dragging or flinging moves the current item one row
 * at a time (each step is reported to the changing listeners) and the wheel snaps to a row when it
 * stops.
 */
public class WheelView extends View {

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** Row height used until the adapter gives an item view, in dp */
	private static final int DEF_ITEM_HEIGHT = 40;

	/** Top and bottom shadows colors */
	private int[] shadowColors = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

	/**
	 * A null adapter counts as zero items everywhere, through getItemsCount.
	 */
	private WheelAdapter viewAdapter;
	/**
	 * Stays within 0..count-1 whenever there are items; setCurrentItem clamps it and
	 * invalidateWheel pulls it back when the data shrinks.
	 */
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Zero means not yet measured; getItemHeight measures again, and it is reset on size and data
	 * changes.
	 */
	private int itemHeight = 0;

	/** Offset of the rows from their rest position while scrolling, in px */
	private int scrollingOffset;
	private boolean scrolling;
	/**
	 * Y of the last move that produced a non-zero whole-pixel delta, so moves of under one pixel
	 * add up until they reach a pixel.
	 */
	private float lastTouchY;

	private Scroller scroller;
	/**
	 * The Scroller gives absolute positions; computeScroll turns them into deltas against this
	 * value, which is reset to 0 because every fling and snap starts at y = 0.
	 */
	private int lastScrollY;
	private VelocityTracker velocityTracker;
	/**
	 * In pixels per second, the unit that computeCurrentVelocity(1000) yields.
	 */
	private int minFlingVelocity;

	/**
	 * Built lazily by drawShadows; set to null to force a rebuild with new colors or after a size
	 * change.
	 */
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private Paint linePaint;

	/** Item views by index, built once per adapter data */
	private SparseArray<View> itemViews = new SparseArray<View>();

	/**
	 * Each is called once per one-row step, so a fast drag can fire several calls in one move.
	 */
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	/**
	 * Both callbacks drop the cached item views and the row height, and clamp the current item to
	 * the new count.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			invalidateWheel();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xFFDDDDDD);
		// The divider lines are 1 dp thick; applyDimension scales that to pixels by the screen
		// density.
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics()));
	}

	/**
	 * Sets the shadow gradient colors, from the edge to the middle.
	 */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[]{start, middle, end};
		// Nulling the drawables makes the next drawShadows build them with the new colors.
		topShadow = null;
		bottomShadow = null;
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// Layout is needed because onMeasure derives the height from the row count.
		requestLayout();
		invalidate();
	}

	public WheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			// Unregistering first means the old adapter's data changes no longer touch this wheel.
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Drops the views built from the previous adapter.
		invalidateWheel();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item, clamped to the adapter's range; the listeners hear of a change.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// For 10 items, index 12 becomes 9 and index -3 becomes 0; with no items the method
		// returned above and currentItem is unchanged.
		index = Math.max(0, Math.min(index, count - 1));
		// Stops any running fling or snap so that computeScroll does not move the wheel away from
		// the item just set.
		scroller.forceFinished(true);
		scrollingOffset = 0;
		// Listeners hear only of a real change; setting the same index just recenters.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}

	/**
	 * Drops the cached item views; the current item is clamped to the new item count.
	 */
	public void invalidateWheel() {
		itemViews.clear();
		itemHeight = 0;
		int count = getItemsCount();
		// For example, currentItem 7 with 5 items becomes 4, and with 0 items it becomes 0; no
		// listener is told of this change.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private View getItemView(int index) {
		// Each index is asked from the adapter once per data set, with null as both convertView
		// and parent; a null view is not cached, so the adapter is asked again next time.
		View view = itemViews.get(index);
		if (view == null && viewAdapter != null) {
			view = viewAdapter.getItem(index, null, null);
			if (view != null) {
				itemViews.put(index, view);
			}
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight == 0) {
			// The first item's measured height sets the height of every row.
			View first = getItemsCount() > 0 ? getItemView(0) : null;
			if (first != null) {
				// Before layout getWidth() is 0, so the width limit is raised to at least 1 px.
				first.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = first.getMeasuredHeight();
			}
			// The fallback is not stored, so later calls try the first item again; at density 2 it
			// is 80 px.
			if (itemHeight == 0) {
				return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_ITEM_HEIGHT,
						getResources().getDisplayMetrics());
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// For example, 80 px rows, 5 visible items and no padding give 400 px; EXACTLY takes the
		// parent's size and AT_MOST caps at it, while the width always takes the spec's size.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The row height was measured against the old width, so it is measured again.
		itemHeight = 0;
		topShadow = null;
		bottomShadow = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rowHeight = getItemHeight();
		int width = getWidth();
		// Top edge of the centre row; a 400 px view with 80 px rows gives 160, so the current item
		// lies between the lines at 160 and 240.
		int centerTop = (getHeight() - rowHeight) / 2;
		int count = getItemsCount();
		if (count > 0) {
			// One extra row on each side covers rows sliding in while scrolling: 5 visible items
			// give half 3, so rows current-3 to current+3, seven in all, are drawn when they
			// exist.
			int half = visibleItems / 2 + 1;
			for (int i = currentItem - half; i <= currentItem + half; i++) {
				if (i < 0 || i >= count) {
					continue;
				}
				View view = getItemView(i);
				if (view == null) {
					continue;
				}
				// The item views are not attached to this view, so each is measured and laid out
				// to exactly one row before being drawn by hand.
				view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
				view.layout(0, 0, width, rowHeight);
				canvas.save();
				// For row current+1 with offset -20, the row is drawn at 160 + 80 - 20 = 220.
				canvas.translate(0, centerTop + (i - currentItem) * rowHeight + scrollingOffset);
				view.draw(canvas);
				canvas.restore();
			}
		}
		// Drawing the shadows after the rows lets them fade the outer rows, and the lines go on
		// top of everything.
		drawShadows(canvas, rowHeight);
		canvas.drawLine(0, centerTop, width, centerTop, linePaint);
		canvas.drawLine(0, centerTop + rowHeight, width, centerTop + rowHeight, linePaint);
	}

	private void drawShadows(Canvas canvas, int rowHeight) {
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}
		// The shadow reaches one and a half rows in from each edge: 80 px rows give 120 px.
		int shadowHeight = (int) (1.5 * rowHeight);
		topShadow.setBounds(0, 0, getWidth(), shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			// A disabled or empty wheel still consumes the event but never scrolls.
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over the gesture once it starts on the
					// wheel.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// Touching stops a fling or snap that is still running.
				scroller.forceFinished(true);
				lastTouchY = event.getY();
				scrolling = true;
				break;
			case MotionEvent.ACTION_MOVE:
				float y = event.getY();
				int delta = (int) (y - lastTouchY);
				if (delta != 0) {
					lastTouchY = y;
					doScroll(delta);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				int velocityY = (int) velocityTracker.getYVelocity();
				// The tracker is recycled on each up or cancel, and the next event obtains a new
				// one.
				velocityTracker.recycle();
				velocityTracker = null;
				if (Math.abs(velocityY) > minFlingVelocity) {
					lastScrollY = 0;
					// Flinging starts at 0 with practically no bounds; computeScroll stops it at
					// the first or last item. A downward (positive) velocity moves toward earlier
					// items.
					scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
					invalidate();
				} else {
					justify();
				}
				break;
		}
		return true;
	}

	/**
	 * Moves the rows by delta px; each whole row passed changes the current item by one, stopping
	 * at the first and last items.
	 */
	private void doScroll(int delta) {
		// With 80 px rows, offset 30 plus delta 20 gives 50, which is over 40, so the offset
		// becomes -30 and the item before becomes current.
		scrollingOffset += delta;
		int rowHeight = getItemHeight();
		int count = getItemsCount();
		// A positive offset means the rows moved down, which reveals earlier items.
		while (scrollingOffset > rowHeight / 2 && currentItem > 0) {
			scrollingOffset -= rowHeight;
			changeCurrent(currentItem - 1);
		}
		while (scrollingOffset < -rowHeight / 2 && currentItem < count - 1) {
			scrollingOffset += rowHeight;
			changeCurrent(currentItem + 1);
		}
		// No rows beyond the ends: the offset is held within half a row there.
		if (currentItem == 0 && scrollingOffset > rowHeight / 2) {
			scrollingOffset = rowHeight / 2;
		}
		if (currentItem == count - 1 && scrollingOffset < -rowHeight / 2) {
			scrollingOffset = -rowHeight / 2;
		}
		invalidate();
	}

	/**
	 * Does no range check; doScroll only calls it while the neighbour index exists.
	 */
	private void changeCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		notifyChangingListeners(old, currentItem);
	}

	/**
	 * Snaps the rows back to rest, centring the current item.
	 */
	private void justify() {
		scrolling = false;
		if (scrollingOffset != 0) {
			lastScrollY = 0;
			// Animates from 0 to -scrollingOffset over 200 ms; for offset 30 computeScroll passes
			// -30 px in total to doScroll, which lands the offset at 0.
			scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Runs during drawing after each invalidate, and reports true while the animation is still
		// producing positions.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// A fling that reached an end stops there.
			if ((currentItem == 0 && scrollingOffset > 0 || currentItem == getItemsCount() - 1 && scrollingOffset < 0)
					&& Math.abs(scrollingOffset) >= getItemHeight() / 2) {
				scroller.forceFinished(true);
			}
			// A fling usually ends between rows, so any offset left is snapped away with a new
			// justify scroll.
			if (scroller.isFinished()) {
				if (scrollingOffset != 0) {
					justify();
				} else {
					scrolling = false;
				}
			}
			// Asks for the next frame so the animation keeps going.
			invalidate();
		}
	}
}
