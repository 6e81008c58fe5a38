/*
 * Connects the preview detail screen's ten view fields to the views in its layout, and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. The quoted description appears in the error raised when a required view is missing
 * or has the wrong type. The notice button also gets a click listener that forwards to the
 * target's onClick. unbind sets every field bound here back to null, so it must run only after the
 * screen has stopped using them.
 */
package app.zalletix.shop.view.liveShow;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowPreviewDetailActivity$$ViewBinder<T extends LiveShowPreviewDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.liveShowPreviewDetailTitleView = (LiveShowPreviewDetailTitleView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_preview_detail_title_view, "field 'liveShowPreviewDetailTitleView'"), R.id.live_show_preview_detail_title_view, "field 'liveShowPreviewDetailTitleView'");
    target.liveShowPreviewDetailGoodsView = (LiveShowPreviewDetailGoodsView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_preview_detail_goods_view, "field 'liveShowPreviewDetailGoodsView'"), R.id.live_show_preview_detail_goods_view, "field 'liveShowPreviewDetailGoodsView'");
    target.liveShowDetailTimeCountView = (LiveShowDetailTimeCountView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_detail_time_count_view, "field 'liveShowDetailTimeCountView'"), R.id.live_show_detail_time_count_view, "field 'liveShowDetailTimeCountView'");
    // The notice view is fetched once and used for both the field and the listener, which is why
    // its description names both the field and the method.
    View view = (View) finder.findRequiredView(source, R.id.tv_live_show_preview_detail_notice, "field 'tvLiveShowPreviewDetailNotice' and method 'onClick'");
    target.tvLiveShowPreviewDetailNotice = (TextView) finder.castView(view, R.id.tv_live_show_preview_detail_notice, "field 'tvLiveShowPreviewDetailNotice'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLiveShowPreviewDetailState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_show_preview_detail_state, "field 'tvLiveShowPreviewDetailState'"), R.id.tv_live_show_preview_detail_state, "field 'tvLiveShowPreviewDetailState'");
    target.liveShowDetailPreviewEmptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_show_deail_preview_empty_ll, "field 'liveShowDetailPreviewEmptyLl'"), R.id.live_show_deail_preview_empty_ll, "field 'liveShowDetailPreviewEmptyLl'");
    // This view is stored as a plain View, so it needs no cast.
    target.viewLiveShowPreviewDetail = (View) finder.findRequiredView(source, R.id.view_live_show_preview_detail, "field 'viewLiveShowPreviewDetail'");
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.liveShowDetailArticleView = (LiveShowDetailArticleView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_detail_article_view, "field 'liveShowDetailArticleView'"), R.id.live_show_detail_article_view, "field 'liveShowDetailArticleView'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy, after the nested views have
    // released their own bindings.
    target.toolbar = null;
    target.liveShowPreviewDetailTitleView = null;
    target.liveShowPreviewDetailGoodsView = null;
    target.liveShowDetailTimeCountView = null;
    target.tvLiveShowPreviewDetailNotice = null;
    target.tvLiveShowPreviewDetailState = null;
    target.liveShowDetailPreviewEmptyLl = null;
    target.viewLiveShowPreviewDetail = null;
    target.toolbarTitle = null;
    target.liveShowDetailArticleView = null;
  }
}
