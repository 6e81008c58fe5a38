/*
 * Renders one home-page module as a titled, horizontally scrolling row of small goods cards, with
 * an optional trailing "more" tile. Each bind of the row runs bindModule, which sets the title
 * bar, configures the inner RecyclerView and installs a new GoodsSlideAdapter built from the
 * module's goods list. That adapter picks a goods cell or the "more" tile by view type. bindGoods
 * fills in the picture, stock badge, discount, trade-type tag, video icon, title and price, using
 * bindPrice for the price. Cart clicks share one lazily created AddCartDialog. The "more" tile
 * calls openNationalPavilion, which uses the modularType passed to the constructor.
 */
package app.zalletix.a15843.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Intent;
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
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextStyleUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页 商品 小图横向滑动
 */
public class HomeGoodsSlideProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    /**
     * Layout of the whole module row, returned by layout().
     */
    @LayoutRes
    private static final int SLIDE_LAYOUT_RES = R.layout.item_module_goods_small_pic_slide;
    /**
     * Inflated by onCreateViewHolder for view type 0, the goods card.
     */
    @LayoutRes
    private static final int CHILD_LAYOUT_RES = R.layout.item_module_goods_child_not_single;
    /**
     * Inflated by onCreateViewHolder for any non-zero view type, the "more" tile.
     */
    @LayoutRes
    private static final int MORE_LAYOUT_RES = R.layout.item_module_child_more;
    /**
     * Upper bound for recycled goods cards (view type 0) in the pool that bindModule creates for
     * each row.
     */
    private static final int MAX_RECYCLED_VIEWS = 20;
    /**
     * Returned by getItemViewType for the one position past the goods list; onCreateViewHolder
     * treats any non-zero type as this tile.
     */
    private static final int MORE_VIEW_TYPE = 1;

    /**
     * Created on the first bindModule call and then reused by every goods card of every adapter
     * this provider creates.
     */
    private AddCartDialog cartHelper;
    /**
     * Static, so it is converted from 140 dp once, when the class loads; used as both width and
     * height of the "more" tile.
     */
    private static final int moreIconSize = SizeUtils.dp2px(140.0F);

    /**
     * Only read by openNationalPavilion, which forwards it to the pavilion screen as the
     * "modularType" extra.
     */
    private int modularType;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // Passes the raw BaseDataBean on; bindModule reads its data as a HomeGoodsModulesBean.
        bindModule(helper, data, position);
    }

    public HomeGoodsSlideProvider(int modularType) {
        this.modularType = modularType;
    }

    @Override
    public int viewType() {
        // The key the host multi-type adapter uses to route items to this provider, so no other
        // registered provider may reuse 113.
        return 113;
    }

    @Override
    public int layout() {
        return SLIDE_LAYOUT_RES;
    }

    public void bindModule(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> item, int position) {
        // Built on first use, not in the constructor, and then kept, so all goods cards share one
        // dialog.
        if (cartHelper == null) {
            cartHelper = new AddCartDialog(mContext, "0", "0");
        }

        HomeGoodsModulesBean module = item.getData();

        String title = module.getModularTitle();

        // setGone with false hides the title bar, so a module without a title shows only its goods
        // row.
        if (StringUtil.isEmpty(title)) {
            helper.setGone(R.id.item_module_good_small_pic_slide_title_ll, false);
        } else {
            helper.setGone(R.id.item_module_good_small_pic_slide_title_ll, true)
                    .setText(R.id.item_module_good_small_pic_slide_title_tv, title);
        }

        RecyclerView goodsRv = helper.getView(R.id.item_module_good_small_pic_slide_goods_rv);

        // A new horizontal layout manager is set on every bind, replacing the one from the
        // previous bind of this holder.
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodsRv.setHasFixedSize(true);

        // Each bind gets its own pool, so this row's recycled cards are not shared with other
        // rows; only view type 0 gets the cap of 20.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS);
        goodsRv.setRecycledViewPool(recycledViewPool);

        goodsRv.setFocusable(false);
        // The tag marks a RecyclerView that already has its spacing decoration; without this check
        // each rebind would add another SpaceItemDecoration and the gaps would grow.
        if (goodsRv.getTag(R.id.item_module_good_small_pic_slide_goods_rv) == null) {
            goodsRv.setTag(R.id.item_module_good_small_pic_slide_goods_rv, Boolean.TRUE);
            goodsRv.addItemDecoration(new SpaceItemDecoration(4));
        }

        // A fresh adapter is built on each bind; the cart layout is used only when the module's
        // IsShowShoppingCart flag equals 1.
        GoodsSlideAdapter adapter = new GoodsSlideAdapter(module.getModularDataList(), module, module.getIsShowShoppingCart() == 1);

        goodsRv.setAdapter(adapter);
    }

    private class GoodsSlideAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {
        private HomeGoodsModulesBean modular;
        private boolean showCart;
        /**
         * Fixed at construction from the module's IsShowMore flag (1 means true).
         */
        private boolean showMore;
        private final int videoIconSize = SizeUtils.dp2px(18.0F);
        /**
         * The "more" tile is added only when the module has at least this many goods.
         */
        private static final int MIN_COUNT_FOR_MORE = 8;

        @Override
        protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularData item) {
            bindItem(helper, item);
        }

        GoodsSlideAdapter(@Nullable List<HomeGoodsModulesBean.ModularData> data, HomeGoodsModulesBean modular, boolean showCart) {
            super(data);
            this.modular = modular;
            this.showCart = showCart;
            this.showMore = this.modular.getIsShowMore() == 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Replaces the adapter's context with the parent's. Click handlers and image loading
            // use it, and the cart click casts it to Activity.
            mContext = parent.getContext();

            View root;

            // Type 0 gets a goods card; every other type gets the "more" tile. Both are wrapped in
            // ChildViewHolder.
            if (viewType == 0) {
                root = LayoutInflater.from(mContext).inflate(CHILD_LAYOUT_RES, parent, false);
            } else {
                root = LayoutInflater.from(mContext).inflate(MORE_LAYOUT_RES, parent, false);
            }

            return new ChildViewHolder(root);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the extra position past the end of the goods list is the "more" tile; with
            // fewer than 8 goods there is no such position, so every item stays a goods cell.
            return showMore && position >= getData().size() ? MORE_VIEW_TYPE : 0;
        }

        @Override
        public int getItemCount() {
            // Example: with showMore set and 8 goods the count is 9 and position 8 is the "more"
            // tile. With 7 goods the count stays 7.
            return showMore && getData().size() >= MIN_COUNT_FOR_MORE ? getData().size() + 1 : getData().size();
        }

        protected void bindItem(final BaseViewHolder helper, final HomeGoodsModulesBean.ModularData goods) {
            // The "more" tile has no goods item behind it, so bindMore is not given the goods
            // argument.
            if (helper.getItemViewType() == 0) {
                bindGoods(helper, goods);
            } else {
                bindMore(helper);
            }
        }

        private void bindGoods(final BaseViewHolder helper, final HomeGoodsModulesBean.ModularData goods) {

            // A click anywhere on the card logs an analytics event and opens the product detail by
            // the goods' local item id as a string.
            helper.getView(R.id.item_goods_child_goods_child_root_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageSlideForGoodsClickEvent");

                    IntentNavigator.openProductDetail(mContext, String.valueOf(goods.getLocalItemId()));
                }
            });

            // The picture is loaded only when a URL is present, as a 300-size thumbnail with a
            // loading placeholder.
            if (!StringUtil.isEmpty(goods.getPicUrl())) {
                //图片按小图加载
                String thumbnailUrl = ImageUrl.thumbnailUrl(mContext, goods.getPicUrl(), 300);
                ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.item_goods_child_goods_pic_iv));
            }

            ImageView stateView = helper.getView(R.id.goods_state);
            /*  商品是否下架或售完
                商品状态    0正常、1下架、2售完       */
            boolean isInStock;
            // Only status 0 counts as in stock. Removed (1), sold out (2) and any unknown status
            // all block adding to the cart and hide the video icon.
            int goodsState = goods.getItemStatus();
            if (goodsState == 0) {
                isInStock = true;
            } else {
                isInStock = false;
            }
            // Any status outside 0–2 leaves the badge's visibility and image as they were.
            switch (goodsState) {
                case 0:
                    stateView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                    break;
                case 2:
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                    break;
                default:
                    break;
            }

            //折扣
            DiscountView discountView = helper.getView(R.id.discount_view);
            discountView.setDiscount(goods.getDiscount(), goods.getReducePriceLabel());

            ImageView goodsAttribute = helper.getView(R.id.goods_attribute);
            // Type 1 (bonded) and type 2 (direct mail) each resize the tag view through
            // GoodsTagManager before loading that tag's icon. Any other type hides the tag.
            int goodTradeType = goods.getItemTradeType();
            String bonedIcon = GoodsTagManager.getInstance().getBondedIcon();
            String mailedIcon = GoodsTagManager.getInstance().getDirectMailIcon();
            switch (goodTradeType) {
                case 1:
                    //保税商品
                    goodsAttribute.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyBondedIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(bonedIcon, goodsAttribute);
                    break;
                case 2:
                    //直邮商品
                    goodsAttribute.setVisibility(View.VISIBLE);
                    GoodsTagManager.getInstance().applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(mailedIcon, goodsAttribute);
                    break;
                default:
                    goodsAttribute.setVisibility(View.GONE);
            }


            //视频入口
            ImageView videoIv = helper.getView(R.id.horizontal_goods_video_iv);
            // Shown only when isVideoVisible holds; the icon is loaded as a thumbnail of
            // videoIconSize pixels with a default placeholder.
            if (isVideoVisible(goods, isInStock)) {
                videoIv.setVisibility(View.VISIBLE);
                String videoIconUrl = ImageUrl.thumbnailUrl(mContext, goods.getVideoIconUrl(), videoIconSize);
                ImageLoader.getInstance().loadWithPlaceholder(videoIconUrl, R.drawable.ic_goods_video_default, videoIv);
            } else {
                videoIv.setVisibility(View.GONE);
            }

            TextView titleTv = helper.getView(R.id.title);

            final String title = goods.getTitle();

            final boolean preSale = goods.getIsPreSale() == 1;
            // "[预售]" is four characters long, so the range 0–4 colours exactly that prefix in
            // #FF5252. An empty title leaves the text view unchanged.
            if (!StringUtil.isEmpty(title)) {
                if (preSale) {
                    titleTv.setText(TextStyleUtil.highlightText("[预售]" + title, "#FF5252", 0, 4));
                } else {
                    titleTv.setText(title);
                }
            }

            LinearLayout styleNoAddCarLayoutRly = helper.getView(R.id.llyt_style_no_add_car);
            final RelativeLayout styleHasAddCarLayoutRly = helper.getView(R.id.rlyt_style_has_add_car);
            ImageView ivAddCar = helper.getView(R.id.iv_add_car);

            double memberPrice = goods.getMemberPrice();
            final double originPrice = goods.getPrice();
            // Final copies for the anonymous click listener below.
            final boolean preSaleCopy = preSale;
            final boolean inStockCopy = isInStock;

            // showCart decides which of two price layouts is visible. Each layout has its own
            // price views, VIP icon and click behaviour.
            if (showCart) {
                styleNoAddCarLayoutRly.setVisibility(View.GONE);
                styleHasAddCarLayoutRly.setVisibility(View.VISIBLE);
                styleHasAddCarLayoutRly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goods with a member price label do nothing on click, which matches the
                        // hidden cart icon. Otherwise they are added only when in stock and not
                        // pre-sale. If both fail, the out-of-stock toast wins over the pre-sale
                        // toast.
                        if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                            if (!preSaleCopy && inStockCopy) {
                                cartHelper.addToCart((Activity) mContext, styleHasAddCarLayoutRly, String.valueOf(goods.getLocalItemId()));
                            } else {
                                if (!inStockCopy) {
                                    ToastUtils.showToast(mContext, "商品库存不足");
                                } else {
                                    ToastUtils.showToast(mContext, "预售商品暂无法加入购物车");
                                }
                            }
                        }
                    }
                });
                TextView tv_price_old_style_has = helper.getView(R.id.item_goods_old_price_tv_1);
                TextView tv_price_style_has = helper.getView(R.id.item_goods_price_tv_1);
                ImageView mImageView = helper.getView(R.id.tv_vip_level_1);
                // setFlags replaces all of the paint's flags, leaving only strike-through and
                // anti-alias.
                tv_price_old_style_has.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(tv_price_style_has, tv_price_old_style_has, mImageView, memberPrice, originPrice,
                        goods.getMemberPriceLabel(), goods.getSviplabel());

                // The cart icon is red when the goods can be added and gray otherwise. With a
                // member price label it becomes INVISIBLE, so it keeps its space.
                if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                    ivAddCar.setVisibility(View.VISIBLE);
                    if (isInStock && !preSaleCopy) {
                        ivAddCar.setImageResource(R.drawable.ic_shopping_car_red);
                    } else {
                        ivAddCar.setImageResource(R.drawable.ic_shopping_car_gray);
                    }
                } else {
                    ivAddCar.setVisibility(View.INVISIBLE);
                }
                // The title is start-aligned in the cart layout and centred in the layout without
                // the cart.
                titleTv.setGravity(Gravity.START | Gravity.LEFT);
            } else {
                styleHasAddCarLayoutRly.setVisibility(View.GONE);
                styleNoAddCarLayoutRly.setVisibility(View.VISIBLE);
                // In the layout without the cart, clicking the price area logs a different event
                // name than the card click but opens the same product detail.
                styleNoAddCarLayoutRly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");

                        IntentNavigator.openProductDetail(mContext, String.valueOf(goods.getLocalItemId()));
                    }
                });

                TextView tv_price_style = helper.getView(R.id.tv_rmb);
                tv_price_style = helper.getView(R.id.item_goods_price_tv);
                TextView tv_price_old_style = helper.getView(R.id.item_goods_old_price_tv);
                ImageView mImageView = helper.getView(R.id.tv_vip_level);
                tv_price_old_style.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(tv_price_style, tv_price_old_style, mImageView, memberPrice, originPrice,
                        goods.getMemberPriceLabel(), goods.getSviplabel());
                titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        /**
         * True only when isLiveAccountSufficient holds, the goods has a video icon URL and the
         * goods is in stock.
         */
        private boolean isVideoVisible(HomeGoodsModulesBean.ModularData goods, boolean isInStock) {
            return AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(goods.getVideoIconUrl()) && isInStock;
        }

        /**
         * Example: with no labels, memberPrice 89 and originPrice 99, the price shows 89 (sizes 11
         * and 14) and the struck-through old price shows 99. If memberPrice equals originPrice,
         * the old price is hidden because memberPrice is not below originPrice.
         */
        private void bindPrice(TextView mTextViewPrice, TextView mTextViewPriceOld, ImageView mImageView, double memberPrice,
                               double originPrice, String memberLabel, String svipLabel) {

            // A non-empty member label overrides both prices and the SVIP icon; an SVIP label only
            // switches the icon on and the price colour to dark.
            if (StringUtil.isEmpty(memberLabel)) {
                //没有特价标签
                if (StringUtil.isEmpty(svipLabel)) {
                    //svip
                    mImageView.setVisibility(View.GONE);
                    mTextViewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), mImageView);
                    mTextViewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                }
                //会员价
                if (memberPrice > 0.00) {
                    mTextViewPrice.setText(PriceFormatUtils.formatPriceWithSize(memberPrice, 11, 14));

                    // When the prices are equal the old text is not rewritten, since the next line
                    // hides it anyway.
                    if (memberPrice != originPrice) {
                        mTextViewPriceOld.setText(PriceFormatUtils.formatPriceValue(originPrice, true));
                    }
                    mTextViewPriceOld.setVisibility(memberPrice < originPrice ? View.VISIBLE : View.GONE);
                } else {
                    // With no member price (0 or less) the original price is shown, and the old
                    // price text is cleared but its visibility is not changed.
                    mTextViewPrice.setText(PriceFormatUtils.formatPriceValue(originPrice, true));
                    //原价
                    mTextViewPriceOld.setText("");
                }
            } else {
                //有标签的商品、没有会员价、原价
                mImageView.setVisibility(View.GONE);
                mTextViewPrice.setText(memberLabel);
                mTextViewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                mTextViewPriceOld.setVisibility(View.GONE);
            }
        }


        private void bindMore(BaseViewHolder helper) {
            // The tile is a fixed square of moreIconSize on each side with a right margin of 5
            // converted by SizeUtils.dp2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(moreIconSize, moreIconSize);
            // The right margin is 5 dp converted to pixels.
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(5.0F), 0);

            LinearLayout moreLl = helper.getView(R.id.item_module_more_ll);
            moreLl.setLayoutParams(layoutParams);

            // The tile opens the pavilion for the module that owns this adapter.
            moreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNationalPavilion(modular);
                }
            });

        }

        /**
         * A plain BaseViewHolder subclass that onCreateViewHolder returns for both view types.
         */
        class ChildViewHolder extends BaseViewHolder {

            ChildViewHolder(View rootView) {
                super(rootView);
            }
        }
    }

    private void openNationalPavilion(HomeGoodsModulesBean modular) {
        // Uses the provider's context, not the adapter's, to log the event and start the screen.
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");

        Intent intent = new Intent();
        // The pavilion screen receives the module id under "ModularId" and this provider's
        // modularType under "modularType".
        intent.putExtra("ModularId", modular.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }
}
