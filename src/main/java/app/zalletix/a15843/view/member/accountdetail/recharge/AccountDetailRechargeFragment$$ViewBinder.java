/*
 * Fills the fragment's two bound fields from its layout and clears them again. bind looks each
 * view up by id as a required view, so a layout without either id fails at bind time, and casts it
 * to the field's type. unbind sets both fields to null, so the fragment holds no views afterwards.
 */
package app.zalletix.a15843.view.member.accountdetail.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailRechargeFragment$$ViewBinder<T extends AccountDetailRechargeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'"), R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
        target.mRvConsumptionMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'"), R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRvConsumptionMain = null;
    }
}
