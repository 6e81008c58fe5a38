/*
 * Binds CityListActivity's five annotated view fields to the views with the matching ids in its
 * inflated layout, and clears those fields again on unbind.
 */
package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;

public class CityListActivity$$ViewBinder<T extends CityListActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with a message naming the field when an id is missing from the
     * layout, and castView checks that the found view has the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvCurCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city_list_cur_location_tv, "field 'mTvCurCity'"), R.id.city_list_cur_location_tv, "field 'mTvCurCity'");
        target.mRvCityList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.city_list_rv, "field 'mRvCityList'"), R.id.city_list_rv, "field 'mRvCityList'");
        target.mAlphabeticalBar = (AlphabeticalBar) finder.castView((View) finder.findRequiredView(source, R.id.city_list_alphabar, "field 'mAlphabeticalBar'"), R.id.city_list_alphabar, "field 'mAlphabeticalBar'");
        target.mTvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city_list_center_tv, "field 'mTvCenter'"), R.id.city_list_center_tv, "field 'mTvCenter'");
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its views after
     * unbinding. Touching those fields afterwards throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mTvCurCity = null;
        target.mRvCityList = null;
        target.mAlphabeticalBar = null;
        target.mTvCenter = null;
    }
}
