/*
 * Shows the result screen after a service booking. It reads an order id from the launching intent,
 * fetches the booking's success info through the network API, and renders the title, payment tips,
 * service name and a list of service codes. The network callback is wrapped in an Observable bound
 * to the activity lifecycle with a loading indicator, and its result reaches showServiceInfo,
 * which fills the views and hands the codes to the inner adapter. The expanded flag is shared by
 * the click handler, showServiceInfo and the adapter's item count, and it decides whether the list
 * shows two codes or all of them. Tapping the QR image opens a dialog built from the stored info.
 */
package app.zalletix.view.storeService;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.ServiceCode;
import app.zalletix.shop.model.javabean.storeService.ServiceSuccessInfoBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.view.ServiceCodeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ServiceSubscribeSuccessActivity extends BaseActivity implements BaseView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.service_name_tv)
    TextView serviceNameTv;
    @Bind(R.id.service_code_rv)
    RecyclerView serviceCodeRv;
    @Bind(R.id.more_tv)
    TextView moreTv;
    @Bind(R.id.complete_btn)
    Button completeBtn;
    @Bind(R.id.pay_btn)
    Button payBtn;

    /**
     * Holds the last info received; showQrCode reads it and does nothing while it is still null.
     */
    private ServiceSuccessInfoBean serviceInfo;
    /**
     * When true the adapter lists only the first two codes. showServiceInfo sets it for lists
     * longer than two, and the more label toggles it.
     */
    private boolean expanded;

    private ServiceCodeAdapter adapter;

    private String orderId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown has run.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_subscribe_success;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("OrderId");

        // An empty or missing order id ends the screen before any view setup or request. Otherwise
        // the list must be set up before loadServiceInfo, because the response handler writes into
        // the adapter.
        if (StringUtil.isEmpty(orderId)) {
            showSnackbar("数据错误");
            finish();
        } else {
            initToolbar();
            setupToolbar(toolbar, "预约成功");
            initListViews();
            loadServiceInfo();

            // Posted on every valid start, before the info request has returned.
            EventBus.getDefault().post(new OrderChangedEvent());
        }
    }

    private void initListViews() {
        BorderStyler.getInstance().applyPrimaryBorderCorner(completeBtn, 4);
        BorderStyler.getInstance().applyPrimaryBorderCorner(payBtn, 4);

        // The adapter starts with no data, so the list stays empty until the response arrives.
        serviceCodeRv.setHasFixedSize(true);
        serviceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCodeAdapter(null);
        serviceCodeRv.setAdapter(adapter);
    }

    public void showServiceInfo(ServiceSuccessInfoBean info) {
        // A null bean, as produced for an empty result body, leaves every view unchanged.
        if (info != null) {
            serviceInfo = info;
            if (!StringUtil.isEmpty(info.getTitle())) {
                toolbarTitle.setText(info.getTitle());
            }
            if (StringUtil.isEmpty(info.getPaymentTips())) {
                tipsTv.setText("");
            } else {
                tipsTv.setText(info.getPaymentTips());
            }
            promptTv.setText(info.getPaymentSubTips());
            serviceNameTv.setText(info.getServiceName());
            // The pay button is shown only when the balance amount is nonzero.
            if (info.getBalanceOrderAmount() == 0) {
                payBtn.setVisibility(View.GONE);
            } else {
                payBtn.setVisibility(View.VISIBLE);
            }

            ArrayList<ServiceCode> list = info.getServiceCodeList();
            // For example, three codes set the flag and show the more label, so only two rows
            // appear. One or two codes, or no list at all, clear the flag and hide the label.
            if (list != null && list.size() > 2) {
                expanded = true;
            } else {
                expanded = false;
            }
            if (expanded) {
                moreTv.setVisibility(View.VISIBLE);
            } else {
                moreTv.setVisibility(View.GONE);
            }

            adapter.setNewData(list);
        }
    }

    private class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCode, BaseViewHolder> {

        public ServiceCodeAdapter(@Nullable List<ServiceCode> data) {
            super(R.layout.item_service_code, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCode item) {
            bindServiceCode(helper, item);
        }

        @Override
        public int getItemCount() {

            if (mData != null) {
                // while the flag is set only the first two codes are listed
                if (ServiceSubscribeSuccessActivity.this.expanded) {
                    return 2;
                }
                return mData.size();
            }
            // With no data, as right after construction, the list has no rows.
            return 0;
        }

        protected void bindServiceCode(BaseViewHolder helper, ServiceCode item) {
            // Labels are numbered from one, so adapter position 0 becomes 01 and position 9
            // becomes 10 without padding. When the capped count is a single row, the label carries
            // no number.
            int realPosition = helper.getAdapterPosition() + 1;
            if (getItemCount() == 1) {
                helper.setText(R.id.service_code_num_tv, "服务码:");
            } else if (realPosition < 10) {
                helper.setText(R.id.service_code_num_tv, "服务码0" + realPosition + "：");
            } else {
                helper.setText(R.id.service_code_num_tv, "服务码" + realPosition + "：");
            }

            helper.setText(R.id.service_code_tv, item.getServiceCode());
        }
    }


    private void showQrCode() {
        if (serviceInfo != null) {
            String imageUrl, barCodeUrl;
            String code;
            int type;
            ArrayList<ServiceCode> serviceCodeList = serviceInfo.getServiceCodeList();
            // Nothing is shown unless there is at least one code.
            if (serviceCodeList == null || serviceCodeList.size() == 0) {
                return;
            }

            // The date line always comes from the first code, even when several exist.
            String dataTips = serviceCodeList.get(0).getDateTips() + "：" + serviceCodeList.get(0).getServiceTime();
            // With more than one code the dialog gets the order-level QR, bar code and code with
            // type 1. A single code supplies its own with type 0.
            if (serviceCodeList.size() > 1) {
                type = 1;
                imageUrl = serviceInfo.getServiceOrderQrCodeUrl();
                barCodeUrl = serviceInfo.getServiceOrderBarCodeUrl();
                code = serviceInfo.getServiceOrderCode();
            } else {
                type = 0;
                ServiceCode serviceCode = serviceCodeList.get(0);
                imageUrl = serviceCode.getServiceQrCodeUrl();
                barCodeUrl = serviceCode.getServiceBarCodeUrl();
                code = serviceCode.getServiceCode();
            }

            ServiceCodeDialog.getInstance().show(this, imageUrl, barCodeUrl, dataTips, code, type);
        }

    }


    @OnClick({R.id.qrcode_iv, R.id.more_tv, R.id.complete_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        // All four bound views share this handler and are told apart by their id.
        switch (view.getId()) {
            case R.id.pay_btn: {
                break;
            }
            case R.id.complete_btn: {
                closePage();
                break;
            }
            case R.id.more_tv: {
                // Flipping the flag and refreshing the adapter switches between the two-row list
                // and the full list. The label text and arrow drawable change to match the new
                // state.
                expanded = !expanded;
                if (expanded) {
                    moreTv.setText("查看更多");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // minimum dimensions before it is attached.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    moreTv.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                }
                adapter.notifyDataSetChanged();

                break;
            }
            case R.id.qrcode_iv: {
                showQrCode();
                break;
            }
        }
    }

    private void loadServiceInfo() {
        // Adapts the callback-style API call into a single-value Observable, so the lifecycle
        // binding and loading behaviour can be applied with compose.
        Observable.create(new Observable.OnSubscribe<ServiceSuccessInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceSuccessInfoBean> subscriber) {

                EasySupportApi.getInstance().getPayServiceSuccessInfo(orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        ServiceSuccessInfoBean info = null;
                        // An absent response or an empty result body emits null, which
                        // showServiceInfo ignores.
                        if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                            info = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceSuccessInfoBean.class);
                        }

                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // The response message is passed on as the error, so onFailure can show it
                        // in a snackbar.
                        super.onResult(apiResponse);

                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                    @Override
                    public void onFinish(int stateCode) {

                    }
                });


            }
        })
                .compose(RxLifecycle.bindActivityWithLoading(this, this))
                .subscribe(new BaseLoadingSubscriber<ServiceSuccessInfoBean>(this) {
                    @Override
                    public void onSuccess(ServiceSuccessInfoBean serviceSuccessInfoBean) {
                        showServiceInfo(serviceSuccessInfoBean);
                    }

                    // Any error, including the message passed on by onResult, is shown as a
                    // snackbar.
                    @Override
                    public void onFailure(Throwable e) {
                        showSnackbar(e.getMessage());
                    }
                });
    }
}
