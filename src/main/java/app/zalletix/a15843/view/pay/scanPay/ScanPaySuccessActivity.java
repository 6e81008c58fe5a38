/*
 * Result screen after a scan payment that shows the amount from the payment extra behind a
 * currency symbol. The toolbar's navigation button and the tv_ok view both set RESULT_OK and
 * close, so the caller gets the same result either way.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

public class ScanPaySuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_payment)
    TextView mTvPayment;

    public static final String EXTRA_PAYMENT = "payment";

    private String paymentAmount;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pay_succcess;
    }

    @Override
    protected void initData() {
        setupToolbar();
        paymentAmount = getIntent().getStringExtra(EXTRA_PAYMENT);
        mToolbarTitle.setText("支付成功");
        // If the extra is absent, paymentAmount is null and string concatenation shows the word
        // null after the symbol.
        mTvPayment.setText("¥" + paymentAmount);

        // Set after setupToolbar, and it reports the same RESULT_OK as onViewClicked.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finishCurrent();
            }
        });
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        setResult(RESULT_OK);
        finishCurrent();
    }
}
