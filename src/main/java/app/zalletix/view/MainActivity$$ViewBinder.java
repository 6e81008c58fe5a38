/*
 * Binds the main screen's pager and tab layout from the inflated layout into a MainActivity's two
 * fields, and clears them on unbind.
 */
package app.zalletix.view;

import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.main_vp, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.main_tl, "field 'mTlMain'");
  }

  /**
   * Drops both view references, so bind must run again before either field is used.
   */
  @Override public void unbind(T target) {
    target.mVpMain = null;
    target.mTlMain = null;
  }
}
