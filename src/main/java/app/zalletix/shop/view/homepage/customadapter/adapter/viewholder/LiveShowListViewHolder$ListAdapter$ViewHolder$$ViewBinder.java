/*
 * Connects the row holder used inside LiveShowListViewHolder's list to its row layout and
 * disconnects it afterwards. bind resolves ten ids through findRequiredView, so every one of them
 * must exist in the inflated row or binding fails. castView turns each result into the field's
 * type, including the two LinearLayout fields playStatusLl and liveShowItemLl. unbind nulls the
 * same ten fields in the same order.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowListViewHolder$ListAdapter$ViewHolder$$ViewBinder<T extends LiveShowListViewHolder.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; only the cast value is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
    target.liveShowPicIv = finder.castView(view, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
    view = finder.findRequiredView(source, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
    target.liveShowStatusIv = finder.castView(view, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
    view = finder.findRequiredView(source, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
    target.liveShowStatusTextTv = finder.castView(view, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
    view = finder.findRequiredView(source, R.id.look_num_tv, "field 'lookNumTv'");
    target.lookNumTv = finder.castView(view, R.id.look_num_tv, "field 'lookNumTv'");
    view = finder.findRequiredView(source, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
    target.liveShowTitleTv = finder.castView(view, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
    view = finder.findRequiredView(source, R.id.anchor_iv, "field 'anchorIv'");
    target.anchorIv = finder.castView(view, R.id.anchor_iv, "field 'anchorIv'");
    view = finder.findRequiredView(source, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
    target.liveShowNickNameTv = finder.castView(view, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
    view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
    // The adapter's getView gives playStatusLl and liveShowItemLl borders and visibility changes,
    // so these ids must match the row layout the adapter inflates.
    view = finder.findRequiredView(source, R.id.play_status_ll, "field 'playStatusLl'");
    target.playStatusLl = finder.castView(view, R.id.play_status_ll, "field 'playStatusLl'");
    view = finder.findRequiredView(source, R.id.live_show_item_ll, "field 'liveShowItemLl'");
    target.liveShowItemLl = finder.castView(view, R.id.live_show_item_ll, "field 'liveShowItemLl'");
  }

  @Override
  public void unbind(T target) {
    target.liveShowPicIv = null;
    target.liveShowStatusIv = null;
    target.liveShowStatusTextTv = null;
    target.lookNumTv = null;
    target.liveShowTitleTv = null;
    target.anchorIv = null;
    target.liveShowNickNameTv = null;
    target.playTimeTv = null;
    target.playStatusLl = null;
    target.liveShowItemLl = null;
  }
}
