/*
 * ButterKnife binder for AbsOnceCardViewHolder. bind finds the view with id mycard_cards_rv in the
 * source, casts it to RecyclerView and stores it in mRvCards; unbind clears that field.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class AbsOnceCardViewHolder$$ViewBinder<T extends AbsOnceCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming field 'mRvCards' when the layout has no
        // view with that id.
        view = (View) finder.findRequiredView(source, R.id.mycard_cards_rv, "field 'mRvCards'");
        target.mRvCards = (RecyclerView) finder.castView(view, R.id.mycard_cards_rv, "field 'mRvCards'");
    }

    @Override
    public void unbind(T target) {
        target.mRvCards = null;
    }
}
