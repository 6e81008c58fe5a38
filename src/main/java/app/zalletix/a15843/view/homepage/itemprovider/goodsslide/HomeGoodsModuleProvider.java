/*
 * Binds one home-page module that shows a tappable advertisement image above a horizontal row of
 * goods, as an item provider inside a multi-type list. bindView sizes the ad from the module's
 * height setting, loads a width- and height-sized image, and routes ad taps either to the module
 * page or to the shared ad click handler. It then gives the inner RecyclerView a fresh
 * GoodsAdapter over the module's goods. That adapter renders each goods card and, for modules
 * flagged to show more with at least eight goods, one trailing "more" cell. One AddCartDialog is
 * created on the first bind and is shared by the cart button of every card after that.
 */
package app.zalletix.a15843.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanStringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeGoodsModuleProvider extends BaseItemProvider {
    /**
     * Module type passed in by the host; it is forwarded unchanged as the "modularType" extra when
     * the module page is opened.
     */
    private int modularType;
    @LayoutRes
    private static final int layoutWithAd = R.layout.item_module_goods_with_ad;
    @LayoutRes
    private static final int layoutChildNotSingle = R.layout.item_module_goods_child_not_single;
    @LayoutRes
    private static final int layoutChildMore = R.layout.item_module_child_more;
    /**
     * Ad height in pixels used when the module reports a height of 0; unlike other heights it is
     * not scaled by screen width.
     */
    private static final int defaultAdHeight = 524;
    /**
     * Cap on spare views kept for view type 0 in each inner list's recycled pool.
     */
    private static final int maxRecycledViews = 20;
    /**
     * View type of the trailing "more" cell; ordinary goods cells use type 0.
     */
    private static final int moreViewType = 1;
    private static final int itemDecorationSpacing = 4;
    /**
     * Measured once when the class loads, then reused for every ad height and image size computed
     * here.
     */
    private static final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Side length in pixels, converted from 140dp, of the square "more" cell.
     */
    private static final int moreButtonSize = SizeUtils.dp2px(140);
    /**
     * Created on the first bind with the provider's context and then reused; the cart click
     * listeners of all cards call it.
     */
    private AddCartDialog addCartHelper;

    public HomeGoodsModuleProvider(int modularType) {
        this.modularType = modularType;
    }

    @Override
    public int viewType() {
        // Number the host multi-type adapter matches against item types to send items to this
        // provider.
        return 3;
    }

    @Override
    public int layout() {
        return layoutWithAd;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Each item handed over by the host is expected to be a BaseDataBean wrapping a
        // HomeGoodsModulesBean.
        bindView(holder, (BaseDataBean) data, position);
    }

    public void bindView(BaseViewHolder holder, BaseDataBean<HomeGoodsModulesBean> headInfo, int position){
        // Built only once, so later binds and every card's cart button share the same helper.
        if (addCartHelper == null) {
            addCartHelper = new AddCartDialog(mContext, "0", "0");
        }
        HomeGoodsModulesBean data = headInfo.getData();
        ImageView ivAd = holder.getView(R.id.item_module_good_with_ad_ad_iv);
        // Height from before this bind's new layout params; compared below to decide whether the
        // image can be loaded at once.
        int currentHeight = ivAd.getLayoutParams().height;
        // Example: a module height of 375 on a 1080-pixel-wide screen gives 1080 * 375 / 750 = 540
        // pixels.
        int advertisementHeight = computeAdHeight(data.getAdvertisementHeight());
        // The ad spans the full width and only its height changes with the module setting.
        ivAd.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,advertisementHeight));
        //优化图片尺寸

        final String finalImageUrl = ImageUrl.sizedImageUrl(mContext, data.getAdvertisementPicUrl(), screenWidth, advertisementHeight,true);

        // The image is reloaded after every layout pass, so the sized URL is applied once the new
        // height from the layout params has taken effect. The listener from the previous bind of
        // this reused ImageView is removed first, so only the current module's image is loaded.
        LayoutListeners.replace(ivAd, R.id.item_module_good_with_ad_ad_iv, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().loadWithPlaceholder(finalImageUrl, R.drawable.list_loading_goods2, ivAd);
            }
        });

        //当前图片大小与目标一致时可以正常加载图片,不一致则不进行图片的操作,等待
        if(currentHeight == advertisementHeight){
            // Loads right away in the matching case so the image does not depend on a layout pass;
            // a differing height is left to the layout listener above.
            ImageLoader.getInstance().loadWithPlaceholder(finalImageUrl, R.drawable.list_loading_goods2, ivAd);
        }

        // Copies the module's link fields into a banner bean so AdClickHandler, which takes a
        // BannerAdBean, can handle this ad.
        BannerAdBean bannerAd = new BannerAdBean();
        bannerAd.setLinkId(data.getLinkId());
        bannerAd.setTitle(data.getModularTitle());
        bannerAd.setAdvertisementType(data.getAdvertisementType());
        bannerAd.setBannerUrl(data.getAdvertisementPicUrl());
        bannerAd.setLinkValue(data.getLinkValue());
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens this module's own goods page, the same target as the "more" cell;
                // any other type is resolved by AdClickHandler from the copied link fields.
                if (bannerAd.getAdvertisementType() == 0) {
                    openModularPage(data);
                } else {
                    AdClickHandler.handleClick(mContext, bannerAd);
                }
            }
        });
        RecyclerView recyclerView = holder.getView(R.id.item_module_good_with_ad_goods_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Layout manager, pool and adapter are all set again on every bind, so a reused holder
        // always shows the current module's goods.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The cap applies to type 0 (goods cells) only; the "more" cell type keeps the pool's
        // default limit.
        pool.setMaxRecycledViews(0, maxRecycledViews);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setFocusable(false);
        // The tag marks a reused RecyclerView that already has its spacing decoration, since
        // adding another one on each bind would stack the spacing between cards.
        if (recyclerView.getTag(R.id.item_module_good_with_ad_goods_rv) == null) {
            recyclerView.setTag(R.id.item_module_good_with_ad_goods_rv, Boolean.TRUE);
            recyclerView.addItemDecoration(new SpaceItemDecoration(itemDecorationSpacing));
        }
        // Cart buttons are shown only when the module's flag is exactly 1; any other value uses
        // the card layout without them.
        GoodsAdapter goodsAdapter = new GoodsAdapter(data.getModularDataList(), data,
                data.getIsShowShoppingCart() == 1);
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * 计算广告高度
     */
    private int computeAdHeight(int advertisementHeight) {
        // A height of 0 falls back to the fixed default; any other value is treated as units of a
        // 750-wide reference width and scaled to the real screen width, keeping the ad's
        // proportions.
        return advertisementHeight == 0 ? defaultAdHeight : (int) (screenWidth * advertisementHeight / 750f);
    }

    private void openModularPage(HomeGoodsModulesBean data) {
        // The same analytics event is sent for ad taps and "more" taps, since both paths go
        // through this method.
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", data.getModularId());
        intent.putExtra("modularType", modularType);
        // The opened page receives the module id and this provider's module type as extras.
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Adapter for one module's horizontal goods row; it keeps the module bean for the "more" cell
     * and the cart flag that is read when each card is bound.
     */
    private class GoodsAdapter extends BaseQuickAdapter {
        /**
         * Minimum goods count for the "more" cell to be appended when the module allows it.
         */
        private static final int moreThreshold = 8;

        private HomeGoodsModulesBean modularBean;
        private boolean showAddCart;
        /**
         * Fixed at construction from the module's show-more flag, which must be exactly 1.
         */
        private final boolean showMore;
        /**
         * Pixel size, from 18dp, requested for the video icon thumbnail.
         */
        private final int videoIconSize = SizeUtils.dp2px(18);

        GoodsAdapter(@Nullable List<HomeGoodsModulesBean.ModularData> data, HomeGoodsModulesBean bean, boolean
                showAddCart) {
            super(data);
            this.modularBean = bean;
            this.showAddCart = showAddCart;
            showMore = modularBean.getIsShowMore() == 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Takes the parent's context, which inflation and the click handlers of the cards then
            // use.
            mContext = parent.getContext();
            View view;
            // Type 0 inflates the goods card; any other type inflates the "more" cell layout.
            if (viewType == 0) {
                view = LayoutInflater.from(mContext).inflate(layoutChildNotSingle, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(layoutChildMore, parent, false);
            }

            return new ItemViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // The extra position after the goods counts as the "more" cell when it was appended,
            // and every other position is a normal goods cell of type 0.
            return showMore && position == getData().size() ?
                    moreViewType : 0;
        }

        @Override
        public int getItemCount() {
            // Example: with show-more on, 10 goods give 11 items and position 10 is the "more"
            // cell; 5 goods give 5 items, so position 5 is never asked for its type.
            return (showMore && getData().size() >= moreThreshold) ? getData().size() + 1
                    : getData().size();
        }

        @Override
        protected void convert(BaseViewHolder holder, Object o) {
            convertItem(holder, (HomeGoodsModulesBean.ModularData) o);
        }

        protected void convertItem(BaseViewHolder holder, HomeGoodsModulesBean.ModularData
                goods) {
            // Branches on the holder's view type so the "more" cell never reaches the goods
            // binding.
            if (holder.getItemViewType() == 0) {
                bindGoodsItem(holder, goods);
            }else {
                bindMoreButton(holder);
            }
        }

        private void bindGoodsItem(BaseViewHolder holder, HomeGoodsModulesBean.ModularData goods) {
            // The whole card opens the product detail page by the goods' local item id and logs a
            // goods-click event.
            holder.getView(R.id.item_goods_child_goods_child_root_ll).setOnClickListener(new View
                    .OnClickListener
                    () {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
                    IntentNavigator.openProductDetail(mContext,
                            String.valueOf(goods.getLocalItemId()));
                }
            });
            // Only a non-empty picture URL is requested, as a thumbnail sized to 300.
            if (!StringUtil.isEmpty(goods.getPicUrl())) {
                String thumbnailUrl = ImageUrl.thumbnailUrl(mContext, goods.getPicUrl(), 300);
                ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl,
                        R.drawable.list_loading_goods2,
                        (ImageView) holder.getView(R.id.item_goods_child_goods_pic_iv));
            }

            // 仅状态为0（正常在售）时为true
            boolean isInStock = false;
            ImageView ivStateGoods = holder.getView(R.id.goods_state);
            int itemStatus = goods.getItemStatus();
            // Statuses 1 and 2 each show their own state badge and mark the goods unavailable,
            // while 0 hides the badge; other values leave the flag false and do not touch the
            // badge.
            switch (itemStatus) {
                case 0:
                    isInStock = true;
                    ivStateGoods.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    isInStock = false;
                    ivStateGoods.setVisibility(View.VISIBLE);
                    ivStateGoods.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                    break;
                case 2:
                    isInStock = false;
                    ivStateGoods.setVisibility(View.VISIBLE);
                    ivStateGoods.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                    break;
                default:
                    break;
            }

            //设置折扣标签
            DiscountView discountView = holder.getView(R.id.discount_view);
            discountView.setDiscount(goods.getDiscount(), goods.getReducePriceLabel());

            ImageView ivGoodsAttributes = (ImageView) holder.getView(R.id.goods_attribute);
            int itemTradeType = goods.getItemTradeType();
            String baseGoodsAttributesUrl = GoodsTagManager.getInstance().getBondedIcon();
            String goodsAttributesUrl = GoodsTagManager.getInstance().getDirectMailIcon();
            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each resized by
            // GoodsTagManager before loading; any other type removes the view from the layout.
            switch (itemTradeType) {
                case 1:
                    ivGoodsAttributes.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyBondedIconSize(ivGoodsAttributes.getLayoutParams());
                    ImageLoader.getInstance().loadImage(baseGoodsAttributesUrl,
                            ivGoodsAttributes);
                    break;
                case 2:
                    ivGoodsAttributes.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyDirectMailIconSize(ivGoodsAttributes.getLayoutParams());
                    ImageLoader.getInstance().loadImage(goodsAttributesUrl,
                            ivGoodsAttributes);
                    break;
                default:
                    ivGoodsAttributes.setVisibility(View.GONE);
                    break;
            }

            //设置视频图标
            ImageView imageView = holder.getView(R.id.horizontal_goods_video_iv);
            String videoIconUrl = goods.getVideoIconUrl();
            // The video icon needs all three checks to pass: the live-account check, a non-empty
            // icon URL and the goods having status 0.
            if (shouldShowVideo(goods, isInStock)) {
                imageView.setVisibility(View.VISIBLE);
                String thumbnailUrl = ImageUrl.thumbnailUrl(mContext, videoIconUrl, videoIconSize);
                ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable
                                .ic_goods_video_default,
                        imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            //设置标题
            TextView tvGoodsTitle = holder.getView(R.id.title);
            String title = goods.getTitle();
            int isPreSale = goods.getIsPreSale();
            if (!StringUtil.isEmpty(title)) {
                // Presale titles get the "[预售]" prefix, and the highlight length of 4 characters
                // covers exactly that prefix, in red.
                if (isPreSale == 1) {
                    int lableLength = 4;//预售文字长度定义
                    CharSequence showValue = SpanStringUtil.highlightText("[预售]" + title, "#FF5252", 0, lableLength);
                    tvGoodsTitle.setText(showValue);
                } else {
                    tvGoodsTitle.setText(title);
                }
            }

            LinearLayout llyt_style_no_add_car = holder.getView(R.id.llyt_style_no_add_car);
            RelativeLayout rlyt_style_has_add_car = holder.getView(R.id.rlyt_style_has_add_car);
            ImageView iv_add_car = holder.getView(R.id.iv_add_car);

            double memberPrice = goods.getMemberPrice();
            double price = goods.getPrice();
            // Each card holds two alternative price layouts; only the one matching the module's
            // cart flag is made visible and filled.
            if(showAddCart) {
                llyt_style_no_add_car.setVisibility(View.GONE);
                rlyt_style_has_add_car.setVisibility(View.VISIBLE);
                // Final copies of the flags are taken so the click listener can capture them.
                boolean isPreSaleCaptured = isPreSale == 1;
                boolean inStockCaptured = isInStock;
                rlyt_style_has_add_car.setOnClickListener(new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Goods whose price is shown as a text label ignore cart taps entirely.
                        if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {

                            // Only in-stock, non-presale goods reach the add-to-cart helper, which
                            // needs mContext to be an Activity; when goods are both out of stock
                            // and presale, the stock message is the one shown.
                            if (!isPreSaleCaptured && inStockCaptured) {
                                addCartHelper
                                        .addToCart((Activity)
                                                mContext, rlyt_style_has_add_car,
                                                String.valueOf(goods
                                                        .getLocalItemId())
                                        );
                            } else if (!inStockCaptured){
                                ToastUtils.show(mContext,
                                        "商品库存不足");
                            }else{
                                ToastUtils.show(mContext,
                                        "预售商品暂无法加入购物车");
                            }
                        }
                    }
                });

                TextView item_goods_old_price_tv_1 = holder.getView(R.id.item_goods_old_price_tv_1);
                TextView item_goods_price_tv_1 = holder.getView(R.id.item_goods_price_tv_1);
                ImageView tv_vip_level_1 = holder.getView(R.id.tv_vip_level_1);
                // Strike-through marks the old price; anti-aliasing is listed too because setFlags
                // replaces all of the paint's flags.
                item_goods_old_price_tv_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                // The member price goes in as the shown price and the regular price as the old
                // price; the call for the layout without cart buttons below does the same.
                bindPrice(item_goods_price_tv_1,
                        item_goods_old_price_tv_1,
                        tv_vip_level_1,
                        memberPrice,
                        price,
                        goods.getMemberPriceLabel(),
                        goods.getSviplabel());

                // The cart icon is gray for goods the listener above refuses and red for goods it
                // adds.
                if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                    iv_add_car.setVisibility(View.VISIBLE);
                    if (!isInStock || isPreSale == 1) {
                        iv_add_car.setImageResource(R.drawable.ic_shopping_car_gray);
                    } else {
                        iv_add_car.setImageResource(R.drawable.ic_shopping_car_red);
                    }
                } else {
                    //当商品价格是文字的时候，该控件仍占位显示，只是设为不可见
                    iv_add_car.setVisibility(View.INVISIBLE);
                }
                // With the cart layout the title is start-aligned; without it the title is
                // centered.
                tvGoodsTitle.setGravity(Gravity.START);
            }else{
                rlyt_style_has_add_car.setVisibility(View.GONE);
                llyt_style_no_add_car.setVisibility(View.VISIBLE);
                TextView item_goods_price_tv = holder.getView(R.id.item_goods_price_tv);
                TextView item_goods_old_price_tv = holder.getView(R.id.item_goods_old_price_tv);
                ImageView tv_vip_level = holder.getView(R.id.tv_vip_level);
                item_goods_old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                bindPrice(item_goods_price_tv,
                        item_goods_old_price_tv,
                        tv_vip_level,
                        memberPrice,
                        price,
                        goods.getMemberPriceLabel(),
                        goods.getSviplabel());
                tvGoodsTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        private boolean shouldShowVideo(HomeGoodsModulesBean.ModularData goods, boolean
                isInStock) {
            return AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(goods.getVideoIconUrl()) && isInStock;
        }

        private void bindPrice(TextView item_goods_price_tv,
                               TextView item_goods_old_price_tv,
                               ImageView tv_vip_level,
                               double price,
                               double oldPrice,
                               String memberPriceLabel,
                               String vipPrice) {
            // A non-empty member price label replaces the numeric price entirely and hides both
            // the VIP icon and the old price.
            if (StringUtil.isEmpty(memberPriceLabel)) {
                if (StringUtil.isEmpty(vipPrice)) {
                    tv_vip_level.setVisibility(View.GONE);
                    // Without a super-VIP label the price is red; with one, the SVIP icon is shown
                    // and the price turns dark gray.
                    item_goods_price_tv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    tv_vip_level.setVisibility(View.VISIBLE);
                    String svipIcon = GoodsTagManager.getInstance().getSvipIcon();
                    ImageLoader.getInstance().loadImage(svipIcon, tv_vip_level);
                    item_goods_price_tv.setTextColor(Color.parseColor("#333333"));
                }
                // Example: price 89 and oldPrice 99 show 89 with 99 struck through; 99 and 99 hide
                // the old price, as its view is visible only when price is below oldPrice.
                if (price > 0) {
                    item_goods_price_tv.setText(PriceFormatUtils
                            .formatPriceWithSize(price, 11, 14));
                    if (price != oldPrice) {
                        item_goods_old_price_tv.setText(PriceFormatUtils.formatPriceValue
                                (oldPrice, true));
                    }
                    item_goods_old_price_tv.setVisibility(price < oldPrice ? View.VISIBLE : View
                            .GONE);
                } else {
                    // A price of 0 or less shows the old price as the main price and empties the
                    // old-price text.
                    item_goods_price_tv.setText(PriceFormatUtils.formatPriceValue(oldPrice, true));
                    item_goods_old_price_tv.setText("");
                }
            } else {
                tv_vip_level.setVisibility(View.GONE);//当商品价格是文字的时候，该控件隐藏
                item_goods_price_tv.setText(memberPriceLabel);
                item_goods_price_tv.setTextColor(Color.parseColor("#ff5252"));
                item_goods_old_price_tv.setVisibility(View.GONE);
            }
        }

        private void bindMoreButton(BaseViewHolder holder) {
            // The cell is a square moreButtonSize on each side, with a 5dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(moreButtonSize,
                    moreButtonSize);
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(5), 0);
            LinearLayout llMoreButton = holder.getView(R.id.item_module_more_ll);
            llMoreButton.setLayoutParams(layoutParams);
            llMoreButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Uses the bean given at construction, so it opens the same page as tapping
                    // the module's ad when its type is 0.
                    openModularPage(modularBean);
                }
            });
        }

        /**
         * Plain holder subclass that adds no behavior to BaseViewHolder.
         */
        class ItemViewHolder extends BaseViewHolder {
            ItemViewHolder(View view) {
                super(view);
            }
        }
    }
}
