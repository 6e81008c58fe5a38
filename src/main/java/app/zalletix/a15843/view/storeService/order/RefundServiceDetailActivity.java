/*
 * Shows one after-sale refund request, identified by the money_id intent extra, and lets the user
 * cancel or modify it while it is still pending. init reads the id and calls loadRefundDetail,
 * which fetches the record, parses it into refundDetail and hands off to renderDetail.
 * renderDetail runs a fixed series of show and toggle helpers that fill in texts and set
 * visibility from the record's status and fields. refundDetail is the state shared by those
 * helpers and by the click handler, so they rely on a load having succeeded. Cancelling goes
 * through a confirmation dialog and cancelRefund, after which the detail is fetched again; an
 * OrderChangedEvent also triggers a refetch.
 */
package app.zalletix.a15843.view.storeService.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.RefundServiceDetailBean;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RefundServiceDetailActivity extends BaseActivity {
    private static final String TAG = "RefundServiceDetailActivity";

    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @Bind(R.id.activity_refund_order_detail_remark_des_tv)
    TextView mBackRemarkDesTv;
    @Bind(R.id.activity_refund_order_detail_remark_tv)
    TextView mBackRemarkTv;
    @Bind(R.id.tv_refund_apply_time)
    TextView mTvRefundApplyTime;
    @Bind(R.id.acitivty_refund_order_detail_order_tv)//查看订单
    TextView mOrderTv;
    @Bind(R.id.order_border_view)
            View mOrderBorderView;

    @Bind(R.id.activity_refund_order_detail_cancel_tv)//取消
    TextView activityRefundOrderDetailCancelTv;
    @Bind(R.id.activity_refund_order_detail_modify_tv)//修改
    TextView activityRefundOrderDetailModifyTv;
    @Bind(R.id.activity_refund_order_detail_action_ll)
    LinearLayout mActivityRefundOrderDetailActionLl;

    @Bind(R.id.refund_action_border_view)
    View mRefundActionBorderView;
    @Bind(R.id.service_after_sale_ry)//退款方式列表
            RecyclerView mServiceAfterSaleRy;
    @Bind(R.id.activity_refund_type)//退款类型
            TextView mActivityRefundType;
    @Bind(R.id.activity_refund_type_underline)
    View mActivityRefundTypeUnderline;
    @Bind(R.id.service_after_sale_ry_underline)
    View mServiceAfterSaleRyUnderline;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Last successfully parsed record. It is null until the first load succeeds and is kept
     * unchanged when a later response parses to null.
     */
    private RefundServiceDetailBean refundDetail;
    /**
     * Server id of the refund request, taken from the money_id extra and sent with both the detail
     * request and the cancel request.
     */
    private String moneyId;
    /**
     * Backing list, refilled from refundDetail on each render and handed to a newly built adapter.
     */
    private List<RefundServiceDetailBean.refundMethodListBean> refundMethods = new ArrayList<>();
    /**
     * Held in a field so that the cancel request's callbacks can dismiss the dialog after the
     * server answers.
     */
    private AlertDialog cancelDialog;

    @Override
    protected void init() {
        // The toolbar is set up before setupActionBar, which fits that same toolbar to the
        // immersion bar.
        setupToolbar(mToolbar, "退款详情");
        setupActionBar();
        // Without the extra, moneyId stays null and loadRefundDetail returns before sending any
        // request.
        if (getIntent() != null)
            moneyId = getIntent().getStringExtra("money_id");
        loadRefundDetail();
        // Registration is paired with the unregister call in finishPage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported under the same page name, so each
        // visible period of the screen is counted.
        StatService.onPageStart(this, "退款详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "退款详情");
    }


    /**
     * Delivered on the main thread because the reload shows loading and then updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent event) {
        loadRefundDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_service_detail;
    }

    @Override
    public void setupActionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(mToolbar,true);
    }

    /**
     * 状态为0时显示取消、修改操作
     */
    private void updateActionVisibility() {
        // Status 0 shows the modify and cancel row together with its border; every other status
        // hides both.
        if (refundDetail.getStatus() == 0) {
            mActivityRefundOrderDetailActionLl.setVisibility(View.VISIBLE);
            mRefundActionBorderView.setVisibility(View.VISIBLE);
        } else {
            mRefundActionBorderView.setVisibility(View.GONE);
            mActivityRefundOrderDetailActionLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单的入口
     */
    private void showOrderEntry() {
        mOrderTv.setVisibility(View.VISIBLE);
        mOrderBorderView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示退款状态提示
     */
    private void showStatusTips() {
        tvRefundStatus.setText(refundDetail.getStatusTips());
    }

    /**
     * 显示退款信息
     */
    private void showRefundRemark() {
        if (refundDetail.getStatus() == 1) {
            // Example: with an amount of "12.50" the prefix is "金额¥12.50元" (9 characters). The
            // color call gets 2 and 9, which bound the part after the two-character label, and the
            // fixed suffix follows uncolored.
            String refundAMount = "金额" + "¥"+refundDetail.getRefundAmont() +"元";
            SpannableStringBuilder builder = SpannableUtil.setTextColor(refundAMount + "已退至您的退款账户", getResources().getColor(R.color.main_color), 2, refundAMount.length());
            tvRefundRemark.setText(builder);
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else {
            tvRefundRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 显示退款的金额
     */
    private void showRefundMoney() {
        // The amount is appended as given, after a "¥ " prefix. setForegroundColor applies to that
        // last appended piece only, so the label keeps its default color.
        mTvRefundMoney.setText(new SpanUtils()
                .append("退款金额：")
                .append("¥ "+refundDetail.getRefundAmont())
                .setForegroundColor(ResourceUtil.getColor(R.color.dark_text_color))
                .create());
    }

    private void showRefundReason() {
        // An empty reason hides the row instead of showing a bare label.
        if (!StringUtil.isEmpty(refundDetail.getReasonName())) {
            mTvRefundReason.setText(new SpanUtils()
                    .append("退款原因：")
                    .append(refundDetail.getReasonName())
                    .setForegroundColor(ResourceUtil.getColor(R.color.dark_text_color))
                    .create());
        } else {
            mTvRefundReason.setVisibility(View.GONE);
        }
    }

    private void showApplyTime() {
        // Same pattern as the reason row: an empty apply time hides the row.
        if (!StringUtil.isEmpty(refundDetail.getApplyTime())) {
            mTvRefundApplyTime.setText(new SpanUtils()
                    .append("申请时间：")
                    .append(refundDetail.getApplyTime())
                    .setForegroundColor(ResourceUtil.getColor(R.color.dark_text_color))
                    .create());
        } else {
            mTvRefundApplyTime.setVisibility(View.GONE);
        }
    }

    private void showRefundMethods() {
        // Clearing first keeps a reload from appending methods to those of the previous response.
        // A new layout manager and adapter are built on every render.
        refundMethods.clear();
        refundMethods.addAll(refundDetail.getRefundMethodList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mServiceAfterSaleRy.setLayoutManager(linearLayoutManager);
        RefundMethodAdapter methodAdapter = new RefundMethodAdapter(R.layout.activity_service_after_sale_item);
        mServiceAfterSaleRy.setAdapter(methodAdapter);
        // Turning off nested scrolling keeps the list from consuming scroll gestures of its own.
        mServiceAfterSaleRy.setNestedScrollingEnabled(false);
        methodAdapter.addData(refundMethods);
    }

    /**
     * Draws one refund method per row from the activity's refundMethods list.
     */
    class RefundMethodAdapter extends BaseQuickAdapter<RefundServiceDetailBean.refundMethodListBean, BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder helper, RefundServiceDetailBean.refundMethodListBean item) {
            bindRefundMethod(helper, item);
        }

        public RefundMethodAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        protected void bindRefundMethod(BaseViewHolder baseViewHolder, RefundServiceDetailBean.refundMethodListBean refundMethodListBean) {
            if (!StringUtil.isEmpty(refundMethodListBean.getRefundMethodTitle())) {
                // In this adapter library, setGone(id, true) makes the view visible and false
                // makes it GONE, so each text row is shown only when its value is non-empty.
                baseViewHolder.setGone(R.id.activity_refund_type_origin_tv,true);
                baseViewHolder.setText(R.id.activity_refund_type_origin_tv, refundMethodListBean.getRefundMethodTitle());
            }else{
                baseViewHolder.setGone(R.id.activity_refund_type_origin_tv,false);
            }

            if (!StringUtil.isEmpty(refundMethodListBean.getRefundAccountSummary())) {
                baseViewHolder.setGone(R.id.activity_refund_type_origin_summary_tv,true);
                baseViewHolder.setText(R.id.activity_refund_type_origin_summary_tv, refundMethodListBean.getRefundAccountSummary());
            }else{
                baseViewHolder.setGone(R.id.activity_refund_type_origin_summary_tv,false);
            }

            if (!StringUtil.isEmpty(refundMethodListBean.getRefundPeriodSummary())) {
                baseViewHolder.setGone(R.id.activity_refund_type_origin_period_tv,true);
                baseViewHolder.setText(R.id.activity_refund_type_origin_period_tv, refundMethodListBean.getRefundPeriodSummary());
            }else{
                baseViewHolder.setGone(R.id.activity_refund_type_origin_period_tv,false);
            }

            // The payment text is written only when an amount is present; otherwise the row keeps
            // whatever text it already holds.
            if (!StringUtil.isEmpty(refundMethodListBean.getRefundAmount())) {
                baseViewHolder.setText(R.id.activity_refund_type_origin_payment_tv, "¥" + refundMethodListBean.getRefundAmount());
            }
            // The account name, account and real name rows are touched only when the refund method
            // is 1; for any other method they are left as they are.
            if (refundMethodListBean.getRefundMethod() == 1) {
                if (!StringUtil.isEmpty(refundMethodListBean.getAccountName())) {
                    baseViewHolder.setGone(R.id.activity_refund_type_accountName_tv,true);
                    baseViewHolder.setText(R.id.activity_refund_type_accountName_tv, refundMethodListBean.getAccountName());
                }else{
                    baseViewHolder.setGone(R.id.activity_refund_type_accountName_tv,false);
                }

                if (!StringUtil.isEmpty(refundMethodListBean.getAccount())){
                    baseViewHolder.setGone(R.id.activity_refund_type_account_tv,true);
                    baseViewHolder.setText(R.id.activity_refund_type_account_tv, refundMethodListBean.getAccount());
                }else{
                    baseViewHolder.setGone(R.id.activity_refund_type_account_tv,false);
                }
                if (!StringUtil.isEmpty(refundMethodListBean.getRealName())) {
                    baseViewHolder.setGone(R.id.activity_refund_type_realName_tv,true);
                    baseViewHolder.setText(R.id.activity_refund_type_realName_tv, refundMethodListBean.getRealName());
                }else{
                    baseViewHolder.setGone(R.id.activity_refund_type_realName_tv,false);
                }
            }

            // Example: with three methods, positions 0 and 1 keep their divider and position 2
            // hides it.
            if (baseViewHolder.getAdapterPosition()==getData().size()-1){//最后一个item隐藏底部分割线
                baseViewHolder.setGone(R.id.activity_refund_type_origin_line,false);
            }else{
                baseViewHolder.setGone(R.id.activity_refund_type_origin_line,true);
            }
        }
    }

    private void toggleTypeViews() {
        // Status 2 hides the refund type heading, the method list, both underlines and the order
        // entry; any other status shows all of them. renderDetail calls this last, so it decides
        // the final visibility of the order entry.
        if (refundDetail.getStatus() == 2) {
            mActivityRefundType.setVisibility(View.GONE);
            mActivityRefundTypeUnderline.setVisibility(View.GONE);
            mServiceAfterSaleRy.setVisibility(View.GONE);
            mServiceAfterSaleRyUnderline.setVisibility(View.GONE);
            mOrderTv.setVisibility(View.GONE);
            mOrderBorderView.setVisibility(View.GONE);
        } else {
            mActivityRefundType.setVisibility(View.VISIBLE);
            mActivityRefundTypeUnderline.setVisibility(View.VISIBLE);
            mServiceAfterSaleRy.setVisibility(View.VISIBLE);
            mServiceAfterSaleRyUnderline.setVisibility(View.VISIBLE);
            mOrderTv.setVisibility(View.VISIBLE);
            mOrderBorderView.setVisibility(View.VISIBLE);
        }
    }

    private void showBackRemark() {
        // The feedback label and its text are shown or hidden together, so the label never appears
        // without a remark.
        if (!StringUtil.isEmpty(refundDetail.getRemark())) {
            mBackRemarkTv.setVisibility(View.VISIBLE);
            mBackRemarkDesTv.setVisibility(View.VISIBLE);
            mBackRemarkTv.setText(refundDetail.getRemark());
        } else {
            mBackRemarkDesTv.setVisibility(View.GONE);
            mBackRemarkTv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, finishes the page; repeats from a held
        // button do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
        }
        return false;
    }

    @Override
    public void finishPage() {
        //解除绑定
        ButterKnife.unbind(this);
        // Unregistering stops later OrderChangedEvents from calling loadRefundDetail after the
        // unbind above has nulled the views.
        EventBus.getDefault().unregister(this);
        super.finishPage();
    }

    @OnClick({R.id.acitivty_refund_order_detail_order_tv, R.id.activity_refund_order_detail_modify_tv, R.id.activity_refund_order_detail_cancel_tv})
    public void onViewClicked(View view) {
        // Dispatches on the id of the view passed in by the binder's debounced listeners.
        switch (view.getId()) {
            case R.id.acitivty_refund_order_detail_order_tv:
                Intent intent = new Intent(this, ServiceOrderDetailActivity.class);
                // Reads refundDetail, so this path relies on a detail having loaded before the
                // order entry is tapped.
                intent.putExtra("ORDER_ID", refundDetail.getOrderId());
                startActivity(intent);
                break;
            case R.id.activity_refund_order_detail_modify_tv:
                // Reopens the apply screen for this same refund id, with two empty strings as the
                // first arguments.
                IntentNavigator.openServiceRefundApply(this, "","", moneyId);
                break;
            case R.id.activity_refund_order_detail_cancel_tv:
                showCancelDialog();
                break;
        }
    }


    private void showCancelDialog() {
        // A new dialog is built on every tap and replaces the field, so cancelRefund dismisses the
        // most recent one.
        cancelDialog = new AlertDialog.Builder(this).create();
        Window window = cancelDialog.getWindow();
        cancelDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this window bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The content is replaced after show(), because the AlertDialog installs its own layout
        // when it is first shown and would otherwise overwrite this one.
        window.setContentView(R.layout.dialog_setting_password);
        WindowManager.LayoutParams p = cancelDialog.getWindow().getAttributes();
        // Width is ScreenUtils.getScreenWidth() minus twice ICON_SIZE_DP_24, leaving an equal margin on each side.
        // Height wraps the content.
        p.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        p.height= WindowManager.LayoutParams.WRAP_CONTENT;
        cancelDialog.getWindow().setAttributes(p);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定取消退款申请？");

        // 复用的对话框布局：btn_cancel 作为确定按钮，btn_ok 作为取消按钮
        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btn_cancel.setText("确定");

        TextView btn_ok = (TextView) window.findViewById(R.id.btn_ok);
        btn_ok.setTextColor(getResources().getColor(R.color.dark_text_color));
        btn_ok.setText("取消");

        // btn_cancel carries the confirm label, so it sends the cancel request. The dialog stays
        // open until the server answers.
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * 获取退款详情
     */
    public void loadRefundDetail() {
        // Without a valid user, with an empty id, or with an id that parses to zero or less (for
        // example "0" or "-3"), the method returns without showing loading or sending a request.
        if (!SessionManager.isUserValid() || StringUtil.isEmpty(moneyId) || IntParser.parse(moneyId) <= 0)
            return;
        showLoading();
        String customerId = SessionManager.getCustomerId() + "";
        EasySupportApi.instance().getServiceRefundDetail(customerId, moneyId, new BaseRequest(this) {
            @Override
            public void onData(JSONObject response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    // An empty result is treated as nothing to show: only the loading indicator is
                    // hidden and the current views stay.
                    if (!StringUtil.isEmpty(apiResponse.getResult())) {
                        RefundServiceDetailBean detail = JsonParser.getInstance().fromJson(apiResponse.getResult(), RefundServiceDetailBean.class);
                        // A null parse keeps the earlier record while renderDetail still runs. It
                        // then redraws the old data, or only hides loading when there is none.
                        if (detail != null) {
                            refundDetail = detail;
                        }
                        renderDetail();
                    } else {
                        RefundServiceDetailActivity.this.hideLoading();
                    }
                } else {
                    // Loading is hidden here; the message is shown only when the server supplies one.
                    if (!StringUtil.isEmpty(apiResponse.getMessage())) {
                        showSnackbar(apiResponse.getMessage());
                    }
                    RefundServiceDetailActivity.this.hideLoading();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failures hide loading and show a fixed retry message instead of a server
                // text.
                RefundServiceDetailActivity.this.hideLoading();
                showSnackbar("操作异常，请稍候再试！");
            }
        });
    }


    public void renderDetail() {
        // Guards every helper below, since each of them dereferences refundDetail.
        if (refundDetail == null) {
            hideLoading();
            return;
        }
        // The helpers run in a fixed order; toggleTypeViews comes after the others so that its
        // visibility choices are the final ones.
        updateActionVisibility();
        showStatusTips();
        showRefundRemark();
        showRefundMoney();
        showRefundReason();
        showApplyTime();
        showBackRemark();
        showRefundMethods();
        toggleTypeViews();
        LogUtil.debug(TAG, "refundMoney2:" + refundDetail.getRefundAmont());
        hideLoading();
    }

    /**
     * 取消申请
     */
    public void cancelRefund() {
        // Sends the stored customer id and refund id; the dialog is dismissed on every outcome,
        // success, failure or error.
        EasySupportApi.instance().submitCancelServiceRefund(SessionManager.getCustomerId() + "", moneyId,

                new BaseRequest(this) {

                    @Override
                    public void onData(JSONObject response) {
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccess()) {
                            LogUtil.debug(TAG, response + "");
                            cancelDialog.dismiss();
                            String result = apiResponse.getResult();
                            // A non-empty result string from the server is shown as the message;
                            // otherwise a fixed success text is shown.
                            if (!StringUtil.isEmpty(result)) {
                                showLongToast(result);
                            } else {
                                showLongToast("撤销申请退款成功！");
                            }
                            // Refetching redraws the screen from the server's current state,
                            // including the status-driven action row.
                            loadRefundDetail();
                        } else {
                            cancelDialog.dismiss();
                            // The server's message is preferred; the fixed retry text is shown
                            // only when that message is empty.
                            if (!StringUtil.isEmpty(apiResponse.getMessage())) {
                                showSnackbar(apiResponse.getMessage());
                            } else {
                                showSnackbar("操作异常，请稍候再试！");
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        showLongToast("操作异常，请稍候再试！");
                        cancelDialog.dismiss();
                    }
                });
    }
}
