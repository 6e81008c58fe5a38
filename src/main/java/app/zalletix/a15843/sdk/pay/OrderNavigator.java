/*
 * Static helpers that route the user after a payment and then close the current screen.
 * handlePayResult opens a success page, broadcasts refreshes to order lists and related screens,
 * and schedules finishWithDelay. openPayResult maps an integral flag onto its mode, and
 * navigateToOrder opens the pay page for an order instead.
 */
package app.zalletix.a15843.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;

public class OrderNavigator {
	/**
	 * 支付的回调，即弹出支付过后处理
	 */
	public static void handlePayResult(Activity activity, int mode,String result,String orderId) {
		// Mode 0 opens success page type 0 and also refreshes the cart and product detail; mode 1
		// opens page type 1 only; any other mode skips the success page but still runs the
		// broadcasts below.
		switch (mode) {
		case 0:
			IntentNavigator.openPaySucceed(activity, result,0);
			EventPoster.getInstance().postCartSelectionChanged();
			OrderBroadcasts.sendRefreshProDetailInfo(activity);
			break;
		case 1:
			IntentNavigator.openPaySucceed(activity, result,1);
			break;
		default:
			break;
		}
		
		OrderBroadcasts.sendRefreshOrder(activity,0);
		OrderBroadcasts.sendRefreshOrder(activity,1);
		OrderBroadcasts.sendRefreshOrder(activity,2);
		
		OrderBroadcasts.sendChangeOrderTab(activity,2);
		OrderBroadcasts.sendChangeOrderToSend(activity);
		OrderBroadcasts.sendRefreshFavorNum(activity);
		finishWithDelay(activity);
	}
	
	
	/**
	 * 订单已付（查询所得）后打开支付结果页：积分订单为兑换结果（pageType 1）
	 */
	public static void openPayResult(Activity activity, String isIntegralOrder, String orderNo, String orderId) {
		// A null or any flag other than "1" gives mode 0.
		handlePayResult(activity, "1".equals(isIntegralOrder) ? 1 : 0, orderNo, orderId);
	}

	/**
	 * 跳转订单页
	 */
	public static void navigateToOrder(Activity activity,OrderBean bean) {
		// A null order does nothing, and the activity stays open.
		if (bean != null) {
			IntentNavigator.openPay(activity, bean);
			finishWithDelay(activity);
		}
	}

	/**
	 * 500ms后关闭当前页面
	 */
	private static void finishWithDelay(final Activity activity) {
		// The no-argument Handler posts to the calling thread's Looper, so this must run on a
		// thread that has one, normally the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}, 500);
	}
}
