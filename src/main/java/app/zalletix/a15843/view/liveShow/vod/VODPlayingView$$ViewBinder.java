/*
 * Connects VODPlayingView's eight @Bind fields to their views by id. It also attaches a
 * DebouncingOnClickListener to play_center_iv, play_bottom_iv, goods_collection_iv and window_iv,
 * and each listener forwards the clicked view to onViewClicked. ButterKnife.bind in the
 * VODPlayingView constructor runs this, and findRequiredView fails if view_vod_playing lacks any
 * of these ids.
 */
package app.zalletix.a15843.view.liveShow.vod;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VODPlayingView$$ViewBinder<T extends VODPlayingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
    target.mBaseCl = finder.castView(view, R.id.base_cl, "field 'mBaseCl'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.head_view, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.play_center_iv, "field 'mPlayCenterIv' and method 'onViewClicked'");
    target.mPlayCenterIv = finder.castView(view, R.id.play_center_iv, "field 'mPlayCenterIv'");
    // A click passes through this ButterKnife debounce first and then through onViewClicked's own
    // ClickDebouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_bottom_iv, "field 'mPlayBottomIv' and method 'onViewClicked'");
    target.mPlayBottomIv = finder.castView(view, R.id.play_bottom_iv, "field 'mPlayBottomIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
    target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeker_sb, "field 'mSeekerSb'");
    target.mSeekerSb = finder.castView(view, R.id.seeker_sb, "field 'mSeekerSb'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    target.mCurrentTimeTv = finder.castView(view, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    view = finder.findRequiredView(source, R.id.total_time_tv, "field 'mTotalTimeTv'");
    target.mTotalTimeTv = finder.castView(view, R.id.total_time_tv, "field 'mTotalTimeTv'");
    // window_iv gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared and the click listeners stay on the views. After this, the null
    // checks on mHeadView and mBaseCl in VODPlayingView take effect.
    target.mBaseCl = null;
    target.mHeadView = null;
    target.mPlayCenterIv = null;
    target.mPlayBottomIv = null;
    target.mGoodsCollectionIv = null;
    target.mSeekerSb = null;
    target.mCurrentTimeTv = null;
    target.mTotalTimeTv = null;
  }
}
