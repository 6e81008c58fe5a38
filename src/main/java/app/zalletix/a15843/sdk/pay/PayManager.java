/*
 * Drives order payment: startPay either reuses a server reply it is given or submits the
 * update-pay-order request, and handlePayResponse turns the reply into a ThirdPartyPayBean for
 * ThirdPartyPayHelper in the order scene. The two constructors install the same request callbacks
 * and differ only in whether an OrderBean is supplied up front; without one, handlePayResponse
 * builds a minimal order from the reply's ids. The mode set by startPay decides what follows: mode
 * 0 refreshes product detail when the request finishes and opens the order page on callback tags
 * -1 and -2. Tag 0 goes to OrderNavigator.handlePayResult for any mode.
 */
package app.zalletix.a15843.sdk.pay;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.a15843.util.OrderBroadcasts;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

/**
 * Payment Business Controller
 */
public class PayManager {

	private NetworkRequest request;
	private Activity activity;
	private OrderBean order = null;
	private String orderId;
	private String orderNo;
	
	// 1：微信支付，2：支付宝支付
	private int payType = 1;
	private int mode = 0;
	
	/**
	 * Set before the request is sent and cleared by each callback, so a second startPay while one
	 * is pending is ignored rather than sent twice.
	 */
	private boolean requesting;

	private static final String TAG = "OrderPayAction";
	
	public PayManager(Activity activity) {
		request = new NetworkRequest(activity, false) {

			@Override
			public void onSuccess(ApiResponse response) {
				requesting = false;
				handlePayResponse(response);
			}

			@Override
			public void onFinish(int taskId) {
				requesting = false;
				onPayFinished(mode);
			}
			
			@Override
			public void onResult(ApiResponse response) {
				requesting = false;
				// Codes 003, 004 and 005 get fixed texts, with 004 and 005 sharing one; every
				// other code shows the server's message.
				String code = response.getCode();
				if ("003".equals(code)) {
					ToastUtils.showMessage(PayManager.this.activity,"亲，订单中商品数量超过限购数，请重新下单。");
				}else if("004".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,"支付期限过了，下次要早点哦！");
				}else if ("005".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,"支付期限过了，下次要早点哦！");
				}
				else if ("0016".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,response.getMessage());
				}
				else{
					ToastUtils.showMessage(PayManager.this.activity,response.getMessage());
				}
			}
		};
		this.activity = activity;
	}
	
	public PayManager(Activity activity, OrderBean order){
		request = new NetworkRequest(activity, false) {

			@Override
			public void onSuccess(ApiResponse response) {
				requesting = false;
				handlePayResponse(response);
			}

			@Override
			public void onFinish(int taskId) {
				requesting = false;
				onPayFinished(mode);
			}
			
			@Override
			public void onResult(ApiResponse response) {
				requesting = false;
				String code = response.getCode();
				if ("003".equals(code)) {
					ToastUtils.showMessage(PayManager.this.activity,"亲，订单中商品数量超过限购数，请重新下单。");
				}else if("004".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,"支付期限过了，下次要早点哦！");
				}else if ("005".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,"支付期限过了，下次要早点哦！");
				}
				else if ("0016".equals(code)){
					ToastUtils.showMessage(PayManager.this.activity,response.getMessage());
				}
				else{
					ToastUtils.showMessage(PayManager.this.activity,response.getMessage());
				}
			}
		};
		this.activity = activity;
		this.order = order;
	}
	
	
	public void startPay(int couponType, int payType, final String tid, int mode, String password, String useGiftCard, ApiResponse apiResponse) {
		this.payType = payType;
		this.mode = mode;
		this.orderNo = tid;
		//统一支付类型
		if (this.payType == 1 || this.payType == 5) {
			this.payType = 1;
		}
		if(this.payType == 2 || this.payType == 6){
			this.payType = 2;
		}
		
		// A reply already in hand skips the network call and the requesting guard, and
		// onPayFinished is not called on this path.
		if(apiResponse!=null){
			handlePayResponse(apiResponse);
		}else{ 
			request.setShowLoading(false);
			
			if(!requesting) {
				requesting = true;
				EasySupportApi.getInstance().submitUpdatePayOrderByOrderId(tid, couponType, payType, useGiftCard, password, request);
			}
		}
	}

	/**
	 * 请求结束后的处理
	 */
	private void onPayFinished(int mode) {
		if (mode == 0) {
			OrderBroadcasts.sendRefreshProDetailInfo(activity);
		}
	}

	/**
	 * 解析支付数据并调起第三方支付
	 */
	private void handlePayResponse(ApiResponse response) {
		ThirdPartyPayBean payBean = JsonParser.getInstance().fromJson(response.getResult(),
				ThirdPartyPayBean.class);
		if (payBean == null) {
			ToastUtils.show(PayManager.this.activity, "支付数据为空");
			return;
		} else {
			orderNo = payBean.getOrderNo();
			orderId = payBean.getOrderId();
		}

		// Only fills in an order when none was passed to the constructor, so navigateToOrder has
		// something to open; a passed-in order is kept as is.
		if (order == null) {
			order = new OrderBean();
			order.setTid(orderId);
			order.setTaobaoTradeId(orderNo);
		}
		
		new ThirdPartyPayHelper(activity,  new PayCallback(){
			@Override
			public void onPayResult(int tag) {
				LogUtil.debug(TAG, "callback:" + tag);
				switch (tag) {
				case 0:
					// 支付成功后根据支付方式处理页面
					OrderNavigator.handlePayResult(activity, mode, orderNo, orderId);
					break;
				case -2:
					// 原地支付时跳转订单页
					if(mode == 0){
						OrderNavigator.navigateToOrder(activity, order);
					}
					break;
				case -1:
					if(mode == 0){
						OrderNavigator.navigateToOrder(activity, order);
					}
					break;
				default:
					break;
				}
			}}).startPay(payBean, payType, ThirdPartyPayHelper.PAY_SCENE_ORDER);
		
	}

}
