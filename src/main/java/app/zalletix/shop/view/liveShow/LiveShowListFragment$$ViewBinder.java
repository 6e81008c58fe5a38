/*
 * Looks up the fragment's list view and refresh layout by id, failing with the quoted field name
 * if either is absent, assigns them to its fields, and sets both back to null on unbind.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowListFragment$$ViewBinder<T extends app.zalletix.shop.view.liveShow.LiveShowListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_live_show_list, "field 'rcvLiveShowList'");
    target.rcvLiveShowList = finder.castView(view, R.id.rcv_live_show_list, "field 'rcvLiveShowList'");
    view = finder.findRequiredView(source, R.id.srl_live_show_list, "field 'srlLiveShowList'");
    target.srlLiveShowList = finder.castView(view, R.id.srl_live_show_list, "field 'srlLiveShowList'");
  }

  @Override
  public void unbind(T target) {
    target.rcvLiveShowList = null;
    target.srlLiveShowList = null;
  }
}
