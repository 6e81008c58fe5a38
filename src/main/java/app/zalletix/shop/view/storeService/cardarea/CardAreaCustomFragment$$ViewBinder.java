/*
 * Copies the views with ids main_ex and main_layout from the inflated layout into the fragment's
 * mRecy and main fields on bind. On unbind it clears both fields, so the fragment keeps no view
 * references after its view is gone.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaCustomFragment$$ViewBinder<T extends CardAreaCustomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
        target.main = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'main'"), R.id.main_layout, "field 'main'");
    }

    @Override
    public void unbind(T target) {
        target.mRecy = null;
        target.main = null;
    }
}
