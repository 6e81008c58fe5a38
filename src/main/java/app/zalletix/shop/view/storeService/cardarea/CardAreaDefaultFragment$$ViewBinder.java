/*
 * Copies the views with ids main_ex and main_layout into the fragment's mRecy and mainLayout
 * fields on bind, and sets both back to null on unbind. findRequiredView makes a layout that lacks
 * either id fail at bind time.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaDefaultFragment$$ViewBinder<T extends CardAreaDefaultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
        target.mainLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecy = null;
        target.mainLayout = null;
    }
}
