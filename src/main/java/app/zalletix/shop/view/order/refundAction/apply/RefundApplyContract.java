package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.model.javabean.order.RefundCauseBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Groups the view, model and presenter contracts of the refund application screen so that the
 * three sides are changed together.
 */
public class RefundApplyContract {
    /**
     * Callbacks the presenter invokes on the screen once a request finishes; each one receives the
     * data that was already parsed from the response.
     */
    public interface RefundApplyView extends BaseView {

        /**
         * 获取退货原因列表
         * @param causes 退货原因列表
         */
        void showRefundCauses(List<RefundCauseBean> causes);

        /**
         * 提交退货申请错误提示
         * @param response
         */
        void showSubmitError(ApiResponse response);

        /**
         * 提交退货申请完成
         * @param response
         */
        void showSubmitResult(ApiResponse response);

        /**
         * 退货账户
         * @param refundAccountBean 返回的账户
         * @param moneyId 账户金额
         */
        void showRefundAccount(RefundAccountBean refundAccountBean,String moneyId);

        /**
         * 某些特殊错误信息
         * @param message 错误信息
         */
        void showError(String message);

        /**
         * 订单数据
         * @param order 订单数据
         */
        void showOrder(OrderBean order);

        /**
         * 订单赠送信息
         * @param refundGiftBean
         */
        void showRefundGiftList(RefundGiftListBean refundGiftBean);

    }

    /**
     * Network layer of the refund screen: each method returns a cold Observable, so no request is
     * sent until something subscribes.
     */
    public interface RefundApplyModel{
        /**
         * 加载退货原因
         * @param context
         * @param type
         * @param orderType
         * @return
         */
        Observable<List<RefundCauseBean>> loadRefundCauses(Context context, int type, int orderType);

        /**
         * 加载订单信息
         * @param context
         * @param orderCode 订单编号
         * @param subOrderCode 子订单编号
         * @return 订单数据
         */
        Observable<OrderBean> loadOrder(Context context, String orderCode, String subOrderCode);

        /**
         * 提交退货申请
         * @param context
         * @param orderCode 订单编号
         * @param subOrderCode 子订单编号
         * @param causeId 退货原因id
         * @param otherReason 其他原因
         * @param remarks 备注
         * @param mobile 手机号
         * @param account 退款账户
         * @return
         */
        Observable<ApiResponse> submitRefund(Context context,String orderCode,String subOrderCode,String causeId,
                                      String otherReason, String remarks, String mobile, RefundAccountBean account);

        /**
         * 获取退款账户
         * @param context
         * @param orderCode
         * @param refundWay
         * @param subOrderCode
         * @param isShowModelEnum 想要显示的退货方式
         * @return
         */
        Observable<RefundAccountBean> loadRefundAccount(Context context, String orderCode, int refundWay, String subOrderCode,String isShowModelEnum);

        /**
         * 提交退货申请
         * @param context
         * @param refundWay 退货方式
         * @param orderCode 订单编码
         * @param orderType 订单类型
         * @param causeId 退货原因id
         * @param otherReason 其他原因原因
         * @param uploadedPhotosResult 上传的照片列表
         * @param remarks 备注
         * @param mobile 手机号
         * @param name 姓名
         * @param account 退款账户
         * @return
         */
        Observable<ApiResponse> submitRefundDetailed(Context context, int refundWay, String orderCode, String orderType, String causeId,
                                              String otherReason, String uploadedPhotosResult, String remarks,
                                              String mobile, String name, RefundAccountBean account);

        /**
         * 获取订单赠送信息
         * @param context
         * @param orderCode 订单编号
         * @param orderType 订单类型
         * @return 订单赠送信息
         */
        Observable<RefundGiftListBean> loadRefundGiftList(Context context,String orderCode,String orderType);
    }

    /**
     * Actions the screen triggers; implementations pick up the context and the view from the
     * presenter rather than taking them as parameters.
     */
    public interface RefundApplyPresenter{
        void loadRefundCauses(int refundWay, int orderType);

        /**
         * When photos is null or empty, no upload takes place and the detailed submit runs
         * straight away with an empty photo address string.
         */
        void submitRefundWithPhotos(int refundWay, String orderCode, String orderType, String causeId, String otherReason,
                                    String uploadedPhotosResult, String mobile, String name, RefundAccountBean account, ArrayList<Bitmap> photos);

        /**
         * The last argument is passed through to the model as isShowModelEnum and is also handed
         * back to the view with the loaded account.
         */
        void loadRefundAccount(String orderCode, int refundWay, String orderType,String isShowModelEnum);

        void loadOrder(String orderCode, String subOrderCode);

        /**
         * Short submit without photos, refund way or name; it uses the order and sub-order codes
         * instead of an order type.
         */
        void submitRefund(String orderCode, String subOrderCode, String causeId, String otherReason,
                          String remarks, String mobile, RefundAccountBean account);

        void loadRefundGiftList(String orderCode, String orderType);
    }
}
