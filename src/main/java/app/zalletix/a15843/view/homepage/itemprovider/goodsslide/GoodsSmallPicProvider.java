/*
 * Renders a home-page module as a titled two-column grid of goods cards inside a multi-type list.
 * convert hands each module item to bindModule, which sets the title and the optional "more" link,
 * then builds a fresh GoodsAdapter for the nested RecyclerView, sets its cart mode and feeds it
 * the module's goods list. GoodsAdapter.bindGoods fills each card: a square picture sized from the
 * screen width, the title, prices through setPriceStyle, trade-type and status badges, a video
 * icon and the grid divider lines. Tapping a card opens product detail, the cart icon adds to the
 * cart through one AddCartDialog reused across binds, and "more" opens
 * NewNationalPavilionActivity.
 */
package app.zalletix.a15843.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * 小图商品列表
 */

public class GoodsSmallPicProvider extends BaseItemProvider {

    @LayoutRes
    private static final int smallPicLayout = R.layout.item_module_goods_2_small_pic;
    @LayoutRes
    private static final int childLayout = R.layout.item_module_goods_2_small_pic_child;
    /**
     * Column count of the nested grid; bindGoods's divider logic (position % 2, position < 2) is
     * written for exactly two columns.
     */
    private static final int spanCount = 2;
    /**
     * Mode value meaning the cards carry a cart button; any other value of GoodsAdapter.mode
     * selects the layout without one.
     */
    private static final int flagOne = 1;
    /**
     * Passed unchanged as the "modularType" extra when the "more" link is opened.
     */
    private int modularType;

    public GoodsSmallPicProvider(int modularType) {
        this.modularType = modularType;
    }


    @Override
    public int viewType() {
        // Fixed type key 6; the host multi-type adapter routes items whose type is 6 to this
        // provider.
        return 6;
    }

    @Override
    public int layout() {
        return smallPicLayout;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Unchecked cast: every item routed here must be a BaseDataBean wrapping a
        // HomeGoodsModulesBean, or binding fails with a ClassCastException.
        bindModule(helper, (BaseDataBean<HomeGoodsModulesBean>) data, position);
    }

    /**
     * Created lazily on the first bind and then reused for every later bind and every card's cart
     * click.
     */
    private AddCartDialog addCartHelper;

    public void bindModule(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> jsonObject, int position) {

        // The "0", "0" arguments are passed as given; mContext must already be set, which it is by
        // the time convert runs.
        if (addCartHelper == null) {
            addCartHelper = new AddCartDialog(mContext, "0", "0");
        }

        HomeGoodsModulesBean modular = jsonObject.getData();

        String modularTitle = modular.getModularTitle();
        if (StringUtil.isEmpty(modularTitle)) {
            // In this library setGone(id, false) hides the view, so an empty or null title
            // collapses the title row and clears its text so a recycled row shows nothing stale.
            helper.setGone(R.id.item_module_goods_2_small_pic_module_title_ll, false)
                    .setText(R.id.item_module_goods_2_small_pic_module_title_tv, "");
        } else {
            helper.setGone(R.id.item_module_goods_2_small_pic_module_title_ll, true)
                    .setText(R.id.item_module_goods_2_small_pic_module_title_tv, modularTitle);
        }

        // Only the exact value 1 turns on the "more" link; 0 or any other value hides it.
        boolean isShowMore = 1 == modular.getIsShowMore();

        TextView more = helper.getView(R.id.goods_more);

        more.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        // Clearing the listener when hidden stops a recycled row from keeping the click handler of
        // an earlier module.
        more.setOnClickListener(isShowMore ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openMoreGoods(modular);

            }
        } : null);

        RecyclerView rv = helper.getView(R.id.item_module_goods_2_small_pic_rv);

        // A new two-column GridLayoutManager and a new adapter are built on every bind, so nothing
        // from the previous module's list is carried over.
        rv.setLayoutManager(new GridLayoutManager(mContext, spanCount));

        rv.setFocusable(false);

        GoodsAdapter adapter = new GoodsAdapter(childLayout, mContext);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                // position indexes the adapter's data list directly, which holds the same
                // ModularData objects passed to setNewData.
                HomeGoodsModulesBean.ModularData modularData = (HomeGoodsModulesBean.ModularData) adapter.getData().get(position);
                IntentNavigator.openProductDetail(mContext, String.valueOf(modularData.getLocalItemId()));

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();

                if (id == R.id.item_module_goods_2_small_pic_add_cart_iv) {

                    HomeGoodsModulesBean.ModularData modularData = (HomeGoodsModulesBean.ModularData) adapter.getData().get(position);

                    // Adding is allowed only when the item is not on presale (0) and its status is
                    // 0; every other combination is refused with a toast.
                    if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {

                        // mContext must be an Activity here; any other Context type throws a
                        // ClassCastException.
                        addCartHelper.addToCart((Activity) mContext, view, "" + modularData.getLocalItemId());

                    } else {

                        // A non-zero status is checked first, so an item that is both on presale
                        // and not in stock reports the stock message.
                        if (modularData.getItemStatus() != 0) {
                            ToastUtils.show(mContext, "商品库存不足");
                        } else {
                            ToastUtils.show(mContext, "预售商品暂无法加入购物车");
                        }

                    }
                }
            }
        });

        // Set before setAdapter and setNewData so the first binds already see the right mode;
        // until setMode is called the field is 0, the no-cart layout.
        adapter.setMode(modular.getIsShowShoppingCart());

        rv.setAdapter(adapter);

        // The module's goods list becomes the adapter data, and each entry is bound by
        // GoodsAdapter.convert.
        adapter.setNewData(modular.getModularDataList());

    }

    /**
     * 跳转更多商品
     */
    private void openMoreGoods(HomeGoodsModulesBean data) {

        MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");

        Intent intent = new Intent();

        // The target activity receives the module id and this provider's modularType as extras.
        intent.putExtra("ModularId", data.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);

        mContext.startActivity(intent);

    }


    class GoodsAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {

        @DrawableRes
        private final static int loadingPlaceholder = R.drawable.list_loading_goods2;

        /**
         * Context used for drawables and thumbnail URLs in bindGoods; the video icon uses the
         * inherited mContext instead.
         */
        private Context context;

        /**
         * Copied from the module's isShowShoppingCart; compared with flagOne in bindGoods.
         */
        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }

        GoodsAdapter(@LayoutRes int layoutResId, Context context) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularData data) {

            bindGoods(helper, data);

        }

        /**
         * 18dp in pixels, worked out once per adapter; used only as the size argument for the
         * video-icon thumbnail.
         */
        private final int sidePadding = SizeUtils.dp2px(18f);

        protected void bindGoods(BaseViewHolder helper, HomeGoodsModulesBean.ModularData modularData) {

            final int addCart = R.id.item_module_goods_2_small_pic_add_cart_iv;

            // Registers the cart icon for child clicks so taps reach the OnItemChildClickListener
            // set in bindModule.
            helper.addOnClickListener(addCart);

            ImageView goodPic = helper.getView(R.id.item_module_goods_2_small_pic_goods_pic_iv);

            // The width is read before new params are set, so the check further down can tell
            // whether the size actually changed.
            int width = goodPic.getLayoutParams().width;

            // Square side in pixels: half of the screen width minus 10px and 30dp. With a 1080px
            // screen at density 3 this is (1080 - 10 - 90) / 2 = 490.
            int size = (ScreenUtils.getScreenWidth() - 10 - SizeUtils.dp2px(30f)) / 2;

            // Replaces the params with a fresh RelativeLayout.LayoutParams, so rules or margins
            // from the XML params are not carried over.
            goodPic.setLayoutParams(new RelativeLayout.LayoutParams(size, size));

            // A recycled view keeps a single listener: the one from the previous bind, which
            // captured the earlier item, is removed before the new one is added.
            LayoutListeners.replace(goodPic, R.id.item_module_goods_2_small_pic_goods_pic_iv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // Loads only after layout, when the picture's new bounds are in place.
                    ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(context, modularData.getPicUrl(), 400), loadingPlaceholder, goodPic);

                }
            });

            // If the old width already equals the new size, the bounds do not change and the
            // layout listener may not fire, so the image is loaded directly; otherwise the
            // listener loads it.
            if (width == goodPic.getLayoutParams().width) {
                ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(context, modularData.getPicUrl(), 400), loadingPlaceholder, goodPic);
            }

            DiscountView discount = helper.getView(R.id.item_module_goods_2_small_pic_dv);

            // Presale 1 prefixes "[预售]" and colours its first 4 characters #FF5252; presale 0
            // shows the plain title; any other value leaves the text from the previous bind.
            if (modularData.getIsPreSale() == 1) {

                helper.setText(R.id.item_module_goods_2_small_pic_title_tv, SpannableUtil.colorSpan("[预售]" + modularData.getTitle(), "#FF5252", 0, 4));

            } else if (modularData.getIsPreSale() == 0) {

                helper.setText(R.id.item_module_goods_2_small_pic_title_tv, modularData.getTitle());

            }

            double memberPrice = modularData.getMemberPrice();

            double price = modularData.getPrice();

            TextView levelEnd = helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_price_tv);
            // setFlags replaces every paint flag with strike-through plus anti-alias. Both
            // original-price views get this in either mode, since only one of the two roots is
            // visible at a time.
            levelEnd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            levelEnd = helper.getView(R.id.item_module_goods_2_small_pic_price_1_tv);
            levelEnd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Mode 1 shows the cart root and hides the plain root; the two branches use separate
            // member-price, original-price and level-icon views.
            if (flagOne == mode) {//带购物车

                helper.setGone(R.id.item_module_goods_2_small_pic_has_add_cart_root_rl, true);
                helper.setGone(R.id.item_module_goods_2_small_pic_no_add_cart_root_rl, false);

                setPriceStyle(helper.getView(R.id.item_module_goods_2_small_pic_has_add_cart_member_price_tv),
                        helper.getView(R.id.item_module_goods_2_small_pic_price_1_tv),
                        helper.getView(R.id.item_module_goods_2_small_pic_has_add_cart_level_iv),
                        memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());

                ImageView addCartIv = helper.getView(R.id.item_module_goods_2_small_pic_add_cart_iv);

                // The cart icon appears only when there is no member-price label; INVISIBLE keeps
                // its space in the layout.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {

                    addCartIv.setVisibility(View.VISIBLE);

                    // Red when the item can be added (not presale and status 0), gray otherwise,
                    // matching the checks in the click listener.
                    if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {

                        addCartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_red));

                    } else {

                        addCartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_gray));

                    }

                } else {

                    addCartIv.setVisibility(View.INVISIBLE);

                }

            } else {

                helper.setGone(R.id.item_module_goods_2_small_pic_has_add_cart_root_rl, false);
                helper.setGone(R.id.item_module_goods_2_small_pic_no_add_cart_root_rl, true);

                setPriceStyle(helper.getView(R.id.item_module_goods_2_small_pic_member_price_tv),
                        helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_price_tv),
                        helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_level_iv),
                        memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());

            }

            // Discount value and reduce-price label are both handed to DiscountView, which decides
            // how to show them.
            discount.setDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());

            int goodsType = modularData.getItemTradeType();

            String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
            String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();

            ImageView attribute = helper.getView(R.id.item_module_goods_2_small_pic_attribute_iv);

            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each sized by
            // GoodsTagManager; any other type hides the badge.
            if (goodsType == 1) {

                attribute.setVisibility(View.VISIBLE);

                GoodsTagManager.getInstance().applyBondedIconSize(attribute.getLayoutParams());

                ImageLoader.getInstance().loadImage(bondedIcon, attribute);
            } else if (goodsType == 2) {

                attribute.setVisibility(View.VISIBLE);
                GoodsTagManager.getInstance().applyDirectMailIconSize(attribute.getLayoutParams());
                ImageLoader.getInstance().loadImage(directMailIcon, attribute);
            } else {

                attribute.setVisibility(View.GONE);

            }

            ImageView status = helper.getView(R.id.item_module_goods_2_small_pic_goods_status_iv);

            // Status 1 and 2 each overlay their own drawable; every other status, including 0,
            // hides the overlay.
            if (1 == modularData.getItemStatus()) {

                status.setVisibility(View.VISIBLE);

                status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));

            } else if (2 == modularData.getItemStatus()) {

                status.setVisibility(View.VISIBLE);

                status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sale_out));

            } else {

                status.setVisibility(View.GONE);

            }

            ImageView videoImageView = helper.getView(R.id.item_module_goods_2_small_pic_video_iv);

            // All three must hold: the AppCache check passes, the item has a video icon URL, and
            // its status is 0.
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {

                videoImageView.setVisibility(View.VISIBLE);

                String imageUrl = ImageUrl.thumbnailUrl(mContext, modularData.getVideoIconUrl(), sidePadding);

                ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_goods_video_default, videoImageView);

            } else {

                videoImageView.setVisibility(View.GONE);

            }

            // setGone(id, true) shows the view. The right divider shows on even positions (left
            // column) and the top divider on positions 0 and 1 (first row). Position 3, for
            // example, gets neither.
            helper.setGone(R.id.item_module_goods_2_small_pic_right_line, helper.getAdapterPosition() % 2 == 0)
                    .setGone(R.id.item_module_goods_2_small_pic_top_line, helper.getAdapterPosition() < 2);


        }

        /**
         * Fills one price pair. A non-empty member-price label replaces the price entirely;
         * otherwise the member price is shown, tinted by whether an svip label exists, with the
         * original price struck through beside it when it is higher.
         */
        private void setPriceStyle(TextView memberPriceLabel, TextView price,
                                   ImageView levelIcon, double memberPriceValue,
                                   double priceValue, String memerPriceTit, String membercardTit) {

            if (StringUtil.isEmpty(memerPriceTit)) {

                // With no svip label the member price is red and the level icon hidden; with one,
                // the svip icon loads and the text turns #333333.
                if (StringUtil.isEmpty(membercardTit)) {

                    levelIcon.setVisibility(View.GONE);

                    memberPriceLabel.setTextColor(Color.parseColor("#ff5252"));

                } else {

                    levelIcon.setVisibility(View.VISIBLE);

                    ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), levelIcon);

                    memberPriceLabel.setTextColor(Color.parseColor("#333333"));

                }

                // Example: member 79, price 99 gives a member label of 79 and a visible struck 99;
                // member 99, price 99 keeps the price view's old text but hides it.
                if (memberPriceValue > 0) {

                    memberPriceLabel.setText(PriceFormatUtils.formatPriceWithSize(memberPriceValue, 11, 14));

                    if (memberPriceValue != priceValue) {
                        price.setText(PriceFormatUtils.formatPriceValue(priceValue, true));
                    }

                    price.setVisibility(memberPriceValue < priceValue ? View.VISIBLE : View.GONE);

                } else {

                    // A member price of 0 or below shows the regular price in the member slot and
                    // clears the original-price text, leaving its visibility as it was.
                    memberPriceLabel.setText(PriceFormatUtils.formatPriceValue(priceValue, true));
                    price.setText("");

                }


            } else {

                // Label mode: the label text takes the member slot in red, and both the level icon
                // and the original price are hidden.
                levelIcon.setVisibility(View.GONE);

                memberPriceLabel.setText(memerPriceTit);

                memberPriceLabel.setTextColor(Color.parseColor("#ff5252"));

                price.setVisibility(View.GONE);

            }


        }


    }

}
