/*
 * Changes the account a refund is paid back to. The "refund_type_from" extra selects the mode: 1
 * submits by money id, 2 by return-goods id, and 0 (also the default when absent) fetches an
 * account from the server instead of reading it from the intent. On confirm, the account view's
 * bean is validated and sent to the endpoint for the mode. Success broadcasts an update action and
 * closes the page, while any response message re-enables the button.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.view.order.refundAction.apply.RefundAccountView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class RefundModifyTypeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.account_view)
    RefundAccountView accountView;
    @Bind(R.id.confirm_change_mode_btn)
    Button confirmChangeModeBtn;
    /**
     * 0, 1 or 2 as read from the intent; see readIntent.
     */
    private int refundType;
    /**
     * orderId, returnGoodsId and moneyId are only filled when refundType is non-zero.
     * returnGoodsId is set for type 2 and moneyId for other non-zero types.
     */
    private String orderId;
    private String returnGoodsId;
    private String moneyId;
    /**
     * Account shown initially, from the intent or the server.
     */
    private RefundAccountBean refundAccount;
    /**
     * Account read back from the view on confirm and sent by both submit methods.
     */
    private RefundAccountBean currentAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_refund_type;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        setupToolbar();
        setupToolbar(toolbar, "修改退款方式");
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        refundType = intent.getIntExtra("refund_type_from", 0);
        if (refundType == 0) {
            loadRefundAccount();
        } else {
            orderId = intent.getStringExtra("order_id");
            refundAccount = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            accountView.setRefundAccountBean(refundAccount);
            if (refundType == 2) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            } else {
                moneyId = intent.getStringExtra("money_id");
            }
        }
    }

    @OnClick(R.id.confirm_change_mode_btn)
    public void onViewClicked() {
        currentAccount = accountView.getRefundAccountBean();
        // A failed validation returns while the button is still enabled, so the user can correct
        // and retry.
        if (!accountView.validateAccount(currentAccount)) {
            return;
        }
        // The button is disabled only after a submit has started. onResult in either submit
        // callback turns it back on; type 0 returns before disabling.
        if (refundType == 1) {
            submitMoneyType();
        } else if (refundType == 2) {
            submitReturnGoodsType();
        } else {
            return;
        }
        // 防止重复点击
        confirmChangeModeBtn.setEnabled(false);
    }

    private void loadRefundAccount() {
        int refundTypeCode = getRefundTypeCode();
        String moneyIdForType = getMoneyIdForType(refundTypeCode);

        EasySupportApi.getInstance().getNewCustomerRefundAccount("" + SessionManager.getCustomerId(), refundTypeCode, moneyIdForType, "",
                new NetworkRequest(RefundModifyTypeActivity.this, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (isDestroyed()) {
                            return;
                        }

                        // The raw result is parsed into the account bean and handed to the view
                        // for display.
                        refundAccount = JsonUtil.getInstance().fromJson(response.getResult(), RefundAccountBean.class);
                        accountView.setRefundAccountBean(refundAccount);
                    }

                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        if (isDestroyed()) {
                            return;
                        }
                        showSnackbar(response.getMessage());
                    }
                });
    }

    /**
     * Swaps the two request codes: refundType 2 maps to 1, refundType 1 maps to 2, and anything
     * else gives -1.
     */
    private int getRefundTypeCode() {
        int typeCode = -1;
        if (refundType == 2) {
            typeCode = 1;
        } else if (refundType == 1) {
            typeCode = 2;
        }
        return typeCode;
    }

    /**
     * The parameter is a request code from getRefundTypeCode, not the field of the same name. Code
     * 1 yields returnGoodsId, code 2 the field moneyId, and other codes an empty string. The local
     * moneyId shadows the field, hence this.moneyId.
     */
    private String getMoneyIdForType(int refundType) {
        String moneyId = "";
        if (refundType == 1) {
            moneyId = returnGoodsId;
        } else if (refundType == 2) {
            moneyId = this.moneyId;
        }
        return moneyId;
    }


    private void submitReturnGoodsType() {
        EasySupportApi.getInstance().submitRefundAccountByGoodsId("" + SessionManager.getCustomerId(), orderId, returnGoodsId, currentAccount,
                new NetworkRequest(RefundModifyTypeActivity.this, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        if (isDestroyed()) {
                            return;
                        }
                        showSnackbar("提交修改成功");

                        Intent intent = new Intent();
                        // Other screens listening for this action are told that the account
                        // changed before this page closes.
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);

                        closePage();
                    }

                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        if (isDestroyed()) {
                            return;
                        }

                        showSnackbar(response.getMessage());

                        // Re-enabling here lets the user retry after the message is shown.
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }

    private void submitMoneyType() {
        EasySupportApi.getInstance().submitRefundAccountByMoneyId("" + SessionManager.getCustomerId(), orderId, moneyId, currentAccount,
                new NetworkRequest(RefundModifyTypeActivity.this, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {

                        if (isDestroyed()) {
                            return;
                        }
                        showSnackbar("提交修改成功!");

                        Intent intent = new Intent();
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);

                        closePage();

                        setResult(10);
                    }

                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        if (isDestroyed()) {
                            return;
                        }

                        showSnackbar(response.getMessage());
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same label in onPause.
        StatService.onPageStart(this, "修改退款方式");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "修改退款方式");
    }
}
