/*
 * Fills the five module-level view fields of HorizontalViewHolder. bind looks up each view in
 * source by resource id, casts it to the field's type and assigns it. unbind nulls the same five
 * fields. ButterKnife.bind(this, itemView) in the HorizontalViewHolder constructor runs this
 * binder, so all five fields are set before the constructor uses them.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class HorizontalViewHolder$$ViewBinder<T extends HorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description when the id is absent from the
		// inflated layout, so every id bound here must exist in that layout.
		target.titleLl = finder.castView((View) finder.findRequiredView(source, R.id.modular_title_ll, "field 'titleLl'"), R.id.modular_title_ll, "field 'titleLl'");
		target.modularTitle = finder.castView((View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
		target.adIv = finder.castView((View) finder.findRequiredView(source, R.id.ad_image_view, "field 'adIv'"), R.id.ad_image_view, "field 'adIv'");
		target.adRl = finder.castView((View) finder.findRequiredView(source, R.id.ad_image_rl, "field 'adRl'"), R.id.ad_image_rl, "field 'adRl'");
		target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recyclerView'"), R.id.recy, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.titleLl = null;
		target.modularTitle = null;
		target.adIv = null;
		target.adRl = null;
		target.recyclerView = null;
	}
}
