/*
 * Tops up the wallet from a prepaid card. A throttled tap validates the card number and
 * verification code, then asks RechargePresenterImpl2 to submit them. showRecharge answers with a
 * confirmation dialog that shows the card balance, and confirming sends submitRechargeByCard.
 * showRechargeByCard inflates the result stub with the credited amount and a link that closes the
 * activity.
 */
package app.zalletix.a15843.view.customer;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.RechargeBean;
import app.zalletix.a15843.presenter.purchase.RechargeContract2;
import app.zalletix.a15843.presenter.purchase.RechargePresenterImpl2;
import app.zalletix.shop.view.customView.ConfirmDialog;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeCardFragment extends BaseMvpFragment implements RechargeContract2.RechargeView {

    @Bind(R.id.card_no_cet)
    ClearEditText mCardNoCet;
    @Bind(R.id.verify_code_cet)
    ClearEditText mVerifyCodeCet;
    @Bind(R.id.recharge_result_ll)
    ViewStub mRechargeResultVs;


    /**
     * Returns a new presenter on each call; the casts to RechargePresenterImpl2 below depend on
     * this type.
     */
    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    public static RechargeCardFragment newInstance() {
        return new RechargeCardFragment();
    }

    /**
     * Wires only the recharge button. The two-second throttle drops repeat taps so one press
     * sends one request.
     */
    private void bindRechargeButton() {
        RxView.clicks(requireViewInRoot(R.id.recharge_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitRechargeRequest();
                    }
                });

    }

    private void submitRechargeRequest() {
        // Both inputs are trimmed, so text made only of spaces counts as empty and is stopped
        // below with a prompt for the card number or the verification code.
        String cardNo = mCardNoCet.getText().toString().trim();
        String verifyCode = mVerifyCodeCet.getText().toString().trim();
        if (StringUtil.isEmpty(cardNo)) {
            showSnackbar("请输入卡号");
            return;
        }
        if (StringUtil.isEmpty(verifyCode)) {
            showSnackbar("请输入校验码");
            return;
        }
        ((RechargePresenterImpl2) getPresenter()).submitRecharge(SessionManager.getCustomerId() + "", cardNo, verifyCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_card;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initFragment() {
        bindRechargeButton();
    }

    @Override
    public void showRecharge(final RechargeBean response) {
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setActivity(getActivity());
        // SpanUtils styles the most recently appended piece, so only the balance is colored with
        // main_color, between the fixed text before and after it.
        CharSequence content = new SpanUtils()
                .append("确定将该卡余额")
                .append(response.getCardBalance())
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .append("元充值到我的钱包")
                .create();
        confirmDialog.setMessage(content);
        confirmDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read again on confirm, so any edit made while the dialog is open
                // is what gets submitted.
                String cardNo = mCardNoCet.getText().toString().trim();
                String verifyCode = mVerifyCodeCet.getText().toString().trim();

                ((RechargePresenterImpl2) getPresenter()).submitRechargeByCard(SessionManager.getCustomerId() + "", cardNo, verifyCode);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showRechargeByCard(final RechargeBean bean) {
        // A ViewStub can be inflated only once and a second call throws, so this callback must not
        // arrive twice for the same view.
        mRechargeResultVs.inflate();
        TextView amountView = (TextView) requireViewInRoot(R.id.recharge_amount_tv);
        // An empty balance leaves the layout's default amount text; a balance of "50" shows as
        // "50元".
        if (!StringUtil.isEmpty(bean.getCardBalance())) {
            amountView.setText(bean.getCardBalance() + "元");
        }
        // The one-second throttle keeps only the first tap in each second.
        RxView.clicks(requireViewInRoot(R.id.back_wallet_tv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getActivity().finish();
                    }
                });
    }


    @NonNull
    public RechargePresenterImpl2 createPresenter() {
        return new RechargePresenterImpl2(activity);
    }

}
