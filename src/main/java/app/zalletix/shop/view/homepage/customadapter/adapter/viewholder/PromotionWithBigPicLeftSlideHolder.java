/*
 * Builds and fills one promotion module: a header with icon, title, status text and a countdown
 * view, above a horizontal RecyclerView of promotion goods. getView inflates the layout once and
 * binds the fields, and it must run before bindData, which reads those fields and rootView.
 * bindData picks the header state from the promotion status and installs PromotionItemAdapter with
 * click handling. It also starts at most one CountDownTimer per module id through the
 * HomeModularAdapter cache. Countdown ticks feed updateCountDownText, which splits seconds into
 * day, hour, minute and second for the TimeCountDownCuXiaoView.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import app.zalletix.shop.utils.DiscountUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PromotionWithBigPicLeftSlideHolder {
	private Context context;
	@Bind(R.id.module_icon_iv)
	ImageView mModuleIconIv;
	@Bind(R.id.module_title_tv)
	TextView mModuleTitleTv;
	@Bind(R.id.module_more_tv)
	TextView mModuleMoreTv;
	@Bind(R.id.remain_time_tv)
	TextView mRemainTimeTv;
	@Bind(R.id.module_head_rl)
	View mModuleHeadRl;
	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;
	private SpaceItemDecoration mSpaceDecoration;
	private View rootView;
	@Bind(R.id.tv_promotion_time_hour)
	TimeCountDownCuXiaoView tvPromotionTimeHour;
	private LayoutInflater inflater;
	private PromotionpBean promotion;
	/**
	 * Timer store handed in by the constructor and keyed by module id. startCountDown checks it
	 * first, so a module gets one timer even when bindData runs again.
	 */
	private HomeModularAdapter timerCache;

	public PromotionWithBigPicLeftSlideHolder(Context context,
			HomeModularAdapter timerCache) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.timerCache = timerCache;
	}

	public void handleExtras(Map investParams) {
	}

	/**
	 * The layout is inflated only on the first call, but ButterKnife.bind runs on every call, so
	 * the fields are looked up again after unbindViews has cleared them.
	 */
	public View getView() {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.item_custom_page_promotion_with_left_slide, null);
		}
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	public void bindData(BaseDataBean<PromotionpBean> data) {
		LogUtil.error("PromotionWithBigPicLeftSlideView:" + data.toString());
		promotion = data.getData();
		mRemainTimeTv.setVisibility(View.VISIBLE);
		mModuleMoreTv.setVisibility(View.GONE);
		// Statuses 1, 3 and 4 show the status text in the main colour and hide the countdown.
		// Status 2 shows the fixed remaining-time label and starts the countdown. Any other status
		// changes neither, so the texts keep what an earlier bind left.
		if (promotion.getPromotionStatus() == 1
				|| promotion.getPromotionStatus() == 3
				|| promotion.getPromotionStatus() == 4) {
			mRemainTimeTv.setText(promotion.getPromotionStatusInfo());
			mRemainTimeTv.setTextColor(context.getResources().getColor(
					R.color.main_color));
			tvPromotionTimeHour.setVisibility(View.GONE);
		} else if (promotion.getPromotionStatus() == 2) {
			tvPromotionTimeHour.setVisibility(View.VISIBLE);
			mRemainTimeTv.setText("活动剩余");
			mRemainTimeTv.setTextColor(context.getResources().getColor(
					R.color.light_text_color));
			startCountDown(promotion);
		}
		// The listener reads the promotion field at click time, so it opens the promotion from the
		// latest bind, with the current user's store id.
		mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentNavigator.openDiscountPromotion(context,
						promotion.getPromotionId(),
						SessionManager.currentUser.getStoreId());
			}
		});
		PromotionItemAdapter promotionItemAdapter = new PromotionItemAdapter(
				promotion.getModularDataList());
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
		// Item decorations accumulate on a RecyclerView, so the spacing decoration is added only
		// on the first bind; adding it each time would widen the gaps on every rebind.
		if (mSpaceDecoration == null) {
			mRecyclerView.addItemDecoration(mSpaceDecoration = new SpaceItemDecoration(4));
		}
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a non-reversed sideways strip.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
		mRecyclerView.setAdapter(promotionItemAdapter);
		mRecyclerView.setFocusable(false);

		promotionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter,
					View view, int i) {
				List<PromotionpBean.PromotionpItemBean> promotionList = promotion
						.getModularDataList();
				// Every position except the last opens that item's product detail, and the last
				// position opens the whole promotion. For example, with five entries, positions 0
				// to 3 open products and position 4 opens the promotion.
				if (i < promotionList.size() - 1) {
					IntentNavigator.openProductDetail(context, String
							.valueOf(promotionList.get(i).getLocalItemId()));
				} else {
					IntentNavigator.openDiscountPromotion(context,
							promotion.getPromotionId(),
							SessionManager.currentUser.getStoreId());
				}
			}
		});
	}

	/**
	 * Starts a countdown only when the cache has no timer for this module id. A parse failure of
	 * the end or server time is printed and leaves no timer, so a later bind tries again.
	 */
	private void startCountDown(PromotionpBean promotion) {
		// 每个模块只启动一个倒计时
		if (null == timerCache.getTimer(promotion.getModularId())) {
			final TextView remainTime = (TextView) ButterKnife.findById(
					rootView, R.id.remain_time_tv);
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				final Date endDate = sdf.parse(this.promotion.getEndTime());
				Date serverDate = sdf.parse(this.promotion.getServerTime());
				// Remaining time is measured against the server time rather than the device clock
				// and truncated to whole seconds. An end 90.5 seconds after the server time gives
				// 90, so a 90000 ms timer ticking every 1000 ms. When the result is zero or
				// negative, CountDownTimer calls onFinish at once.
				long countDownTime = (endDate.getTime() - serverDate.getTime()) / 1000;
				final String modularId = promotion.getModularId();
				CountDownTimer countDownTimer = new CountDownTimer(
						countDownTime * 1000, 1000) {
					// Both callbacks first check that the holder still shows the module this timer
					// was made for, because the holder may have been rebound to another module
					// while the timer keeps running.
					@Override
					public void onTick(long millisUntilFinished) {
						// 设置相应间隔的数据
						if (PromotionWithBigPicLeftSlideHolder.this.promotion
								.getModularId().equals(modularId)) {
							updateCountDownText(millisUntilFinished / 1000);
						}
					}

					// On finish the countdown view is hidden and the label shows the end time as
					// month, day, hour and minute with the end marker, in the main colour.
					@Override
					public void onFinish() {
						if (PromotionWithBigPicLeftSlideHolder.this.promotion
								.getModularId().equals(modularId)) {
							SimpleDateFormat sdeTime = new SimpleDateFormat(
									"MM月dd号 HH:mm结束");
							try {
								// 倒计时结束后显示结束时间
								remainTime.setText(sdeTime.format(endDate));
								mRemainTimeTv.setTextColor(context
										.getResources().getColor(
												R.color.main_color));
								tvPromotionTimeHour.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};
				countDownTimer.start();
				timerCache.putTimer(this.promotion.getModularId(), countDownTimer);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static final int ITEM_TYPE_GOODS = 1;
	public static final int ITEM_TYPE_MORE = 2;

	public class PromotionItemAdapter extends
			BaseMultiItemQuickAdapter<PromotionpBean.PromotionpItemBean, BaseViewHolder> {

		public PromotionItemAdapter(List<PromotionpBean.PromotionpItemBean> data) {
			super(data);
			// Registers the two row layouts; each item's own type decides which one the adapter
			// inflates.
			addItemType(ITEM_TYPE_GOODS, R.layout.item_big_pic_left_slide_goods_view);
			addItemType(ITEM_TYPE_MORE, R.layout.item_promotion_more);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, PromotionpBean.PromotionpItemBean item) {
			convertGoodsItem(baseViewHolder, item);
		}

		protected void convertGoodsItem(BaseViewHolder holder,
										PromotionpBean.PromotionpItemBean promotion) {
			// Only goods rows are filled in here; the more row shows its layout unchanged.
			switch (holder.getItemViewType()) {
				case ITEM_TYPE_GOODS:
					View itemView = holder.getConvertView();
					ImageView goodsImg = (ImageView) ButterKnife.findById(
							itemView, R.id.goods_pic);
					TextView title = (TextView) ButterKnife.findById(itemView,
							R.id.title);
					TextView member_price_2 = (TextView) ButterKnife.findById(
							itemView, R.id.member_price_2);
					TextView price = (TextView) ButterKnife.findById(itemView,
							R.id.price);
					TextView discount = (TextView) ButterKnife.findById(
							itemView, R.id.discount);
					ImageView goodsStateView = (ImageView) ButterKnife.findById(
							itemView, R.id.goods_state);
					TextView isPreSaleView = (TextView) ButterKnife.findById(
							itemView, R.id.is_pre_sale);

					// Each field is set only when its value is non-empty, so an empty value leaves
					// whatever the reused row already shows.
					if (!StringUtil.isEmpty(promotion.getTitle())) {
						title.setText(promotion.getTitle());
					}
					if (!StringUtil.isEmpty(promotion.getMemberPrice())) {
						member_price_2
								.setText("\u00A5" + promotion.getMemberPrice());
					}
					if (!StringUtil.isEmpty(promotion.getPrice())) {
						price.setText("原价：\u00A5" + promotion.getPrice());
						price.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
					}
					if (!StringUtil.isEmpty(promotion.getPicUrl())) {
						ImageLoader.getInstance().loadWithPlaceholder(
								promotion.getPicUrl(),
								R.drawable.list_loading_goods2, goodsImg);
					}
					if (!StringUtil.isEmpty(promotion.getDiscount())) {
						String discountStr = DiscountUtils.formatDiscount(promotion.getDiscount());
						// The badge shows only when the formatted discount is non-empty and not
						// numerically zero, with the discount suffix appended; otherwise it is
						// hidden.
						if (StringUtil.isEmpty(discountStr)
								|| IntParser.parseDouble(discountStr) == 0) {
							discount.setVisibility(View.GONE);
						} else {
							discount.setText(discountStr + "折");
							discount.setVisibility(View.VISIBLE);
						}
					} else {
						discount.setVisibility(View.GONE);
					}
					if (!StringUtil
							.isEmpty("" + promotion.getItemStatus())) {
						if (promotion.getItemStatus() == 0) {
							goodsStateView.setVisibility(View.GONE);
						} else {
							goodsStateView.setVisibility(View.VISIBLE);
						}
					}
					if (!StringUtil
							.isEmpty("" + promotion.getIsPreSale())) {
						if (promotion.getIsPreSale() == 1) {
							isPreSaleView.setVisibility(View.VISIBLE);
						} else {
							isPreSaleView.setVisibility(View.GONE);
						}
					}
					// When member price and original price parse to the same number, e.g. both 50,
					// the struck-through original price is blanked so only one price shows.
					if (!StringUtil.isEmpty(promotion.getMemberPrice())
							&& !StringUtil.isEmpty(promotion.getPrice())
							&& IntParser.parseDouble(promotion.getMemberPrice()) == IntParser
							.parseDouble(promotion.getPrice())) {
						price.setText("");
					}
					break;
			}
		}
	}

	/**
	 * Clears the bound view fields; getView must bind them again before bindData runs.
	 */
	public void unbindViews() {
		ButterKnife.unbind(this);
	}

	private void updateCountDownText(Long times) {
		// Integer division splits whole seconds: 90061 gives 1 day, 1 hour (3661 / 3600), 1 minute
		// (61 / 60) and 1 second.
		long day = times / 24 / 3600;
		long hour = (times - day * 24 * 3600) / 3600;
		long minute = (times - day * 24 * 3600 - hour * 3600) / 60;
		long second = times - day * 24 * 3600 - hour * 3600 - minute * 60;
		StringBuffer timeStr = new StringBuffer();
		tvPromotionTimeHour.updateTime(day, hour, minute, second);
	}
}
