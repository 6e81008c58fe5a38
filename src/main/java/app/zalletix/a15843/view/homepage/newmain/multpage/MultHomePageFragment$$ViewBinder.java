/*
 * Connects the fragment's three view fields to their layout ids, and disconnects them again. bind
 * finds each required view in the source, failing with the field name in the message if the view
 * is absent, and casts it to the field's type. unbind nulls the same three fields, so the fragment
 * keeps no view references after its view is released.
 */
package app.zalletix.a15843.view.homepage.newmain.multpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultHomePageFragment$$ViewBinder<T extends app.zalletix.a15843.view.homepage.newmain.multpage.MultHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.home_mult_page_rv, "field 'mRvMain'");
    target.mRvMain = (RecyclerView) finder.castView(view, R.id.home_mult_page_rv, "field 'mRvMain'");
    view = (View) finder.findRequiredView(source, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
    target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
  }

  @Override
  public void unbind(T target) {
    target.mSmartRefreshLayout = null;
    target.mRvMain = null;
    target.mIvScroll2Top = null;
  }
}
