/*
 * Binds the views of ServiceSubmitOrderActivity's layout into the activity's fields and sends
 * clicks on seven of them to its onViewClicked method. ButterKnife calls bind with a Finder that
 * looks views up by id in source, and later calls unbind to clear the same fields. Both methods
 * must stay in step with the @Bind and @OnClick annotations on the activity: each bound field is
 * set in bind and nulled in unbind, and each view given a listener here matches one id in the
 * @OnClick list.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T lets one binder serve the activity and any subclass of it. Because the binder writes straight
 * into the target's fields from another class, those fields cannot be private.
 */
public class ServiceSubmitOrderActivity$$ViewBinder<T extends ServiceSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One variable is reused for every view that needs both a field and a click listener, so
		// each id is looked up only once.
		View view;
		// findRequiredView fails with this description when the id is not in the inflated layout.
		// If a view is removed from the XML but its binding is kept, the screen therefore fails at
		// bind time, not later with a null field.
		view = finder.findRequiredView(source, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt' and method 'onViewClicked'");
		// castView checks the found view against the field's declared type, here EditText. If the
		// layout holds a different widget under this id, it reports the id and the field name.
		target.serviceSubmitOrderPersonEt = finder.castView(view, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt'");
		// ButterKnife's debouncing listener ignores clicks that arrive before the re-enable task
		// it posts to the view has run. A fast double tap therefore reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener forwards to the one onViewClicked, which tells the views apart by
				// id. A new clickable view also needs a case in that switch.
				target.onViewClicked(p0);
			}
		});
		// The row around the phone field is clickable as well and reaches onViewClicked with its
		// own id.
		view = finder.findRequiredView(source, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl' and method 'onViewClicked'");
		target.serviceSubmitOrderPersonLl = finder.castView(view, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views with no click handling are looked up and cast in a single expression and leave the
		// shared view variable alone.
		target.serviceSubmitOrderShopNameTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'"), R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'");
		target.serviceSubmitOrderShopAddressTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'"), R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'");
		target.serviceSubmitOrderPic = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'"), R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'");
		target.serviceSubmitOrderTitle = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'"), R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'");
		target.serviceSubmitOrderSummer = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'"), R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'");
		// The id num is bound separately from service_submit_order_num; the activity writes the
		// item count into the latter.
		target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
		target.serviceSubmitOrderNum = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'"), R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'");
		target.serviceSubmitOrderTimeTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'"), R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'");
		// The remark field gets a click handler so that a tap moves its cursor to the end of the
		// text, as the activity does for both person fields.
		view = finder.findRequiredView(source, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt' and method 'onViewClicked'");
		target.serviceSubmitOrderRemarkEt = finder.castView(view, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.serviceSubmitOrderServeJinerTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'"), R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'");
		target.serviceSubmitOrderDingjinTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'"), R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'");
		target.serviceSubmitOrderYukuanTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'"), R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'");
		target.serviceSubmitOrderDingdanJinerTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'"), R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'");
		target.serviceSubmitOrderUnsubscribeTv = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'"), R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'");
		// The no-deposit order button and the pay-deposit button bound below both lead to order
		// creation in onViewClicked.
		view = finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder' and method 'onViewClicked'");
		target.serviceSubmitOrderNoDingjinOrder = finder.castView(view, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.serviceSubmitOrderNoDingjinPay = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'"), R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'");
		target.noDingjinLl = finder.castView(finder.findRequiredView(source, R.id.no_dingjin_ll, "field 'noDingjinLl'"), R.id.no_dingjin_ll, "field 'noDingjinLl'");
		// This is the second of the two submit triggers; the activity handles it exactly like the
		// no-deposit button.
		view = finder.findRequiredView(source, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin' and method 'onViewClicked'");
		target.serviceSubmitOrderZhifuDingjin = finder.castView(view, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This id is in the click list, but onViewClicked's switch has no case for it, so its taps
		// end without action.
		view = finder.findRequiredView(source, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner' and method 'onViewClicked'");
		target.serviceSubmitOrderQuaner = finder.castView(view, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.serviceSubmitOrderPayDingjin = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'"), R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'");
		target.serviceSubmitOrderPayYukuan = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'"), R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'");
		target.dingjinLl = finder.castView(finder.findRequiredView(source, R.id.dingjin_ll, "field 'dingjinLl'"), R.id.dingjin_ll, "field 'dingjinLl'");
		target.serviceSubmitOrderTimeText = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'"), R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'");
		target.serviceSubmitOrderDingjinLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'"), R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'");
		target.serviceSubmitOrderYukuanLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'"), R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'");
		// The contact name field follows the same pattern as the phone field: a tap moves its
		// cursor to the end.
		view = finder.findRequiredView(source, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt' and method 'onViewClicked'");
		target.serviceSubmitOrderPersonNameEt = finder.castView(view, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.serviceSubmitOrderPersonNameLl = finder.castView(finder.findRequiredView(source, R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'"), R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'");
		// The field name does not follow the id: recyclerView is bound to service_person_rcy, the
		// list of service persons on the order page.
		target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.service_person_rcy, "field 'recyclerView'"), R.id.service_person_rcy, "field 'recyclerView'");
		// The toolbar views use the shared toolbar ids. initActivity writes their title and
		// navigation listener, so it depends on bind having run first.
		target.mToolbarIvLeft = finder.castView(finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'"), R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
		target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
		target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
		// Bound to tv_tips; showOrderCheckInfo shows or hides it depending on whether the store
		// tips are empty.
		target.mTipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'mTipsTv'"), R.id.tv_tips, "field 'mTipsTv'");
	}

	/**
	 * Sets every field that bind wrote back to null, in the same order, so the activity keeps no
	 * references to views. Any access to these fields after this point throws
	 * NullPointerException.
	 */
	@Override
	public void unbind(T target) {
		target.serviceSubmitOrderPersonEt = null;
		target.serviceSubmitOrderPersonLl = null;
		target.serviceSubmitOrderShopNameTv = null;
		target.serviceSubmitOrderShopAddressTv = null;
		target.serviceSubmitOrderPic = null;
		target.serviceSubmitOrderTitle = null;
		target.serviceSubmitOrderSummer = null;
		target.num = null;
		target.serviceSubmitOrderNum = null;
		target.serviceSubmitOrderTimeTv = null;
		target.serviceSubmitOrderRemarkEt = null;
		target.serviceSubmitOrderServeJinerTv = null;
		target.serviceSubmitOrderDingjinTv = null;
		target.serviceSubmitOrderYukuanTv = null;
		target.serviceSubmitOrderDingdanJinerTv = null;
		target.serviceSubmitOrderUnsubscribeTv = null;
		target.serviceSubmitOrderNoDingjinOrder = null;
		target.serviceSubmitOrderNoDingjinPay = null;
		target.noDingjinLl = null;
		target.serviceSubmitOrderZhifuDingjin = null;
		target.serviceSubmitOrderQuaner = null;
		target.serviceSubmitOrderPayDingjin = null;
		target.serviceSubmitOrderPayYukuan = null;
		target.dingjinLl = null;
		target.serviceSubmitOrderTimeText = null;
		target.serviceSubmitOrderDingjinLl = null;
		target.serviceSubmitOrderYukuanLl = null;
		target.serviceSubmitOrderPersonNameEt = null;
		target.serviceSubmitOrderPersonNameLl = null;
		target.recyclerView = null;
		target.mToolbarIvLeft = null;
		target.mToolbarTitle = null;
		target.mToolbar = null;
		target.mTipsTv = null;
	}
}
