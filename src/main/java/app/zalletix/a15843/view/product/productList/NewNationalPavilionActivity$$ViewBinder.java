/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and routes
 * clicks on the share icon to the activity's onViewClick. bind must run before any of these fields
 * are read. unbind clears the same seven fields so the activity stops holding the views.
 */
package app.zalletix.a15843.view.product.productList;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewNationalPavilionActivity$$ViewBinder<T extends NewNationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap on the share icon reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_national, "field 'rcvNational'");
    target.rcvNational = finder.castView(view, R.id.rcv_national, "field 'rcvNational'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'");
    target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
    view = finder.findRequiredView(source, R.id.srl_national, "field 'srlNational'");
    target.srlNational = finder.castView(view, R.id.srl_national, "field 'srlNational'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared here; the click listener set in bind stays attached
    // to the view itself.
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvNational = null;
    target.scrollTopIv = null;
    target.shopCartView = null;
    target.srlNational = null;
  }
}
