/*
 * Binds the evaluation fragment's list, refresh layout and point-hint text by id into the target's
 * fields during bind, and clears the same three fields in unbind. Every lookup is required, so the
 * inflated layout must contain all three ids.
 */
package app.zalletix.a15843.view.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_max_point, "field 'tvMaxPoint'");
    target.tvMaxPoint = finder.castView(view, R.id.tv_max_point, "field 'tvMaxPoint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its views are gone.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvMaxPoint = null;
  }
}
