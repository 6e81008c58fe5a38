/*
 * Shows the signed-in customer's wallet: the balance, a tips line, and rows for account details,
 * recharge card, online recharge, pay-code payment and changing the pay password. Each time the
 * screen resumes, it asks the presenter to load the wallet for the customer id held by
 * SessionManager. The answer arrives through showWallet, which fills in the texts and shows or
 * hides rows by their switch flags. Taps on the rows open other screens, throttled so that
 * repeated taps within a second start only one. onResume and onPause also open and close a
 * page-statistics record under the same label.
 */
package app.zalletix.a15843.view.customer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.MyWalletBean;
import app.zalletix.a15843.base.BaseMvpActivity;
import app.zalletix.a15843.presenter.purchase.WalletContract;
import app.zalletix.a15843.presenter.purchase.WalletPresenterImpl;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.a15843.view.pay.scanPay.CodeForScanPayActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseMvpActivity implements WalletContract.WalletView {

    @Bind(R.id.modify_pay_password_tv)
    TextView mModifyPayPwdTv;
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;
    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;
    @Bind(R.id.recharge_card_rl)
    RelativeLayout mRechargeCardRl;
    @Bind(R.id.my_wallet_remark_tv)
    TextView mMyWalletRemarkTv;
    @Bind(R.id.online_recharge_rl)
    RelativeLayout mOnlineRechargeRl;
    @Bind(R.id.scan_pay_rl)
    RelativeLayout mScanPayRl;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The presenter comes from buildPresenter, so it is always a WalletPresenterImpl, which onResume
     * casts to.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initActivity() {
        setupToolbar();
        setupToolbar(mToolbar, "我的钱包");
        bindClicks();
    }

    @NonNull
    public WalletPresenterImpl buildPresenter() {
        return new WalletPresenterImpl(this);
    }

    /**
     * Subscribes one click stream per row. throttleFirst passes the first tap and drops further
     * taps for the next second: taps at 0 ms and 400 ms start one screen, and a tap at 1200 ms
     * starts another.
     */
    private void bindClicks() {
        /*账户明细*/
        RxView.clicks(mAccountDetailRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivityAndFinish(new Intent(MyWalletActivity.this, NewAccountDetailActivity.class), false);
                    }
                });

        /*充值卡充值*/
        RxView.clicks(mRechargeCardRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        // This row and the online-recharge row open the same RechargeActivity and
                        // differ only in rechargeType, 1 here and 2 there.
                        intent.putExtra("rechargeType", 1);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        startActivityAndFinish(intent, false);
                    }
                });
        /*修改支付密码*/
        RxView.clicks(mModifyPayPwdTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivityAndFinish(new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class), false);
                    }
                });
        /*付款码支付*/
        RxView.clicks(mScanPayRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivityAndFinish(new Intent(MyWalletActivity.this, CodeForScanPayActivity.class), false);
                    }
                });
        /*在线充值*/
        RxView.clicks(mOnlineRechargeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("rechargeType", 2);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        startActivityAndFinish(intent, false);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WalletPresenterImpl) getTypedPresenter()).loadWallet("" + SessionManager.getCustomerId());
        StatService.onPageStart(this, "我的钱包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the identical label, which closes the page
        // record.
        StatService.onPageEnd(this, "我的钱包");
    }

    @Override
    public void showWallet(MyWalletBean wallet) {
        if (StringUtil.isNotEmpty(wallet.getAccountAmount())) {
            mAccountBalanceTv.setText(wallet.getAccountAmount());
        }

        // A flag of "0" or "true" hides the row just as a missing flag does.
        if (StringUtil.isNotEmpty(wallet.getIsOpenAccountBalancePwdPay())
                && "1".equals(wallet.getIsOpenAccountBalancePwdPay())) {
            mModifyPayPwdTv.setVisibility(View.VISIBLE);
        } else {
            mModifyPayPwdTv.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(wallet.getIsOpenOnlineRecharge())
                && "1".equals(wallet.getIsOpenOnlineRecharge())) {
            mOnlineRechargeRl.setVisibility(View.VISIBLE);
        } else {
            mOnlineRechargeRl.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(wallet.getIsOpenRechargeableCard())
                && "1".equals(wallet.getIsOpenRechargeableCard())) {
            mRechargeCardRl.setVisibility(View.VISIBLE);
        } else {
            mRechargeCardRl.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(wallet.getAccountBalanceTips())) {
            mMyWalletRemarkTv.setText(wallet.getAccountBalanceTips());
        }
        if (StringUtil.isNotEmpty(wallet.getIsOpenScanCodePay())
                && "1".equals(wallet.getIsOpenScanCodePay())) {
            mScanPayRl.setVisibility(View.VISIBLE);
        } else {
            mScanPayRl.setVisibility(View.GONE);
        }
    }
}
