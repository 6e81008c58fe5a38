/*
 * Connects MoreViewHolder to its layout. bind stores the required layout_main view in its field
 * and attaches a debounced click listener that calls onViewClicked(). unbind clears only the field
 * and leaves the listener attached to the view.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$MoreViewHolder$$ViewBinder<T extends HorizontalViewHolder.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
		target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.layout_main = null;
	}
}
