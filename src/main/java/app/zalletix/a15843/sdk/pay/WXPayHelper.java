/*
 * Launches a WeChat in-app payment through the WeChat open SDK. The constructor creates the API
 * handle and stores the params and callback. pay checks that WeChat is installed and new enough,
 * copies WXPayParams into a PayReq, then registers the app id and sends the request. The callback
 * sits in a static field that getCallback exposes, so a later reader sees the callback of the most
 * recently built helper.
 */
package app.zalletix.a15843.sdk.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.LogUtil;

/**
 * 微信APP第三方支付类
 * 
 */
public class WXPayHelper {

	private static final String TAG = "WXPayHelper";
	
	private WXPayParams params;
	final IWXAPI api;
	PayReq request;
	StringBuffer buffer;
	public static PayCallback getCallback() {
		return callback;
	}

	private Context context;
	/**
	 * Static although the constructor assigns it through this, so each new WXPayHelper replaces
	 * the previous callback.
	 */
	public static PayCallback callback;
	
	/**
	 * 
	 * @param context
	 * @param params
	 * @param callback
	 */
	public WXPayHelper(Context context,WXPayParams params ,PayCallback callback){
		this.context = context;
		this.callback = callback;
		
		// Created without an app id; registerAndSend registers the decrypted one just before
		// sending.
		api = WXAPIFactory.createWXAPI(context, null);
		request = new PayReq(); 
		buffer = new StringBuffer();
		
		this.params = params;
	}
	
	
	
	
	/**
	 * 微信支付
	 */
	public void pay() {
		if (!api.isWXAppInstalled()) {
			ToastUtils.showMessage(context, "请安装微信客户端");
		} else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
			ToastUtils.showMessage(context, "不支持当前微信版本，请更新微信客户端");

		} else {
			request.appId = params.getAppId();
			request.partnerId = params.getPartnerId();
			request.prepayId = params.getPrepayId();
			request.nonceStr = params.getNonceStr();
			request.timeStamp = params.getTimeStamp();
			request.packageValue = params.getPackageValue();
			request.sign = params.getSign();
			
			registerAndSend();
		}
	}

	/**
	 * 注册、调用call
	 */
	private void registerAndSend() {
		// Both SDK calls run while the log text is built, registerApp before sendReq by
		// left-to-right evaluation, so removing or reordering this log line would stop the payment
		// request from being sent.
		LogUtil.debug(TAG,  "registerWxPay:"+api.registerApp(params.getAppId())
				+" -- sendWxPayReq:" + api.sendReq(request));
	}

	
	/**
	 * 微信支付参数实体类
	 *
	 */
	public static class WXPayParams{
		
		private String appId,partnerId,prepayId,nonceStr,timeStamp,packageValue,sign;

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public void setPartnerId(String partnerId) {
			this.partnerId = partnerId;
		}

		public String getPrepayId() {
			return prepayId;
		}

		public void setPrepayId(String prepayId) {
			this.prepayId = prepayId;
		}

		public String getNonceStr() {
			return nonceStr;
		}

		public void setNonceStr(String nonceStr) {
			this.nonceStr = nonceStr;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}

		public String getPackageValue() {
			// An empty package value falls back to "Sign=WXPay".
			return StringUtil.isEmpty(packageValue)?"Sign=WXPay":packageValue;
		}

		public void setPackageValue(String packageValue) {
			this.packageValue = packageValue;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}
	
}
