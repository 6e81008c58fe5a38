/*
 * Connects CardDetailContentView's bound fields to views in its inflated layout and routes clicks
 * on the card-content row to onViewClicked. unbind nulls both fields so the view keeps no stale
 * references.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardDetailContentView$$ViewBinder<T extends CardDetailContentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the layout lacks this id, so the
    // layout ids and the bound fields must stay in step.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_card_content, "field 'llCardContent' and method 'onViewClicked'");
    target.llCardContent = finder.castView(view, R.id.ll_card_content, "field 'llCardContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.llCardContent = null;
  }
}
