/*
 * Binds the goods view's one RecyclerView field by id, failing if the view is missing or is not a
 * RecyclerView, and clears the field again in unbind.
 */
package app.zalletix.shop.view.liveShow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowPreviewDetailGoodsView$$ViewBinder<T extends LiveShowPreviewDetailGoodsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rcvLiveShowDetailPreview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_live_show_detail_preview, "field 'rcvLiveShowDetailPreview'"), R.id.rcv_live_show_detail_preview, "field 'rcvLiveShowDetailPreview'");
  }

  @Override
  public void unbind(T target) {
    // Reached through the goods view's unbindViews.
    target.rcvLiveShowDetailPreview = null;
  }
}
