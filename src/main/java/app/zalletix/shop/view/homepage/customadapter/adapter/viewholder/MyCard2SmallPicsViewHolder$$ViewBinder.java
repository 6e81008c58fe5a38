/*
 * Binds the title text view and the title row of a MyCard2SmallPicsViewHolder from its item view,
 * in addition to the parent binder's fields, and sets both fields back to null on unbind.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyCard2SmallPicsViewHolder$$ViewBinder<T extends MyCard2SmallPicsViewHolder>
    extends AbsOnceCardViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binder runs first, so inherited fields are set before these lookups.
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mycard_small_pic_title_ll, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.mycard_small_pic_title_ll, "field 'mLlTitle'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mLlTitle = null;
  }
}
