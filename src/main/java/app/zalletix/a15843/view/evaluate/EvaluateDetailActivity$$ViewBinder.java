/*
 * Wires EvaluateDetailActivity's views into its fields. bind looks up each required view in the
 * source by resource id, casts it into the matching target field, and gives the toolbar's
 * right-hand text a click listener that forwards to the target's onViewClick. unbind nulls the
 * same five fields so the target no longer holds any of these views.
 */
package app.zalletix.a15843.view.evaluate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The description names both the field and the click method, because this one view serves both
    // and a failed lookup is reported with this text.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The debouncing listener filters out a click that follows another too closely, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mPointTv'");
    target.mPointTv = finder.castView(view, R.id.tv_point, "field 'mPointTv'");
    view = finder.findRequiredView(source, R.id.et_inputTitle, "field 'mInputTitleEt'");
    target.mInputTitleEt = finder.castView(view, R.id.et_inputTitle, "field 'mInputTitleEt'");
    view = finder.findRequiredView(source, R.id.recycleview_pic, "field 'mPicRecyclerView'");
    target.mPicRecyclerView = finder.castView(view, R.id.recycleview_pic, "field 'mPicRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same set that bind filled, leaving the target without references to
    // the destroyed views.
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.mPointTv = null;
    target.mInputTitleEt = null;
    target.mPicRecyclerView = null;
  }
}
