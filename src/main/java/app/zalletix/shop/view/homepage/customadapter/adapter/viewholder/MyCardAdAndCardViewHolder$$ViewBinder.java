/*
 * Binds the ad container and the ad image of a MyCardAdAndCardViewHolder after the parent binder's
 * fields. On unbind it sets both to null after the parent has cleared its own.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyCardAdAndCardViewHolder$$ViewBinder<T extends MyCardAdAndCardViewHolder>
    extends AbsOnceCardViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each id must be present in the layout. The quoted description names the field in the error
    // raised when it is not.
    view = finder.findRequiredView(source, R.id.mycard_ad_and_mycard_ad_container_rl, "field 'mRlAdContainer'");
    target.mRlAdContainer = finder.castView(view, R.id.mycard_ad_and_mycard_ad_container_rl, "field 'mRlAdContainer'");
    view = finder.findRequiredView(source, R.id.mycard_ad_and_mycard_ad_iv, "field 'mIvAd'");
    target.mIvAd = finder.castView(view, R.id.mycard_ad_and_mycard_ad_iv, "field 'mIvAd'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRlAdContainer = null;
    target.mIvAd = null;
  }
}
