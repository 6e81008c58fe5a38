/*
 * Result callbacks for the service booking page; each of the four dialog methods receives the
 * ApiResponse that led to it.
 */
package app.zalletix.a15843.contract.service.order;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 服务预约下单页
 */
public interface ServiceSubmitOrderView extends BaseView {
    /**
     * Paired with hideOrderCheckLoading around the order-check request.
     */
    void showOrderCheckLoading();

    void hideOrderCheckLoading();

    /**
     * 订单结算信息
     */
    void showOrderCheckInfo(ServiceOrderCheckBean orderCheckBean);

    /**
     * 可选服务人员
     */
    void showServicePersons(ServicePersonLisBean personList);

    /**
     * Receives the order created by a successful submit, as opposed to the dialog outcomes below.
     */
    void onSubmitOrderSuccess(ServiceOrderBean order);

    void onEmptyData();

    /**
     * 服务已不可预约，只能回首页
     */
    void showBackHomeDialog(ApiResponse response);

    /**
     * 所选服务人员有变，确认后重新选择
     */
    void showConfirmOrderDialog(ApiResponse response);

    /**
     * 所选时段已约满
     */
    void showSelectOtherTimeDialog(ApiResponse response);

    /**
     * 已有相同的待服务订单
     */
    void showOrderDetailDialog(ApiResponse response);
}
