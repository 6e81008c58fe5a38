/*
 * Shows the detail screen for one coupon record. On start it reads the coupon type, record id, use
 * terminal and history flag from the launching intent. It then colours the screen by type, wires
 * click handlers and the hint dialog, and asks CouponDetailPresenter for the detail using the
 * customer's stored coordinates. When showCouponDetail delivers the bean, bindCouponDetail copies
 * its values into fields that the click handlers read later, so most handlers depend on the detail
 * having arrived. couponType chooses per-type colours, texts and visible sections in both
 * applyThemeByType and bindCouponDetail.
 */
package app.zalletix.a15843.view.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.customer.member.PosterDialog;
import app.zalletix.a15843.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.MiniProgramInfo;
import welrevio.umengcenter.share.engine.ShareImage;

import rx.functions.Action1;

/**
 * 说明:卡券详情
 */

public class VoucherDetailNewActivity extends BaseActivity2 implements CouponDetailContract.CouponDetailContractView {
	/**
	 * 卡券详情的地理位置经纬度
	 */
	private double longitude = 0;
	/**
	 * Both stay 0 until requestCouponDetail copies the customer's position from App.
	 * bindCouponDetail treats both being 0 as no location and shows a store count instead of a
	 * distance.
	 */
	private double latitude = 0;
	@Bind(R.id.toolbar)
	Toolbar mToolbar;

	/**
	 * 字段说明：卡券种类。代金 1,优惠券 3，礼品券 4,福利券 5,包含新用户优惠券7
	 */
	private int couponType;

	/**
	 * For gift coupons (type 4), bindCouponDetail changes this label to the exchange-goods text.
	 */
	@Bind(R.id.limit_range_label)
	TextView limitRangeLabel;//限制范围

	@Bind(R.id.limit_range_rl)
	RelativeLayout limitRangeRl;//限制范围的点击事件

	@Bind(R.id.limit_store_rl)
	RelativeLayout limitStoreRl;//限制门店的点击事件

	/**
	 * bindCouponDetail shows this row only for type 4, when present or online exchange is open and
	 * the coupon is not historical.
	 */
	@Bind(R.id.gift_coupon_rl)
	RelativeLayout giftCouponRl;//赠送好友线上兑换

	/**
	 * applyThemeByType shows this row only for type 5 coupons that are not historical.
	 */
	@Bind(R.id.share_to_friends_rl)
	RelativeLayout shareToFriendsRl;//分享福利转发朋友功能

	@Bind(R.id.voucher_detail_root_ll)
	LinearLayout voucherDetailRootLl;//卡券详情身后UI

	@Bind(R.id.voucher_explain)
	TextView mVoucherExplain;
	@Bind(R.id.coupon_value)
	TextView mCouponValueTv;
	@Bind(R.id.head_image_iv)
	ImageView mHeadImageIv;
	/**
	 * bindCouponDetail makes this visible when the terminal is not 1 (online only).
	 */
	@Bind(R.id.qr_code_iv)
	ImageView mQrCodeIv;

	/**
	 * 卡券使用终端
	 * 0线下门店
	 * 1在线
	 * 2在线或线下
	 */
	private int couponTerminal;
	@Bind(R.id.useCouponTerminalTips)
	TextView mUseCouponTerminalTipsTv;

	@Bind(R.id.coupon_code)
	TextView mCouponCodeTv;

	@Bind(R.id.limit_time)
	TextView mLimitTimeTv;

	@Bind(R.id.coupon_from)
	TextView mCouponFromTv;

	@Bind(R.id.limit_range)
	TextView mLimitRangeTv;

	@Bind(R.id.distance_tv)
	TextView mDistanceTv;

	@Bind(R.id.ramark_tv)
	TextView mRemarkTv;

	@Bind(R.id.ramark_label)
	TextView mRemarkLabelTv;

	/**
	 * Made visible only for type 5 coupons in bindCouponDetail.
	 */
	@Bind(R.id.receive_info_rl)
	RelativeLayout mReceiveInfoRl;//领取详情

	@Bind(R.id.receive_info)
	TextView mReceiveInfoTv;

	@Bind(R.id.limit_range_right_arrow_iv)
	ImageView mLimitRangeRightArrow;//限制范围右箭头

	@Bind(R.id.receive_info_right_arrow)
	ImageView mReceiveInfoRightArrow;//领取详情的右箭头

	@Bind(R.id.voucher_detail_btn_ll)
	LinearLayout mCouponDetailBtnLl;//券详情按钮背景

	@Bind(R.id.can_use_deposit_tips_tv)
	TextView mCanUserDepositTipsTv;

	@Bind(R.id.coupon_limit_tips_tv)
	TextView mCouponLimitTipsTv;

	@Bind(R.id.tv_gift_coupon_share)
	TextView tvGiftCouponShare;//赠送好友
	@Bind(R.id.tv_gift_coupon_exchange)
	TextView tvGiftCouponExchange;//线上兑换
	/**
	 * Created on the first code-button click and reused for later ones.
	 */
	private AlertDialog codeDialog;

	/**
	 * String id from the intent. It is parsed with IntParser.toInt for the detail request and the
	 * receive-info page, but passed as a string to sharing and exchange.
	 */
	private String recordId;
	/**
	 * Filled from the detail. shareToFriends compares it as text with totalIncrementCount, and the
	 * receive-info click and arrow parse it to an int.
	 */
	private String alreadyIncrementCount;
	private String totalIncrementCount;//福利券所设置的限制增值次数
	private String shareAddValue;//福利券所对应的一次增值金额，单位，元

	private String couponValue;//优惠的面额
	private BaseDialog valueDialog;//提示弹框
	private TextView dialogContentTv;//显示内容的textview
	private TextView dialogKnowBtn;//知道了按钮
	private String couponCode;//卡券码
	private String couponId;//优惠券编号
	/**
	 * Window brightness read just before the code dialog raises it; the dismiss listener restores
	 * it.
	 */
	private int savedBrightness = 0;
	/**
	 * Parsed from the detail's string; 1 means only specific goods apply, which sends the range
	 * click to the goods list.
	 */
	private int isApplicableItem;
	private List<CouponDetailBean.ApplicableCategory> applicableCategories;
	/**
	 * Created once, on the first exchange whose product has stock and spec properties.
	 */
	private NewProdetailSkuDialog skuDialog;
	private String localItemId;
	private ProductSkuInfoPresenter skuInfoPresenter;
	private String couponTitle;
	private String subTitle;
	private boolean isHistoryCoupon;

	@NonNull
	@Override
	public Presenter providePresenter() {
		// Each call builds a new CouponDetailPresenter; later code casts getTypedPresenter() back
		// to that type.
		return createPresenter();
	}

	@NonNull
	public CouponDetailPresenter createPresenter() {
		return new CouponDetailPresenter(this);
	}

	@Override
	public void setupImmersionBar() {
		getImmersionBar().fitNavigationBarViewDark(mToolbar, false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_voucher_detail_new;
	}


	@Override
	protected void initActivity() {
		setupImmersionBar();
		// initFromIntent must come before requestCouponDetail, because the request uses recordId,
		// which is read from the intent.
		setupToolbar(mToolbar, "券详情");
		initFromIntent();
		requestCouponDetail();


	}

	/**
	 * 读取传入参数并初始化界面
	 */
	private void initFromIntent() {
		Intent intent = getIntent();
		// Defaults when the extras are absent: type 1, terminal 2 and not historical.
		// bindCouponDetail later replaces couponTerminal with the server's value.
		couponType = intent.getIntExtra("CouponType", 1);
		recordId = intent.getStringExtra("recordId");
		couponTerminal = intent.getIntExtra("useCouponTerminal", 2);
		isHistoryCoupon = intent.getBooleanExtra("isHistoryCoupon", false);
		// Only created here; its view callback is attached later in loadSkuForExchange.
		skuInfoPresenter = new ProductSkuInfoPresenter(VoucherDetailNewActivity.this);
		// Runs right after couponType is read, because theming needs only the type and not the
		// detail.
		applyThemeByType();
		bindClicks();
		// showDialogMessage writes into dialogContentTv, which this dialog's initView assigns.
		initValueDialog();
	}

	/**
	 * 初始化提示弹框
	 */
	private void initValueDialog() {

		valueDialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {

			@Override
			public void onClick(View v) {
				// Only the know button is handled; it dismisses the dialog.
				switch (v.getId()) {

					case R.id.dialog_know_btn:
						valueDialog.dismiss();
						break;
					default:
						break;
				}
			}

			@Override
			public void initView() {
				super.initView();
				dialogContentTv = (TextView) findViewById(R.id.dialog_content_tv);
				dialogKnowBtn = (TextView) findViewById(R.id.dialog_know_btn);
				// The dialog registers itself as the click listener, so taps on the button reach
				// onClick above.
				dialogKnowBtn.setOnClickListener(this);
			}
		};
		// Tapping outside does not close the hint; the know button or back does.
		valueDialog.setCanceledOnTouchOutside(false);
		valueDialog.init();

	}


	/**
	 * 设置各按钮的点击事件
	 */
	private void bindClicks() {


		// throttleFirst lets only the first click in each one-second window through, so a double
		// tap does not open the dialog twice.
		RxView.clicks(mCouponDetailBtnLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Online-only coupons (terminal 1) have no code to show in a store, so the click
				// does nothing for them.
				if (couponTerminal != 1) {
					showCodeDialog(couponCode);
				}
			}
		});      // 券码按钮

		RxView.clicks(shareToFriendsRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				shareToFriends();
			}
		});

		RxView.clicks(limitRangeRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Historical coupons ignore clicks on the range row.
				if (!isHistoryCoupon) {
					Intent intent = new Intent();
					// Gift coupons always open the product page for localItemId, whatever their
					// item or category settings.
					if (couponType == 4) {//礼品券跳转
						IntentNavigator.openProductDetail(VoucherDetailNewActivity.this, localItemId);
					} else {
						// Precedence is specific goods first, then categories, then the
						// whole-store title; if none applies, the click does nothing.
						if (isApplicableItem == 1) {//指定商品可用
							putTicketExtras(intent);
							intent.putExtra("isApplicableItem", isApplicableItem);
							startActivity(intent);
						} else if (applicableCategories != null && applicableCategories.size() > 0) {//指定分类可用
							putTicketExtras(intent);
							intent.putExtra("applicableCategoryList", (Serializable) applicableCategories);
							startActivity(intent);
						} else if ("全店商品通用".equals(couponTitle)) {
							intent.setClass(VoucherDetailNewActivity.this, MainActivity.class);
							startActivity(intent);
							EventBus.getDefault().post(new BooleanFlag(true));
							finish();
						}
					}
				}

			}

			// Builds the goods-list subtitle from couponValue, subTitle and couponDetail, which
			// are set by bindCouponDetail. Example for type 3: subTitle "满100可用", value "10" and
			// name "X" give "满100减10元X". For type 5, only the part of subTitle before the first
			// full-width "（" is kept.
			private void putTicketExtras(Intent intent) {
				switch (couponType) {
					case 1://代金券
						intent.putExtra("secondTitle", couponValue + "元" + couponDetail.getCouponName());
						break;
					case 5://福利券
						intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + couponDetail.getCouponName());
						break;
					case 7://新用户活动
					case 3://优惠券
						if (StringUtil.isEmpty(couponValue)) {
							intent.putExtra("secondTitle", "");
						} else {
							intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + couponDetail.getCouponName());
						}
						break;
					case 4://礼品券
						intent.putExtra("secondTitle", couponValue + "元" + couponDetail.getCouponName());
						break;
					default:
						break;
				}
				intent.putExtra("recordId", recordId);
				intent.putExtra("useCouponTerminal", couponTerminal);
				intent.putExtra("ticketDetail", "ticketDetail");
				intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
			}
		});  //限制范围按钮

		RxView.clicks(mReceiveInfoRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// The receive-detail page opens only when the parsed received count is positive,
				// matching when the arrow is shown.
				if (IntParser.toInt(alreadyIncrementCount) > 0) {
					Intent intent = new Intent();
					intent.putExtra("couponId", IntParser.toInt(recordId));
					intent.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
					startActivityAndFinish(intent, false);
				}
			}
		});   // 领取详情

		RxView.clicks(limitStoreRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if (!isHistoryCoupon) {
					Intent intent = new Intent();
					intent.putExtra("couponId", couponId);
					intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
					startActivityAndFinish(intent, false);
				}
			}
		});   //限制门店

		RxView.clicks(tvGiftCouponExchange).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Online exchange needs a localItemId from the detail; without one the click does
				// nothing.
				if (!StringUtil.isEmpty(localItemId)) loadSkuForExchange();
			}
		});   //线上兑换

		// The presenter answers with showGiftShareInfo.
		RxView.clicks(tvGiftCouponShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				((CouponDetailPresenter) getTypedPresenter()).loadGiftShareInfo(recordId);
			}
		});   //赠送好友
	}


	/**
	 * 获取商品规格信息用于线上兑换
	 */
	private void loadSkuForExchange() {
		// Query for the product's specs: current customer, the gift coupon's item and StockType
		// "0".
		Map<String, Object> params = new HashMap<>();
		params.put("CustomerId", SessionManager.getCustomerId());//客户id
		params.put("ItemId", localItemId);//商品id
		params.put("StockType", "0");
		skuInfoPresenter.loadSkuInfo(params);

		// The callback is set after the request is issued. Each click installs a new
		// ProductSkuView, whose callbacks read the current localItemId, couponId and recordId.
		skuInfoPresenter.setView(new ProductSkuView() {
			@Override
			public void showSkuInfo(ProSkuInfoBean proSkuInfoBean) {

				// Three outcomes. With stock and at least one spec property, the SKU dialog is
				// shown. With stock but no properties, the H5 page opens directly with SKU id "0".
				// With no bean or zero stock, an out-of-stock snackbar appears.
				if (proSkuInfoBean != null && proSkuInfoBean.getStoreCount() > 0 && proSkuInfoBean.getSkuProps().length > 0) {
					if (skuDialog == null)
						skuDialog = new NewProdetailSkuDialog(VoucherDetailNewActivity.this);
					if (proSkuInfoBean != null) {
						proSkuInfoBean.setLocalItemId(localItemId);
						proSkuInfoBean.setBusinessType(1);
						skuDialog.showSkuInfo(proSkuInfoBean, 1);
					}
					skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
						@Override
						public void onAddCart(Map<String, Object> data, Button cartBtn) {
						}

						@Override
						public void onBuyNow(Map<String, Object> data, Button cartBtn) {

							// The H5 exchange page receives the SkuId chosen in the dialog;
							// add-to-cart is ignored on this screen.
							IntentNavigator.openH5PageWithType(VoucherDetailNewActivity.this, couponId, data.get("SkuId").toString(), recordId, 1);


						}
					});
					if (skuDialog != null && proSkuInfoBean != null) {
						skuDialog.show();
					}
				} else {

					if (proSkuInfoBean != null && proSkuInfoBean.getStoreCount() > 0) {
						IntentNavigator.openH5PageWithType(VoucherDetailNewActivity.this, couponId,"0", recordId, 1);
					} else {
						showSnackbar("商品库存不足!");
					}


				}
			}

			@Override
			public void showAddressError() {

			}

			@Override
			public void showAddress(String string) {

			}
		});

	}

	/**
	 * 加载卡券详情
	 */
	private void requestCouponDetail() {

		// Copied into fields so that bindCouponDetail can later choose between distance and store
		// count.
		latitude = App.getInstance().customerLat;
		longitude = App.getInstance().customerLng;

		// Paired with hideLoading in both showCouponDetail and onDetailLoadFailed.
		showLoading();
		((CouponDetailPresenter) getTypedPresenter()).loadCouponDetail(IntParser.toInt(recordId), longitude, latitude);
	}

	@Override
	public void showCouponDetail(CouponDetailBean bean) {
		hideLoading();
		// A null bean only hides the loading indicator; the fields keep their intent or default
		// values.
		if (bean != null) {
			bindCouponDetail(bean);
		}
	}

	@Override
	public void onDetailLoadFailed() {
		hideLoading();
	}

	@Override
	public void showGiftShareInfo(GiftCouponShareInfoBean giftCouponShareInfoBean) {
		// Copies the server's share fields onto a ShareContent and its MiniProgramInfo. The user
		// name and app id set on that MiniProgramInfo are what shareWithPlatforms uses to choose
		// platforms.
		ShareContent shareBean = new ShareContent();
		shareBean.setImageDesc(giftCouponShareInfoBean.getPicUrl());
		shareBean.setTitle(giftCouponShareInfoBean.getWxMiniAppShareTitle());
		shareBean.setContent(giftCouponShareInfoBean.getWxMiniAppShareTitle());
		shareBean.setTargetUrl(giftCouponShareInfoBean.getWxMiniAppCodeUrl());
		MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
		miniProgramInfo.setPath(giftCouponShareInfoBean.getWxMiniAppCodeUrl());
		miniProgramInfo.setUserName(giftCouponShareInfoBean.getWxMiniProgramUserName());
		miniProgramInfo.setAppId(giftCouponShareInfoBean.getWxMiniAppQrCodePicUrl());
		shareBean.setMiniProgramInfo(miniProgramInfo);
		shareBean.setMiniProgramPath(giftCouponShareInfoBean.getTmallShopName());
		shareBean.setWebpageUrl(giftCouponShareInfoBean.getCustomerName());
		shareBean.setMiniProgramId(giftCouponShareInfoBean.getCustomerLogo());
		shareBean.setPath(giftCouponShareInfoBean.getTitle());
		shareBean.setShareLink(giftCouponShareInfoBean.getPicUrl());
		shareBean.setIconUrl(giftCouponShareInfoBean.getPosterShareTitle());
		shareWithPlatforms(shareBean);
	}


	private void shareWithPlatforms(ShareContent content) {
		if (content == null) return;
		// When no platform is returned, a snackbar replaces the share sheet.
		final Platform[] platforms = ShareHelper.getPlatformsForContent(content.getMiniProgramInfo().getUserName(), content.getMiniProgramInfo().getAppId());
		if (platforms != null && platforms.length != 0) {
			app.zalletix.shop.utils.share.ShareHelper.share(context, content, platforms, null, new ShareListener() {
				@Override
				public void onResult(int index, Platform platform) {
					// A result with index 8 opens a PosterDialog showing the same content with
					// mode 3.
					if (index == 8) {
						PosterDialog posterDialog = new PosterDialog(context);
						posterDialog.showPoster(content, 3);
					}
				}
			});
		} else {
			showSnackbar("无可用分享方式");
		}
	}


	private void bindCouponDetail(CouponDetailBean bean) {

		// Stored so putTicketExtras can read the coupon name. The lines below also replace the
		// intent's couponTerminal with the server's value, which later clicks then use.
		couponDetail = bean;

		//使用卡券的门店提示
		String useCouponTerminalTips = bean.getUseCouponTerminalTips();
		//卡券使用终端
		couponTerminal = bean.getUseCouponTerminal();
		//卡券id
		couponId = bean.getCouponId();
		//卡券码
		couponCode = bean.getCouponCode();
		//卡券优惠金额
		couponValue = bean.getCouponValue();
		//开始时间
		String startTime = bean.getStartTime();
		//结束时间
		String endTime = bean.getEndTime();

		//卡券来源
		String couponFrom = bean.getCouponFrom();

		//限制门店总数
		int totalStoreNum = bean.getTotalStoreNum();
		//店铺列表
		StoreBean[] storeList = bean.getStoreList();

		//卡券备注
		String couponMemo = bean.getCouponMemo();
		//已增值领取次数
		alreadyIncrementCount = bean.getAlreadyIncrementCoupon();
		//增值次数上限
		totalIncrementCount = bean.getTotalIncrementCoupon();
		//一次增加的金额，单位，元
		shareAddValue = bean.getShareAddValue();

		//头部图片地址
		String backPic = bean.getBackPic();

		//副标题
		subTitle = bean.getSubTitle();
		couponTitle = bean.getTitle();
		//可用分类列表
		applicableCategories = bean.getApplicableCategoryList();
		isApplicableItem = IntParser.toInt(bean.getIsApplicableItem());
		// A non-blank id turns on the range arrow and enables online exchange.
		localItemId = bean.getLocalItemId();
		//是否可用预存款,0 不可用 1 可用
		String isCanUseDeposit = bean.getIsCanUseDeposit();
		//卡券限制提示
		String couponLimitTips = bean.getCouponLimitTips();
		//预存款提示
		String canUseDepositTips = bean.getCanUseDepositTips();

		//使用卡券门店
		if (!StringUtil.isEmpty(useCouponTerminalTips)) {
			mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
		}
		//优惠码
		if (!StringUtil.isEmpty(couponCode)) {
			mCouponCodeTv.setText(couponCode);
		}
		//二维码及限制门店
		if (couponTerminal != 1) {
			// Terminals 0 and 2 reveal the QR image and store row; for terminal 1 these keep their
			// layout state.
			mQrCodeIv.setVisibility(View.VISIBLE);
			limitStoreRl.setVisibility(View.VISIBLE);
		}

		//到期时间
		if (StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTime)) {
			// If either date is missing the validity shows as permanent; otherwise it reads
			// "start-end".
			mLimitTimeTv.setText("永久");
		} else {
			mLimitTimeTv.setText(startTime + "-" + endTime);
		}

		//卡券来源
		if (!StringUtil.isEmpty(couponFrom)) {
			mCouponFromTv.setText(couponFrom);
		}

		//限制范围
		mLimitRangeTv.setText(couponTitle);

		//距离 或店铺数量
		if (latitude == 0 && longitude == 0) {
			// Without coordinates it shows the store count, e.g. 5 becomes "5家". Otherwise it
			// formats the distance of the first entry in storeList.
			mDistanceTv.setText(totalStoreNum + "家");
		} else {
			mDistanceTv.setText("最近门店距离您" + StringUtil.formatDistance("", (IntParser.toDouble(storeList[0].getDistance()))) + "以内");
		}

		//备注
		if (!StringUtil.isEmpty(couponMemo)) {
			mRemarkTv.setText(couponMemo);
			mRemarkLabelTv.setVisibility(View.VISIBLE);
			mRemarkTv.setVisibility(View.VISIBLE);
		}

		//头部图片
		if (!StringUtil.isEmpty(backPic)) {
			// The switch below also sets a fixed header icon for types 1, 3, 5 and 7.
			ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(this, backPic, 55), R.drawable.list_loading_goods2, mHeadImageIv);
		}

		//预存款不可用时显示提示
		if (!StringUtil.isEmpty(isCanUseDeposit) && "0".equals(isCanUseDeposit)) {
			// The deposit tip shows only when the flag is exactly "0"; any other value, or empty,
			// hides it.
			mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
		} else {
			mCanUserDepositTipsTv.setVisibility(View.GONE);
		}
		//预存款提示文案
		if (!StringUtil.isEmpty(canUseDepositTips)) {
			mCanUserDepositTipsTv.setText(canUseDepositTips);
		}

		if (!StringUtil.isEmpty(couponLimitTips)) {
			mCouponLimitTipsTv.setText(couponLimitTips);
			mCouponLimitTipsTv.setVisibility(View.VISIBLE);
		} else {
			mCouponLimitTipsTv.setVisibility(View.GONE);
		}

		// Types not listed here keep only the common fields set above.
		switch (couponType) {

			case 1://代金券

				mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
				// Example: value "10" shows as "10元".
				mCouponValueTv.setText(couponValue + "元");
				mVoucherExplain.setText(new SpanUtils()
						.appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
						.append("2.本券不得兑换现金不设找零。")
						.create());
				break;

			case 3://优惠券
			case 7://包含新用户活动的优惠券
				mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
				if (!StringUtil.isEmpty(couponValue)) {
					// Example: subTitle "满100可用" and value "10" show "满100减10元"; an empty value
					// leaves the text as it was.
					mCouponValueTv.setText(subTitle.replace("可用", "") + "减" + couponValue + "元");
				}
				mVoucherExplain.setText(new SpanUtils()
						.appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
						.append("2.本券不得兑换现金不设找零。")
						.create());
				break;

			case 4://礼品券

				limitRangeLabel.setText("兑换商品：");
				// The first explanation line depends on the terminal: 0, 1, or anything else.
				mVoucherExplain.setText(new SpanUtils()
						.appendLine(bean.getUseCouponTerminal() == 0 ? "1." + useCouponTerminalTips + "，顾客至指定门店出示券号即可兑换该商品。"
								: bean.getUseCouponTerminal() == 1 ? "1." + useCouponTerminalTips + "，该礼品券兑换后的商品直接使用快递配送。"
								: "1." + useCouponTerminalTips + "，顾客可直接在线兑换或至指定门店出示券号即可兑换该商品。"
						).append("2.本券不得兑换现金不设找零。")
						.create());

				// The container shows when either the present or the exchange feature is open and
				// the coupon is not historical; each button is shown separately by its own flag.
				giftCouponRl.setVisibility((IntParser.toInt(bean.getIsOpenCouponPresent()) == 1 || IntParser.toInt(bean.getIsOpenOnlineExchange()) == 1) && !isHistoryCoupon ? View.VISIBLE : View.GONE);

				tvGiftCouponExchange.setVisibility(IntParser.toInt(bean.getIsOpenOnlineExchange()) == 1 ? View.VISIBLE : View.GONE);

				tvGiftCouponShare.setVisibility(IntParser.toInt(bean.getIsOpenCouponPresent()) == 1 ? View.VISIBLE : View.GONE);
				break;

			case 5://福利券
				mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
				mReceiveInfoRl.setVisibility(View.VISIBLE);
				// Welfare coupons show subTitle followed by "元" rather than couponValue.
				mCouponValueTv.setText(subTitle + "元");
				mVoucherExplain.setText(new SpanUtils()
						.appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
						.appendLine("2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。")
						.appendLine("3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。")
						.append("4.本券不得兑换现金不设找零。")
						.create());

				// Example: already "2", total "5" and shareAddValue "3.5" give
				// "已有2/5人领取福利，每次增值3元", because the cast drops the fraction.
				String text = "已有" + alreadyIncrementCount + "/" + totalIncrementCount + "人领取福利，每次增值" + (int) IntParser.toDouble(shareAddValue) + "元";
				mReceiveInfoTv.setText(Html.fromHtml(text));

				// The arrow appears only when the count parses above 0, matching when the
				// receive-info click opens its page.
				if (StringUtil.isEmpty(alreadyIncrementCount) || IntParser.toInt(alreadyIncrementCount) <= 0) {
					mReceiveInfoRightArrow.setVisibility(View.GONE);
				} else {
					mReceiveInfoRightArrow.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
		}

		// These four conditions mirror the targets the range click can open; historical coupons
		// never get the arrow.
		if (isApplicableItem == 1 || !StringUtil.isBlank(localItemId) || !CollectionUtils.isEmpty(applicableCategories) || "全店商品通用".equals(couponTitle)) {
			//商品限制
			if (!isHistoryCoupon)mLimitRangeRightArrow.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * 根据每个卡券类型改变新背景下的UI颜色
	 */
	public void applyThemeByType() {
		// Runs before the detail loads, so it depends only on the intent's couponType.
		switch (couponType) {

			case 1://代金券
				mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
				mCanUserDepositTipsTv.setTextColor(this.getResources().getColor(R.color.main_color));
				mCouponLimitTipsTv.setTextColor(this.getResources().getColor(R.color.main_color));
				break;

			case 7://包含新用户活动的优惠券
			case 3://优惠券
				mToolbar.setBackgroundColor(Color.parseColor("#ffac39"));
				voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ffac39"));
				mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
				mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
				mCouponLimitTipsTv.setTextColor(Color.parseColor("#ffac39"));
				break;

			case 4://礼品券
				mToolbar.setBackgroundColor(Color.parseColor("#ff8a57"));
				// Gift coupons hide the value text entirely.
				mCouponValueTv.setVisibility(View.GONE);
				voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ff8a57"));
				mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
				mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
				mCouponLimitTipsTv.setTextColor(Color.parseColor("#ff8a57"));
				break;

			case 5:
				mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
				if (!isHistoryCoupon)shareToFriendsRl.setVisibility(View.VISIBLE);
				mCanUserDepositTipsTv.setTextColor(this.getResources().getColor(R.color.main_color));
				mCouponLimitTipsTv.setTextColor(this.getResources().getColor(R.color.main_color));
				break;

			default:
				break;
		}
	}

	/**
	 * 显示券码弹框
	 */
	protected void showCodeDialog(final String code) {
		// The same dialog is reused, and each show sets its content view, images and listeners
		// again.
		if (codeDialog == null) {
			codeDialog = new AlertDialog.Builder(this).create();
		}
		codeDialog.show();
		codeDialog.getWindow().setContentView(R.layout.dialog_voucher_code);
		WindowManager.LayoutParams attributes = codeDialog.getWindow().getAttributes();
		// Subtracting twice the constant leaves the same margin on both sides of the centred
		// dialog.
		int diff = AppConstants.ICON_SIZE_DP_24 * 2;
		attributes.width = ScreenUtils.getScreenWidth() - diff;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		codeDialog.getWindow().setAttributes(attributes);
		codeDialog.getWindow().setGravity(Gravity.CENTER);

		ImageView codeImage = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_code_image);
		ImageView codeImage2 = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
		codeImage2.setVisibility(View.VISIBLE);
		QrImageCreator qrimageCreator = new QrImageCreator();
		// The same code is drawn as a QR image and as a Code128 barcode.
		qrimageCreator.showQrCodeWithMargin(code, codeImage);
		qrimageCreator.showCode128(code, codeImage2);

		TextView codeText = (TextView) codeDialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
		codeText.setPadding(0, 20, 0, 0);
		codeText.setText("券号：" + code);

		TextView dialogText = (TextView) codeDialog.getWindow().findViewById(R.id.tv_dialog_tag);
		dialogText.setText("线下消费时，请向店员出示该二维码");

		ImageView dialogClose = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_close);
		// 显示券码时调高屏幕亮度，关闭后恢复
		savedBrightness = BrightnessUtil.getCurrentBrightness(this);
		BrightnessUtil.setWindowBrightness(this, 200);
		dialogClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				codeDialog.dismiss();
			}
		});
		codeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				BrightnessUtil.setWindowBrightness(VoucherDetailNewActivity.this, savedBrightness);
			}
		});

	}

	/**分享福利至朋友*/
	private void shareToFriends() {

		// Text comparison, so equal counts block sharing; two null values also count as equal and
		// show the limit message.
		if (TextUtils.equals(alreadyIncrementCount, totalIncrementCount)) {
			showDialogMessage(0, "该券分享领取次数已达上限，不能分享了哦~");
		} else {

			// SessionManager.currentUser is read only after the null check below has loaded it.
			MobclickAgent.onEvent(this, "memberSendWearfareEvent");
			// The user is loaded only if missing, before its business logo and name are read.
			if (null == SessionManager.currentUser) {
				SessionManager.loadUser();
			}
			// Falls back to the app logo when the business has none.
			String logoUrl = TextUtils.isEmpty(SessionManager.currentUser.getBusinessLogo()) ? SessionManager.getAppLogo() : SessionManager.currentUser.getBusinessLogo();
			String title = "快来领取" + SessionManager.currentUser.getBusinessName() + "的优惠券吧!";
			// Share link built from the H5 base URL and recordId, then normalized by
			// ShareUrlBuilder.
			String url = SessionManager.getH5Url() + "/coupon/vacToGet?couponDetailId=" + recordId;
			String content = "领取" + SessionManager.currentUser.getBusinessName() + "的优惠券，" + terminalLabel(couponTerminal) + "时直接抵用，赶紧来领取~";

			ShareContent shareContent = new ShareContent();

			shareContent.setTitle(title);
			shareContent.setContent(content);
			shareContent.setImageDesc(logoUrl);
			shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));

			ShareImage image = new ShareImage();
			image.setValue("扫码免费领取优惠券");
			shareContent.setTargetType(image);

			// HTML message with the increment cast to int, e.g. "3.5" becomes "3元".
			final String content1 = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + (int) IntParser.toDouble(shareAddValue) + "元</font><font color='#343434'>增值</font>";
			Platform[] platforms = ShareHelper.getPlatformsForRoute(shareContent);
			ShareCallback callback = new ShareCallback(this);
			callback.setMessage(Html.fromHtml(content1));
			app.zalletix.shop.utils.share.ShareHelper.share(this, shareContent, platforms, callback, null);

		}
	}

	/**
	 * Maps terminal 0, 1 or 2 to its usage phrase; any other value gives an empty string.
	 */
	private String terminalLabel(int couponTerminal) {
		if (couponTerminal == 0) {
			return "线下门店消费";
		} else if (couponTerminal == 1) {
			return "在线购物";
		} else if (couponTerminal == 2) {
			return "在线购物或线下消费";
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Writes the message into the text view assigned by the dialog's initView, then shows the
	 * dialog.
	 */
	private void showDialogMessage(int code, String message) {
		dialogContentTv.setText(message);
		valueDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Matched by onPageEnd with the same page name in onPause.
		StatService.onPageStart(this, "券详情");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "券详情");
	}

	/**
	 * Null until bindCouponDetail stores the loaded detail.
	 */
	private CouponDetailBean couponDetail;


}
