/*
 * Submits a membership (SVIP) recharge and hands the server's reply to the third-party payment
 * flow. pay records the pay type and fires the recharge request. On success, the anonymous
 * NetworkRequest parses the result into a ThirdPartyPayBean and starts ThirdPartyPayHelper in the
 * member scene. A callback tag of 0 opens the VIP success page for that order number and closes
 * the activity, while onResult shows the response message as a toast.
 */
package app.zalletix.a15843.sdk.pay;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.a15843.util.IntentNavigator;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 会员支付
 */
public class MemberPayManager {
	private Activity activity;
	private NetworkRequest request;
	/**
	 * Kept in a field because onSuccess runs later and needs the type given to the most recent pay
	 * call.
	 */
	public int payType = 1;
	
	public MemberPayManager(Activity activity) {
		request = new NetworkRequest(this.activity, false) {

			@Override
			public void onSuccess(final ApiResponse response) {
				final ThirdPartyPayBean bean = JsonParser.getInstance().fromJson(response.getResult(), ThirdPartyPayBean.class);
				
				new ThirdPartyPayHelper(MemberPayManager.this.activity, new PayCallback(){
					@Override
					public void onPayResult(int tag) {
						switch (tag) {
						case 0:
							IntentNavigator.openPayVipSuccess(MemberPayManager.this.activity, bean.getOrderNo());
							MemberPayManager.this.activity.finish();
							break;
						default:
							break;
						}
					}}).startPay(bean, payType, ThirdPartyPayHelper.PAY_SCENE_MEMBER);
			}

			@Override
			public void onFinish(int taskId) {
				
			}

			@Override
			public void onResult(final ApiResponse response) {
				ToastUtils.showMessage(MemberPayManager.this.activity,response.getMessage());
			}
		};
		this.activity = activity;
	}
	
	/**
	 * 会员支付
	 * @param num
	 * @param payType
	 */
	public void pay(String num, int payType) {
		this.payType = payType;
		request.setShowLoading(false);
		EasySupportApi.getInstance().submitNewPaySVIPRecharge(num, payType, request);
	}
	
 
}
