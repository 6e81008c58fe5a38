/*
 * Screen for cancelling an order (page type 0) or editing an existing refund application (page
 * type 1), chosen by an intent extra. initData reads the order and page type, fills the views and
 * loads the list of cancel reasons. Loaded reasons go into causeMap, keyed by reason id. The
 * picker is built from causeMap, writes the chosen text into the reason label, and submitRefund
 * maps that text back to an id through findReasonId. A submission is blocked while submitting is
 * true, which is set before the request and cleared in onFinish. On success a dialog is shown, and
 * its confirm button broadcasts the result and closes the screen.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.SubmitGuard;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RefundCancelApplyActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_cause_tv)
    TextView refundCauseTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.refund_cause_ll)
    LinearLayout refundCauseLl;
    @Bind(R.id.refund_remark_et)
    EditText refundRemarkEt;
    @Bind(R.id.apply_btn)
    TextView applyBtn;

    /**
     * 页面参数订单对象
     */
    private OrderBean order;
    /**
     * 页面类型
     */
    private int pageType;
    /**
     * 取消原因picker
     */
    private SinglePickerDialog causePicker;
    /**
     * 原因数据
     */
    private SparseArray<String> causeMap = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_cancel_apply;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    /**
     * Any page type other than 0 or 1 shows an error toast and finishes without loading anything.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        order = (OrderBean) intent.getSerializableExtra("model_order");
        pageType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);

        if (pageType == 0 || pageType == 1) {
            initToolbar();
            setupToolbar(toolbar, pageType == 0 ? "取消订单" : "修改申请");
            updateViews();
            loadRefundCauses();
        } else {
            showToast("数据错误");
            finish();
        }
    }

    /**
     * 刷新界面内容（按钮、提示文字）
     */
    private void updateViews() {
        // Type 0 shows the placeholder prompt. The apply handler compares the label against this
        // exact text to detect that no reason was chosen.
        if (pageType == 0) {
            applyBtn.setText("提交申请");
            refundCauseTv.setText("请选择取消原因");
        } else {
            applyBtn.setText("保存");

            // Group-buying orders cannot change the reason: the row is made non-clickable, the
            // arrow is hidden and fixed text is shown. Other orders start from the order's current
            // refund reason and remark.
            if (OrderStatusUtil.isGroupBuyingOrder(order)) {
                refundCauseLl.setClickable(false);
                arrowIv.setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");
            } else {
                arrowIv.setVisibility(View.VISIBLE);
                refundCauseTv.setText(order.getRefundReason());
            }
            refundRemarkEt.setText(order.getRefundRemark());
        }

    }

    /**
     * 显示取消原因选择框
     */
    private void showCausePicker() {
        // Does nothing until reasons have loaded. The picker is created once, from the reasons in
        // causeMap at that moment, in causeMap's order; later calls reuse it.
        if (causeMap.size() > 0) {
            if (causePicker == null) {
                causePicker = new SinglePickerDialog(this);
                causePicker.getTitleView().setText("请选择取消原因");
                causePicker.getConfirmButton().setTextColor(getResources().getColor(R.color.main_color));

                List<String> causeList = new ArrayList<>();
                for (int i = 0; i < causeMap.size(); i++) {
                    causeList.add(causeMap.valueAt(i));
                }
                causePicker.setData(causeList);
                causePicker.setOnSelectListener(new SinglePickerDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String selectString) {
                        refundCauseTv.setText(selectString);
                    }
                });
            }
            causePicker.show();
        }
    }

    /**
     * 显示成功提示
     *
     * @param moneyId 退款单号
     */
    public void showSuccessDialog(final String moneyId) {
        // The dialog is shown before its window content is replaced, so the custom layout replaces
        // the default dialog content.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        if (pageType == 1) {
            titleTv.setText("修改成功");
        } else {
            titleTv.setText("申请提交成功，商家会尽快为您处理，请耐心等待~");
        }
        TextView tv_ok = (TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Broadcasts success with the refund id before dismissing, then closes this
                // screen.
                OrderBroadcasts.sendRefundApplySuccess(RefundCancelApplyActivity.this, 1, moneyId);
                dialog.dismiss();
                finishCurrent();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.refund_cause_ll, R.id.apply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_cause_ll:
                showCausePicker();
                break;
            case R.id.apply_btn:
                // Ignores the tap while a request is in flight or the submit guard reports busy.
                if (submitGuard.isBusy() || submitting) {
                    return;
                }
                // Rejects the submit only while the label still holds the placeholder. An edit
                // page starts with the order's existing reason, so it passes this check.
                if ("请选择取消原因".equals(refundCauseTv.getText().toString())) {
                    showToast("请选择取消原因");
                    return;
                }
                submitRefund();
                break;
        }
    }

    /**
     * Requires a logged-in user; otherwise it only shows a toast and causeMap stays empty.
     */
    public void loadRefundCauses() {
        if (!SessionManager.isUserValid()) {
            showToast("用户未登录");
            return;
        }
        EasySupportApi.getInstance().getReasonList(SessionManager.getCustomerId(),
                1,
                new NetworkRequest(this, false, false) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // Callbacks can arrive after the activity is gone, so they return early
                        // rather than touch state.
                        if (RefundCancelApplyActivity.this.isDestroyed() || apiResponse == null) return;
                        List<RefundCauseBean> causeList
                                = JsonUtils.getInstance().parseList(apiResponse.getResultString("refundResonList"), RefundCauseBean.class);
                        if (!CollectionUtils.isEmpty(causeList)) {
                            for (RefundCauseBean cause : causeList) {
                                // Keyed by reason id; a repeated id keeps the last remark.
                                causeMap.put(cause.getReasonId(), cause.getReasonRemark());
                            }
                        }
                    }

                    @Override
                    public void onFinish(int requestType) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // Shows the response message as a toast after the base handling.
                        if (RefundCancelApplyActivity.this.isDestroyed()) return;
                        RefundCancelApplyActivity.this.showToast(apiResponse.getMessage());
                    }
                });
    }

    /**
     * The reason id is chosen in this order. Orders cancelled because of a pay-account failure,
     * and balance-refund group orders, reuse the order's own reason id. Other group-buying orders
     * use fixed id 9. All remaining orders look up the picked text.
     */
    private void submitRefund() {
        if (order == null) {
            return;
        }

        int reasonId;
        // Balance-refund case: group detail id above 0, refund status 3 and return-back not
        // enabled.
        boolean isUseBalance = order.getGroupDetailId() > 0
                && order.getRefundStatus() == 3
                && !order.isEnabledReturnBack();
        if (order.isOrderCancleByPayAccountFail() || isUseBalance) {//取消理由不用选择
            reasonId = order.getReasonId();
        } else {
            //拼团订单不允许选择退货原因
            if (OrderStatusUtil.isGroupBuyingOrder(order)) {
                reasonId = 9;
            } else {
                reasonId = findReasonId(refundCauseTv.getText().toString());
            }
        }

        // A negative id means the text matched no loaded reason, for example when reasons never
        // loaded; nothing is sent.
        if (reasonId < 0) {
            showToast("reasonId错误");
            return;
        }

        // Set before the request starts so a second tap during the call is ignored.
        submitting = true;
        EasySupportApi.getInstance().submitApplyRefundNoAccount(SessionManager.getCustomerId() + "",
                order.getTid(),
                reasonId + "",
                refundRemarkEt.getText().toString().trim(),
                getRefundType(),
                order.getMoneyId(),
                new NetworkRequest(this, false, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        if (RefundCancelApplyActivity.this.isDestroyed()) return;
                        String moneyId = "";
                        // Refund type "0" (new application) reads the refund id from the response;
                        // if that fails, the id stays "". Edits reuse the order's existing id.
                        if ("0".equals(getRefundType())) {
                            try {
                                moneyId = apiResponse.getResultString("moneyId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            moneyId = order.getMoneyId();
                        }

                        showSuccessDialog(moneyId);

                        //刷新退款详情页
                        OrderBroadcasts.sendRefreshRefundDetail(RefundCancelApplyActivity.this);
                    }

                    @Override
                    public void onFinish(int requestType) {
                        // Cleared when the request finishes, so a failed submission can be
                        // retried.
                        submitting = false;
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        if (RefundCancelApplyActivity.this.isDestroyed()) return;
                        RefundCancelApplyActivity.this.showToast(apiResponse.getMessage());
                    }
                });
    }

    /**
     * 根据退款原因, 查找对应reasonId
     */
    private int findReasonId(String reason) {
        // Returns the key of the first reason whose text equals the input, or -1 when the input is
        // null or matches nothing.
        if (reason == null) {
            return -1;
        }

        for (int i = 0; i < causeMap.size(); i++) {
            if (reason.equals(causeMap.valueAt(i))) {
                return causeMap.keyAt(i);
            }
        }

        return -1;
    }

    /**
     * Page type 0 maps to "0" and type 1 to "2"; any other value falls back to "0".
     */
    private String getRefundType() {
        if (pageType == 0) {
            return "0";
        } else if (pageType == 1) {
            return "2";
        } else {
            return "0";
        }
    }

    /**
     * 防重提交
     */
    private SubmitGuard submitGuard = new SubmitGuard();

    /**
     * 提交请求进行中
     */
    private boolean submitting = false;
}
