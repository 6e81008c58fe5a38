package app.zalletix.a15843.sdk.pay;

import android.app.Activity;
import android.util.Log;

/**
 * 支付宝APP第三方支付类.
 * Stand-in: the Alipay SDK is not part of this build, so pay() sends nothing and answers the callback with
 * -1 (not paid) at once.
 */
public class AliPayHelper {

	private static final String TAG = "AliPayHelper";

	/** 支付宝 SDK 没有接入时的结果: 未支付 */
	private static final int RESULT_NOT_PAID = -1;

	private final Activity activity;
	private final AliPayParams params;
	private final PayCallback callback;

	public AliPayHelper(Activity activity, AliPayParams params, PayCallback callback) {
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	/**
	 * 支付宝支付
	 */
	public void pay() {
		// Nothing is sent to Alipay. The callback fires before pay() returns, always with
		// RESULT_NOT_PAID, never with 0 or -2.
		Log.w(TAG, "no Alipay SDK in this build; order not paid");
		// The callback may be null; in that case pay() only logs.
		if (callback != null) {
			callback.onPayResult(RESULT_NOT_PAID);
		}
	}

	/**
	 * 支付宝支付参数实体类
	 */
	public static class AliPayParams {

		/** 已签名的订单信息 */
		private String orderInfo;

		public String getOrderInfo() {
			return orderInfo;
		}

		public void setOrderInfo(String orderInfo) {
			this.orderInfo = orderInfo;
		}
	}
}
