/*
 * Drives the service booking screen through three EasySupportApi calls: a settlement check, a list
 * of service persons, and the order submission. Each call parses the response result into a bean
 * and hands it to the ServiceSubmitOrderView. The check and the submission also show a loader
 * before the request and hide it again in onFinish. When a submission response reaches onResult,
 * its business code picks which dialog the view opens.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.contract.service.order.ServiceSubmitOrderView;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 服务预约下单：订单结算、服务人员、提交订单
 */
public class ServiceOrderPresenter extends BasePresenter<ServiceSubmitOrderView> {
    /**
     * 提交订单失败时服务端返回的业务码
     */
    public static final String CODE_SERVICE_UNAVAILABLE = "002";
    /**
     * Each code maps to one view dialog in createOrder's onResult: 003 to showConfirmOrderDialog,
     * 004 to showSelectOtherTimeDialog and 005 to showOrderDetailDialog, while 002 above goes to
     * showBackHomeDialog.
     */
    public static final String CODE_PERSON_CHANGED = "003";
    public static final String CODE_TIME_FULL = "004";
    public static final String CODE_ORDER_EXISTS = "005";

    public ServiceOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    //订单结算
    public void loadOrderCheck(String serviceId, String skuId, String itemNum, String date, String time, String personNos) {
        // The loader is shown before the request starts, and onFinish hides it again.
        getView().showOrderCheckLoading();
        EasySupportApi.getInstance().submitServiceOrderCheck(serviceId, skuId, itemNum, date, time, personNos, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // A result that parses to null shows the empty state instead of order info.
                ServiceOrderCheckBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ServiceOrderCheckBean.class);
                ServiceOrderPresenter.this.getView().hideOrderCheckLoading();
                if (bean == null) {
                    ServiceOrderPresenter.this.getView().onEmptyData();
                } else {
                    ServiceOrderPresenter.this.getView().showOrderCheckInfo(bean);
                }
            }

            @Override
            public void onFinish(int requestState) {
                // For a successful request, hideOrderCheckLoading runs twice, once in onSuccess
                // and once here, so the view's hide must tolerate a repeat call.
                ServiceOrderPresenter.this.getView().hideOrderCheckLoading();
            }
        });
    }

    //服务人员
    public void loadServicePersons(String serviceId, String skuId, String itemNum, String date, String time) {
        // Takes the same service, sku, count, date and time as the check but shows no loader, and
        // the parsed bean goes to the view as is, even when null.
        EasySupportApi.getInstance().getServicePersonList(serviceId, skuId, itemNum, date, time, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ServiceOrderPresenter.this.getView().showServicePersons(JsonHelper.getInstance().fromJson(response.getResult(), ServicePersonLisBean.class));
            }

            @Override
            public void onFinish(int requestState) {
            }
        });
    }

    //提交订单
    public void createOrder(String customerId, String serviceId, String skuId, String itemNum, String date, String time,
                            String mobile, String memo, String phoneAreaCode, String personNos, String customerName) {
        // showLoading here pairs with hideLoading in both onSuccess and onFinish.
        getView().showLoading();
        EasySupportApi.getInstance().submitServiceOrder(customerId, serviceId, skuId, itemNum, date, time, mobile, memo,
                phoneAreaCode, personNos, customerName, new NetworkRequest(context, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ServiceOrderPresenter.this.getView().hideLoading();
                        // The parsed ServiceOrderBean is passed to onSubmitOrderSuccess without a
                        // null check.
                        ServiceOrderPresenter.this.getView().onSubmitOrderSuccess(JsonHelper.getInstance().fromJson(response.getResult(), ServiceOrderBean.class));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        String code = response.getCode();
                        if (CODE_SERVICE_UNAVAILABLE.equals(code)) {
                            ServiceOrderPresenter.this.getView().showBackHomeDialog(response);
                        } else if (CODE_PERSON_CHANGED.equals(code)) {
                            ServiceOrderPresenter.this.getView().showConfirmOrderDialog(response);
                        } else if (CODE_TIME_FULL.equals(code)) {
                            ServiceOrderPresenter.this.getView().showSelectOtherTimeDialog(response);
                        } else if (CODE_ORDER_EXISTS.equals(code)) {
                            ServiceOrderPresenter.this.getView().showOrderDetailDialog(response);
                        } else {
                            ServiceOrderPresenter.this.getView().showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish(int requestState) {
                        ServiceOrderPresenter.this.getView().hideLoading();
                    }
                });
    }
}
