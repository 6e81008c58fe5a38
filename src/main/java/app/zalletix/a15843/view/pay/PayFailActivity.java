/*
 * Shows a payment failure screen whose content depends on the int extra "type". Type 0, also used
 * when the extra is absent, reveals the recharge-failure block. Type 1 reveals the order-failure
 * block, broadcasts an order state refresh and shows the paid amount with a refund prompt. The
 * toolbar navigation, the back button and system back all go through exitPage, which opens the
 * order detail first for type 1. The refund button instead opens the refund application for
 * moneyId and then closes.
 */
package app.zalletix.a15843.view.pay;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

/**
 * 支付失败页：type 0 显示充值失败，type 1 显示订单失败并提示退款
 */

public class PayFailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recharge_fail_ll)
    LinearLayout rechargeFailLl;
    @Bind(R.id.remind_tv)
    TextView remindTv;
    @Bind(R.id.balance_pay_fail_ll)
    LinearLayout balancePayFailLl;

    /**
     * Set once in initData and read again by exitPage, so it decides both what is shown and where
     * leaving the page goes.
     */
    private int type;
    /**
     * These three are filled only in showBalancePayFailView, so on the type 0 path they are never
     * assigned.
     */
    private String moneyId;
    private String orderId;
    private String payment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        initToolbar();
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 0 gets the order-failure title, including values with no case in the
        // switch below.
        toolbarTitle.setText(type == 0 ? "支付失败" : "订单失败");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // A type with no case leaves both blocks at the visibility the layout gives them.
        switch (type) {
            case 0:
                showRechargeFailView();
                break;
            case 1:
                showBalancePayFailView();
                break;
        }
    }

    private void showRechargeFailView() {
        rechargeFailLl.setVisibility(View.VISIBLE);

    }

    private void showBalancePayFailView() {
        Intent in = getIntent();
        orderId = in.getStringExtra("order_id");
        moneyId = in.getStringExtra("money_id");
        payment = in.getStringExtra("payment");

        // The refresh broadcast goes out as soon as the page is shown, before the user presses
        // anything.
        OrderBroadcasts.sendOrderStateChangeRefresh(this);
        balancePayFailLl.setVisibility(View.VISIBLE);
        // The amount is the payment extra as given, prefixed with ¥ and tinted main_color between
        // two plain sentences; for example payment "12.50" shows as ¥12.50.
        remindTv.setText(new SpanUtils()
                .append("您已使用第三方在线支付了")
                .append("¥" + payment).setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                .append("。由于订单取消，已支付的金额需退还，请尽快完善退款信息。")
                .create());
    }

    @OnClick({R.id.back_btn, R.id.goto_refund_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                exitPage();
                break;
            case R.id.goto_refund_btn:
                // 跳转条目申请退款
                IntentNavigator.openRefundApply(this, 4, "" + moneyId, true, false);
                // Closes directly instead of calling exitPage, so the order detail is not opened
                // on top of the refund screen.
                closePage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        // Only an order failure routes back to the order detail; a recharge failure just closes.
        if (type == 1) {
            IntentNavigator.openOrderDetailWithFlags(this, "" + orderId, true, false);
        }
        closePage();
    }

}
