/*
 * Static, stateless rules that turn an OrderBean and its OrderGoodsBean items into status text and
 * yes/no decisions for order screens. getOrderStatusText is the centre. It picks the text by order
 * status, uses isDeliveryPending, isDelivering and the catering quick-delivery checks to split the
 * in-progress states, and then applies city-delivery tips. canConfirmReceipt and isPickedUp build
 * on its result. Item helpers compare each item's bought count with its returned count. Of the
 * methods taking an OrderBean, only isAllGoodsReturned, isCateringOnly and hasGiftItem accept a
 * null order.
 */
package app.zalletix.a15843.presenter.payment;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionsWrapper;
import com.sylarix.androidframe.common.number.IntParser;

/**
 * 订单状态工具类
 */
public class OrderStatusUtil {
	private static final String TAG = OrderStatusUtil.class.getName();

	public static String getSelfPickStatusLabel(int selfPickStatus) {
		if (selfPickStatus == 0) {
			return "";
		} else if (selfPickStatus == 1) {
			return "";
		} else if (selfPickStatus == 2) {
			return "";
		} else if (selfPickStatus == 3) {
			return "";
		}
		return "";
	}

	public static String getRefundStatusLabel(int returnStatus) {
		if (returnStatus == 1) {
			return "";
		} else if (returnStatus == 3) {
			return "";
		} else if (returnStatus == 4) {
			return "";
		} else if (returnStatus == 5) {
			return "";
		} else if (returnStatus == 7) {
			return "";
		}
		return "";
	}

	public static String getReturnStatusLabel(int returnStatus) {
		if (returnStatus == 0 || returnStatus == 4 || returnStatus == 5 || returnStatus == 6 || returnStatus == 7 || returnStatus == 8 || returnStatus == 9 || returnStatus == 10) {
			return "";
		} else if (returnStatus == 1) {
			return "";
		} else if (returnStatus == 2) {
			return "";
		} else if (returnStatus == 3) {
			return "";
		}
		return "";
	}

	/**
	 * This is the same test as the group part of isCancelHidden, so keep the two in step when
	 * changing either.
	 */
	public static boolean isGroupBuyingOrder(OrderBean order){
		return order.getGroupDetailId() > 0 && order.getGroupStatus() == 3;
	}

	/**
	 * 获取订单状态文本
	 *
	 * @param order 订单对象
	 * @param crop  为 true 时在状态文本后追加同城配送提示，否则直接使用该提示
	 * @return 订单状态文本
	 */
	public static String getOrderStatusText(OrderBean order, boolean crop) {
		int orderStatus = order.getOrderStatus();
		String statusResult;
		// Order matters. Statuses 10, 11, 12, 2, 6 and 1 are matched first, then pending is
		// checked before delivering, so an order with status 3 and a send time counts as pending,
		// not delivering.
		if (orderStatus == 10) {
			statusResult = "";
		} else if (orderStatus == 11) {
			statusResult = "";
		} else if (orderStatus == 12) {
			statusResult = "";
		} else if (orderStatus == 2) {
			statusResult = "";
		} else if (orderStatus == 6) {
			statusResult = "";
		} else if (orderStatus == 1) {
			statusResult = "";
		} else if (isDeliveryPending(order)) {
			// A catering order in quick-delivery status 0 or 1 shows its own quick-delivery label,
			// but only when that label is non-empty; otherwise the scan-purchase and default
			// branches apply.
			if ((isCateringQuickPending(order) || isCateringQuickReady(order))
					&& !StringUtil.isEmpty(order.getQuickDeliveryStatusLabel())) {
				statusResult = order.getQuickDeliveryStatusLabel();
			} else if (order.isScanPurchaseOrder()) {
				statusResult = "";
			} else {
				statusResult = "";
			}
		} else if (isDelivering(order)) {
			if (order.isEatOrPack()) {
				statusResult = "";
			} else if (order.isScanPurchaseOrder()) {
				statusResult = "";
			} else {
				statusResult = "";
			}
		} else {
			// Any other state falls back to the server's status text. For example, status 5 with
			// no send time lands here, while status 5 with a send time is treated as delivering.
			statusResult = order.getStatus();
		}

		if (order.isCityOnDelivery()
				&& !StringUtil.isEmpty(order.getCityDeliveryStatusTips())) {
			// With crop, the city-delivery tip is added to the status text; without it, the tip
			// replaces the text entirely.
			if (crop) {
				statusResult += "" + order.getCityDeliveryStatusTips() + "";
			} else {
				statusResult = order.getCityDeliveryStatusTips();
			}
		}
		return statusResult;
	}

	/**
	 * 能否确认收货
	 *
	 * @param order 订单对象
	 * @return true-可以确认收货
	 */
	public static boolean canConfirmReceipt(OrderBean order) {
		String current = getOrderStatusText(order, true);
		boolean statusMatches = !StringUtil.isEmpty(current) && current.contains("");
		// Besides the status text, confirming receipt needs the server flag, an order that is not
		// eat-or-pack, and not every item fully returned; an empty item list counts as not fully
		// returned.
		return statusMatches && order.isConfirmGoodsReceipt() && !isAllGoodsReturned(order)
				&& !order.isEatOrPack();
	}

	public static boolean isAllGoodsReturned(OrderBean order) {
		boolean back = false;
		// A null order, a missing list or an empty list all give false. Otherwise the result is
		// true only if every item's num minus returnNum is zero or less. For example, items (2
		// bought, 2 returned) and (1, 0) give false, because the second item still has one left.
		if (order != null && order.getItemList() != null
				&& order.getItemList().length > 0) {
			back = true;
			for (OrderGoodsBean bean : order.getItemList()) {
				if (bean.getNum() - bean.getReturnNum() > 0) {
					back = false;
					break;
				}
			}
		}
		return back;
	}

	public static boolean isPickedUp(OrderBean order) {
		return "".equals(getOrderStatusText(order, false))
				&& order.isStorePicked() && !StringUtil.isEmpty(order.getPickedUpTime());
	}

	/**
	 * 求值的总和
	 *
	 * @param data 集合
	 * @param flag 标识字段 0：购买的商品数；1：退货数量
	 * @return 求和
	 */
	public static int sumGoodsCount(OrderGoodsBean[] data, int flag) {
		int sum = 0;
		if (data != null) {

			for (OrderGoodsBean bean : data) {
				// Flag 0 sums bought counts and any other value sums returned counts, and a null
				// array sums to 0. For example, items (3 bought, 1 returned) and (2, 2) give 5 for
				// flag 0 and 3 for flag 1.
				if (flag == 0) {
					sum += bean.getNum();
				} else {
					sum += bean.getReturnNum();
				}
			}
		}
		return sum;
	}

	public static boolean isDelivering(OrderBean order) {
		int status = order.getOrderStatus();
		String sendTime = order.getSendTime();
		// A send time marks the order as delivering in any status except 6.
		return status != 6 && !StringUtil.isEmpty(sendTime);
	}

	public static int parseIntSafe(String value) {
		// Null or empty input returns 0 without calling IntParser.
		if (value != null && !"".equals(value)) {
			return IntParser.parse(value);
		}
		return 0;
	}

	public static boolean isDeliveryPending(OrderBean order) {
		int orderStatus = order.getOrderStatus();
		String sendTime = order.getSendTime();
		// Status 3 is always pending, while status 4 is pending only when goodsId parses to 0. For
		// example, goodsId "0" gives true and "12" gives false.
		return (orderStatus == 4 && IntParser.parse(order.getGoodsId()) == 0)
				|| orderStatus == 3;
	}

	public static boolean isRefundable(OrderBean order) {
		int moneyId = parseIntSafe(order.getMoneyId());
		int status = order.getOrderStatus();
		boolean isReducePoundsRefundable = status == 5 && moneyId > 0;
		boolean isExpense = status == 6 && moneyId > 0;
		boolean isRefundStatus = status == 2 && moneyId > 0;
		boolean isExcessPayment = order.isExcessPayment() && moneyId > 0;
		// Status 4 is refundable whatever moneyId is. Statuses 2, 3, 5 and 6, and excess-paid
		// orders, need moneyId above 0, and a missing moneyId counts as 0, so status 3 with no
		// moneyId is not refundable.
		return isExpense || isRefundStatus
				|| isExcessPayment
				|| status == 4
				|| isReducePoundsRefundable
				|| (status == 3 && moneyId > 0);
	}

	/**
	 * 是否存在退货
	 *
	 * @return true-存在
	 */
	public static boolean isGoodsRefundPending(OrderBean order) {
		int goods_return_id = parseIntSafe(order.getGoodsId());
		// The id comes from goodsId, and the result needs status 5 with that id above 0.
		return order.getOrderStatus() == 5 && goods_return_id > 0;
	}

	/**
	 * 是否全为餐饮订单
	 *
	 * @return true-全为餐饮商品
	 */
	public static boolean isCateringOnly(OrderBean order) {
		// Starts true, so a null order or an empty item list counts as catering-only. Fully
		// returned items are skipped, so a returned non-catering item does not change the result.
		boolean isCateringOnly = true;
		if (order != null && order.getItemList() != null
				&& order.getItemList().length > 0) {
			for (int i = 0; i < order.getItemList().length; i++) {
				if (!order.getItemList()[i].isCatering()
						&& order.getItemList()[i].getNum()
						- order.getItemList()[i].getReturnNum() > 0) {
					isCateringOnly = false;
					break;
				}
			}
		}
		return isCateringOnly;
	}

	/**
	 * 是否为餐饮经营的O2O订单
	 *
	 * @return true-餐饮经营的O2O订单
	 */
	public static boolean isCateringQuickPending(OrderBean order) {
		// The pending and ready checks differ only in quick-delivery status, 0 versus 1; both need
		// a delivery-pending catering order.
		return isDeliveryPending(order) && order.isCateringOrder() && order.getQuickDeliveryStatus() == 0;
	}

	/**
	 * 判断餐饮O2O物流配货是否完成
	 *
	 * @return true-餐饮O2O物流配货完成
	 */
	public static boolean isCateringQuickReady(OrderBean order) {
		return isDeliveryPending(order) && order.isCateringOrder() && order.getQuickDeliveryStatus() == 1;
	}

	public static boolean hasGiftItem(OrderBean order) {
		if (order == null || order.getItemList() == null || order.getItemList().length == 0) {
			return false;
		} else {
			OrderGoodsBean[] items = order.getItemList();
			for (int i = 0; i < items.length; i++) {
				// Returns true as soon as any item has a non-empty gift label.
				if (!StringUtil.isEmpty(items[i].getGiftLabel())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 卡券种类名称：代金券 1，优惠券 3，礼品券 4，福利券 5，新用户优惠券 7
	 */
	public static String getCouponTypeName(String couponType) {
		// Codes 1, 4, 5 and 7 have their own names; every other value, including 3, falls to the
		// default coupon name.
		switch (IntParser.parseInt(couponType)) {
			case 1:
				return "代金券";
			case 4:
				return "礼品券";
			case 5:
				return "福利券";
			case 7:
				return "新用户优惠券";
			default:
				return "优惠券";
		}
	}

	/**
	 * 取消申请按钮是否隐藏：拼团失败、支付账户异常、超额支付或商家取消的订单，不能由顾客撤销
	 */
	public static boolean isCancelHidden(OrderBean order) {
		boolean isGroupCanCancelFlag = order.getGroupDetailId() > 0 && order.getGroupStatus() == 3;
		// Any one of these four conditions hides the button.
		return isGroupCanCancelFlag || order.isOrderCancleByPayAccountFail() || order.isExcessPayment() || order.isSellerCancel();
	}
}
