/*
 * Shows the order confirmation screen for a store service booking and submits the order through
 * ServiceOrderPresenter. fillFromIntent reads the booking values and a ServiceOrderCheckBean from
 * the launching intent, then fills the shop, item, price and deposit views. Either submit button
 * sends those values, together with the typed phone, name and remark, to createOrder. The
 * ServiceSubmitOrderView callbacks open dialogs built from an ApiResponse message, move to payment
 * on success, or show a person picker. The picker's selection, kept in the inner adapter's map,
 * becomes the personNos JSON string, and itemNum from the check bean caps how many persons can be
 * picked.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.contract.service.order.ServiceSubmitOrderView;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.FinishEvent;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15843.presenter.service.ServiceOrderPresenter;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.shop.view.customView.ServiceConfirmDialog;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.shop.view.storeService.subscribe.ServicePersonPickerDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.customView.dialog.CommonDialog;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * BaseActivity2 takes the layout, the presenter and the setup step from the getLayoutId,
 * createPresenter and initActivity overrides below.
 */
public class ServiceSubmitOrderActivity extends BaseActivity2 implements ServiceSubmitOrderView {

	@Bind(R.id.toolbar_iv_left)
	ImageView mToolbarIvLeft;//返回按钮
	@Bind(R.id.toolbar_title)
	TextView mToolbarTitle;//标题
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_tips)
	TextView mTipsTv;

	/**
	 * Assigned in initActivity; every presenter request in this class goes through this field.
	 */
	private ServiceOrderPresenter presenter;

	/**
	 * serviceId comes from the intent. mobile is copied from the check bean, but submission reads
	 * the phone field instead.
	 */
	private String serviceId, mobile;
	//图片
	private String mainPic;
	private String skuId;
	/**
	 * The number of items booked, parsed from the check bean. It is both the exact number of
	 * persons that must be picked and the cap in toggleSelection.
	 */
	private int itemNum;
	private String bookingDate;
	private ServiceOrderCheckBean orderCheckBean;
	private ServiceConfirmDialog dialog;
	/**
	 * personNos starts as the intent's JSON list of person numbers and is replaced by the picker's
	 * selection. It is passed unchanged to loadOrderCheck and createOrder.
	 */
	private String serviceDate, serviceTime, personNos = "";//服务日期,时间
	private String remark;//备注
	private int orderType;

	/**
	 * The inner picker adapter. It is created for the first person list and then reused, so its
	 * selection map persists between openings until showServicePersons clears it.
	 */
	private ServicePersonAdapter personAdapter;
	private ServicePersonPickerDialog personDialog;
	/**
	 * The fully qualified name picks the package-level ServicePersonAdapter, not the private inner
	 * class that personAdapter uses under the same simple name.
	 */
	private app.zalletix.a15843.view.storeService.order.ServicePersonAdapter orderAdapter;

	@Bind(R.id.service_submit_order_person_et)
	EditText serviceSubmitOrderPersonEt;
	@Bind(R.id.service_submit_order_person_ll)
	LinearLayout serviceSubmitOrderPersonLl;
	@Bind(R.id.service_submit_order_shop_name_tv)
	TextView serviceSubmitOrderShopNameTv;
	@Bind(R.id.service_submit_order_shop_address_tv)
	TextView serviceSubmitOrderShopAddressTv;
	@Bind(R.id.service_submit_order_pic)
	ImageView serviceSubmitOrderPic;
	@Bind(R.id.service_submit_order_title)
	TextView serviceSubmitOrderTitle;
	@Bind(R.id.service_submit_order_summer)
	TextView serviceSubmitOrderSummer;
	@Bind(R.id.num)
	TextView num;
	@Bind(R.id.service_submit_order_num)
	TextView serviceSubmitOrderNum;
	@Bind(R.id.service_submit_order_time_tv)
	TextView serviceSubmitOrderTimeTv;
	@Bind(R.id.service_submit_order_remark_et)
	EditText serviceSubmitOrderRemarkEt;
	@Bind(R.id.service_submit_order_serve_jiner_tv)
	TextView serviceSubmitOrderServeJinerTv;
	@Bind(R.id.service_submit_order_dingjin_tv)
	TextView serviceSubmitOrderDingjinTv;
	@Bind(R.id.service_submit_order_yukuan_tv)
	TextView serviceSubmitOrderYukuanTv;
	@Bind(R.id.service_submit_order_dingdan_jiner_tv)
	TextView serviceSubmitOrderDingdanJinerTv;
	@Bind(R.id.service_submit_order_unsubscribe_tv)
	TextView serviceSubmitOrderUnsubscribeTv;
	@Bind(R.id.service_submit_order_no_dingjin_order)
	TextView serviceSubmitOrderNoDingjinOrder;
	@Bind(R.id.service_submit_order_no_dingjin_pay)
	TextView serviceSubmitOrderNoDingjinPay;
	@Bind(R.id.no_dingjin_ll)
	RelativeLayout noDingjinLl;
	@Bind(R.id.service_submit_order_zhifu_dingjin)
	TextView serviceSubmitOrderZhifuDingjin;
	@Bind(R.id.service_submit_order_quaner)
	TextView serviceSubmitOrderQuaner;
	@Bind(R.id.service_submit_order_pay_dingjin)
	TextView serviceSubmitOrderPayDingjin;
	@Bind(R.id.service_submit_order_pay_yukuan)
	TextView serviceSubmitOrderPayYukuan;
	@Bind(R.id.dingjin_ll)
	RelativeLayout dingjinLl;
	@Bind(R.id.service_submit_order_time_text)
	TextView serviceSubmitOrderTimeText;
	@Bind(R.id.service_submit_order_dingjin_ll)
	LinearLayout serviceSubmitOrderDingjinLl;
	@Bind(R.id.service_submit_order_yukuan_ll)
	LinearLayout serviceSubmitOrderYukuanLl;
	@Bind(R.id.service_submit_order_person_name_et)
	EditText serviceSubmitOrderPersonNameEt;
	@Bind(R.id.service_submit_order_person_name_ll)
	LinearLayout serviceSubmitOrderPersonNameLl;

	@Bind(R.id.service_person_rcy)
	RecyclerView recyclerView;


	@Override
	@NonNull
	public Presenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_submit_order;
	}

	@Override
	protected void initActivity() {
		setupImmersionBar();
		mToolbarTitle.setText("提交订单");
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishCurrent();
			}
		});
		// The cast holds because createPresenter always returns a ServiceOrderPresenter built by
		// buildPresenter.
		presenter = (ServiceOrderPresenter) getTypedPresenter();
		// This adapter shows the persons carried by the check bean; showOrderCheckInfo replaces
		// its data after a new check.
		orderAdapter = new app.zalletix.a15843.view.storeService.order.ServicePersonAdapter(R.layout.item_service_order_submit);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(orderAdapter);
		// With nested scrolling off, the list scrolls with its enclosing page instead of on its
		// own.
		recyclerView.setNestedScrollingEnabled(false);
		// Must run after orderAdapter exists, because fillFromIntent passes the bean's person list
		// to it.
		fillFromIntent();
		serviceSubmitOrderRemarkEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only warns: on every change while the remark is 50 characters or longer, for
				// example 50 or 51, a snackbar appears. The text itself is not shortened here.
				int MAX = 50;
				if (s.length() >= MAX) {
					showSnackbar("亲,备注不能超过50字哟!");
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setupImmersionBar() {
		getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
	}

	/**
	 * Gates submission: if RegexUtils.isNumber rejects the phone field's text, the submit click
	 * does nothing and shows no message.
	 */
	private boolean isPhoneNumeric() {
		return RegexUtils.isNumber(serviceSubmitOrderPersonEt.getText().toString());
	}

	@OnClick({R.id.service_submit_order_person_name_et, R.id.service_submit_order_person_et, R.id.service_submit_order_remark_et, R.id.service_submit_order_no_dingjin_order, R.id.service_submit_order_zhifu_dingjin, R.id.service_submit_order_quaner, R.id.service_submit_order_person_ll})
	public void onViewClicked(View view) {
		// The three text fields only move their cursor to the end. The person_ll and quaner ids
		// also reach this switch but match no case.
		switch (view.getId()) {
			case R.id.service_submit_order_person_et:
				serviceSubmitOrderPersonEt.setSelection(serviceSubmitOrderPersonEt.getText().length());
				break;
			case R.id.service_submit_order_person_name_et:
				serviceSubmitOrderPersonNameEt.setSelection(serviceSubmitOrderPersonNameEt.getText().length());
				break;
			case R.id.service_submit_order_remark_et:
				serviceSubmitOrderRemarkEt.setSelection(serviceSubmitOrderRemarkEt.getText().length());
				break;
			// Both buttons send the same request with the same values.
			case R.id.service_submit_order_zhifu_dingjin:
			case R.id.service_submit_order_no_dingjin_order:
				if (isPhoneNumeric()) {
					remark = serviceSubmitOrderRemarkEt.getText().toString().trim();
					// The item count is read from orderCheckBean, so submission relies on
					// fillFromIntent having found the bean. The customer id becomes text by
					// concatenation with an empty string. Phone and remark are trimmed, but the
					// name is sent as typed.
					presenter.createOrder("" + SessionManager.getCustomerId(), serviceId, skuId, orderCheckBean.getItemNum(), serviceDate, serviceTime, serviceSubmitOrderPersonEt.getText().toString().trim(), remark, AppCache.getPhoneAreaCode(this), personNos, serviceSubmitOrderPersonNameEt.getText().toString());
				}
				break;
		}
	}

	private void fillFromIntent() {
		//数据初始化
		serviceId = getIntent().getStringExtra("ServiceId");
		mainPic = getIntent().getStringExtra("MainPic");
		skuId = getIntent().getStringExtra("SkuId");
		serviceDate = getIntent().getStringExtra("mDate");
		serviceTime = getIntent().getStringExtra("mTime");
		personNos = getIntent().getStringExtra("JsonServicePersionNo");
		// A missing or empty sku id becomes "0", so later presenter calls always get a non-empty
		// value.
		if (StringUtil.isEmpty(skuId)) {
			skuId = "0";
		}
		orderType = getIntent().getIntExtra("orderType", 0);
		//填充数据数据
		orderCheckBean = (ServiceOrderCheckBean) getIntent().getSerializableExtra("ServiceOrderCheckBean");
		if (orderCheckBean != null) {
			mobile = orderCheckBean.getMobile();
			serviceSubmitOrderPersonEt.setText(orderCheckBean.getMobile());//手机号码
			serviceSubmitOrderShopNameTv.setText(orderCheckBean.getStoreName());// 店铺名称
			serviceSubmitOrderShopAddressTv.setText(orderCheckBean.getAddress());//店铺地址
			// The bean's picture is used first; the intent's MainPic is the fallback only when the
			// bean's URL is empty.
			if (!StringUtil.isEmpty(orderCheckBean.getPicUrl())) {
				ImageLoader.getInstance().loadImage(orderCheckBean.getPicUrl(), serviceSubmitOrderPic);
			} else {
				ImageLoader.getInstance().loadImage(mainPic, serviceSubmitOrderPic);
			}
			serviceSubmitOrderTitle.setText(orderCheckBean.getSkuInfo());
			serviceSubmitOrderSummer.setText(orderCheckBean.getSummary());
			// itemNum is parsed from the same text that serviceSubmitOrderNum displays. A count of
			// "2" both shows as 2 and limits the picker to two persons.
			itemNum = Integer.valueOf(orderCheckBean.getItemNum());
			serviceSubmitOrderNum.setText(orderCheckBean.getItemNum());
			serviceSubmitOrderServeJinerTv.setText(String.format("¥ %s", orderCheckBean.getServiceOrderAmount()));
			serviceSubmitOrderDingdanJinerTv.setText(String.format("¥ %s", orderCheckBean.getOrderAmount()));
			serviceSubmitOrderUnsubscribeTv.setText(orderCheckBean.getReturnEarnestMoneyTips());
			// bookingDate is stored, but the submit call uses serviceDate and serviceTime from the
			// intent.
			bookingDate = orderCheckBean.getDate();
			serviceSubmitOrderTimeText.setText(orderCheckBean.getDateTips());
			serviceSubmitOrderTimeTv.setText(orderCheckBean.getDate());
			//定金为0时 抹去定金提示
			if (IntParser.parse(orderCheckBean.getEarnestOrderAmount()) == 0 && IntParser.parse(orderCheckBean.getBalanceOrderAmount()) == 0) {
				//隐藏定金支付预约金
				serviceSubmitOrderDingjinLl.setVisibility(View.GONE);
				// Both amounts parse to 0, for example "0" and "0": the deposit and balance rows
				// and the deposit pay bar are hidden, and the no-deposit bar shows the full order
				// amount. If only one amount is 0, the else branch runs and shows both rows.
				serviceSubmitOrderYukuanLl.setVisibility(View.GONE);
				dingjinLl.setVisibility(View.GONE);
				noDingjinLl.setVisibility(View.VISIBLE);
				serviceSubmitOrderNoDingjinPay.setText(String.format("¥ %s", orderCheckBean.getOrderAmount()));
			} else {
				// Deposit case: the earnest and balance amounts appear in the summary rows and
				// again in the pay bar.
				serviceSubmitOrderDingjinLl.setVisibility(View.VISIBLE);
				serviceSubmitOrderDingjinTv.setText(String.format("¥ %s", orderCheckBean.getEarnestOrderAmount()));
				serviceSubmitOrderYukuanLl.setVisibility(View.VISIBLE);
				serviceSubmitOrderYukuanTv.setText(String.format("¥ %s", orderCheckBean.getBalanceOrderAmount()));
				noDingjinLl.setVisibility(View.GONE);
				dingjinLl.setVisibility(View.VISIBLE);
				serviceSubmitOrderPayDingjin.setText(String.format("¥ %s", orderCheckBean.getEarnestOrderAmount()));
				serviceSubmitOrderPayYukuan.setText(String.format("¥ %s", orderCheckBean.getBalanceOrderAmount()));
			}
			//服务人员信息
			orderAdapter.setNewData(orderCheckBean.getServicePersonList());
			// hideOrderCheckLoading has an empty body here, so this call changes nothing on
			// screen.
			hideOrderCheckLoading();
		}
	}

	@Override
	public void onSubmitOrderSuccess(ServiceOrderBean obj) {
		// The pay mode comes from the intent's check bean, not from any later check, and the order
		// id from the response selects what is paid.
		IntentNavigator.openServicePay(this, obj.getOrderId(), orderCheckBean.getPayMode());
		finish();
		// FinishEvent goes to any EventBus subscriber after this screen has called finish.
		EventBus.getDefault().post(new FinishEvent());
	}

	@Override
	public void onEmptyData() {
	}

	@Override
	public void showBackHomeDialog(ApiResponse response) {
		// The dialog is five sixths of the screen width in integer math: 1080 px gives 5400 / 6 =
		// 900 px. Multiplying before dividing loses less to truncation.
		int screenWidth = DimensionUtil.getScreenWidth(this);
		// Each of the three confirm dialog methods replaces this field, and the listeners read the
		// field at click time.
		dialog = new ServiceConfirmDialog(this, screenWidth * 5 / 6);
		dialog.setCanceledOnTouchOutside(false);
		// The title is the response's "Message" value, shown as given.
		dialog.getTitleView().setText(response.getString("Message"));
		dialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getConfirmView().setText("回首页");
		dialog.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// BooleanFlag is posted before the screen finishes and FinishEvent after it.
				EventBus.getDefault().post(new BooleanFlag());
				finish();
				EventBus.getDefault().post(new FinishEvent());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void showConfirmOrderDialog(ApiResponse response) {
		int screenWidth = DimensionUtil.getScreenWidth(this);
		dialog = new ServiceConfirmDialog(this, screenWidth * 5 / 6);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getTitleView().setText(response.getString("Message"));
		dialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getConfirmView().setText("确定");
		dialog.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming requests the person list again for the same service, sku, item count,
				// date and time; itemNum becomes text by concatenation.
				presenter.loadServicePersons(serviceId, skuId, "" + itemNum, serviceDate, serviceTime);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void showSelectOtherTimeDialog(ApiResponse response) {
		int screenWidth = DimensionUtil.getScreenWidth(this);
		dialog = new ServiceConfirmDialog(this, screenWidth * 5 / 6);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getTitleView().setText(response.getString("Message"));
		dialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getConfirmView().setText("选择其他时段");
		dialog.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing another time just closes this screen.
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void showServicePersons(ServicePersonLisBean obj) {
		// A null list gives a snackbar. An empty list passes this check and then stops silently in
		// showPersonPicker.
		if (obj == null) {
			showSnackbar("无服务人员数据");
		} else {
			// The adapter is created only once, so its item click listener is attached only once.
			if (personAdapter == null) {
				personAdapter = new ServicePersonAdapter(R.layout.item_service_person);
				personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
						personAdapter.toggleSelection(i);
					}
				});
			}
			// Earlier picks are dropped before the new data arrives, so the selection never holds
			// persons from an older list.
			personAdapter.clearSelection();
			personAdapter.setNewData(obj.getServicePersonList());
			// Opens the picker only when the new list is non-empty.
			showPersonPicker();
		}
	}

	@Override
	public void showOrderDetailDialog(ApiResponse response) {
		// This local dialog shadows the field, so the field reuse in the other dialog methods does
		// not affect it.
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setCancelText("取消");
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setConfirmText("查看订单");
		dialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A sticky post keeps the last OrderEvent in EventBus, so a subscriber that
				// registers after this call still receives it.
				EventBus.getDefault().postSticky(new OrderEvent().setType(1));
				IntentNavigator.openServiceOrderList(ServiceSubmitOrderActivity.this);
			}
		});
		TextView textView = new TextView(this);
		textView.setTextSize(15);
		textView.setTextColor(getResources().getColor(R.color.dark_text_color));
		textView.setText(response.getMessage());
		textView.setGravity(Gravity.CENTER);
		// Full width and a fixed height of 92 dp, converted to pixels for this display.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(this, 92));
		textView.setLayoutParams(params);
		dialog.setContentView(textView);
		dialog.show();
	}

	@Override
	public void showOrderCheckInfo(ServiceOrderCheckBean orderCheckBean) {
		// The parameter shadows the field of the same name. The intent's bean therefore stays the
		// one used for submission and payment; only the person list and the tips are refreshed.
		if (orderCheckBean != null) {
			orderAdapter.setNewData(orderCheckBean.getServicePersonList());
			// Empty tips hide the view, so an earlier tip does not stay visible.
			if (StringUtil.isNotEmpty(orderCheckBean.getServiceStoreTips())) {
				mTipsTv.setVisibility(View.VISIBLE);
				mTipsTv.setText(orderCheckBean.getServiceStoreTips());
			}else{
				mTipsTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showOrderCheckLoading() {

	}

	@Override
	public void hideOrderCheckLoading() {

	}

	/**
	 * Does nothing while personAdapter is null or holds no data.
	 */
	private void showPersonPicker() {
		if (personAdapter != null && !CollectionUtils.isEmpty(personAdapter.getData())) {
			// The dialog is built once. Its listener reads personAdapter and itemNum at click
			// time, so it always uses their current values.
			if (personDialog == null) {
				personDialog = new ServicePersonPickerDialog(this);
				personDialog.setButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.confirm_tv:
								personAdapter.notifyDataSetChanged();
								if (personAdapter != null) {
									// The selection is serialized as a JSON array such as
									// ["P1","P2"]. With nothing picked it is "[]", whose length of
									// 2 is what the check below tests.
									personNos = personAdapter.getSelectedPersonNos();
									LogUtil.debug("dev", "刷新值 PersionNo:" + personNos);
									// Splitting on commas counts the entries: ["P1","P2"] gives 2
									// pieces and ["P1"] gives 1. "[]" also gives 1, which is why
									// the empty case is tested separately by length.
									String[] split = personNos.trim().split(",");
									LogUtil.debug("dev", "split.length=" + split.length);

									if (personNos.length() == 2) {
										showSnackbar("请选择服务人员");
									} else {
										// The count must equal itemNum exactly. toggleSelection
										// already stops more than itemNum picks, so this check
										// rejects too few.
										if (split.length != itemNum) {
											showSnackbar("请选择" + itemNum + "个服务人员");
										} else {
											personDialog.dismiss();
											// The new personNos has already replaced the intent's
											// value, so the next createOrder sends it too.
											presenter.loadOrderCheck(serviceId, skuId, "" + itemNum, serviceDate, serviceTime, personNos);//订单结算
										}
									}
								}
								break;
							case R.id.close_iv:
								personDialog.dismiss();
								break;
						}
					}
				});
			}
			// Passes the same map object that the adapter toggles, along with the data and the
			// required count.
			personDialog.showPersons(personAdapter.getData(), personAdapter.getSelectedMap(), itemNum);
		}
	}

	/**
	 * The presenter gets this activity as its view.
	 */
	@NonNull
	public ServiceOrderPresenter buildPresenter() {
		return new ServiceOrderPresenter(this);
	}

	/**
	 * Raw BaseQuickAdapter, so items are cast to ServicePersonBean in convert and in
	 * toggleSelection; a list of any other type fails there with ClassCastException.
	 */
	private class ServicePersonAdapter extends BaseQuickAdapter {

		/**
		 * Keys and values are both the person number. The key answers whether a person is
		 * selected; the values are what getSelectedPersonNos writes.
		 */
		private ArrayMap<String, String> selectedPersons = new ArrayMap<>();

		public ServicePersonAdapter(@LayoutRes int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder holder, Object item) {
			convertPerson(holder, (ServicePersonLisBean.ServicePersonBean) item);
		}

		public ArrayMap<String, String> getSelectedMap() {
			return selectedPersons;
		}

		public void clearSelection() {
			selectedPersons.clear();
		}

		/**
		 * Iterates by index, so entries come out in the ArrayMap's internal order, not the order
		 * in which they were tapped.
		 */
		public String getSelectedPersonNos() {
			JSONArray jsArr = new JSONArray();
			//遍历map的值,存入JSON数组
			for (int i = 0; i < selectedPersons.size(); i++) {
				jsArr.put(selectedPersons.valueAt(i));
			}
			return jsArr.toString();
		}

		public void toggleSelection(int position) {
			ServicePersonLisBean.ServicePersonBean personBean = (ServicePersonLisBean.ServicePersonBean) getItem(position);
			// Only status 2 blocks selection with a toast. convertPerson greys out every status
			// other than 1, so other statuses can still be tapped even though they are shown as
			// unavailable.
			if (personBean.getStatus() == 2) {
				ToastUtils.showToast(mContext, "该服务人员已约满");
			} else {
				// Tapping a selected person deselects it, even when the cap has been reached.
				if (selectedPersons.get(personBean.getPersonNo()) != null) {
					selectedPersons.remove(personBean.getPersonNo());
					notifyDataSetChanged();
				} else {
					// Adding stops silently at itemNum: with itemNum 2 and two picks, a third tap
					// changes nothing.
					if (selectedPersons.size() < itemNum) {
						selectedPersons.put(personBean.getPersonNo(), personBean.getPersonNo());
						notifyDataSetChanged();
					}
				}
			}
		}

		protected void convertPerson(BaseViewHolder holder, ServicePersonLisBean.ServicePersonBean item) {
			ImageView ivHead = (ImageView) holder.getView(R.id.head_iv);
			ImageLoader.getInstance().loadCircleWithPlaceholder(item.getPicUrl(), R.drawable.img_default_customer, ivHead);
			TextView tvName = (TextView) holder.getView(R.id.name_tv);
			tvName.setText(item.getServicePersonName());
			// Status 1 is the only available state: dark name, a check mark when the person is in
			// the map, and the full label hidden.
			if (item.getStatus() == 1) {
				tvName.setTextColor(0xff333333);
				// setGone with true shows the view; with false it removes the view from the
				// layout.
				if (selectedPersons.get(item.getPersonNo()) != null) {
					holder.setGone(R.id.check_iv, true);
				} else {
					holder.setGone(R.id.check_iv, false);
				}
				holder.setGone(R.id.full_tv, false);
			} else {
				// Any other status: grey name, no check mark, and the full label shown.
				tvName.setTextColor(0xff999999);
				holder.setGone(R.id.check_iv, false);
				holder.setGone(R.id.full_tv, true);
			}
		}
	}
}
