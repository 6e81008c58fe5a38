/*
 * Builds a key from the shop id, optionally the order id, the customer id and the last four
 * characters of the current user's phone. It then uses that key with Decrypter to recover the
 * payment fields carried in a ThirdPartyPayBean. Pay types 1 and 5 send the decrypted fields
 * through WXPayHelper, and 2 and 6 send the decrypted signed order through AliPayHelper. The
 * supplied PayCallback is passed on to whichever helper runs.
 */
package app.zalletix.a15843.sdk.pay;

import android.app.Activity;
import android.util.Log;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.Decrypter;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 第三方支付接口
 */
public class ThirdPartyPayHelper {

	private Activity activity;
	private PayCallback callback;
	private static final String TAG = ThirdPartyPayHelper.class.getSimpleName();
	
	/**
	 * Values passed as dataFormat to startPay; only 1 changes how the key is built.
	 */
	public static final int PAY_SCENE_ORDER = 0;
	public static final int PAY_SCENE_NO_ORDER_ID = 1;
	public static final int PAY_SCENE_OTHER = 2;
	public static final int PAY_SCENE_MEMBER = 3;
	
	public ThirdPartyPayHelper(Activity activity,PayCallback callback){
		this.activity=activity;
		this.callback =callback;
	}

	/**
	 * 第三方支付，支付参数用店铺id、订单id、用户id和手机号后四位拼成的密钥解密
	 * @param bean
	 * @param payType 1、5为微信支付，2、6为支付宝支付
	 * @param dataFormat 为1时密钥不拼接订单id
	 */
	public void startPay(ThirdPartyPayBean bean,int payType,int dataFormat) {
		if (bean == null) {
			ToastUtils.show(activity, "支付参数为空");
			return;
		} 
		StringBuilder builder = new StringBuilder();
		builder.append(bean.getTmallShopId());
		
		// Only dataFormat 1 (PAY_SCENE_NO_ORDER_ID) leaves the order id out of the key; the order
		// scene 0 and member scene 3 both include it.
		if(dataFormat != 1){
			builder.append(bean.getOrderId());
		}
		builder.append(SessionManager.getCustomerId());
		String phone = SessionManager.currentUser.getMobile();
		// The last four characters are appended; with no phone the key is built without them and
		// only an error is logged.
		if(!StringUtil.isEmpty(phone)){
			phone = phone.substring(phone.length()-4, phone.length());
			builder.append(phone);
		}else{
			Log.e(TAG, "手机号为空");
		}
				
		String data = builder.toString();
		
		if(payType == 1 || payType == 5){
			String appid = Decrypter.decrypt(data, 
					bean.getAppId(), 1);
			String partnerid = Decrypter.decrypt(data, 
					bean.getPartnerId(), 1);
			String prepayid = Decrypter.decrypt(data, 
					bean.getPrepayId(), 1);
			String noncestr = Decrypter.decrypt(data, 
					bean.getNonceStr(), 1);
			String timestamp = Decrypter.decrypt(data, 
					bean.getTimeStamp(), 1);
			String packagestr = Decrypter.decrypt(data, 
					bean.getPackages(), 1);
			String sign = Decrypter.decrypt(data, 
					bean.getSign(), 1);
			
			WXPayHelper.WXPayParams params = new WXPayHelper.WXPayParams();
			params.setAppId(appid);
			params.setPartnerId(partnerid);
			params.setPrepayId(prepayid);
			params.setNonceStr(noncestr);
			params.setTimeStamp(timestamp);
			params.setPackageValue(packagestr);
			params.setSign(sign);
			
			new WXPayHelper(activity, params, callback).pay();
		}else if(payType == 2 || payType == 6){
			String signedOrder = Decrypter.decrypt(data, 
					bean.getSignedOrderString(), 1);
			AliPayHelper.AliPayParams params = new AliPayHelper.AliPayParams();
			params.setOrderInfo(signedOrder);
			
			new AliPayHelper(activity, params, callback).pay();
		}else{
			// An unknown pay type logs and returns without invoking the callback.
			Log.e(TAG, "payType错误，payType = "+payType);
		}
		
		
	}
	
	
	
}
