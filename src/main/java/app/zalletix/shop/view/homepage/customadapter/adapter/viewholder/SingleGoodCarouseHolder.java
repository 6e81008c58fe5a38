/*
 * Shows one home-page goods module as a header with an icon, a title and an optional "more" area,
 * above a paged carousel with one goods card per page. The constructor binds the views, fixes the
 * pager height and attaches the adapter and line indicator. bindData is then called for each
 * module; it fills the header and passes the module into GoodsCarouselAdapter, which builds each
 * page once and caches it. Two fields are shared: goodsModule is read by the "more" click and by
 * the icon layout listener, and currentPosition is written by the page listener and read by the
 * adapter's getItemPosition.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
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
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpanColorUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

public class SingleGoodCarouseHolder {

    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    private static final int DEFAULT_FLAG = 1;
    @DrawableRes
    private final static int PLACEHOLDER_IMAGE = R.drawable.img_news_arrival_title;
    private GoodsCarouselAdapter pagerAdapter;
    private int currentPosition;
    /**
     * Stays null until the first bindData; onViewClicked reads getModularId from it, so bindData
     * has to run before a click is handled.
     */
    private HomeGoodsModulesBean goodsModule;
    private Context context;
    private boolean sizeUnchanged;
    /**
     * Passed unchanged to the opened activity as the "modularType" extra.
     */
    private int modularType;
    public SingleGoodCarouseHolder(View view, int modularType) {
        this.modularType = modularType;
        // The @Bind fields are null until this call, so it has to come before any use of viewPager
        // or indicator below.
        ButterKnife.bind(this, view);
        context = view.getContext();

        // The pager height is forced to SizeUtils.dp2px(130). sizeUnchanged records whether that changed the
        // layout height. If it did not change, no new layout pass may follow, so bindData loads
        // the icon directly and does not wait for a layout change.
        int oldHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = SizeUtils.dp2px(130);
        sizeUnchanged = oldHeight == viewPager.getLayoutParams().height;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is tracked so that getItemPosition can tell the pager to
                // rebuild that page when the data changes.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter's count is 0 until bindData calls updateData, so no page is built at
        // construction.
        pagerAdapter = new GoodsCarouselAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The indicator reads the pager's adapter, so setAdapter has to come before this call.
        indicator.setViewPager(viewPager);
    }

    /**
     * Records an analytics event, then opens NewNationalPavilionActivity with the current module's
     * id and this holder's modularType as extras.
     */
    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", goodsModule.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(context, NewNationalPavilionActivity.class);
        context.startActivity(intent);
    }

    public void bindData(BaseDataBean<HomeGoodsModulesBean> baseData) {
        // Stores the module bean on the "more" area under the senTag key.
        goodsMore.setTag(R.id.senTag, baseData.getData());
        goodsModule = baseData.getData();

        // Only an isShowMore value of exactly 1 shows the button and keeps the area clickable; any
        // other value hides it and turns clicks off.
        moreBtn.setVisibility(1 == goodsModule.getIsShowMore() ? View.VISIBLE : View.GONE);
        // Binding the click listener made the view clickable, so this call, made after the
        // constructor, decides whether clicks go through.
        goodsMore.setClickable(1 == goodsModule.getIsShowMore());

        //隐藏indicator
        indicator.setVisibility(goodsModule.getItemTotal() <= 1 ? View.INVISIBLE : View.VISIBLE);

        // The listener from the previous bind is removed before the new one is added, so each
        // later layout pass loads the icon once. It reads the goodsModule field, so it loads the
        // current icon.
        LayoutListeners.replace(modularIcon, R.id.modular_icon, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().loadWithPlaceholder(goodsModule.getModularIcon(),
                        PLACEHOLDER_IMAGE, modularIcon);
            }
        });
        if (sizeUnchanged) {
            ImageLoader.getInstance().loadWithPlaceholder(goodsModule.getModularIcon(),
                    PLACEHOLDER_IMAGE, modularIcon);
        }

        modularTitle.setText(goodsModule.getModularTitle());

        // Has to come before updateData: a page reads addToCartMode when its button text is set at
        // build time, and updateData makes every page rebuild.
        pagerAdapter.setAddToCartMode(goodsModule.getIsShowShoppingCart());
        pagerAdapter.updateData(goodsModule);
    }

    /**
     * Pages are built once per position and cached. destroyItem takes a page out of the
     * container; instantiateItem adds the cached page back.
     */
    private class GoodsCarouselAdapter extends PagerAdapter {
        @DrawableRes
        private final static int LOADING_PLACEHOLDER = R.drawable.list_loading_goods2;
        /**
         * Separate from the outer goodsModule field, and set only through updateData.
         */
        private HomeGoodsModulesBean goodsModule;
        /**
         * Null until the first updateData; getCount also returns 0 until then, so the pager
         * requests no page before the cache exists.
         */
        private SparseArray<View> viewCache;
        private int addToCartMode;
        /**
         * Built with the outer context when the adapter is created, and shared by the buy buttons
         * of all pages.
         */
        public AddCartDialog cartHelper = new AddCartDialog(context, "0", "0");

        public GoodsCarouselAdapter() {
        }

        public void setAddToCartMode(int addToCartMode) {
            this.addToCartMode = addToCartMode;
        }

        /**
         * A fresh cache means no existing page view matches its position any more, so
         * getItemPosition returns POSITION_NONE for every page, and notifyDataSetChanged makes the
         * pager destroy them and build new ones from the new module.
         */
        private void updateData(HomeGoodsModulesBean modules) {
            viewCache = new SparseArray<>();
            goodsModule = modules;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count comes from getItemTotal, while instantiateItem indexes getModularDataList
            // by position, so that list needs at least itemTotal entries.
            return goodsModule == null ? 0 : goodsModule.getItemTotal();
        }

        @Override
        public int getItemPosition(Object object) {
            // Each page view is tagged with its position in instantiateItem. The page at
            // currentPosition, and any page not built from the present data, reports
            // POSITION_NONE, so it is re-instantiated when notifyDataSetChanged is called.
            int currentIndex = (int) ((View) object).getTag();
            // Example: with currentPosition 2, the page tagged 2 gives NONE; the page tagged 1,
            // still the cached view, gives UNCHANGED; right after updateData the cache is empty,
            // get returns null, which differs from the page, so the result is NONE.
            return currentPosition == currentIndex || viewCache.get(currentIndex) != object ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page is inflated and filled only on a cache miss; later calls for the same
            // position reuse the cached view as it stands.
            if (viewCache.get(position) == null) {
                // Inflating with a null parent leaves the view without layout params; ViewPager
                // supplies its own when the view is added.
                View view = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_single_goods_carousel, null);

                RelativeLayout newProductLayout = (RelativeLayout) view.findViewById(R.id.new_product_ll);
                ImageView goodsPic = (ImageView) view.findViewById(R.id.goods_pic);
                TextView title = (TextView) view.findViewById(R.id.title);
                DiscountView discountView = (DiscountView) view.findViewById(R.id.discount_view);
                ImageView goodsAttribute = (ImageView) view.findViewById(R.id.goods_attribute);
                ImageView goodsState = (ImageView) view.findViewById(R.id.goods_state);
                ImageView vipLevelIcon = (ImageView) view.findViewById(R.id.tv_vip_level);
                TextView memberPriceTv = (TextView) view.findViewById(R.id.member_price);
                TextView priceTv = (TextView) view.findViewById(R.id.price);
                TextView buyBtn = (TextView) view.findViewById(R.id.buy_btn);
                ImageView videoIcon = (ImageView) view.findViewById(R.id.carouse_banner_goods_video_iv);


                // Final so that both click listeners below keep the entry of this page's position.
                final HomeGoodsModulesBean.ModularData modularData = goodsModule
                        .getModularDataList().get(position);

                // Tapping the card records an analytics event and opens the product detail for the
                // entry's local item id.
                newProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                        IntentNavigator.openProductDetail(context, String.valueOf(modularData.getLocalItemId()));

                    }
                });

                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In mode 1, only an item that is not presale and has status 0 goes to the
                        // cart; the context is cast to Activity here, so it has to be one. For
                        // example, isPreSale 1 with status 0 shows the presale toast, and status 2
                        // shows the stock toast whatever the presale flag.
                        if (addToCartMode == 1) {
                            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {//普通加入购物车
                                cartHelper.addToCart((Activity) context, view, "" + modularData.getLocalItemId());
                            } else if (modularData.getItemStatus() != 0) {
                                ToastUtils.show(context, "商品库存不足");
                            } else {
                                ToastUtils.show(context, "预售商品暂无法加入购物车");
                            }
                        } else {
                            MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                            //不加入购物车,直接跳转
                            IntentNavigator.openProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                        }
                    }
                });
                // Fixed when the page is built; the click handler, by contrast, reads
                // addToCartMode when it fires.
                buyBtn.setText(addToCartMode == 1 ? "加入购物车" : "立即购买");

                // With no member-price label, the price block and buy button are shown; with a
                // label, the label replaces the prices and the button is hidden.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                    buyBtn.setVisibility(View.VISIBLE);
                    // An svip label shows the svip icon and switches the member price to the dark
                    // colour; otherwise the price stays red.
                    if (!StringUtil.isEmpty(modularData.getSviplabel())) {
                        vipLevelIcon.setVisibility(View.VISIBLE);
                        memberPriceTv.setTextColor(Color.parseColor("#333333"));
                        ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), vipLevelIcon);
                    } else {
                        vipLevelIcon.setVisibility(View.GONE);
                        memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                    }
                    if (!StringUtil.isEmpty(String.valueOf(modularData.getMemberPrice()))) {
                        // Reads split[1], so the formatted price needs a decimal point; if it gave
                        // "12.50", "¥" would be drawn at 11, "12" at 14 and "50" at 10.
                        String[] split = PriceFormatUtils.formatPlainPrice(modularData.getMemberPrice()).split("\\.");
                        memberPriceTv.setText(new SpanUtils().append("¥").setFontSize(11, true).append(split[0]).setFontSize(14, true)
                                .append(".").append(split[1]).setFontSize(10, true).create());
                    }
                    // The original price shows struck through only when it is above the member
                    // price; for example, a price of 99 with a member price of 79 shows "¥99"
                    // crossed out.
                    if (modularData.getPrice() > modularData.getMemberPrice()) {
                        priceTv.setText(String.format("¥%s", PriceFormatUtils.formatPlainPrice(modularData.getPrice())));
                        // setFlags replaces every paint flag, so anti-alias is set again together
                        // with strike-through.
                        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        priceTv.setVisibility(View.VISIBLE);
                    } else {
                        priceTv.setVisibility(View.GONE);
                    }
                } else {
                    buyBtn.setVisibility(View.GONE);
                    priceTv.setVisibility(View.GONE);
                    vipLevelIcon.setVisibility(View.GONE);
                    memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                    memberPriceTv.setText(modularData.getMemberPriceLabel());
                }

                discountView.setDiscount(modularData.getDiscount(),modularData.getReducePriceLabel());

                if (!StringUtil.isEmpty(modularData.getPicUrl())) {
                    // Requests a thumbnail of width 400 for the goods picture; an empty picUrl
                    // leaves the inflated default image.
                    String goodsPicUrl = ImageUrl.thumbnailUrl(context,
                            modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().loadWithPlaceholder(goodsPicUrl,
                            LOADING_PLACEHOLDER, goodsPic);
                }
                if (!StringUtil.isEmpty(modularData.getTitle())) {
                    if (modularData.getIsPreSale() == 1){
                        // The four characters of "[预售]" at indexes 0 to 4 are drawn in red; an
                        // isPreSale value other than 0 or 1 leaves the title unset.
                        title.setText(SpanColorUtil.colorRange("[预售]"+modularData.getTitle(), "#FF5252", 0, 4));
                    }else if (modularData.getIsPreSale() == 0){
                        title.setText(modularData.getTitle());
                    }
                }
                if (!StringUtil.isEmpty(String.valueOf(modularData.getItemTradeType()))) {

                    String bondedUrl = GoodsTagManager.getInstance().getBondedIcon();
                    String mailUrl = GoodsTagManager.getInstance().getDirectMailIcon();
                    // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each
                    // sized by GoodsTagManager; any other type hides the attribute icon.
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        GoodsTagManager.getInstance().applyBondedIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().loadWithPlaceholder(bondedUrl, -1, goodsAttribute);
                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        GoodsTagManager.getInstance().applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().loadWithPlaceholder(mailUrl, -1, goodsAttribute);
                    } else {
                        goodsAttribute.setVisibility(View.GONE);
                    }
                }

                //商品状态 0在架，1下架，2已售完

                if (modularData.getItemStatus() == 1) {
                    goodsState.setImageResource(R.drawable.ic_yixiajia);
                    goodsState.setVisibility(View.VISIBLE);
                } else if (modularData.getItemStatus() == 2) {
                    goodsState.setImageResource(R.drawable.ic_sale_out);
                    goodsState.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the card layout keeps the state icon's space.
                    goodsState.setVisibility(View.INVISIBLE);
                }

                // The video icon shows only when all three hold: the live-account check passes, a
                // video icon url is present and the item's status is 0.
                if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                    videoIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithPlaceholder(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoIcon);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }

                viewCache.put(position, view);

                // This tag is the position that getItemPosition reads.
                viewCache.get(position).setTag(position);
            }

            // A cached page can still be a child of the container, and adding a view that already
            // has a parent throws, so it is added only when missing.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in viewCache, so instantiateItem for the same position adds this view
            // back instead of building a new one.
            container.removeView((View) object);
        }
    }
}
