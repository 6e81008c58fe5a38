/*
 * Connects ShortVideoSearchListActivity to its layout: bind looks up six required views by
 * resource id, casts each to its field's type and stores it on the activity, then wires two
 * clickable views to the activity's onClcik handler. unbind later nulls the same six fields, so it
 * is meant to follow a bind on the same target.
 */
package app.zalletix.a15843.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class ShortVideoSearchListActivity$$ViewBinder<T extends ShortVideoSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if the id is missing from the inflated layout, ButterKnife throws
    // with the quoted field name, so a renamed id fails at bind time instead of leaving a null
    // field.
    target.titleSearchCet = finder.<ClearEditText>castView(finder.<View>findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"), R.id.title_search_cet, "field 'titleSearchCet'");
    target.toolbar = finder.<Toolbar>castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rcvShortVideoList = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.rcv_short_video_list, "field 'rcvShortVideoList'"), R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
    target.srlShortVideoList = finder.<SmartRefreshLayout>castView(finder.<View>findRequiredView(source, R.id.srl_short_video_list, "field 'srlShortVideoList'"), R.id.srl_short_video_list, "field 'srlShortVideoList'");
    target.searchFlowLayout = finder.<TagFlowLayout>castView(finder.<View>findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'"), R.id.search_flow_layout, "field 'searchFlowLayout'");
    target.llSearch = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_short_video_record_clear, "method 'onClcik'");
    // The record-clear icon and the cancel text share one handler, and the activity tells them
    // apart by view id. The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_short_video_cancel, "method 'onClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the click listeners set in bind stay on their views.
    target.titleSearchCet = null;
    target.toolbar = null;
    target.rcvShortVideoList = null;
    target.srlShortVideoList = null;
    target.searchFlowLayout = null;
    target.llSearch = null;
  }
}
