/*
 * Every method returns an Observable that a caller subscribes to for the refund info or the
 * server's ApiResponse.
 */
package app.zalletix.a15843.contract.service.refund;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.module.api.ApiResponse;

import rx.Observable;

/**
 * 服务退款数据：按订单/服务码或按退款单取退款信息，提交与修改退款申请
 */
public interface RefundRepository {
    Observable<ServiceRefundInfoBean> getServiceRefundInfo(Context context, String orderId, String serviceId);

    Observable<ServiceRefundInfoBean> getRefundDetail(Context context, String id);

    /**
     * Part ids, part counts and both picture sets each arrive as a single string, not as lists.
     */
    Observable<ApiResponse> applyRefund(Context context, String orderId, String refundType, String refundReason, String partIdArr,
                                        String partNumArr, String serviceId, String warrantyCardId, String packAgePicArr, String showPicArr);

    /**
     * Same fields as applyRefund, but tied to an existing refundId, with no orderId or serviceId.
     */
    Observable<ApiResponse> applyRefundBrief(Context context, String refundId, String refundType, String refundReason,
                                             String partIdArr, String partNumArr, String warrantyCardId, String packAgePicArr, String showPicArr);
}
