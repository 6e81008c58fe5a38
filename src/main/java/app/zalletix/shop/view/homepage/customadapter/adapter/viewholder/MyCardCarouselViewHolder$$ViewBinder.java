/*
 * Binds the six views of a MyCardCarouselViewHolder by id and routes taps on the more container to
 * its clickMore method. unbind sets every bound field back to null.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCardCarouselViewHolder$$ViewBinder<T extends MyCardCarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_modular_icon_iv, "field 'modularIcon'");
    target.modularIcon = finder.castView(view, R.id.mycard_carousel_more_modular_icon_iv, "field 'modularIcon'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_modular_title_tv, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.mycard_carousel_more_modular_title_tv, "field 'modularTitle'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_tv, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.mycard_carousel_more_tv, "field 'moreBtn'");
    // The more container is both stored in goodsMore and given the click listener. A missing id
    // therefore fails with a message naming both the field and the method.
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_container_rl, "field 'goodsMore' and method 'clickMore'");
    target.goodsMore = finder.castView(view, R.id.mycard_carousel_more_container_rl, "field 'goodsMore'");
    // Filters rapid repeated taps before calling clickMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.mycard_carousel_more_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.mycard_carousel_more_indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    target.modularIcon = null;
    target.modularTitle = null;
    target.moreBtn = null;
    target.goodsMore = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
