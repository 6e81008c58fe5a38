/*
 * Binds BrandsFragment's refresh layout and recycler view by id from the inflated layout and
 * clears both on unbind. findRequiredView throws when an id is missing, and castView checks that
 * the found view has the expected type, so a layout change that drops or retypes either view fails
 * at bind time.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandsFragment$$ViewBinder<T extends BrandsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            ButterKnife.Finder finder,
            final T target,
            Object source) {
        target.mSmartRefreshLayout = ((SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.brands_srl, "field 'mSmartRefreshLayout'"), R.id.brands_srl, "field 'mSmartRefreshLayout'"));
        target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.brands_rv, "field 'mRecyclerView'"), R.id.brands_rv, "field 'mRecyclerView'"));
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so the fragment must not touch these views until they
        // are bound again.
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
