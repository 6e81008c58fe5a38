/*
 * Sends implicit broadcasts through the calling Activity to tell order, refund, product,
 * favourite, sign-in and discovery screens to update. Each method builds an Intent with a fixed
 * action string and at most two extras, then returns without waiting for any receiver. Receivers
 * must register for the exact action strings and extra keys used here, since nothing else ties
 * sender and listener together.
 */
package app.zalletix.a15843.util;

import android.app.Activity;
import android.content.Intent;

public class OrderBroadcasts {
    /**
     * 广播售后申请结果的信息
     */
    public static void sendRefundApplySuccess(Activity context, int orderRefundType, String orderOrRefundId) {
        // The int type travels as ORDER_REFUND_TYPE and the String id as ORDER_REFUND_ID; a null
        // id is still put as a null String extra.
        Intent intent = new Intent();
        intent.setAction("ORDER_REFUND_APPLY_SUCCESS");
        intent.putExtra("ORDER_REFUND_TYPE", orderRefundType);
        intent.putExtra("ORDER_REFUND_ID", orderOrRefundId);
        context.sendBroadcast(intent);
    }

    /**
     * 通知刷新指定 tab 的订单
     */
    public static void sendRefreshOrder(Activity activity, int tabId) {
        // This method and sendChangeOrderTab share the EXTRA_ORDER_TAB_ID key but use different
        // actions, so a receiver can tell a refresh from a tab switch by the action alone.
        Intent intent = new Intent("action_refresh_order");
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabId);
        activity.sendBroadcast(intent);
    }

    /**
     * 通知变更订单tab
     */
    public static void sendChangeOrderTab(Activity activity, int tabId) {
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TAB");
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabId);
        activity.sendBroadcast(intent);
    }

    /**
     * 通知切换到【待发货】tab
     */
    public static void sendChangeOrderToSend(Activity activity) {
        // Carries no extras; the target tab is implied by the action itself.
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TO_SEND");
        activity.sendBroadcast(intent);
    }

    /**
     * 通知刷新退货详情
     */
    public static void sendRefreshReturnGoodsDetail(Activity activity) {
        Intent intent = new Intent("REFRESH_RETURN_GOODS_DETAIL");
        activity.sendBroadcast(intent);
    }

    /**
     * Carries no extras, so receivers only learn that refund detail should reload.
     */
    public static void sendRefreshRefundDetail(Activity activity) {
        Intent intent = new Intent("REFRESH_REFUND_DETAIL");
        activity.sendBroadcast(intent);
    }

    public static void sendRefreshProDetailInfo(Activity context) {
        Intent intent = new Intent("ACTION_REFRESH_PRODETAILINFO");
        context.sendBroadcast(intent);
    }

    public static void sendRefreshFavorNum(Activity context) {
        Intent intent = new Intent("ACTION_REFRESH_FAVOR_NUM");
        context.sendBroadcast(intent);
    }

    /**
     * 通知订单状态发生变化
     */
    public static void sendOrderStateChangeRefresh(Activity context) {
        // The action is set with setAction rather than the constructor, which yields the same
        // Intent.
        Intent intent = new Intent();
        intent.setAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        context.sendBroadcast(intent);
    }

    /**
     * 通知签到成功
     */
    public static void sendSignInSuccessRefresh(Activity context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SIGNINSUCCESS_REFRESH");
        context.sendBroadcast(intent);
    }

    /**
     * 刷新发现tab页数据
     */
    public static void sendRefreshFound(Activity context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_FOUND");
        context.sendBroadcast(intent);
    }

}
