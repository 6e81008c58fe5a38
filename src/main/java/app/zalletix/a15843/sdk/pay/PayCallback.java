package app.zalletix.a15843.sdk.pay;

/**
 * 支付结果回调：0 成功，-1 失败，-2 取消
 */
public interface PayCallback {

	/**
	 * Callers must branch on these exact codes. AliPayHelper only ever reports -1.
	 */
	void onPayResult(int code);
}
