/*
 * Looks up the fragment's refresh layout and recycler view by id, casts each one to its field's
 * type and assigns it. unbind sets both fields back to null. The required lookup fails at bind
 * time if the layout lacks either id.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBargainListFragment$$ViewBinder<T extends MyBargainListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_bargain_list_refresh_srl, "field 'mSrlRefresh'");
    target.mSrlRefresh = finder.castView(view, R.id.my_bargain_list_refresh_srl, "field 'mSrlRefresh'");
    view = finder.findRequiredView(source, R.id.my_bargain_list_container_rv, "field 'mRvContainer'");
    target.mRvContainer = finder.castView(view, R.id.my_bargain_list_container_rv, "field 'mRvContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mSrlRefresh = null;
    target.mRvContainer = null;
  }
}
