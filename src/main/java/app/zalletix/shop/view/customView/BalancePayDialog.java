/*
 * Shows a balance payment dialog whose window size is derived from a width, with a
 * verification-code panel and a password panel that two links switch between. The constructor
 * inflates the layout and sets it as content before binding fields, because the lookups search the
 * dialog's content. Clicks reach onClick through the bindings, except on the pay button once
 * setPayClickListener has given it a caller's listener.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 钱包支付密码框
 */
public class BalancePayDialog extends BaseDialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.balance_pay_use_password_tv)
    TextView balancePayUsePasswordTv;
    @Bind(R.id.balance_pay_verfiycode_tv)
    TextView balancePayVerfiycodeTv;
    @Bind(R.id.balance_pay_title_rl)
    RelativeLayout balancePayTitleRl;
    @Bind(R.id.balance_payment_tv)
    TextView balancePaymentTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText activityModifyPwdVerifyEt;
    @Bind(R.id.balance_pay_verfiycode_ll)
    LinearLayout balancePayVerfiycodeLl;
    @Bind(R.id.balance_pay_verfiycode_tip_tv)
    TextView balancePayVerfiycodeTipTv;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.balance_pay_verfiycode_rl)
    RelativeLayout balancePayVerfiycodeRl;
    @Bind(R.id.balance_pay_password_view)
    PasswordView balancePayPasswordView;
    @Bind(R.id.balance_pay_forget_password_tv)
    TextView balancePayForgetPasswordTv;
    @Bind(R.id.balance_pay_use_password_rl)
    RelativeLayout balancePayUsePasswordRl;
    /**
     * Root of the inflated layout, kept so callers can reach its views through getContentView.
     */
    private View contentView;


    public BalancePayDialog(Activity context, int width) {
        super(context);
        this.setCancelable(true);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_balance_pay, null);
        this.setContentView(contentView);
        ButterKnife.bind(this);

        // Height keeps a fixed 370:322 width-to-height proportion using integer division; the
        // default width 570 gives 183540 / 370 = 496 window pixels.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = width;
        params.height = (width * 322) / 370;
        getWindow().setAttributes(params);
    }

    public BalancePayDialog(Activity context) {
        this(context, 570);
    }


    public View getContentView() {
        return contentView;
    }

    /**
     * Replaces the listener that bind installed, so after this call btn_pay clicks go to listener
     * instead of onClick.
     */
    public void setPayClickListener(View.OnClickListener listener) {
        btnPay.setOnClickListener(listener);
    }


    @Override
    @OnClick({R.id.close_iv, R.id.balance_pay_use_password_tv, R.id.balance_pay_verfiycode_tv, R.id.balance_pay_forget_password_tv, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.balance_pay_forget_password_tv:
                break;
            // The two panel cases mirror each other, so exactly one of the code and password
            // panels is visible after either link is tapped; close dismisses, and forget-password
            // and pay do nothing here.
            case R.id.balance_pay_use_password_tv:
                balancePayVerfiycodeRl.setVisibility(View.GONE);
                balancePayUsePasswordRl.setVisibility(View.VISIBLE);
                break;
            case R.id.balance_pay_verfiycode_tv:
                balancePayVerfiycodeRl.setVisibility(View.VISIBLE);
                balancePayUsePasswordRl.setVisibility(View.GONE);
                break;
            case R.id.btn_pay:
                break;
        }
    }


}
