/*
 * Binds the title text view of a MyCardSmallPicsWithSlipViewHolder after the parent binder's
 * fields, and sets it to null on unbind after the parent has cleared its own. A missing id fails
 * with the quoted field description.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyCardSmallPicsWithSlipViewHolder$$ViewBinder<T extends MyCardSmallPicsWithSlipViewHolder>
    extends AbsOnceCardViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
  }
}
