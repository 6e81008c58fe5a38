/*
 * Renders a home-page promotion module: a header with icon, title and a status line, plus a
 * horizontal RecyclerView of discounted products that may end in a "see more" cell. The
 * constructor binds the views and sets up the list once, and showPromotion is then called on each
 * bind with the module's data. showPromotion hands that data to the inner adapter and picks the
 * header text from the promotion status. For an active promotion whose time is shown,
 * startCountDown registers a CountDownTimer under the module ID with the shared
 * HomeModularAdapter, and each tick goes through updateCountDown to the countdown view. The
 * adapter sends cell binding back to the outer bindNormalHolder and bindMoreHolder, which read the
 * outer promotion field that showPromotion sets.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PromotionWithLeftSlideHolder {
    /**
     * These are unit sizes in milliseconds that updateCountDown uses to split the remaining time.
     * DAY_MILLIS is 86,400,000, which still fits in int arithmetic before it is widened to long.
     */
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * 60 * 1000;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * This is used for resources, navigation, toasts and the cart dialog. addCar casts it to
     * Activity, so the cart path needs an Activity context.
     */
    private Context context;
    /**
     * Holds the module data from the latest showPromotion call. Timer callbacks, the header click,
     * the more-cell click and product clicks all read this field when they fire, not the value it
     * had when they were created.
     */
    private PromotionpBean promotion;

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

    /**
     * The adapter is created once in the constructor and reused. showPromotion swaps in the new
     * module data and then asks for a full refresh.
     */
    PromotionWithLeftSlideAdapter adapter;

    /**
     * 倒计时相关
     */
    private TimeCountDownCuXiaoView promotionTimeView;
    /**
     * This is the shared store of running timers, keyed by module ID. startCountDown starts a
     * timer only when this store returns none for that ID.
     */
    private HomeModularAdapter countDownManager;
    /**
     * These hold the latest split of the remaining time and are overwritten on every tick.
     */
    private long days;
    private long hours;
    private long minutes;
    private long seconds;

    private static final int TYPE_NORMAL = 1; //普通商品类型
    private static final int TYPE_MORE = 2;// 查看更多商品类型

    /**
     * Positions whose active promotion has already been set up. A repeated bind of the same
     * promotion with its countdown shown returns early, so the countdown is not started twice.
     */
    private SparseArray<PromotionpBean> shownPromotions = new SparseArray<>();

    public PromotionWithLeftSlideHolder(Context context, View itemView, HomeModularAdapter countDownManager) {
        this.context = context;
        this.countDownManager = countDownManager;
        // Binding has to run before the setup below, because the RecyclerView calls that follow
        // dereference mRecyclerView.
        ButterKnife.bind(this, itemView);

        // The countdown view is looked up directly from the item view, not through a bound field.
        promotionTimeView = (TimeCountDownCuXiaoView) itemView.findViewById(R.id.tv_promotion_time_hour);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4));
        // Cells are laid out left to right in a horizontally scrolling row, with spacing from
        // SpaceItemDecoration(4).
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setFocusable(false);
        adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setAdapter(adapter);
        // One cart dialog is built here and reused by every addCar call from the product cells.
        cartDialog = new AddCartDialog(this.context, "0", "0");
    }

    /**
     * When the data is null the whole view is left as the previous bind showed it. The list is
     * refreshed first, and then the header is updated. A blank title keeps the old title text. A
     * status other than 1, 2 or 4 leaves the previous status text and colour in place.
     */
    public void showPromotion(BaseDataBean<PromotionpBean> treasureBean, int position) {
        promotion = treasureBean.getData();
        if (promotion != null) {
            adapter.setPromotion(promotion);
            adapter.notifyDataSetChanged();
            if (!StringUtil.isEmpty(promotion.getModularTitle())) {
                mModuleTitleTv.setText(promotion.getModularTitle());
            }
            // The icon and the visibility of the status line and "more" label are reset on every
            // bind, whatever the status.
            mModuleIconIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_naozhong));
            mRemainTimeTv.setVisibility(View.VISIBLE);
            mModuleMoreTv.setVisibility(View.GONE);

            //商品活动状态（1预售（即将开始）2活动中 4已结束）
            int promotionStatus = promotion.getPromotionStatus();

            if(2 == promotionStatus){
                mRemainTimeTv.setText("活动剩余");
                mRemainTimeTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                promotionTimeView.setVisibility(View.VISIBLE);
                // Returning here also skips registering the header click listener below. The
                // listener from the earlier bind stays, and it reads the same promotion object at
                // click time.
                if (shownPromotions.get(position) == promotion && promotion.getIsShowPromotionTime() == 1) return;
                // This is stored even when isShowPromotionTime is not 1. A later bind of the same
                // object then falls through again and clears the time display once more.
                shownPromotions.put(position, promotion);

                // 显示活动倒计时时间
                if (promotion.getIsShowPromotionTime() == 1) {
                    startCountDown(promotion);
                }else{
                    // With the time display turned off, the text and the countdown view are
                    // cleared, so nothing from an earlier module stays visible.
                    mRemainTimeTv.setText("");
                    promotionTimeView.setVisibility(View.GONE);
                }

            }else if(1 == promotionStatus){
                // The start time is shown at minute precision, followed by the start suffix; the
                // countdown view stays hidden for a promotion that has not begun.
                mRemainTimeTv.setText(String.format("%s 开始", formatDate(promotion.getStartTime())));
                mRemainTimeTv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                promotionTimeView.setVisibility(View.GONE);
            }else if(4 == promotionStatus){
                mRemainTimeTv.setText(String.format("%s 结束", formatDate(promotion.getEndTime())));
                mRemainTimeTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                promotionTimeView.setVisibility(View.GONE);
            }
            // Opens the promotion page for the current promotion ID and the signed-in user's
            // store. SessionManager.currentUser is read only when the click happens.
            mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openDiscountPromotion(context, promotion.getPromotionId(), SessionManager.currentUser.getStoreId());
                }
            });
        }
    }

    /**
     * Parses and formats with the same minute-precision pattern. DateFormat.parse(String) ignores
     * text after what it matched, so trailing seconds are dropped. If parsing fails, the empty
     * string is returned and the header shows only the suffix.
     */
    private String formatDate(String date) {
        String formatDate = "";
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            formatDate = simpleDateFormat.format(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * A timer is created only when none is registered for this module ID, so rebinding the same
     * module keeps the timer that is already running. The length is the end time minus the server
     * time, both parsed at second precision, so the device clock does not affect it. For example,
     * an end of 12:00:00 with a server time of 11:58:30 gives 90,000 ms, ticking every 1000 ms.
     */
    private void startCountDown(PromotionpBean promotionBeanContent) {
        if (countDownManager.getTimer(promotionBeanContent.getModularId()) == null) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                // This reads the promotion field rather than the parameter. showPromotion passes
                // that same field, so the two refer to the same object.
                final Date endDate = dateFormat.parse(promotion.getEndTime());
                Date currentDate = dateFormat.parse(promotion.getServerTime());
                long interVal = endDate.getTime() - currentDate.getTime();
                // The module ID is captured so the callbacks update this holder's views only while
                // it still shows the same module. After the holder is rebound to another module,
                // the stored timer keeps running, but its ticks are ignored here.
                final String modularId = promotionBeanContent.getModularId();

                CountDownTimer countDownTimer = new CountDownTimer(interVal, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (promotion.getModularId().equals(modularId)) {
                            updateCountDown(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (promotion.getModularId().equals(modularId)) {
                            // On expiry the status line changes to the end date in a month, day
                            // and time pattern with an end suffix, and the countdown view is
                            // hidden, matching the ended-status header.
                            final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号 HH:mm结束", Locale.getDefault());
                            try {
                                String date = dateFormat.format(endDate);
                                mRemainTimeTv.setText(date);
                                mRemainTimeTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                                promotionTimeView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                countDownTimer.start();
                // The timer is registered under the module ID so later binds find it and do not
                // create a second one. If parsing fails, nothing is registered and the next bind
                // tries again.
                countDownManager.putTimer(promotion.getModularId(), countDownTimer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the remaining time by taking out whole days, then hours, minutes and seconds from
     * what is left. For example, 90,061,000 ms gives 1 day, leaving 3,661,000; that gives 1 hour,
     * leaving 61,000; that gives 1 minute and 1 second.
     */
    private void updateCountDown(Long millisUntilFinished) {
        days = millisUntilFinished / DAY_MILLIS;
        hours = (millisUntilFinished - days * DAY_MILLIS) / HOUR_MILLIS;
        minutes = (millisUntilFinished - days * DAY_MILLIS - hours * HOUR_MILLIS) / MINUTE_MILLIS;
        seconds = (millisUntilFinished - days * DAY_MILLIS - hours * HOUR_MILLIS - minutes * MINUTE_MILLIS) / SECOND_MILLIS;
        promotionTimeView.updateTime(days, hours, minutes, seconds);
    }

    /**
     * This adapter keeps its own reference to the module data for counting and typing cells, but
     * binding is done by the outer class from its promotion field. showPromotion assigns both from
     * the same object.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        PromotionpBean promotion;

        public void setPromotion(PromotionpBean pro) {
            promotion = pro;
        }

        /**
         * Any view type other than TYPE_NORMAL inflates the more cell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_NORMAL) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                holder = new NormalViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                bindNormalHolder((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                bindMoreHolder((MoreViewHolder) holder);
            }
        }

        /**
         * Only the last position becomes the more cell, and only when isShowMore is 1. For
         * example, 3 products with isShowMore 1 give 4 cells: positions 0 to 2 are products and
         * position 3 is the more cell.
         */
        @Override
        public int getItemViewType(int position) {
            return (promotion != null) && promotion.getIsShowMore() == 1 && (position == getItemCount() - 1) ? TYPE_MORE : TYPE_NORMAL;
        }

        /**
         * When isShowMore is 1, one slot is added after the products. Because that slot is always
         * last, product positions line up with the indexes of modularDataList.
         */
        @Override
        public int getItemCount() {
            if (promotion == null) {
                return 0;
            } else {
                return promotion.getIsShowMore() == 1 ? promotion.getModularDataList().size() + 1 : promotion.getModularDataList().size();
            }
        }

        class MoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;//商品图片
            @Bind(R.id.title)
            TextView titleTv;//商品标题
            /**
             * memberPriceTv and memberPriceTv1 always get the same member price text, and priceTv
             * and priceTv1 the same struck-through original price, so both copies stay in step.
             */
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.member_price_1)
            TextView memberPriceTv1;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.price_1)
            TextView priceTv1;
            @Bind(R.id.discount_view)
            DiscountView discountView;//商品折扣控件
            @Bind(R.id.goods_state)
            ImageView goodsState; //商品状态，比如下架，已售罄
            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv; //商品属性，比如保税区、直接邮发
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;
            @Bind(R.id.rlyt_add_car_style)
            RelativeLayout addCarStyle;
            @Bind(R.id.iv_add_car)
            ImageView addCarIv; ///添加购物车
            @Bind(R.id.llyt_add_car)
            LinearLayout addCarLayout; ///添加购物车
            @Bind(R.id.with_ad_ll)
            LinearLayout notAddCarStyle;
            @Bind(R.id.promotion_goods_video_iv)
            ImageView mIvVideoIcon;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Reads the item that bindNormalHolder stored on this view under tag_position. The
             * stock check runs before the presale check, so an item that is both on presale and
             * off sale shows the stock message.
             */
            @OnClick(R.id.llyt_add_car)
            public void addCar(View view) {//添加到购物车
                PromotionpBean.PromotionpItemBean item = (PromotionpBean.PromotionpItemBean) view.getTag(R.id.tag_position);

                //预售中 和 下架了的商品都不能加入购物车
                if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {
                    cartDialog.addToCart((Activity) context, view, item.getLocalItemId());
                    //商品状态：0 在售 1 下架 2 售罄，只有为 0 可以加入购物车
                } else if (item.getItemStatus() != 0) {
                    ToastUtils.show(context, "商品库存不足");
                } else {
                    ToastUtils.show(context, "预售商品暂无法加入购物车");
                }
            }
        }
    }

    /**
     * Sets the more cell in code to a 140 dp square with a 5 dp right margin, replacing the
     * inflated layout params. A tap opens the same promotion page as the header.
     */
    private void bindMoreHolder(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(context, 140.0F), DimensionUtil.dpToPx(context, 140.0F));
        params.setMargins(0, 0, DimensionUtil.dpToPx(context, 5.0F), 0);
        holder.layout_main.setLayoutParams(params);

        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openDiscountPromotion(context, promotion.getPromotionId(), SessionManager.currentUser.getStoreId());
            }
        });
    }

    /**
     * The constructor creates this dialog, and addCar uses it.
     */
    private AddCartDialog cartDialog;

    private void bindNormalHolder(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        // position indexes the product list directly. This is valid because the more cell, when
        // present, takes the last position and is never bound here.
        PromotionpBean.PromotionpItemBean item = (PromotionpBean.PromotionpItemBean) promotion.getModularDataList().get(position);
        // The item is stored on the cart container so addCar can tell which product was tapped
        // without using the position.
        holder.addCarLayout.setTag(R.id.tag_position, item);

        //是否展示购物车
        if (promotion.getIsShowShoppingCart() == 1) {
            holder.titleTv.setGravity(Gravity.START);
            holder.addCarStyle.setVisibility(View.VISIBLE);
            holder.notAddCarStyle.setVisibility(View.GONE);
            if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {//非预售 && 在售
                // The cart icon is red only under the same condition that lets addCar add the
                // item; otherwise it is grey.
                holder.addCarIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_red));
            } else {
                holder.addCarIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_gray));//变灰色
            }
        } else {
            holder.titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.notAddCarStyle.setVisibility(View.VISIBLE);
            holder.addCarStyle.setVisibility(View.GONE);
        }

        // Because cells are recycled, an empty title, member price or price leaves the text from
        // the cell's previous item.
        if (!StringUtil.isEmpty(item.getTitle())) {
            if (item.getIsPreSale() == 1) {//是否预售
                // The prefix "[预售]" is 4 characters long, so the range 0 to 4 colours exactly the
                // prefix.
                SpannableString spString = SpanUtil.colorText(String.format("[预售]%s", item.getTitle()), "#ff5252", 0, 4);
                holder.titleTv.setText(spString);
            } else {
                holder.titleTv.setText(item.getTitle());
            }
        }
        if (!StringUtil.isEmpty(item.getMemberPrice())) {
            holder.memberPriceTv.setText(String.format("¥%s", item.getMemberPrice()));
            holder.memberPriceTv1.setText(String.format("¥%s", item.getMemberPrice()));
        }
        if (!StringUtil.isEmpty(item.getPrice())) {
            holder.priceTv.setText(String.format("原价：¥%s", item.getPrice()));
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceTv1.setText(String.format("原价：¥%s", item.getPrice()));
            holder.priceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);

        holder.discountView.setDiscount(item.getDiscount(), item.getReducePriceLabel());
        // INVISIBLE is used rather than GONE, so the state badge keeps its space when the item is
        // on sale.
        if (item.getItemStatus() == 1) {//已下架
            holder.goodsState.setVisibility(View.VISIBLE);
            holder.goodsState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));
        } else if (item.getItemStatus() == 2) {//已售罄
            holder.goodsState.setVisibility(View.VISIBLE);
            holder.goodsState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sale_out));
        } else {
            holder.goodsState.setVisibility(View.INVISIBLE);
        }

        // 播放提示
        if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(item.getVideoIconUrl()) && item.getItemStatus() == 0) {
            holder.mIvVideoIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, holder.mIvVideoIcon);
        } else {
            holder.mIvVideoIcon.setVisibility(View.GONE);
        }

        // Values "1" and "2" each pick a trade-type icon, and any other non-empty value hides it.
        // An empty value leaves the icon as the recycled cell last had it.
        if (!StringUtil.isEmpty(item.getItemTradeType())) {
            String bondedUrl = GoodsTagManager.getInstance().getBondedIcon();
            String directMailUrl = GoodsTagManager.getInstance().getDirectMailIcon();

            if ("1".equals(item.getItemTradeType())) {//保税区
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyBondedIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(bondedUrl, -1, holder.goodsAttributeIv);
            } else if ("2".equals(item.getItemTradeType())) {//直接邮发
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyDirectMailIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(directMailUrl, -1, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }

        //会员价和原价相等时，不显示原价
        if (!StringUtil.isEmpty(item.getMemberPrice()) && !StringUtil.isEmpty(item.getPrice())) {
            // Prices are compared as decimals, so the original price is hidden only when the two
            // prices are equal, cents included.
            if (IntParser.parseDouble(item.getMemberPrice()) == IntParser.parseDouble(item.getPrice())) {
                holder.priceTv.setVisibility(View.INVISIBLE);
                holder.priceTv1.setVisibility(View.INVISIBLE);
            } else {
                holder.priceTv.setVisibility(View.VISIBLE);
                holder.priceTv1.setVisibility(View.VISIBLE);
            }
        }

        // The click reads position and the current promotion field at click time, so it opens the
        // product at that index of the module shown at that moment.
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openProductDetail(PromotionWithLeftSlideHolder.this.context, String.valueOf(((PromotionpBean.PromotionpItemBean) PromotionWithLeftSlideHolder.this.promotion.getModularDataList().get(position)).getLocalItemId()));
            }
        });
    }
}
