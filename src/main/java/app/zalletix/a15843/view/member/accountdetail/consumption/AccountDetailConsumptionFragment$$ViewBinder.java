/*
 * Assigns the consumption fragment's refresh layout and RecyclerView fields from their views by
 * id, failing with the field name when either is missing, and clears both on unbind.
 */
package app.zalletix.a15843.view.member.accountdetail.consumption;

import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailConsumptionFragment$$ViewBinder<T extends AccountDetailConsumptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'"), R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    target.mRvConsumptionMain = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'"), R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code that touches them must run only while the
    // fragment is bound.
    target.mRefreshLayout = null;
    target.mRvConsumptionMain = null;
  }
}
