/*
 * Wraps one inflated item view, caches child lookups by id, and offers chainable setters that each
 * find a child and set one property on it. It also holds the item's position and layout type,
 * which the adapter sets when it builds the holder, and it routes clicks on chosen children to the
 * attached adapter's view listeners. attachAdapter must come before any bound child is clicked,
 * since those handlers read the adapter at that moment.
 */
package com.sylarix.androidframe.view.flow;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class ViewHolder {

	/**
	 * -1 until the adapter assigns a position.
	 */
	private int position = -1, itemType = BaseFlowAdapter.DEFAULT_TYPE;
	private BaseFlowAdapter adapter;
	/**
	 * Lookups already made; a null result is stored as null and is therefore searched again next
	 * time.
	 */
	private final SparseArray<View> views;
	/**
	 * Ids passed to bindClickIds and bindLongClickIds, kept in insertion order without duplicates.
	 */
	private final LinkedHashSet<Integer> clickIds, longClickIds;
	private final HashSet<Integer> childIds;
	public final View itemView;

	public ViewHolder(View itemView) {
		this.itemView = itemView;
		views = new SparseArray<View>();
		clickIds = new LinkedHashSet<>();
		longClickIds = new LinkedHashSet<>();
		childIds = new HashSet<>();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/** start======================================包装的duext方法 ===================================** */
	public ViewHolder setText(@IdRes int viewId, CharSequence text) {
		// findViewById casts to the requested type, so an id on the wrong kind of view throws
		// ClassCastException here, and an id that is missing throws NullPointerException on the
		// next call.
		TextView view = findViewById(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setTextRes(@IdRes int viewId, @StringRes int textRes) {
		TextView view = findViewById(viewId);
		view.setText(textRes);
		return this;
	}

	public ViewHolder setImageRes(@IdRes int viewId, @DrawableRes int imageRes) {
		ImageView view = findViewById(viewId);
		view.setImageResource(imageRes);
		return this;
	}

	public ViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
		View view = findViewById(viewId);
		view.setBackgroundColor(color);
		return this;
	}

	public ViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
		View view = findViewById(viewId);
		view.setBackgroundResource(resId);
		return this;
	}

	public ViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
		TextView view = findViewById(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
		ImageView view = findViewById(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	public ViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
		ImageView view = findViewById(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public ViewHolder setAlpha(@IdRes int viewId, float alpha) {
		// From Honeycomb on, View.setAlpha is used; before that, a zero-length animation with
		// fillAfter holds the alpha.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			findViewById(viewId).setAlpha(alpha);
		} else {
			AlphaAnimation alp = new AlphaAnimation(alpha, alpha);
			alp.setDuration(0);
			alp.setFillAfter(true);
			findViewById(viewId).startAnimation(alp);
		}
		return this;
	}

	public ViewHolder setVisible(@IdRes int viewId, boolean visible) {
		// GONE frees the space, unlike setInvisible, whose INVISIBLE keeps it.
		findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder setInvisible(@IdRes int viewId, boolean visible) {
		findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public ViewHolder linkify(@IdRes int viewId) {
		TextView view = findViewById(viewId);
		Linkify.addLinks(view, Linkify.ALL);
		return this;
	}

	public ViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
		TextView view = findViewById(viewId);
		view.setTypeface(typeface);
		// Subpixel text rendering is turned on together with the typeface.
		view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		return this;
	}

	public ViewHolder setTypefaces(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = findViewById(viewId);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	public ViewHolder setProgress(@IdRes int viewId, int progress) {
		ProgressBar view = findViewById(viewId);
		view.setProgress(progress);
		return this;
	}

	public ViewHolder setProgressAndMax(@IdRes int viewId, int progress, int max) {
		ProgressBar view = findViewById(viewId);
		// The max is set before the progress so a value above the old max is not clamped to it.
		// Example: with an old max of 100, setting progress 150 with max 200 keeps 150.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	public ViewHolder setMax(@IdRes int viewId, int max) {
		ProgressBar view = findViewById(viewId);
		view.setMax(max);
		return this;
	}

	public ViewHolder setRating(@IdRes int viewId, float rating) {
		RatingBar view = findViewById(viewId);
		view.setRating(rating);
		return this;
	}

	public ViewHolder setRatingAndMax(@IdRes int viewId, float rating, int max) {
		RatingBar view = findViewById(viewId);
		// Same order as setProgressAndMax: max first, then rating.
		view.setMax(max);
		view.setRating(rating);
		return this;
	}

	/******************* listener ************************ */
	@Deprecated
	public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
		View view = findViewById(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder bindClickIds(@IdRes int... viewIds) {

		for (int viewId : viewIds) {
			// The id is recorded even when the view is missing; only views that are found get a
			// handler.
			clickIds.add(viewId);
			View view = findViewById(viewId);
			if (view != null) {
				// Made clickable so the child takes its own taps.
				if (!view.isClickable())
					view.setClickable(true);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener is looked up at click time, so it may be set after binding,
						// and the position passed is the holder's current one.
						if (adapter.getOnViewClickListener() != null) {
							adapter.getOnViewClickListener().onViewClick(adapter, v, getPosition());
						}
					}
				});
			}
		}
		return this;
	}

	/**
	 * Records the ids as child ids and binds both click and long click on them.
	 */
	public ViewHolder bindChildClickIds(@IdRes int... viewIds) {
		for (int viewId : viewIds) {
			childIds.add(viewId);
		}
		bindClickIds(viewIds);
		bindLongClickIds(viewIds);
		return this;
	}

	public ViewHolder bindLongClickIds(@IdRes int... viewIds) {
		for (int viewId : viewIds) {
			longClickIds.add(viewId);
			View view = findViewById(viewId);
			if (view != null) {
				if (!view.isLongClickable())
					view.setLongClickable(true);
				view.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// With no view long-click listener, false is returned and the long press
						// is not consumed.
						boolean flag = adapter.getOnViewLongClickListener() != null
								&& adapter.getOnViewLongClickListener().onViewLongClick(adapter, v, getPosition());
						return flag;
					}
				});
			}
		}
		return this;
	}

	@Deprecated
	public ViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
		View view = findViewById(viewId);
		view.setOnTouchListener(listener);
		return this;
	}

	public ViewHolder setOnItemLongClickListener(@IdRes int viewId,
			AdapterView.OnItemLongClickListener listener) {
		AdapterView view = findViewById(viewId);
		view.setOnItemLongClickListener(listener);
		return this;
	}

	public ViewHolder setOnItemSelectedListener(@IdRes int viewId,
			AdapterView.OnItemSelectedListener listener) {
		AdapterView view = findViewById(viewId);
		view.setOnItemSelectedListener(listener);
		return this;
	}

	public ViewHolder setOnCheckedChangeListener(@IdRes int viewId,
			CompoundButton.OnCheckedChangeListener listener) {
		CompoundButton view = findViewById(viewId);
		view.setOnCheckedChangeListener(listener);
		return this;
	}

	public ViewHolder setTag(@IdRes int viewId, Object tag) {
		View view = findViewById(viewId);
		view.setTag(tag);
		return this;
	}

	public ViewHolder setTagWithKey(@IdRes int viewId, int key, Object tag) {
		View view = findViewById(viewId);
		view.setTag(key, tag);
		return this;
	}

	public ViewHolder setChecked(@IdRes int viewId, boolean checked) {
		View view = findViewById(viewId);
		// Views that are not Checkable are left unchanged.
		if (view instanceof Checkable) {
			((Checkable) view).setChecked(checked);
		}
		return this;
	}

	public ViewHolder setEnabled(@IdRes int viewId, boolean enabled) {
		findViewById(viewId).setEnabled(enabled);
		return this;
	}

	public ViewHolder setAdapter(@IdRes int viewId, Adapter adapter) {
		AdapterView view = findViewById(viewId);
		view.setAdapter(adapter);
		return this;
	}

	/** end======================================包装的duext方法 ===================================** */

	protected ViewHolder attachAdapter(BaseFlowAdapter adapter) {
		// The adapter calls this before setting position and type.
		this.adapter = adapter;
		return this;
	}

	/**
	 * Cached on the first lookup; the cast is unchecked, so the caller's expected type must match
	 * the actual view.
	 */
	public <T extends View> T findViewById(@IdRes int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
