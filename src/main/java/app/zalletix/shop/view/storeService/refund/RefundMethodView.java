/*
 * Renders the refund methods of a ServiceRefundInfoBean and collects the manual payout account
 * details the user types in. setData hides all three refund sections, then shows one section for
 * each method entry it recognises. Code 1 fills the manual account panel, code 2 the
 * original-route section, and code 3 the balance section. mAccountType records which manual
 * account is active, 0 for the alipay fields or 1 for the bank-card fields; loadManualAccounts
 * picks it from the data and onViewClicked changes it when a row is tapped. The getters read the
 * input fields through mAccountType and return empty strings unless the manual section is shown.
 * bindViews must run before setData or any getter.
 */
package app.zalletix.shop.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * 退款方式视图
 */

public class RefundMethodView extends LinearLayout {

    @Bind(R.id.method_main_view)
    View methodMainView;
    @Bind(R.id.method_summary_tv)
    TextView methodSummaryTv;
    @Bind(R.id.refund_return_money_tv)
    TextView refundReturnMoneyTv;
    @Bind(R.id.bank_method_llyt)
    LinearLayout bankMethodLlyt;
    @Bind(R.id.alipay_method_llyt)
    LinearLayout alipayMethodLlyt;
    @Bind(R.id.bank_check_iv)
    ImageView bankCheckIv;
    @Bind(R.id.alipay_check_iv)
    ImageView alipayCheckIv;
    @Bind(R.id.bank_info_llyt)
    LinearLayout bankInfoLlyt;
    @Bind(R.id.alipay_info_llyt)
    LinearLayout alipayInfoLlyt;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_num_et)
    EditText bankNumEt;
    @Bind(R.id.mine_name_et)
    EditText mineNameEt;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_bind_name_et)
    EditText alipayBindNameEt;
    @Bind(R.id.refund_original_money_tv)
    TextView refundOriginalMoneyTv;
    @Bind(R.id.original_prompt_tv)
    TextView originalPromptTv;
    @Bind(R.id.original_hint_tv)
    TextView originalHintTv;
    @Bind(R.id.refund_balance_money_tv)
    TextView refundBalanceMoneyTv;
    @Bind(R.id.balance_hint_tv)
    TextView balanceHintTv;
    @Bind(R.id.balance_rlyt)
    RelativeLayout balanceRlyt;
    @Bind(R.id.original_rlyt)
    RelativeLayout originalRlyt;
    @Bind(R.id.return_llyt)
    LinearLayout returnLlyt;
    /**
     * Starts at 0, the Java default. loadManualAccounts resets it to -1, and it stays -1 only when
     * no manual entry has type 0 or 1.
     */
    private int mAccountType; //手动账号类型


    public RefundMethodView(Context context) {
        super(context);
    }

    public RefundMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindViews(){
        ButterKnife.bind(this);
    }

    public void unbindViews(){
        ButterKnife.unbind(this);
    }

    /**
     * isShown needs returnLlyt and each of its ancestors to be visible. The result is "1" only
     * when setData found a non-empty manual account list and the view is on screen; otherwise it
     * is "".
     */
    public String getRefundMethod(){
        return returnLlyt.isShown() ? "1" : "";
    }

    /**
     * Turns mAccountType into "0" or "1", or into "-1" when no manual entry had a known type.
     */
    public String getAccountType(){
        return !returnLlyt.isShown() ? "" : mAccountType + "";
    }

    /**
     * Any mAccountType other than 0, including -1, reads the bank-card name field.
     */
    public String getRealName(){
        return !returnLlyt.isShown() ? "" : mAccountType == 0 ? alipayBindNameEt.getText().toString() : mineNameEt.getText().toString();
    }

    public String getAccount(){
        return !returnLlyt.isShown() ? "" : mAccountType == 0 ? alipayAccountEt.getText().toString() : bankNumEt.getText().toString();
    }

    /**
     * Unlike the other getters, this one ignores whether the manual section is shown and returns
     * the bank name field text.
     */
    public String getAccountName(){
        return bankNameEt.getText().toString();
    }

    public void setData(ServiceRefundInfoBean data){
        final ArrayList<ServiceRefundInfoBean.ServiceRefundMethodBean> methods = data.getRefundMethodList();
        // A null or empty method list hides the whole block, and text from an earlier call stays
        // in the hidden views.
        if (methods==null||methods.size()==0){
            methodMainView.setVisibility(GONE);
        }else {
            methodMainView.setVisibility(VISIBLE);
            // Resetting the three sections first means each call shows only the methods present in
            // this data. Entries with any other method code fall through the switch and show
            // nothing.
            balanceRlyt.setVisibility(GONE);
            originalRlyt.setVisibility(GONE);
            returnLlyt.setVisibility(GONE);
            methodSummaryTv.setText(data.getRefundMethodSummary());
            for (ServiceRefundInfoBean.ServiceRefundMethodBean method : methods) {
                    switch (method.getRefundMethod()){
                        //线下打款
                        case 1:
                            loadManualAccounts(data,method);
                            break;
                        //原路退款
                        case  2:
                            showOriginalRefund(method);
                            break;

                        //余额
                        case 3:
                            showBalanceRefund(method);
                            break;

                    }

            }
        }
    }

    private void loadManualAccounts(ServiceRefundInfoBean data,ServiceRefundInfoBean.ServiceRefundMethodBean method){
            // A missing or empty manual list leaves returnLlyt GONE, so the getters then return
            // empty strings.
            final ArrayList<ServiceRefundInfoBean.ServiceRefundManualBean> manualBeans = method.getManualAccountList();
            if (manualBeans!=null&&manualBeans.size()!=0){
                returnLlyt.setVisibility(VISIBLE);
                refundReturnMoneyTv.setText("¥" + method.getRefundAmount());
                // Both method rows and both account panels start hidden. The loop shows a row for
                // each account type it finds, and the switch after the loop opens one panel.
                bankMethodLlyt.setVisibility(GONE);
                alipayMethodLlyt.setVisibility(GONE);
                bankInfoLlyt.setVisibility(GONE);
                alipayInfoLlyt.setVisibility(GONE);
                mAccountType=-1;
                // Tracks whether the most recent alipay entry was marked selected; a later bank
                // entry takes over only when it was not. For example, [alipay unselected, bank]
                // ends at 1, [alipay selected, bank] ends at 0, [bank, alipay unselected] ends at
                // 1, and [bank, alipay selected] ends at 0. The bank entry's own selected flag is
                // never read.
                boolean indexIsSelect = false;
                for (ServiceRefundInfoBean.ServiceRefundManualBean manualBean : manualBeans) {
                    switch (manualBean.getAccountType()){
                        //支付宝
                        case 0:
                            alipayMethodLlyt.setVisibility(VISIBLE);
                            indexIsSelect = manualBean.isSelected();
                            // An alipay entry takes the choice when nothing has been chosen yet or
                            // when the entry is itself selected.
                            if (mAccountType==-1||manualBean.isSelected())
                                mAccountType = 0;
                            String account = manualBean.getAccount();
                            String realName = manualBean.getRealName();
                            // Empty values do not overwrite the fields, so text loaded or typed
                            // earlier survives.
                            if (!StringUtil.isEmpty(account))
                                alipayAccountEt.setText(account);
                            if (!StringUtil.isEmpty(realName))
                                alipayBindNameEt.setText(realName);
                            break;
                        //银行卡
                        case 1:
                            bankMethodLlyt.setVisibility(VISIBLE);
                            if (!indexIsSelect)
                                mAccountType = 1;
                            account = manualBean.getAccount();
                            realName = manualBean.getRealName();
                            String accountName = manualBean.getAccountName();
                            if (!StringUtil.isEmpty(account))
                                bankNumEt.setText(account);
                            if (!StringUtil.isEmpty(realName))
                                mineNameEt.setText(realName);
                            if (!StringUtil.isEmpty(accountName))
                                bankNameEt.setText(accountName);
                            break;
                    }
                }

                // When mAccountType is -1, neither case runs, so both check icons keep their
                // previous images and both panels stay hidden.
                switch (mAccountType){
                    //支付宝
                    case 0:
                        bankCheckIv.setImageResource(R.drawable.img_not_selected);
                        alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);
                        bankInfoLlyt.setVisibility(GONE);
                        alipayInfoLlyt.setVisibility(VISIBLE);
                        break;
                    //银行卡
                    case 1:
                        bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                        alipayCheckIv.setImageResource(R.drawable.img_not_selected);
                        bankInfoLlyt.setVisibility(VISIBLE);
                        alipayInfoLlyt.setVisibility(GONE);
                        break;
                }
            }
    }


    /**
     * Fills the original-route section from a code 2 entry. This section has no input fields, so
     * the getters never read it.
     */
    private void showOriginalRefund(ServiceRefundInfoBean.ServiceRefundMethodBean method){
            originalRlyt.setVisibility(VISIBLE);
            refundOriginalMoneyTv.setText("¥" + method.getRefundAmount());
            originalPromptTv.setText(method.getRefundAccountSummary());
            originalHintTv.setText(method.getRefundPeriodSummary());
    }

    /**
     * Fills the balance section from a code 3 entry; like the original-route section, it is
     * display only.
     */
    private void showBalanceRefund(ServiceRefundInfoBean.ServiceRefundMethodBean data){
        balanceRlyt.setVisibility(VISIBLE);
        refundBalanceMoneyTv.setText("¥" + data.getRefundAmount());
        balanceHintTv.setText(data.getRefundAccountSummary());
    }

    /**
     * Makes the same panel and icon switch that loadManualAccounts makes, replacing the loaded
     * choice. The getters then read the fields for the tapped type.
     */
    @OnClick({R.id.bank_method_llyt, R.id.alipay_method_llyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                alipayCheckIv.setImageResource(R.drawable.img_not_selected);
                bankInfoLlyt.setVisibility(VISIBLE);
                alipayInfoLlyt.setVisibility(GONE);
                mAccountType=1;
                break;
            case R.id.alipay_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_not_selected);
                alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);
                bankInfoLlyt.setVisibility(GONE);
                alipayInfoLlyt.setVisibility(VISIBLE);
                mAccountType=0;
                break;
        }
    }

}
