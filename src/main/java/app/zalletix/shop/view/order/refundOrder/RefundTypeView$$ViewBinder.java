/*
 * Wires RefundTypeView's annotated fields to the views of its inflated layout: bind looks up each
 * id in the given source, casts it to the field's type and stores it directly on the target, and
 * attaches a debounced click handler to the modify text that calls the view's onViewClicked.
 * unbind clears the same fields, so after it runs the target holds no view references and must not
 * be refreshed. Because the fields are assigned directly, they must stay non-private in the target
 * class.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundTypeView$$ViewBinder<T extends RefundTypeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Used only for the modify view, which needs both the field assignment and a click
        // listener.
        View view;
        // A required lookup fails when the id is missing from the layout; the description text
        // names the field and method so that failure points at what asked for it.
        view = finder.findRequiredView(source, R.id.refund_type_modify_tv, "field 'modifyTv' and method 'onViewClicked'");
        // castView converts the plain View to the field's declared TextView type, with the id and
        // description again serving any error report.
        target.modifyTv = finder.castView(view, R.id.refund_type_modify_tv, "field 'modifyTv'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // settled, so a quick double tap is less likely to start the modify flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to RefundTypeView.onViewClicked, which requests the refund account and
                // opens the modify screen.
                target.onViewClicked();
            }
        });
        // Each remaining field follows one pattern in a single expression: find the required view,
        // cast it, assign it.
        target.backtrackWalletTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_tv, "field 'backtrackWalletTv'"), R.id.refund_apply_backtrack_wallet_tv, "field 'backtrackWalletTv'");
        target.backtrackWalletPaymentTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_payment_tv, "field 'backtrackWalletPaymentTv'"), R.id.refund_apply_backtrack_wallet_payment_tv, "field 'backtrackWalletPaymentTv'");
        target.backtrackWalletNoticeTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_notice_tv, "field 'backtrackWalletNoticeTv'"), R.id.refund_apply_backtrack_wallet_notice_tv, "field 'backtrackWalletNoticeTv'");
        // The border views are declared as plain View, so they are stored without a cast.
        target.backtrackBorderView = finder.findRequiredView(source, R.id.backtrack_border_view, "field 'backtrackBorderView'");
        target.backtrackAccountTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_account_tv, "field 'backtrackAccountTv'"), R.id.refund_apply_backtrack_account_tv, "field 'backtrackAccountTv'");
        target.backtrackAccountPaymentTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_account_payment_tv, "field 'backtrackAccountPaymentTv'"), R.id.refund_apply_backtrack_account_payment_tv, "field 'backtrackAccountPaymentTv'");
        target.backtrackMethodTipsTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_method_tips_tv, "field 'backtrackMethodTipsTv'"), R.id.refund_apply_backtrack_method_tips_tv, "field 'backtrackMethodTipsTv'");
        target.backtrackMoneyTipsTv = finder.castView(finder.findRequiredView(source, R.id.refund_apply_backtrack_money_tips_tv, "field 'backtrackMoneyTipsTv'"), R.id.refund_apply_backtrack_money_tips_tv, "field 'backtrackMoneyTipsTv'");
        // Container of the back-track block, which updateRefundType shows or hides as one unit.
        target.backTrackLl = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_back_track_ll, "field 'backTrackLl'"), R.id.activity_refund_type_back_track_ll, "field 'backTrackLl'");
        target.wallectTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_wallect_tv, "field 'wallectTv'"), R.id.activity_refund_type_wallect_tv, "field 'wallectTv'");
        target.walletPaymentTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_wallect_payment_tv, "field 'walletPaymentTv'"), R.id.activity_refund_type_wallect_payment_tv, "field 'walletPaymentTv'");
        target.infoBorderView = finder.findRequiredView(source, R.id.info_border_view, "field 'infoBorderView'");
        target.infoTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_info_tv, "field 'infoTv'"), R.id.activity_refund_type_info_tv, "field 'infoTv'");
        target.accountPaymentTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_account_payment_tv, "field 'accountPaymentTv'"), R.id.activity_refund_type_account_payment_tv, "field 'accountPaymentTv'");
        target.accountTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_account_tv, "field 'accountTv'"), R.id.activity_refund_type_account_tv, "field 'accountTv'");
        target.numTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_num_tv, "field 'numTv'"), R.id.activity_refund_type_num_tv, "field 'numTv'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_name_tv, "field 'nameTv'"), R.id.activity_refund_type_name_tv, "field 'nameTv'");
        target.activityRefundTypeInfoLl = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_info_ll, "field 'activityRefundTypeInfoLl'"), R.id.activity_refund_type_info_ll, "field 'activityRefundTypeInfoLl'");
        // Container of the account-based block, the alternative that updateRefundType switches
        // against backTrackLl.
        target.normalRl = finder.castView(finder.findRequiredView(source, R.id.activity_refund_type_normal_rl, "field 'normalRl'"), R.id.activity_refund_type_normal_rl, "field 'normalRl'");
        // Content area that updateModifyState hides when the account details are incomplete.
        target.refundTypeContextRl = finder.castView(finder.findRequiredView(source, R.id.refund_type_context_rl, "field 'refundTypeContextRl'"), R.id.refund_type_context_rl, "field 'refundTypeContextRl'");
    }

    /**
     * Must mirror bind: 21 fields are assigned there and the same 21 are cleared here, so a field
     * added to one method needs adding to the other.
     */
    @Override
    public void unbind(T target) {
        target.modifyTv = null;
        target.backtrackWalletTv = null;
        target.backtrackWalletPaymentTv = null;
        target.backtrackWalletNoticeTv = null;
        target.backtrackBorderView = null;
        target.backtrackAccountTv = null;
        target.backtrackAccountPaymentTv = null;
        target.backtrackMethodTipsTv = null;
        target.backtrackMoneyTipsTv = null;
        target.backTrackLl = null;
        target.wallectTv = null;
        target.walletPaymentTv = null;
        target.infoBorderView = null;
        target.infoTv = null;
        target.accountPaymentTv = null;
        target.accountTv = null;
        target.numTv = null;
        target.nameTv = null;
        target.activityRefundTypeInfoLl = null;
        target.normalRl = null;
        target.refundTypeContextRl = null;
    }
}
