/*
 * Connects ViewPageBannerHolder's three annotated fields to its layout: bind finds each id in the
 * source view, casts the view to the field's type and assigns it, and unbind nulls all three.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing or wrongly typed view makes ButterKnife raise an error that names the field given
     * in the description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRlRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_banner_pager_rl,
                "field 'mRlRoot'"), R.id.ad_banner_pager_rl, "field 'mRlRoot'");
        target.mViewPage = (BannerViewPager) finder.castView((View) finder.findRequiredView(source,
                R.id.ad_head_home_banner_bvp, "field 'mViewPage'"), R.id.ad_head_home_banner_bvp,
                "field 'mViewPage'");
        target.mIndicator = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source,
                R.id.ad_head_home_fragment_indicator, "field 'mIndicator'"), R.id.ad_head_home_fragment_indicator,
                "field 'mIndicator'");
    }

    /**
     * After this, the holder must be bound again before bindBanners can use its views.
     */
    @Override
    public void unbind(T target) {
        target.mRlRoot = null;
        target.mViewPage = null;
        target.mIndicator = null;
    }
}
