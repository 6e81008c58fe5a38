/*
 * Copies each view named in the bind list from the inflated layout into the matching
 * package-visible field of the activity, and nulls the same thirteen fields again on unbind. bind
 * looks up every view by id with findRequiredView, which fails with the quoted field description
 * when the id is missing. It then converts the view with castView to the field's declared type.
 * Every field must therefore be set before the activity reads any of them, and must not be used
 * after unbind.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The bound type T lets the binder write straight into the activity's package-private fields,
 * which is why it sits in the activity's own package.
 */
public class MapViewSearchDisplayActivity$$ViewBinder<T extends MapViewSearchDisplayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup: each view is found, then cast and stored
        // before the next id is looked up.
        View view;
        // The top search bar is bound first; setupImmersionBar reads it during initView, so binding
        // must finish before then.
        view = finder.findRequiredView(source, R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'");
        target.mLlTopSearchBar = finder.castView(view, R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'");
        target.mIvTopSearchBarLeftBackArrow = finder.castView(view, R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_input_et, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.map_address_search_bar_input_et, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'");
        target.mTvTipAnimation = finder.castView(view, R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'");
        view = finder.findRequiredView(source, R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'");
        target.mTvSearchCenterFlag = finder.castView(view, R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'");
        view = finder.findRequiredView(source, R.id.mapview_search_relocation_iv, "field 'mIvRelocate'");
        target.mIvRelocate = finder.castView(view, R.id.mapview_search_relocation_iv, "field 'mIvRelocate'");
        view = finder.findRequiredView(source, R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'");
        target.mTvRangeTip = finder.castView(view, R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'");
        // This is the map widget whose lifecycle calls the activity forwards by hand in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        view = finder.findRequiredView(source, R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'");
        target.mMvSearchDisplay = finder.castView(view, R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'");
        view = finder.findRequiredView(source, R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'");
        target.mTlBottom = finder.castView(view, R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'");
        // The pager is bound here but gets its adapter only later, in initTabs.
        view = finder.findRequiredView(source, R.id.mapview_search_display_vp, "field 'mVpTabDisplay'");
        target.mVpTabDisplay = finder.castView(view, R.id.mapview_search_display_vp, "field 'mVpTabDisplay'");
        view = finder.findRequiredView(source, R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'");
        target.mRvSearchBarResult = finder.castView(view, R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_cur_city_tv, "field 'mTvCurCity'");
        target.mTvCurCity = finder.castView(view, R.id.map_address_search_bar_cur_city_tv, "field 'mTvCurCity'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields in the same order bind set them, so the activity no longer holds on to
        // the views.
        target.mLlTopSearchBar = null;
        target.mIvTopSearchBarLeftBackArrow = null;
        target.mEtInput = null;
        target.mTvCancel = null;
        target.mTvTipAnimation = null;
        target.mTvSearchCenterFlag = null;
        target.mIvRelocate = null;
        target.mTvRangeTip = null;
        target.mMvSearchDisplay = null;
        target.mTlBottom = null;
        target.mVpTabDisplay = null;
        target.mRvSearchBarResult = null;
        target.mTvCurCity = null;
    }
}
