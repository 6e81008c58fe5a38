/*
 * Binds a homepage module that shows its goods as a horizontally paged banner. convert hands each
 * list item to bindBanner, which fixes the pager height, loads the module icon, wires the title
 * row to a "more" page and installs a fresh GoodsBannerAdapter. The adapter inflates each page the
 * first time it is requested, keeps it in a cache keyed by position, and sets up price, tag and
 * status display plus click handling for product detail or add-to-cart. The provider's currentPage
 * field is written by the pager's page-change listener and read by the adapter's getItemPosition,
 * so it is state shared across every banner this provider binds. setData must run before the
 * adapter is attached, since it creates the view cache that instantiateItem reads.
 */
package app.zalletix.a15843.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextSpanUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

/**
 * 折叠
 */
public class FoldBannerProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * 商品横向Layout布局
     */
    @LayoutRes
    private static final int foldBannerLayout = R.layout.item_module_goods_fold_banner;
    /**
     * 商品列表 Item布局
     */
    @LayoutRes
    private static final int childLayout = R.layout.item_module_goods_fold_banner_child;
    /**
     * 默认图片占位
     */
    @DrawableRes
    private static final int placeholderRes = R.drawable.img_news_arrival_title;
    /**
     * Threshold on the item total: the page indicator is visible only when a module has more than
     * this many goods.
     */
    private static final int singleFlag = 1;
    /**
     * Icon edge size in pixels, converted once from 18dp when the class loads and passed to
     * ImageUrl.thumbnailUrl for the module icon.
     */
    private static final int iconSize = SizeUtils.dp2px(18.0F);
    /**
     * Forwarded as the modularType extra when opening the more page; fixed for the life of this
     * provider instance.
     */
    private int modularType;

    public FoldBannerProvider(int modularType) {
        this.modularType = modularType;
    }

    @Override
    public int viewType() {
        // Fixed type id that the multi-type list adapter uses to route module items of this kind
        // to this provider.
        return 5;
    }

    @Override
    public int layout() {
        return foldBannerLayout;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        bindBanner(helper, data, position);
    }

    public void bindBanner(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> item, int position) {
        final HomeGoodsModulesBean data = item.getData();
        final ViewPager vpModule = helper.getView(R.id.item_module_goods_fold_carousel_vp);

        // Height is captured before it is forced so the comparison below can tell whether this
        // bind actually changes the pager's size.
        final int originHeight = vpModule.getLayoutParams().height;
        //固定高度
        vpModule.getLayoutParams().height = SizeUtils.dp2px(130.0F);
        // True when the pager already had the fixed height, as on a rebind of a recycled holder;
        // setting it again causes no size change, so the icon is loaded directly below instead of
        // waiting for the layout listener.
        boolean isHeightUnchanged = originHeight == vpModule.getLayoutParams().height;

        final ImageView moduleIcon = helper.getView(R.id.item_module_goods_fold_carousel_module_icon_iv);
        final String iconUrl = ImageUrl.thumbnailUrl(mContext, data.getModularIcon(), iconSize);
        // The listener from the previous bind is removed before the new one is added. It reloads
        // the icon after a layout change, once the view has its final size.
        LayoutListeners.replace(moduleIcon, R.id.item_module_goods_fold_carousel_module_icon_iv, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().loadWithPlaceholder(iconUrl, placeholderRes, moduleIcon);
            }
        });
        // Covers the unchanged-height case; when the height did change, the load happens in the
        // layout listener once the new layout has run.
        if (isHeightUnchanged) {
            ImageLoader.getInstance().loadWithPlaceholder(iconUrl, placeholderRes, moduleIcon);
        }

        helper.setText(R.id.item_module_goods_fold_carousel_module_title_tv, data.getModularTitle());
        // Only the value 1 enables the more link; any other value hides the more label and makes
        // the title row unclickable.
        boolean shouldShowMore = 1 == data.getIsShowMore();
        helper.setGone(R.id.item_goods_fold_banner_more_tv, shouldShowMore);
        final RelativeLayout moreLayout = helper.getView(R.id.item_module_goods_fold_carousel_title_rl);
        moreLayout.setClickable(shouldShowMore);
        if (shouldShowMore) {
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToMore(data);
                }
            });
        } else {
            // Clears a listener left by an earlier bind of the same recycled row, so a module
            // without "more" does not navigate.
            moreLayout.setOnClickListener(null);
        }

        // Records the selected page in the provider-wide currentPage field, which
        // GoodsBannerAdapter.getItemPosition compares against page tags.
        vpModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A new adapter per bind, so each bind starts with an empty view cache and its own cart
        // dialog helper.
        GoodsBannerAdapter vpModuleAdapter = new GoodsBannerAdapter();
        vpModuleAdapter.setCartMode(data.getIsShowShoppingCart());
        vpModuleAdapter.setData(data);

        LinePageIndicator moduleIndicator = helper.getView(R.id.item_module_goods_fold_carousel_indicator);
        // With one item or none the indicator is INVISIBLE rather than GONE, so it still takes up
        // its space and the module height stays the same.
        boolean shouldShowIndicator = data.getItemTotal() > singleFlag;
        //占位处理
        moduleIndicator.setVisibility(shouldShowIndicator ? View.VISIBLE : View.INVISIBLE);

        vpModule.setAdapter(vpModuleAdapter);

        // Resets to the first page, since a recycled pager may still hold a page index from the
        // previous module.
        vpModule.setCurrentItem(0);

        // Bound after setAdapter because the indicator reads the pager's adapter to draw one line
        // per page.
        moduleIndicator.setViewPager(vpModule);
    }


    /**
     * 页面跳转
     *
     * @param data 数据
     */
    private void jumpToMore(@NonNull HomeGoodsModulesBean data) {
        // Logs the analytics event before navigating; the target page receives the module id and
        // this provider's modularType as extras.
        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", data.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Index of the last selected banner page. There is one field per provider, so it is shared by
     * every banner row this provider binds and holds the value from whichever pager changed page
     * most recently.
     */
    private int currentPage;


    /**
     * 折叠
     */
    private class GoodsBannerAdapter extends PagerAdapter {


        /**
         * Equals 1 when the module enables the shopping cart; chooses both the buy button's label
         * and its click behaviour.
         */
        private int cartMode;
        /**
         * Created once per adapter and shared by the buy buttons of all its pages.
         */
        public AddCartDialog cartHelper;
        private HomeGoodsModulesBean modularData;
        /**
         * 商品Item列表默认图片
         */
        @DrawableRes
        private static final int loadingPlaceholder = R.drawable.list_loading_goods2;
        /**
         * Pages keyed by position; each page view is inflated once and returned again on every
         * later instantiateItem for that position.
         */
        private SparseArray<View> viewCache;

        GoodsBannerAdapter() {
            cartHelper = new AddCartDialog(mContext, "0", "0");
        }

        public void setCartMode(int cartMode) {
            this.cartMode = cartMode;
        }


        /**
         * Replacing the cache here drops views built for earlier data, so pages from a previous
         * module are not shown for the new one.
         */
        private void setData(HomeGoodsModulesBean modularData) {
            viewCache = new SparseArray<>();
            this.modularData = modularData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Page count comes from getItemTotal, not the list size, so the data list must hold at
            // least that many entries for get(position) in instantiateItem to succeed.
            return modularData == null ? 0 : modularData.getItemTotal();
        }

        @Override
        public int getItemPosition(Object object) {


            // Every page view carries its position as its tag, set in instantiateItem, so the cast
            // to int holds for objects this adapter returned.
            int tag = (int) ((View) object).getTag();

            // On notifyDataSetChanged only the page at currentPage reports POSITION_NONE and is
            // re-requested; all others keep their place. Example: with currentPage 2, the page
            // tagged 2 gets NONE while tags 0, 1 and 3 get UNCHANGED.
            if (currentPage == tag) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }

        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Pages are returned as their own keys, so identity comparison is enough.
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            // Builds the page only on the first request for this position; later calls go straight
            // to attaching the cached view.
            if (viewCache.get(position) == null) {
                // Inflated without a parent because the view is added to the container explicitly
                // further down.
                View child = LayoutInflater.from(container.getContext()).inflate(childLayout, null);

                final RelativeLayout rlRoot = child.findViewById(R.id.item_goods_fold_banner_child_root_rl);
                final ImageView ivGoodsIcon = child.findViewById(R.id.item_goods_fold_banner_child_goods_icon_iv);
                final TextView tvGoodsName = child.findViewById(R.id.item_goods_fold_banner_child_goods_title);
                final DiscountView dvDiscount = child.findViewById(R.id.item_goods_fold_banner_child_dv);
                final ImageView ivSpecialPrice = child.findViewById(R.id.item_goods_fold_banner_child_goods_attribute_iv);
                final ImageView moduleItemStatusIv = child.findViewById(R.id.item_goods_fold_banner_child_goods_status_iv);
                final ImageView ivVipIcon = child.findViewById(R.id.item_goods_fold_banner_child_vip_level_tv);
                final TextView itemVipPrice = child.findViewById(R.id.item_goods_fold_banner_child_member_price_tv);
                final TextView itemPrice = child.findViewById(R.id.item_goods_fold_banner_child_member_original_price_tv);
                final TextView itemBuy = child.findViewById(R.id.item_goods_fold_banner_child_buy_tv);
                final ImageView goodsVideoIconIv = child.findViewById(R.id.item_goods_fold_banner_child_goods_video_icon_iv);
                // The entry for this page; the click listeners below capture it, so each page
                // stays tied to the goods it was built for.
                final HomeGoodsModulesBean.ModularData data = modularData.getModularDataList().get(position);

                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                        IntentNavigator.openProductDetail(mContext, String.valueOf(data.getLocalItemId()));
                    }
                });
                itemBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With the cart enabled, only goods that are not presale and have status 0
                        // are added to the cart. Without the cart, the button opens product detail
                        // just like a tap on the page itself.
                        if (cartMode == 1) {
                            // 已开启购物车功能
                            if (data.getIsPreSale() == 0 && data.getItemStatus() == 0) {
                                //商品状态是非预售状态并且上架
                                cartHelper.addToCart((Activity) mContext, view, data.getLocalItemId() + "");
                            } else {
                                // Status is checked before presale, so an item that is both
                                // presale and has a nonzero status gets the stock message.
                                if (data.getItemStatus() != 0) {
                                    ToastUtils.show(mContext, "商品库存不足");
                                } else {
                                    //预售商品
                                    ToastUtils.show(mContext, "预售商品暂无法加入购物车");
                                }
                            }
                        } else {
                            //跳转商品详情
                            MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                            IntentNavigator.openProductDetail(mContext, String.valueOf(data.getLocalItemId()));
                        }
                    }
                });
                itemBuy.setText(cartMode == 1 ? "加入购物车" : "立即购买");
                // An empty member price label means a numeric price is shown together with the buy
                // button; a non-empty label replaces the price text and hides the buy button,
                // original price and VIP icon.
                if (StringUtil.isEmpty(data.getMemberPriceLabel())) {
                    itemBuy.setVisibility(View.VISIBLE);
                    // An SVIP label switches the price to #333333 beside the SVIP icon; without
                    // one the price stays #ff5252 and the icon is hidden.
                    if(!StringUtil.isEmpty(data.getSviplabel())){
                        ivVipIcon.setVisibility(View.VISIBLE);
                        itemVipPrice.setTextColor(Color.parseColor("#333333"));
                        ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), ivVipIcon);
                    }else{
                        ivVipIcon.setVisibility(View.GONE);
                        itemVipPrice.setTextColor(Color.parseColor("#ff5252"));
                    }
                    itemVipPrice.setText(PriceFormatUtils.formatPriceWithSize(data.getMemberPrice(), 11, 14));
                    // The struck-through original price appears only when it is above the member
                    // price. For example, price 99 with member price 79 shows both, while equal
                    // prices show only the member price.
                    if (data.getPrice() > data.getMemberPrice()) {
                        itemPrice.setText(PriceFormatUtils.formatPriceValue(data.getPrice(), true));
                        itemPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线样式
                        itemPrice.setVisibility(View.VISIBLE);
                    } else {
                        itemPrice.setVisibility(View.GONE);
                    }
                } else {
                    itemBuy.setVisibility(View.GONE);
                    itemPrice.setVisibility(View.GONE);
                    ivVipIcon.setVisibility(View.GONE);
                    itemVipPrice.setTextColor(Color.parseColor("#ff5252"));
                    itemVipPrice.setText(data.getMemberPriceLabel());
                }
                dvDiscount.setDiscount(data.getDiscount(), data.getReducePriceLabel());

                // Skipped when the URL is empty, leaving whatever image the inflated layout
                // provides.
                if (!StringUtil.isEmpty(data.getPicUrl())) {
                    String url = ImageUrl.thumbnailUrl(mContext, data.getPicUrl(), 400);
                    ImageLoader.getInstance().loadWithPlaceholder(url, loadingPlaceholder, ivGoodsIcon);
                }
                if (!StringUtil.isEmpty(data.getTitle())) {
                    // Presale titles get the "[预售]" prefix, and the colour span over indices 0 to
                    // 4 covers exactly the four characters of that prefix. isPreSale values other
                    // than 0 and 1 leave the title text as inflated.
                    if (data.getIsPreSale() == 1) {
                        tvGoodsName.setText(TextSpanUtil.colorSpan("[预售]" + data.getTitle(), "#FF5252", 0, 4));
                    } else if (data.getIsPreSale() == 0) {
                        tvGoodsName.setText(data.getTitle());
                    }
                }
                if (!StringUtil.isEmpty(String.valueOf(data.getItemTradeType()))) {
                    String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
                    String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();
                    // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each
                    // resized by GoodsTagManager before loading; any other type hides the tag.
                    if (data.getItemTradeType() == 1) {
                        ivSpecialPrice.setVisibility(View.VISIBLE);
                        GoodsTagManager.getInstance().applyBondedIconSize(ivSpecialPrice.getLayoutParams());
                        ImageLoader.getInstance().loadWithPlaceholder(bondedIcon, -1, ivSpecialPrice);
                    } else if (data.getItemTradeType() == 2) {
                        ivSpecialPrice.setVisibility(View.VISIBLE);
                        GoodsTagManager.getInstance().applyDirectMailIconSize(ivSpecialPrice.getLayoutParams());
                        ImageLoader.getInstance().loadWithPlaceholder(directMailIcon, -1, ivSpecialPrice);
                    } else {
                        ivSpecialPrice.setVisibility(View.GONE);
                    }
                }

                //已下架
                if (data.getItemStatus() == 1) {
                    // Status 1 shows the delisted badge and status 2 the sold-out badge. Other
                    // values hide it with INVISIBLE, so the badge's space stays reserved.
                    moduleItemStatusIv.setImageResource(R.drawable.ic_yixiajia);
                    moduleItemStatusIv.setVisibility(View.VISIBLE);
                } else if (data.getItemStatus() == 2) {
                    //已售罄
                    moduleItemStatusIv.setImageResource(R.drawable.ic_sale_out);
                    moduleItemStatusIv.setVisibility(View.VISIBLE);
                } else {
                    moduleItemStatusIv.setVisibility(View.INVISIBLE);
                }

                // The video badge needs all three conditions: AppCache.isLiveAccountSufficient, a
                // non-empty video icon URL, and status 0.
                if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(data.getVideoIconUrl()) && data.getItemStatus() == 0) {
                    goodsVideoIconIv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithPlaceholder(data.getVideoIconUrl(), R.drawable.ic_goods_video_default, goodsVideoIconIv);
                } else {
                    goodsVideoIconIv.setVisibility(View.GONE);
                }

                viewCache.put(position, child);

                // The position tag is what getItemPosition reads back when the data set changes.
                viewCache.get(position).setTag(position);

            }
            // A cached page may still be attached because destroyItem leaves views in place; this
            // check keeps the same view from being added twice, which ViewGroup.addView rejects
            // for a view that already has a parent.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }

            return viewCache.get(position);
        }

        /**
         * Leaves pages attached and in the cache, so every page once built stays in the container
         * for as long as this adapter is in use.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


}
