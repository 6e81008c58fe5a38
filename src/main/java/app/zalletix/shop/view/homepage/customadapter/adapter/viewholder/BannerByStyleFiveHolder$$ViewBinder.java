/*
 * Binds the grid view of a BannerByStyleFiveHolder by id and casts it to ExactlyGridView; unbind
 * clears it again.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyGridView;

public class BannerByStyleFiveHolder$$ViewBinder<T extends app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.BannerByStyleFiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'bannerGridView'");
        target.bannerGridView = finder.castView(view, R.id.gridview, "field 'bannerGridView'");
    }

    @Override
    public void unbind(T target) {
        target.bannerGridView = null;
    }
}
