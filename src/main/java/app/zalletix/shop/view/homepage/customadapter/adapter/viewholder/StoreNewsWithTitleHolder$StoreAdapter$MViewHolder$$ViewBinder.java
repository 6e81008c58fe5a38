/*
 * Binds one list row of the store-news adapter: five display views are looked up by id and cast
 * onto an MViewHolder, and the click layout is both stored and wired to the holder's
 * onViewClicked. The holder's constructor calls this binding, so every field is set before a row
 * is bound to data. unbind drops the view references.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithTitleHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithTitleHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.activity_status_iv, "field 'activityStatusIv'");
    target.activityStatusIv = finder.castView(view, R.id.activity_status_iv, "field 'activityStatusIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.subtitle_tv, "field 'subtitleTv'");
    target.subtitleTv = finder.castView(view, R.id.subtitle_tv, "field 'subtitleTv'");
    view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
    target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
    // The description mentions both the field and the method because this one view feeds
    // clickLayout and also the click handler below.
    view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
    target.clickLayout = view;
    // The debouncing listener filters rapid repeat clicks, and each accepted one reaches
    // target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the six view fields; the listener installed in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.picIv = null;
    target.activityStatusIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.tvShowmore = null;
    target.clickLayout = null;
  }
}
