/*
 * Runs the card detail screen against MyOnceCardPresenter. initActivity reads the card number and
 * asks for the detail. showCardDetail fills the card and its services, then asks for a pay code
 * and starts polling for its result. showPayCode draws that code as text, a QR image and a Code
 * 128 image. showPayResult stops polling, hands the result on and closes the screen. onResume and
 * onPause turn polling on and off with the screen's visibility, so the presenter's polling state
 * is shared across these callbacks.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardPay;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的计次卡详情：卡信息、可用服务、核销付款码（轮询核销结果，核销后进入核销结果页）
 */
public class MyOnceCardDetailActivity extends BaseActivity2 implements MyOnceCardContract.MyOnceCardView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_card_title)
    TextView mTitleTv;
    @Bind(R.id.tv_card_valid_date)
    TextView mValidDateTv;
    @Bind(R.id.iv_bar_code)
    ImageView mBarCodeIv;
    @Bind(R.id.tv_pay_code)
    TextView mPayCodeTv;
    @Bind(R.id.iv_qr_code)
    ImageView mQrCodeIv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_usage_record)
    TextView mUsageRecordTv;

    /**
     * Taken from the CARD_NO extra and null when that extra is absent. It is used for the detail
     * request, the pay code, polling and the usage-record screen.
     */
    private String cardNo;
    private MyOnceCardDetailAdapter adapter;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return new MyOnceCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_once_card_detail;
    }

    @Override
    protected void initActivity() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
        setupToolbar(mToolbar, "计次卡详情");
        cardNo = getIntent().getStringExtra("CARD_NO");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new MyOnceCardDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        mUsageRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The usage-record screen receives the card number under the same CARD_NO key.
                Intent intent = new Intent(MyOnceCardDetailActivity.this, UsageRecordActivity.class);
                intent.putExtra("CARD_NO", cardNo);
                startActivity(intent);
            }
        });
        ((MyOnceCardPresenter) getTypedPresenter()).loadCardDetail(cardNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MyOnceCardPresenter) getTypedPresenter()).setPolling(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No result is polled while the screen is hidden.
        ((MyOnceCardPresenter) getTypedPresenter()).setPolling(false);
    }

    @Override
    public void showCardDetail(MyOnceCardDetailBean bean) {
        // A null detail leaves the screen unchanged and requests no pay code, so no polling is
        // started from here.
        if (bean == null) return;
        StringUtil.setText(mTitleTv, bean.getTitle());
        StringUtil.setText(mValidDateTv, bean.getValidDate());
        adapter.setNewData(bean.getCardCanUseServiceList());
        // The code is asked for the card shown; its result is polled from then on.
        ((MyOnceCardPresenter) getTypedPresenter()).generatePayCode(cardNo);
        ((MyOnceCardPresenter) getTypedPresenter()).pollPayResult(cardNo);
    }

    @Override
    public void showPayCode(ScanPayCodeBean payCode, boolean refresh) {
        // A null or empty code returns early, so any code shown before stays on screen.
        if (payCode == null || StringUtil.isEmpty(payCode.getPaymentCode())) return;
        mPayCodeTv.setText(payCode.getPaymentCode());
        QrImageCreator creator = new QrImageCreator();
        // Example: 160 dp on a screen with density 3.0 gives a 480 by 480 pixel QR image.
        creator.setQrSize(SizeUtils.dp2px(160), SizeUtils.dp2px(160));
        creator.showQrCode(payCode.getPaymentCode(), mQrCodeIv);
        // Both images encode the same payment code as the text above them.
        creator.showCode128(payCode.getPaymentCode(), mBarCodeIv);
    }

    @Override
    public void showPayResult(MyOnceCardPay bean) {
        ((MyOnceCardPresenter) getTypedPresenter()).setPolling(false);
        // VerifyResultActivity takes the result as a sticky event.
        EventBus.getDefault().postSticky(bean);
        startActivity(new Intent(this, VerifyResultActivity.class));
        // The detail screen is closed after the result screen starts, so back does not return to a
        // code that has already been used.
        finishCurrent();
    }

    @Override
    public void showDetailError(String msg) {
        // Both error callbacks only show a toast; nothing is retried here.
        showToast(msg);
    }

    @Override
    public void showPayCodeError(String msg) {
        showToast(msg);
    }
}
