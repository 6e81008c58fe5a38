/*
 * Binds a store item's image, name and distance views onto an MViewHolder and wires the image's
 * clicks to the holder's onViewClicked. unbind clears the three fields again. Each lookup must
 * find its id, or binding fails with the quoted field name.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllBranceViewHolder$BranceAdapter$MViewHolder$$ViewBinder<T extends app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.AllBranceViewHolder.BranceAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method because the same view serves
        // both.
        view = finder.findRequiredView(source, R.id.store_image_tv, "field 'storeImageTv' and method 'onViewClicked'");
        target.storeImageTv = finder.castView(view, R.id.store_image_tv, "field 'storeImageTv'");
        // DebouncingOnClickListener drops extra taps that arrive before the previous click has
        // been released, so one burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
        target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
        view = finder.findRequiredView(source, R.id.store_distance_tv, "field 'storeDistanceTv'");
        target.storeDistanceTv = finder.castView(view, R.id.store_distance_tv, "field 'storeDistanceTv'");
    }

    @Override
    public void unbind(T target) {
        target.storeImageTv = null;
        target.storeNameTv = null;
        target.storeDistanceTv = null;
    }
}
