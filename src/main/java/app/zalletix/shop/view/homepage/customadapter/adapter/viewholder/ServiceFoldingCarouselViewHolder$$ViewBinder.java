/*
 * Fills the six view fields of a ServiceFoldingCarouselViewHolder from a source view and clears
 * them again. bind finds each required view by resource id, casts it to the field's type and
 * stores it on the target. For goods_more it also attaches a click listener that calls
 * target.onViewClicked(). unbind sets the same six fields back to null. Each description string
 * names the field, and for goods_more the method too, in the error reported when a view is missing
 * or has the wrong type.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceFoldingCarouselViewHolder$$ViewBinder<T extends ServiceFoldingCarouselViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.modular_icon, "field 'modularIcon'");
		target.modularIcon = finder.castView(view, R.id.modular_icon, "field 'modularIcon'");
		view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
		target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
		view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
		target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
		// This one view backs both a field and the click method, so its description names both.
		view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMore' and method 'onViewClicked'");
		target.goodsMore = finder.castView(view, R.id.goods_more, "field 'goodsMore'");
		// The debouncing listener ignores repeat clicks that arrive before the previous one has
		// been handled, so a double tap opens the more-services screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
		target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
	}

	@Override
	public void unbind(T target) {
		// After unbind the holder no longer references its views; bind must run again before any
		// field is used.
		target.modularIcon = null;
		target.modularTitle = null;
		target.moreBtn = null;
		target.goodsMore = null;
		target.viewPager = null;
		target.indicator = null;
	}
}
