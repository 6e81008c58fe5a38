/*
 * Connects the activity's view fields to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. The btn_visit view serves both
 * as the btnVisit field and as the click source that calls the target's onViewClicked. unbind sets
 * every bound field back to null.
 */
package app.zalletix.shop.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSubbranchInfoActivity$$ViewBinder<T extends NewSubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_subbranch, "field 'rcvSubbranch'");
    target.rcvSubbranch = finder.castView(view, R.id.rcv_subbranch, "field 'rcvSubbranch'");
    view = finder.findRequiredView(source, R.id.srl_subbranch, "field 'srlSubbranch'");
    target.srlSubbranch = finder.castView(view, R.id.srl_subbranch, "field 'srlSubbranch'");
    // btn_visit is looked up once. The same view is cast into btnVisit and given a
    // DebouncingOnClickListener, which forwards taps to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_visit, "field 'btnVisit' and method 'onViewClicked'");
    target.btnVisit = finder.castView(view, R.id.btn_visit, "field 'btnVisit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * This only clears the fields; the click listener attached in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvSubbranch = null;
    target.srlSubbranch = null;
    target.btnVisit = null;
  }
}
