/*
 * Binds RechargeCardFragment's card-number field, verification-code field and result stub to their
 * layout ids. Each view is looked up as required, so a layout missing one of these ids fails the
 * bind instead of leaving a null field. The stub is read from the id recharge_result_ll and cast
 * to a ViewStub.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;
import android.view.ViewStub;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class RechargeCardFragment$$ViewBinder<T extends RechargeCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCardNoCet = finder.castView((View) finder.findRequiredView(source, R.id.card_no_cet, "field 'mCardNoCet'"), R.id.card_no_cet, "field 'mCardNoCet'");
        target.mVerifyCodeCet = finder.castView((View) finder.findRequiredView(source, R.id.verify_code_cet, "field 'mVerifyCodeCet'"), R.id.verify_code_cet, "field 'mVerifyCodeCet'");
        target.mRechargeResultVs = finder.castView((View) finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultVs'"), R.id.recharge_result_ll, "field 'mRechargeResultVs'");
    }

    @Override
    public void unbind(T target) {
        // Unbind drops all three view references.
        target.mCardNoCet = null;
        target.mVerifyCodeCet = null;
        target.mRechargeResultVs = null;
    }
}
