/*
 * Binds the three banner image views of a BannerByStyleEightHolder by id and casts each one to
 * ImageView. unbind clears them again. Each id must be present in the source, or binding fails
 * with the quoted field name.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BannerByStyleEightHolder$$ViewBinder<T extends app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.BannerByStyleEightHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The left view gets the big image; the two right views get the small images, top and then
        // bottom.
        view = finder.findRequiredView(source, R.id.banner_left_big_iv, "field 'leftBannerView'");
        target.leftBannerView = finder.castView(view, R.id.banner_left_big_iv, "field 'leftBannerView'");
        view = finder.findRequiredView(source, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
        target.rightTopBannerView = finder.castView(view, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
        view = finder.findRequiredView(source, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
        target.rightBottomBannerView = finder.castView(view, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
    }

    @Override
    public void unbind(T target) {
        target.leftBannerView = null;
        target.rightTopBannerView = null;
        target.rightBottomBannerView = null;
    }
}
