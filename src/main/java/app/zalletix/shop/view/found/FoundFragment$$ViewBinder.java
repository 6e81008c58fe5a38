/*
 * Butter Knife binder that looks up FoundFragment's RecyclerView and refresh layout by id and
 * assigns them to its fields, then nulls them on unbind.
 */
package app.zalletix.shop.view.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent from the inflated
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
    target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
    view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'mSmartRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mainEx = null;
    target.mSmartRefreshLayout = null;
  }
}
