/*
 * Checks on a RefundAccountBean, each of which returns false for a null bean. isIncomplete
 * combines them. It flags a refund only when the return-back switch is off, the account type is
 * not one of the exempt ones, an extra amount is due, and hasAccountInfo finds neither account
 * filled in.
 */
package app.zalletix.shop.utils;

import android.text.TextUtils;

import app.zalletix.shop.model.javabean.order.RefundAccountBean;

/**
 * 退款账户信息的判断
 */
public class RefundAccountUtils {

    /** 退款方式: 原路返回 (需要账户对应的内容) */
    private static final int REFUND_METHOD_RETURN_BACK = 2;

    /**
     * 填了完整的支付宝账户或银行卡账户
     */
    public static boolean hasAccountInfo(RefundAccountBean bean) {
        if (bean == null) {
            return false;
        }
        // An account counts only when all of its fields are filled. For example, an Alipay account
        // without a real name is not enough.
        boolean alipay = !TextUtils.isEmpty(bean.getAlipayAccount()) && !TextUtils.isEmpty(bean.getAlipayRealName());
        boolean bank = !TextUtils.isEmpty(bean.getBankName()) && !TextUtils.isEmpty(bean.getBankCardNo())
                && !TextUtils.isEmpty(bean.getBankRealName());
        return alipay || bank;
    }

    /**
     * 有钱包 (余额) 退款
     */
    public static boolean hasWalletRefund(RefundAccountBean bean) {
        return bean != null && bean.getAccountAmount() > 0;
    }

    /**
     * 退款方式是原路返回
     */
    public static boolean hasReturnBack(RefundAccountBean bean) {
        return bean != null && bean.getRefundMethod() == REFUND_METHOD_RETURN_BACK;
    }

    /**
     * 有要退到账户的金额, 却还没有账户信息 (需要先完善退款信息).
     * 原路返回的开关打开时, 以及账户类型 6 / 7 / 14 不需要填写账户.
     */
    public static boolean isIncomplete(RefundAccountBean bean) {
        if (bean == null || bean.isEnableReturnBack()) {
            return false;
        }
        int type = bean.getAccountType();
        if (type == 6 || type == 7 || type == 14) {
            return false;
        }
        return bean.getExtraAmount() > 0 && !hasAccountInfo(bean);
    }
}
