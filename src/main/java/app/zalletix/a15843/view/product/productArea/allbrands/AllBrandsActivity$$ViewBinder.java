/*
 * Copies views from the inflated activity layout into AllBrandsActivity's bound fields, and clears
 * them again on unbind. bind looks up each required view by id and casts it to the field's type,
 * so a layout that lacks any of the five ids fails at bind time, with the quoted field name in the
 * message. unbind sets the same five fields back to null.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;

public class AllBrandsActivity$$ViewBinder<T extends AllBrandsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string only labels the field in the error raised when the id is missing.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.all_brands_srl, "field 'mRefreshLayout'"), R.id.all_brands_srl, "field 'mRefreshLayout'");
        target.mRvAllBrands = finder.castView((View) finder.findRequiredView(source, R.id.all_brands_rv, "field 'mRvAllBrands'"), R.id.all_brands_rv, "field 'mRvAllBrands'");
        target.mAlphabeticalBar = finder.castView((View) finder.findRequiredView(source, R.id.all_brands_alphabar, "field 'mAlphabeticalBar'"), R.id.all_brands_alphabar, "field 'mAlphabeticalBar'");
        target.mTvCenter = finder.castView((View) finder.findRequiredView(source, R.id.all_brands_center_tv, "field 'mTvCenter'"), R.id.all_brands_center_tv, "field 'mTvCenter'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once unbinding happens.
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mRvAllBrands = null;
        target.mAlphabeticalBar = null;
        target.mTvCenter = null;
    }
}
