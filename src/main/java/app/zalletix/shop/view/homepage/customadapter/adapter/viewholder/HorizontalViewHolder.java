/*
 * Renders one home-page goods module: a banner image or a title bar above a horizontal list of
 * goods cells, plus a trailing "more" cell when the module asks for it and has at least 8 items.
 * The constructor binds the views and sets up the inner RecyclerView once. bind() then applies
 * each module's data: it picks the layout style, sizes and loads the banner, hands the cart-button
 * style and data to ItemAdapter, and refreshes bannerAd. Cells report taps through
 * GoodsModuleClickListener, which this class implements. A goods tap adds to cart or opens the
 * product; the more cell, and a banner without a link of its own, open the module's full goods
 * list.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.homepage.customadapter.adapter.listener.GoodsModuleClickListener;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 广告图+商品列表类型
 */
public class HorizontalViewHolder implements GoodsModuleClickListener {
    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Taken from itemView. onGoodsModuleItemClick casts it to Activity for the cart dialog, so the
     * item view must carry an Activity context.
     */
    private Context context;
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50"; bindPrice relies on the last two characters
     * being the decimals.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private boolean isAdStyle = false;
    /**
     * Latest module passed to bind(). The banner click and the layout listener read it at run
     * time, so they see the current module, not the one bound when they were created.
     */
    private BaseDataBean<HomeGoodsModulesBean> modularData;
    private AddCartDialog addCartDialog;

    private ItemAdapter itemAdapter;//内部的RecyclerView

    /**
     * Link settings for the banner, built from the module data; the ad image click hands this
     * object to AdClickHandler.
     */
    private BannerAdBean bannerAd;

    /**
     * Fixed at construction and sent as the "modularType" extra when the full list is opened; it
     * is not refreshed from bound data.
     */
    private int modularType;

    /**
     * Screen width in pixels, used as the requested width for every banner image URL.
     */
    private int adWidth;
    /**
     * Height requested when the module gives no advertisementHeight but does give a picture URL;
     * the view's layout params are left unchanged in that case.
     */
    private static final int DEFAULT_AD_HEIGHT = 524;

    public HorizontalViewHolder(View itemView, int modularType) {
        this.modularType = modularType;
        // Must come first: every view field used below stays null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);

        context = itemView.getContext();
        // A horizontal list whose layout manager reports it cannot scroll vertically, so it never
        // consumes vertical drags.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        addCartDialog = new AddCartDialog(context, "0", "0");

        recyclerView.setHasFixedSize(true);
        itemAdapter = new ItemAdapter();
        // The adapter passes this listener to every cell it creates, so taps arrive in
        // onGoodsModuleItemClick and onGoodsModuleButtonClick below.
        itemAdapter.setListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        recyclerView.setAdapter(itemAdapter);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Each module has its own pool, holding up to 20 idle goods cells (view type 0,
        // VIEW_TYPE_ITEM); the more cell keeps the pool's default per-type limit.
        pool.setMaxRecycledViews(0, 20);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setFocusable(false);

        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the module's goods list, with -1 as the position since no cell was
                // tapped. Any other type goes to AdClickHandler with the bannerAd filled in by
                // bind().
                if (bannerAd.getAdvertisementType() == 0) {//无行为跳转到商品组
                    onGoodsModuleButtonClick(modularData.getData(), -1);
                } else {
                    AdClickHandler.handleClick(context, bannerAd);
                }
            }
        });

        adWidth = ScreenUtils.getScreenWidth();
    }

    public boolean hasData() {
        // True once bind() has run; nothing sets modularData back to null.
        return modularData != null;
    }

    public void bind(BaseDataBean<HomeGoodsModulesBean> modularData) {
        this.modularData = modularData;

        //定义模块样式
        if (modularData.getData().getModularStyle() == 0 && modularData.getData().getModularType() == 1) {
            isAdStyle = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
            recyclerView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        } else if (modularData.getData().getModularStyle() == 3 && modularData.getData().getModularType() == 1) {
            isAdStyle = false;
            adRl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        }

        // 设置标题
        if (!StringUtil.isEmpty(modularData.getData().getModularTitle())) {
            modularTitle.setText(modularData.getData().getModularTitle());
        } else {
            titleLl.setVisibility(View.GONE);
        }

        //设置图片
        if (modularData.getData().getAdvertisementHeight() > 0) {
            // Height before the new params are applied; compared below with the new height.
            int height = adIv.getLayoutParams().height;
            float width = (float) ScreenUtils.getScreenWidth() / 750;
            int adHeight = (int) (modularData.getData().getAdvertisementHeight() * width);
            // New params replace the old ones, so the banner fills the width at the scaled height.
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
            adIv.setLayoutParams(lParams);

            final int finalAdHeight = adHeight;
            // Loads the image after the new layout params take effect. The listener from the
            // previous bind() is removed before the new one is added.
            LayoutListeners.replace(adIv, R.id.ad_image_view, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!StringUtil.isEmpty(HorizontalViewHolder.this.modularData.getData().getAdvertisementPicUrl())) {
                        String advertisementPicUrl = ImageUrl.sizedImageUrl(context, HorizontalViewHolder.this.modularData.getData().getAdvertisementPicUrl(), adWidth, finalAdHeight, true);
                        ImageLoader.getInstance().loadWithPlaceholder(advertisementPicUrl, R.drawable.list_loading_goods2, adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }
                }
            });


            // When the banner already had this height, the image is also loaded here directly
            // rather than left only to the listener.
            if (height == adHeight)  {
                String advertisementPicUrl = ImageUrl.sizedImageUrl(context, HorizontalViewHolder.this.modularData.getData().getAdvertisementPicUrl(), adWidth, finalAdHeight, true);
                ImageLoader.getInstance().loadWithPlaceholder(advertisementPicUrl, R.drawable.list_loading_goods2, adIv);
            }
        } else if (!StringUtil.isEmpty(modularData.getData().getAdvertisementPicUrl())) {
            String advertisementPicUrl = ImageUrl.sizedImageUrl(context, HorizontalViewHolder.this.modularData.getData().getAdvertisementPicUrl(), adWidth, DEFAULT_AD_HEIGHT, true);
            ImageLoader.getInstance().loadWithPlaceholder(advertisementPicUrl, R.drawable.list_loading_goods2, adIv);
        } else {
            // Hidden when there is neither a height nor a URL; only the style-0 branch shows it
            // again on a later bind.
            adRl.setVisibility(View.GONE);
        }
        // Style is set before setData because setData calls notifyDataSetChanged. The rebinding
        // cells read style to choose the price row with or without the cart button.
        itemAdapter.setStyle(HorizontalViewHolder.this.modularData.getData().getIsShowShoppingCart());
        itemAdapter.setData(HorizontalViewHolder.this.modularData);

        // 设置Banner广告
        if (bannerAd == null) {
            bannerAd = new BannerAdBean();
        }
        // Copied from the module on every bind, so a reused holder's banner never acts on an older
        // module's link.
        bannerAd.setLinkId(modularData.getData().getLinkId());
        bannerAd.setTitle(modularData.getData().getModularTitle());
        bannerAd.setAdvertisementType(modularData.getData().getAdvertisementType());
        bannerAd.setBannerUrl(modularData.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(modularData.getData().getLinkValue());
    }

    @Override
    public void onGoodsModuleItemClick(View view, HomeGoodsModulesBean modularData, int pos) {
        // The add-to-cart area is recognised by its id; a tap anywhere else on the cell opens the
        // product. The cart tap does nothing when the item has a member price label, the case in
        // which bindGoods hides the cart icon.
        if (view.getId() == R.id.llyt_add_car) {
            if (StringUtil.isEmpty(modularData.getModularDataList().get(pos).getMemberPriceLabel())) {//没设置隐藏库存 商品上下架才可以 加入购物车
                // Only an item that is on sale (status 0) and not pre-sale reaches the cart
                // dialog, keyed by its local item id. Otherwise a non-zero status shows the stock
                // toast, which takes precedence over the pre-sale toast.
                if (modularData.getModularDataList().get(pos).getIsPreSale() == 0 && modularData.getModularDataList().get(pos).getItemStatus() == 0) {//不是预售才可以直接加入购物车
                    addCartDialog.addToCart((Activity) context, view, modularData.getModularDataList().get(pos).getLocalItemId() + "");
                } else {
                    if (modularData.getModularDataList().get(pos).getItemStatus() != 0) {
                        ToastUtils.show(context, "商品库存不足");
                    } else {
                        ToastUtils.show(context, "预售商品暂无法加入" + AppCache.getCartAlias(context));
                    }
                }
            }
        } else {
            //友盟埋点，区分埋点来源
            //广告商品模块点击商品事件点击量
            if (modularData.getModularStyle() == 0 && modularData.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            }
            // 商品滑动模块点击商品事件点击量
            else if (modularData.getModularStyle() == 3 && modularData.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageSlideForGoodsClickEvent");
            }

            // Every goods tap outside the cart area ends here, whatever the style; the analytics
            // event above fires only for the two known styles.
            IntentNavigator.openProductDetail(context, String.valueOf(modularData.getModularDataList().get(pos).getLocalItemId()));
        }
    }

    @Override
    public void onGoodsModuleButtonClick(HomeGoodsModulesBean modularData, int position) {
        //友盟埋点，区分埋点来源
        // 广告商品模块广告点击量
        MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");

        // 跳转到新的商品列表页面
        Intent intent = new Intent();
        // Reached from the banner and the more cell. position is ignored, and the list page
        // receives only the module id and the type given to the constructor.
        intent.putExtra("ModularId", modularData.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(context, NewNationalPavilionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 使用 RecyclerView 实现的商品列表
     */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Type 0 is also the type capped at 20 in the pool the constructor sets up.
         */
        private final static int VIEW_TYPE_ITEM = 0; //商品
        private final static int VIEW_TYPE_MORE = 1; //查看更多

        private BaseDataBean<HomeGoodsModulesBean> data;
        private GoodsModuleClickListener listener;
        /**
         * Holds the module's isShowShoppingCart value; only 1 selects the cart-button row, and any
         * other value selects the plain row.
         */
        private int style; // 是否显示购物车按钮, 1显示

        public ItemAdapter() {
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setListener(GoodsModuleClickListener listener) {
            this.listener = listener;
        }

        public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
            // Keeps a reference to the module data and rebinds every cell, so each new module must
            // go through here.
            this.data = new BaseDataBean<>();
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Goods cells inflate item_left_slide_goods_view and the more cell
            // item_promotion_more. getItemViewType returns only these two types, so the
            // IllegalArgumentException branch is unreachable while it does.
            if (viewType == VIEW_TYPE_ITEM) {
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_left_slide_goods_view, parent, false);
                viewHolder = new ViewHolder(rootView, listener);
            } else if (viewType == VIEW_TYPE_MORE) {
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_promotion_more, parent, false);
                viewHolder = new MoreViewHolder(rootView, listener);
            } else {
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "非法viewType:viewType=%d", viewType));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // bindPosition runs first so the cell's click tags hold this module and position.
            // Goods are read by position from modularDataList, so that list must have at least
            // itemTotal entries.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bindPosition(data.getData(), position);
                bindGoods((ViewHolder) holder, data.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The more cell is set to a 140dp square with a 5dp right gap on every bind,
                // whatever size its layout declares.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(140), SizeUtils.dp2px(140));
                lp.setMargins(0, 0, SizeUtils.dp2px(5), 0);

                ((MoreViewHolder) holder).layout_main.setLayoutParams(lp);
                ((MoreViewHolder) holder).bindPosition(data.getData(), position);

            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the "more" cell when isShowMore is 1 and itemTotal is at
            // least 8, the same case in which getItemCount() adds that extra cell.
            if (hasMoreCell() && position == getItemCount() - 1) {
                return VIEW_TYPE_MORE;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        /**
         * itemTotal 10 with isShowMore 1 gives 11 cells, the more cell being position 10.
         * itemTotal 7 gives 7 cells and no more cell, whatever isShowMore says. Before setData the
         * list is empty.
         */
        @Override
        public int getItemCount() {
            if (data != null) {
                if (hasMoreCell()) {//添加更多
                    return data.getData().getItemTotal() + 1;
                } else {
                    return data.getData().getItemTotal();
                }
            } else {
                return 0;
            }
        }

        /**
         * Reads data without a null check. It is only called once data is set: from getItemCount
         * after its own check, and from getItemViewType, which RecyclerView calls only for
         * existing positions.
         */
        private boolean hasMoreCell() {
            return data.getData().getItemTotal() >= 8 && data.getData().getIsShowMore() == 1;
        }

        private void bindGoods(ViewHolder vh, HomeGoodsModulesBean.ModularData modularData) {
            if (!StringUtil.isEmpty(modularData.getPicUrl())) {
                // Requests a thumbnail URL at size 300; nothing is loaded when the item has no
                // picture URL.
                String picUrl = ImageUrl.thumbnailUrl(App.getContext(), modularData.getPicUrl(), 300);
                ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2, vh.goodsPic);
            }

            if (!StringUtil.isEmpty(modularData.getTitle())) {
                if (modularData.getIsPreSale() == 1) {//预售的商品就显示预售标识
                    // The colour span covers characters 0 to 4, the four characters of the
                    // pre-sale prefix, in #FF5252.
                    SpannableString ss = SpanUtil.colorSpan("[预售]" + modularData.getTitle(), "#FF5252", 0, 4);
                    vh.title.setText(ss);
                } else if (modularData.getIsPreSale() == 0) {
                    vh.title.setText(modularData.getTitle());
                }
            }

            vh.dv.setDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());

            double memberPrice = modularData.getMemberPrice();
            double price = modularData.getPrice();

            // 购物车按钮

            if (1 == style) {
                vh.notAddCarStyleLayout.setVisibility(View.GONE);
                vh.addCarStyleLayout.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // old price is drawn crossed out.
                vh.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(vh.rmbTv1, vh.priceTv1, vh.oldPriceTv1,vh.svipLableTv1, memberPrice, price, modularData.getMemberPriceLabel(),modularData.getSviplabel() );

                // When a member price label is set, the cart icon is INVISIBLE rather than GONE,
                // so it keeps its space in the row.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {//有设置隐藏库存就会强制设置成隐藏
                    vh.addCarIv.setVisibility(View.VISIBLE);
                    // 在售且非预售显示红色购物车，否则显示灰色
                    if (modularData.getItemStatus() == 0 && modularData.getIsPreSale() == 0) {
                        vh.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                    } else {
                        vh.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                    }
                } else {
                    vh.addCarIv.setVisibility(View.INVISIBLE);
                }
                // Title alignment follows the row: left-aligned beside the cart button, centred in
                // the plain row.
                vh.title.setGravity(Gravity.LEFT);
            } else {
                vh.addCarStyleLayout.setVisibility(View.GONE);
                vh.notAddCarStyleLayout.setVisibility(View.VISIBLE);
                vh.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(vh.rmbTv, vh.priceTv, vh.oldPriceTv,vh.svipLableTv, memberPrice, price, modularData.getMemberPriceLabel(),modularData.getSviplabel() );
                vh.title.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            if (!StringUtil.isEmpty(modularData.getItemTradeType() + "")) {
                String bondIconUrl = GoodsTagManager.getInstance().getBondedIcon();
                String directMailIconUrl = GoodsTagManager.getInstance().getDirectMailIcon();
                // Type 1 shows the bonded badge and type 2 the direct-mail badge. Each is sized by
                // GoodsTagManager and then loaded with -1 as the placeholder. Other types hide the
                // badge.
                if (modularData.getItemTradeType() == 1) {
                    vh.goodsAttribute.setVisibility(View.VISIBLE);

                    GoodsTagManager.getInstance().applyBondedIconSize(vh.goodsAttribute.getLayoutParams());

                    ImageLoader.getInstance().loadWithPlaceholder(bondIconUrl, -1, vh.goodsAttribute);
                } else if (modularData.getItemTradeType() == 2) {
                    vh.goodsAttribute.setVisibility(View.VISIBLE);

                    GoodsTagManager.getInstance().applyDirectMailIconSize(vh.goodsAttribute.getLayoutParams());

                    ImageLoader.getInstance().loadWithPlaceholder(directMailIconUrl, -1, vh.goodsAttribute);
                } else {
                    vh.goodsAttribute.setVisibility(View.GONE);
                }
            }

            // 商品状态（售罄、已下架）
            if (!StringUtil.isEmpty(modularData.getItemStatus() + "")) {//商品上下架状态不为空
                // Statuses 1 and 2 stamp the picture; any other status uses INVISIBLE, so the
                // stamp keeps its space.
                if (modularData.getItemStatus() == 1) {//商品已下架
                    vh.goodsState.setImageResource(R.drawable.ic_yixiajia);
                    vh.goodsState.setVisibility(View.VISIBLE);
                } else if (modularData.getItemStatus() == 2) {//商品已售罄
                    vh.goodsState.setImageResource(R.drawable.ic_sale_out);
                    vh.goodsState.setVisibility(View.VISIBLE);
                } else {//正常销售
                    vh.goodsState.setVisibility(View.INVISIBLE);
                }
            }

            //video 动态图标
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                // Needs all three: AppCache.isLiveAccountSufficient(), a non-empty icon URL and
                // status 0; otherwise the icon is removed with GONE.
                vh.mIvVideoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithPlaceholder(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default,
                        vh.mIvVideoIcon);
            } else {
                vh.mIvVideoIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Fills one price row. With a member price label, the label replaces the price in red, and
         * the currency sign, SVIP icon and old price are hidden. Otherwise a positive memberPrice
         * is the main price and price is the crossed-out old one, shown only when memberPrice is
         * lower. A memberPrice of 0 or less shows price alone.
         */
        private void bindPrice(TextView rmbTv, TextView priceTv, TextView oldPriceTv,ImageView svipTv,
                               double memberPrice, double price, String memberPriceLabel,
                               String sviplabel ) {
            if (StringUtil.isEmpty(memberPriceLabel)) {//未设置会员价标签
                rmbTv.setVisibility(View.VISIBLE);
                //判断是否有SVIP标签
                if (StringUtil.isEmpty(sviplabel)){
                    svipTv.setVisibility(View.GONE);
                    rmbTv.setTextColor(Color.parseColor("#ff5252"));
                    priceTv.setTextColor(Color.parseColor("#ff5252"));
                }else {
                    // With an SVIP icon the currency sign and price turn dark grey (#333333);
                    // without one they are red (#ff5252).
                    svipTv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), svipTv);

                    rmbTv.setTextColor(Color.parseColor("#333333"));
                    priceTv.setTextColor(Color.parseColor("#333333"));
                }


                if (memberPrice > 0) {
                    // The last two characters, the decimals, are shrunk to 10dp. For example, 12.5
                    // formats as "12.50" (length 5), so the span runs from index 3 to 5 and covers
                    // "50".
                    String priceStr = "" + priceFormat.format(memberPrice);
                    priceTv.setText(SpanUtil.sizeSpan(new SpannableStringBuilder(priceStr), SizeUtils.dp2px(10),
                            priceStr.length() - 2, priceStr.length()));
                    // The old price text is written only when it differs, and shown only when
                    // memberPrice is below price; when memberPrice is higher, the text is set but
                    // hidden.
                    if (memberPrice != price) {
                        oldPriceTv.setText("\u00a5" + priceFormat.format(price));
                    }

                    if (memberPrice < price) {
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.GONE);
                    }
                } else {
                    // The plain price is shown and the old-price text is emptied, so no
                    // crossed-out amount appears.
                    priceTv.setText(priceFormat.format(price));
                    oldPriceTv.setText("");
                }
            } else {//设置了会员价标签
                rmbTv.setVisibility(View.GONE);
                svipTv.setVisibility(View.GONE);
                priceTv.setText(memberPriceLabel);
                priceTv.setTextColor(Color.parseColor("#ff5252"));
                oldPriceTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 普通商品
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.rlyt_style_no_add_car)
        LinearLayout notAddCarStyleLayout;
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv;
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv;
        @Bind(R.id.tv_rmb)
        TextView rmbTv;
        @Bind(R.id.tv_vip_level)
        ImageView svipLableTv;

        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1;
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;
        @Bind(R.id.tv_rmb_1)
        TextView rmbTv1;
        @Bind(R.id.tv_vip_level_1)
        ImageView svipLableTv1;
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.horizontal_goods_video_iv)
        ImageView mIvVideoIcon;

        /**
         * Receives both kinds of click; when null, clicks do nothing.
         */
        GoodsModuleClickListener listener;

        ViewHolder(View itemView, GoodsModuleClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Stores the module and position as tags on the cell's main layout. onViewClicked reads
         * them back, so this must run before any click.
         */
        public void bindPosition(HomeGoodsModulesBean data, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, data);
        }

        @OnClick({R.id.left_slide_goods_ll, R.id.llyt_add_car})
        public void onViewClicked(View view) {
            if (listener != null) {
                listener.onGoodsModuleItemClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }
    }

    /**
     * 查看更多
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        GoodsModuleClickListener listener;

        MoreViewHolder(View itemView, GoodsModuleClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Same tag scheme as ViewHolder, kept on layout_main.
         */
        public void bindPosition(HomeGoodsModulesBean data, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, data);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            // Passes the module and position to onGoodsModuleButtonClick, which opens the module's
            // full goods list.
            if (listener != null) {
                listener.onGoodsModuleButtonClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
