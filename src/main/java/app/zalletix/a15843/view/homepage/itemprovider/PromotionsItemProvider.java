/*
 * Renders one home-page promotion module: a header with title, status text and an optional live
 * countdown, above a horizontal list of discounted products that may end in a "more" tile. convert
 * passes each row to bindData, which fills the header from the module's promotion status. It then
 * installs a fresh PromotionItemAdapter on the inner RecyclerView, and that adapter builds product
 * cells or the trailing more cell with prices, stock badges and add-to-cart taps. A running
 * promotion starts a CountDownTimer, registered with CountDownTimerManager under the module id,
 * that writes to the row only while the row's label is still tagged with that id. One
 * AddCartDialog and the day, hour, minute and second scratch fields are shared by every row this
 * provider binds.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.app.Activity;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountDownTimerManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PromotionsItemProvider extends BaseItemProvider {

    /**
     * The three layouts are the module frame, the product cell and the trailing more tile.
     */
    @LayoutRes
    private static final int MAIN_LAYOUT_RES = R.layout.item_module_promotion;
    @LayoutRes
    private static final int CHILD_LAYOUT_RES = R.layout.item_module_promotion_child;
    @LayoutRes
    private static final int MORE_LAYOUT_RES = R.layout.item_module_child_more;

    /**
     * Millisecond lengths that updateCountDown uses to split the remaining time into days, hours,
     * minutes and seconds.
     */
    private static final long ONE_SECOND_MS = 1000L;
    private static final long ONE_MINUTE_MS = 60000L;
    private static final long ONE_HOUR_MS = 3600000L;
    private static final long ONE_DAY_MS = 86400000L;

    /**
     * Converted from 140 dp once, when the class loads. It sets both the thumbnail size requested
     * for product pictures and the width and height of the more tile.
     */
    private static final int IMAGE_SIZE_PX = SizeUtils.dp2px(140.0F);

    /**
     * Scratch values that updateCountDown overwrites on every tick before passing them to the
     * countdown view. Every running timer of this provider writes to these same fields.
     */
    private long days;
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Created on the first bind, then reused for add-to-cart taps in every product cell of every
     * row.
     */
    private AddCartDialog cartHelper;


    /**
     * The cast assumes the owning multi-type adapter sends this provider only rows whose data is a
     * BaseDataBean wrapping a PromotionpBean.
     */
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindData(helper, (BaseDataBean<PromotionpBean>) data, position);
    }

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return MAIN_LAYOUT_RES;
    }

    public void bindData(BaseViewHolder helper, BaseDataBean<PromotionpBean> data, int position) {

        if (cartHelper == null) {
            cartHelper = new AddCartDialog(mContext, "0", "0");
        }

        final PromotionpBean promotionBean = data.getData();

        //数据集
        List<PromotionpBean.PromotionpItemBean> promptionData = promotionBean.getModularDataList();

        // A title is written only when it is non-empty; otherwise the title view keeps its current
        // text.
        if (!StringUtil.isEmpty(promotionBean.getModularTitle())) {
            helper.setText(R.id.module_title_tv, promotionBean.getModularTitle());
        }
        // Every promotion module gets the same fixed icon and hides the header's more link. The
        // whole header opens the promotion page instead.
        helper.setImageDrawable(R.id.module_icon_iv, ContextCompat.getDrawable(mContext, R.drawable.ic_naozhong))
                .setGone(R.id.module_more_tv, false);

        final TextView tvPromotionThree = helper.getView(R.id.remain_time_tv);
        // The module id is stored as a tag on the label. Countdown callbacks from an earlier bind
        // of this recycled row can then tell that the row now shows another module.
        tvPromotionThree.setTag(R.id.remain_time_tv, promotionBean.getModularId());
        tvPromotionThree.setVisibility(View.VISIBLE);
        final TimeCountDownCuXiaoView tvPromotionTime = helper.getView(R.id.tv_promotion_time_hour);
        // The store id is read from SessionManager.currentUser when the header is tapped, not when
        // the row is bound.
        helper.getView(R.id.module_head_rl).setOnClickListener(view -> IntentNavigator.openDiscountPromotion(mContext, promotionBean.getPromotionId(), SessionManager.currentUser.getStoreId()));
        //活动状态显示
        switch (promotionBean.getPromotionStatus()) {
            case 2: {
                //状态：进行中
                tvPromotionThree.setText("活动剩余");
                tvPromotionThree.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                tvPromotionTime.setVisibility(View.VISIBLE);

                // With the flag at 1, the label keeps its remaining-time caption and the timer
                // view is filled on each tick. Any other flag value blanks the label and hides the
                // timer.
                if (promotionBean.getIsShowPromotionTime() == 1) {
                    //需要显示活动时间时 开启倒计时
                    startCountDown(tvPromotionThree, tvPromotionTime, promotionBean);
                } else {
                    tvPromotionThree.setText("");
                    tvPromotionTime.setVisibility(View.GONE);
                }
            }
            break;
            case 1: {
                //状态：未开始
                tvPromotionThree.setText(String.format("%s 开始", formatTime(promotionBean.getStartTime())));
                tvPromotionThree.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tvPromotionTime.setVisibility(View.GONE);
            }
            break;
            case 4: {
                //状态：已结束
                tvPromotionThree.setText(String.format("%s 结束", formatTime(promotionBean.getEndTime())));
                tvPromotionThree.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                tvPromotionTime.setVisibility(View.GONE);
            }
            break;
            // Any other status value leaves the label's text and colour, and the timer view's
            // visibility, as they were.
            default:
                break;

        }

        final RecyclerView mRecyclerView = helper.getView(R.id.item_module_promotion_rv);

        //如果Item够简单，高度是确定的，打开FixSize将提高性能
        mRecyclerView.setHasFixedSize(true);
        // The tag records that this RecyclerView already has its spacing decoration. Without the
        // check, each rebind of a recycled row would add another decoration, and the item gaps
        // would keep growing.
        if (mRecyclerView.getTag(R.id.item_module_promotion_rv) == null) {
            mRecyclerView.setTag(R.id.item_module_promotion_rv, Boolean.TRUE);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(4));//recyclerView添加分割线
        }
        // A new layout manager and adapter are set on every bind, so the inner list always shows
        // the module's current product list from the start.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(new PromotionItemAdapter(promptionData, promotionBean));


    }


    /**
     * Lists one module's products horizontally. When the module's isShowMore flag is 1, it appends
     * one extra cell that opens the whole promotion. As an inner class it uses the provider's
     * cartHelper and layout constants.
     */
    public class PromotionItemAdapter extends BaseQuickAdapter {

        private static final int TYPE = 0;
        private static final int MORE_TYPE = 1;

        private PromotionpBean promotionBean;

        /**
         * promotionBean must not be null, because getItemCount reads its isShowMore flag without a
         * check.
         */
        PromotionItemAdapter(@Nullable List<PromotionpBean.PromotionpItemBean> data, PromotionpBean promotionBean) {
            super(data);
            this.promotionBean = promotionBean;
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (PromotionpBean.PromotionpItemBean) item);
        }

        /**
         * Picks the binding by holder class, which onCreateViewHolder chose from the view type.
         * For the more cell the item argument is not used.
         */
        protected void bindItem(BaseViewHolder helper, PromotionpBean.PromotionpItemBean item) {
            if (helper instanceof NormalPromotionViewHolder) {
                bindNormalItem((NormalPromotionViewHolder) helper, item, promotionBean);
            } else if (helper instanceof MoreViewHolder) {
                bindMoreItem((MoreViewHolder) helper, promotionBean);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with four products and isShowMore 1, getItemCount returns 5, positions 0 to
            // 3 are products and position 4 is the more cell. With isShowMore 0, every position is
            // a product.
            return (promotionBean != null && promotionBean.getIsShowMore() == 1 && position == getItemCount() - 1) ? MORE_TYPE : TYPE;
        }

        @Override
        public int getItemCount() {
            int count = getData().size();
            return count + (promotionBean.getIsShowMore() == 1 ? 1 : 0);
        }

        /**
         * Overridden so that product cells become NormalPromotionViewHolder, whose constructor
         * binds its fields, and every other view type inflates the more layout into a
         * MoreViewHolder.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // mContext is refreshed from the parent, so later inflation, drawables, toasts and
            // navigation in this adapter use the list's context.
            mContext = parent.getContext();
            BaseViewHolder viewHolder;
            if (viewType == TYPE) {
                View itemView = LayoutInflater.from(mContext).inflate(CHILD_LAYOUT_RES, parent, false);
                viewHolder = new NormalPromotionViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(mContext).inflate(MORE_LAYOUT_RES, parent, false);
                viewHolder = new MoreViewHolder(itemView);
            }
            return viewHolder;
        }

        private void bindNormalItem(NormalPromotionViewHolder viewHolder, final PromotionpBean.PromotionpItemBean promotionBeanItemBean, PromotionpBean promotionBean) {
            viewHolder.addCarLayout.setTag(R.id.tag_position, promotionBeanItemBean);
            RelativeLayout rNoShopCart = viewHolder.addCarStyle;
            LinearLayout lNoShopCart = viewHolder.notAddCarStyle;
            // With the module's cart flag at 1, the cell shows the root that has a cart button and
            // a start-aligned title. Any other value shows the cart-less root with a centred
            // title. The cart icon is red only for an item that is not pre-sale and has status 0,
            // the same condition the click handler needs before it adds to cart.
            if (promotionBean.getIsShowShoppingCart() == 1) {
                //设置有加车按钮显示
                viewHolder.titleTv.setGravity(Gravity.START);
                rNoShopCart.setVisibility(View.VISIBLE);
                lNoShopCart.setVisibility(View.GONE);
                if (promotionBeanItemBean.getIsPreSale() == 0 && promotionBeanItemBean.getItemStatus() == 0) {
                    viewHolder.addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_red));
                } else {
                    viewHolder.addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_gray));
                }
            } else {
                viewHolder.titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
                lNoShopCart.setVisibility(View.VISIBLE);
                rNoShopCart.setVisibility(View.GONE);

            }

            if (!StringUtil.isEmpty(promotionBeanItemBean.getTitle())) {
                //是否预售商品
                if (promotionBeanItemBean.getIsPreSale() == 1) {
                    String title  = String.format("[预售]%s", promotionBeanItemBean.getTitle());
                    SpannableString spannableStr = SpannableUtil.colorSpan(title, "#ff5252", 0, 4);
                    viewHolder.titleTv.setText(spannableStr);
                } else {
                    viewHolder.titleTv.setText(promotionBeanItemBean.getTitle());
                }
            }

            // Both member-price views get the same text, and so do both original-price views
            // below. Prices are written as given, only when non-empty, so "12.5" shows as ¥12.5.
            if (!StringUtil.isEmpty(promotionBeanItemBean.getMemberPrice())) {
                //会员价
                viewHolder.memberPriceTv.setText(String.format("¥%s", promotionBeanItemBean.getMemberPrice()));
                viewHolder.memberPriceTv1.setText(String.format("¥%s", promotionBeanItemBean.getMemberPrice()));

            }

            if (!StringUtil.isEmpty(promotionBeanItemBean.getPrice())) {
                //原价
                viewHolder.priceTv.setText(String.format("原价：¥%s", promotionBeanItemBean.getPrice()));
                viewHolder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                viewHolder.priceTv1.setText(String.format("原价：¥%s", promotionBeanItemBean.getPrice()));
                viewHolder.priceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            // The picture is requested as a thumbnail sized by IMAGE_SIZE_PX, with a loading
            // placeholder shown until it arrives.
            String picUrl = ImageUrl.thumbnailUrl(mContext, promotionBeanItemBean.getPicUrl(), IMAGE_SIZE_PX);
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2, viewHolder.goodsPicIv);

            viewHolder.discountView.setDiscount(promotionBeanItemBean.getDiscount(), promotionBeanItemBean.getReducePriceLabel());

            // Status 1 and status 2 each show their own badge image. Any other status hides the
            // badge with INVISIBLE, so the badge keeps its space in the layout.
            if (promotionBeanItemBean.getItemStatus() == 1) {
                //已下架
                viewHolder.goodsState.setVisibility(View.VISIBLE);
                viewHolder.goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));

            } else if (promotionBeanItemBean.getItemStatus() == 2) {
                //已售罄
                viewHolder.goodsState.setVisibility(View.VISIBLE);
                viewHolder.goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                viewHolder.goodsState.setVisibility(View.INVISIBLE);
            }

            // The video badge needs all three: isLiveAccountSufficient() true, a non-empty video
            // icon URL and item status 0. Otherwise it is removed from the layout with GONE.
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(promotionBeanItemBean.getVideoIconUrl()) && promotionBeanItemBean.getItemStatus() == 0) {
                viewHolder.mIvVideoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithPlaceholder(promotionBeanItemBean.getVideoIconUrl(), R.drawable.ic_goods_video_default, viewHolder.mIvVideoIcon);
            } else {
                viewHolder.mIvVideoIcon.setVisibility(View.GONE);
            }

            // Trade type "1" and "2" each show their own attribute icon, sized by GoodsTagManager
            // before it loads. Any other non-empty value hides the icon, and an empty value leaves
            // its visibility unchanged.
            if(!StringUtil.isEmpty(promotionBeanItemBean.getItemTradeType())) {
                String bondedIconUrl = GoodsTagManager.getInstance().getBondedIcon();
                String directMailIconUrl = GoodsTagManager.getInstance().getDirectMailIcon();

                if ("1".equals(promotionBeanItemBean.getItemTradeType())) {
                    viewHolder.goodsAttributeIv.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyBondedIconSize(viewHolder.goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().loadWithPlaceholder(bondedIconUrl, -1, viewHolder.goodsAttributeIv);
                } else if ("2".equals(promotionBeanItemBean.getItemTradeType())) {
                    viewHolder.goodsAttributeIv.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyDirectMailIconSize(viewHolder.goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().loadImage(directMailIconUrl, viewHolder.goodsAttributeIv);
                } else
                    viewHolder.goodsAttributeIv.setVisibility(View.GONE);
            }

            // The original price is hidden, still keeping its space, when it equals the member
            // price as compared by samePrice. Both prices must be present for this check to run.
            if (!StringUtil.isEmpty(promotionBeanItemBean.getMemberPrice()) && !StringUtil.isEmpty(promotionBeanItemBean.getPrice())) {
                // samePrice compares the prices numerically, so "10" and "10.00" count as equal
                // and the crossed-out original price is hidden.
                if (samePrice(promotionBeanItemBean.getMemberPrice(), promotionBeanItemBean.getPrice())) {
                    viewHolder.priceTv.setVisibility(View.INVISIBLE);
                    viewHolder.priceTv1.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.priceTv.setVisibility(View.VISIBLE);
                    viewHolder.priceTv1.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the cell opens the product detail page for the item's local id, passed as a
            // string.
            viewHolder.leftSlideGoodsLl.setOnClickListener(view -> IntentNavigator.openProductDetail(mContext, String.valueOf(promotionBeanItemBean.getLocalItemId())));
            //有加车按钮
            viewHolder.addCarLayout.setOnClickListener(view -> {
                //只有非预售且正常在售的商品进行加入购物车操作
                if (promotionBeanItemBean.getIsPreSale() == 0 && promotionBeanItemBean.getItemStatus() == 0) {
                    // Casting mContext to Activity requires the list's parent view to carry an
                    // Activity context, since onCreateViewHolder took mContext from it.
                    cartHelper.addToCart((Activity) mContext, view, promotionBeanItemBean.getLocalItemId());
                } else if (promotionBeanItemBean.getItemStatus() != 0) {
                    // Any non-zero status gets the insufficient-stock message, even for a pre-sale
                    // item. The pre-sale message below is reached only for a pre-sale item with
                    // status 0.
                    ToastUtils.show(mContext, "商品库存不足");
                } else {
                    ToastUtils.show(mContext, "预售商品暂无法加入购物车");
                }
            });
        }

        /**
         * The more tile is forced to an IMAGE_SIZE_PX square with a 5 dp right margin. Tapping it
         * opens the same promotion page as the module header.
         */
        private void bindMoreItem(MoreViewHolder viewHolder, PromotionpBean promotionBeanChild) {
            int showImageWH = IMAGE_SIZE_PX;
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(showImageWH, showImageWH);
            itemParams.setMargins(0, 0, DimensionUtil.dpToPx(mContext, 5.0F), 0);
            LinearLayout mLiner = viewHolder.getView(R.id.item_module_more_ll);
            mLiner.setLayoutParams(itemParams);
            mLiner.setOnClickListener(view -> IntentNavigator.openDiscountPromotion(mContext, promotionBeanChild.getPromotionId(), SessionManager.currentUser.getStoreId()));
        }

        class NormalPromotionViewHolder extends BaseViewHolder {

            @Bind(R.id.item_module_promotion_child_goods_pic_iv)
            ImageView goodsPicIv;
            @Bind(R.id.item_module_promotion_child_goods_title)
            TextView titleTv;
            @Bind(R.id.item_module_promotion_child_member_price_2_tv)
            TextView memberPriceTv;
            @Bind(R.id.item_module_promotion_child_member_price_1_tv)
            TextView memberPriceTv1;
            @Bind(R.id.item_module_promotion_child_price_tv)
            TextView priceTv;
            @Bind(R.id.item_module_promotion_child_price_1_tv)
            TextView priceTv1;
            @Bind(R.id.item_module_promotion_child_dv)
            DiscountView discountView;
            @Bind(R.id.item_module_promotion_child_goods_status_iv)
            ImageView goodsState;
            @Bind(R.id.item_module_promotion_child_goods_attribute_iv)
            ImageView goodsAttributeIv;
            @Bind(R.id.item_module_promotion_child_root_ll)
            LinearLayout leftSlideGoodsLl;
            @Bind(R.id.item_module_promotion_child_has_shopcart_root_rl)
            RelativeLayout addCarStyle;
            @Bind(R.id.item_module_promotion_child_add_cart_iv)
            ImageView addCarIv;
            @Bind(R.id.item_module_promotion_child_add_cart_root_iv)
            LinearLayout addCarLayout;
            @Bind(R.id.item_module_promotion_child_no_cart_root_ll)
            LinearLayout notAddCarStyle;
            @Bind(R.id.promotion_goods_video_iv)
            ImageView mIvVideoIcon;

            NormalPromotionViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The more cell has no bound fields; bindMoreItem reaches its layout through getView.
         */
        class MoreViewHolder extends BaseViewHolder {
            MoreViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * 给活动添加一个倒计时timer
     */
    private void startCountDown(final TextView tvPromotionThree, final TimeCountDownCuXiaoView gridViewTimer, final PromotionpBean promotionBeanChild) {

        // 计算两个时间的倒计时
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date endDate;
        // The module id is captured when the timer starts. Ticks and the finish only touch the
        // views while the row's label is still tagged with it.
        String modularId = promotionBeanChild.getModularId();
        // End time and server time are parsed with the same full pattern. If either fails to
        // parse, no timer is created and the label keeps the caption bindData set.
        try {
            endDate = format.parse(promotionBeanChild.getEndTime());
            Date serverDate = format.parse(promotionBeanChild.getServerTime());
            // Example: an end time of 20:00:00 and a server time of 18:30:00 on the same day give
            // 5,400,000 ms, a countdown of 1 h 30 min. Measuring from the server time means the
            // device clock does not set the length. A zero or negative difference makes the timer
            // call onFinish as soon as it starts.
            long countDown = endDate.getTime() - serverDate.getTime();
            CountDownTimer mCountDownTimer = new CountDownTimer(countDown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (modularId.equals(tvPromotionThree.getTag(R.id.remain_time_tv))) {
                        updateCountDown(gridViewTimer, millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    if (modularId.equals(tvPromotionThree.getTag(R.id.remain_time_tv))) {
                        // If the row still shows this module, the label switches to the end time
                        // as month, day, hour and minute with fixed suffixes, and the timer view
                        // is hidden.
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd号 HH:mm结束", Locale.getDefault());

                        try {
                            String time = format.format(endDate);
                            tvPromotionThree.setText(time);
                            tvPromotionThree.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                            gridViewTimer.setVisibility(View.GONE);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }
            };
            mCountDownTimer.start();
            CountDownTimerManager.getInstance().putTimer(promotionBeanChild.getModularId(), mCountDownTimer);//将其放入管理中
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Splits the remaining milliseconds by successive subtraction. For 90,061,000 ms: 1 day,
     * leaving 3,661,000 ms; then 1 hour, leaving 61,000 ms; then 1 minute, leaving 1,000 ms, which
     * is 1 second. Any remainder under a second is dropped.
     */
    private void updateCountDown(@NonNull TimeCountDownCuXiaoView gridview, Long millisUntilFinished) {

        //计算还剩几天
        days = millisUntilFinished / ONE_DAY_MS;

        //计算还剩几小时
        hours = (millisUntilFinished - days * ONE_DAY_MS) / ONE_HOUR_MS;

        //计算还剩几分钟
        minutes = (millisUntilFinished - days * ONE_DAY_MS - hours * ONE_HOUR_MS) / ONE_MINUTE_MS;

        // 计算还剩几秒
        seconds = (millisUntilFinished - days * ONE_DAY_MS - hours * ONE_HOUR_MS - minutes * ONE_MINUTE_MS) / ONE_SECOND_MS;

        //设置显示
        gridview.updateTime(days, hours, minutes, seconds);

    }

    /**
     * Compares two price strings as decimals after trimming, ignoring scale. If either string is
     * not a valid number, the untrimmed strings are compared exactly. So " 9" and "9" match
     * numerically, but " x" and "x" do not.
     */
    private static boolean samePrice(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    /**
     * 显示时间
     *
     * @param time 时间
     */
    private String formatTime(String time) {
        // Parses the leading yyyy-MM-dd HH:mm part of the time and formats it again, so any
        // trailing seconds are dropped. A string that cannot be parsed yields the empty string.
        String formattedTime = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date date = simpleDateFormat.parse(time);

            formattedTime = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;

    }

}
