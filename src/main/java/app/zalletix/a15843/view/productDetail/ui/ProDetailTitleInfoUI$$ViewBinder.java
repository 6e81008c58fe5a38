/*
 * Binds the views of a ProDetailTitleInfoUI by resource id and clears them again. bind looks up
 * eight required views in source and casts each into the matching field of target. It has to run
 * after the title layout has been inflated into source, as the widget's constructor does before it
 * binds. unbind sets the same eight fields back to null.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProDetailTitleInfoUI$$ViewBinder<T extends ProDetailTitleInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a field description, which ButterKnife puts in the error it reports
        // when the id is absent from the inflated layout. The explicit View cast lets castView
        // infer the field's own type, such as LinearLayout or TextView.
        target.llDetailTitle = finder.castView((View) finder
                .findRequiredView(source, R.id.ll_detail_title, "field 'llDetailTitle'"),
                R.id.ll_detail_title, "field 'llDetailTitle'");
        target.proDetailTitleTv = finder.castView((View) finder.findRequiredView(source,
                R.id.pro_detail_title_tv, "field 'proDetailTitleTv'"),
                R.id.pro_detail_title_tv, "field 'proDetailTitleTv'");
        target.proSalePointTv = finder.castView((View) finder.findRequiredView(source,
                R.id.pro_sale_point_tv, "field 'proSalePointTv'"),
                R.id.pro_sale_point_tv, "field 'proSalePointTv'");
        target.flagIconIv = finder.castView((View) finder
                .findRequiredView(source, R.id.flag_icon_iv, "field 'flagIconIv'"),
                R.id.flag_icon_iv, "field 'flagIconIv'");
        target.countryNameTv = finder.castView((View) finder
                .findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'"),
                R.id.country_name_tv, "field 'countryNameTv'");
        // The two cross-border tip views are bound separately because bindData shows one or the
        // other depending on the country name's length.
        target.crossBorderInfoTipsTv = finder.castView((View) finder.findRequiredView(source,
                R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'"),
                R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
        target.crossBorderInfoTipsTwoTv = finder.castView((View) finder.findRequiredView(source,
                R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'"),
                R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
        target.crossBorderTipsLl = finder.castView((View) finder.findRequiredView(source,
                R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'"),
                R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the target's references to the view tree, and unbind has to
        // stay in step with bind whenever a field is added.
        target.llDetailTitle = null;
        target.proDetailTitleTv = null;
        target.proSalePointTv = null;
        target.flagIconIv = null;
        target.countryNameTv = null;
        target.crossBorderInfoTipsTv = null;
        target.crossBorderInfoTipsTwoTv = null;
        target.crossBorderTipsLl = null;
    }
}
