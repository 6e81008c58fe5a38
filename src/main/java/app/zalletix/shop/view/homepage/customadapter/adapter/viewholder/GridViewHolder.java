/*
 * Shows a homepage module of goods as a two-column grid with an optional title and a "more" link,
 * and lets each cell open its product or add it to the cart. bindData copies the module into the
 * shared field modular, hands its list to the inner GoodsGridAdapter and registers the click
 * listeners again, which read modular and modularType at tap time. The adapter then binds each
 * cell: a square picture, the title, prices through bindPrice in one of two layouts chosen by
 * layoutMode, the discount, a trade-type icon, a sale-state badge, an optional video icon and the
 * grid divider lines.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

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
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean.ModularData;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 商品列表类型：2图样式
 */
public class GridViewHolder extends RecyclerView.ViewHolder {
    /**
     * Two columns; the divider rules at the end of bindItem depend on this count.
     */
    private static final int COLUMN_COUNT = 2;
    /**
     * Two fixed decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    private Context context;
    /**
     * Created once in the constructor and refilled with each module's list in bindData.
     */
    GoodsGridAdapter goodsAdapter;
    private HomeGoodsModulesBean modular;
    /**
     * One cart helper, built once and reused for every add-to-cart tap in this holder.
     */
    private AddCartDialog cartHelper;
    /**
     * Kept as a string and parsed to an int only when "more" is tapped.
     */
    private String modularType;

    public GridViewHolder(View itemView) {
        super(itemView);

        // ButterKnife must fill the fields before the grid is configured below.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        goodsAdapter = new GoodsGridAdapter(R.layout.item_multitude_goods_view);
        cartHelper = new AddCartDialog(context, "0", "0");
        multitudeGoodsGv.setAdapter(goodsAdapter);
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
        multitudeGoodsGv.setFocusable(false);
    }

    /**
     * The listeners are set again on each bind; each reads the holder's current modular field when
     * tapped, so a recycled holder acts on the module it last bound.
     */
    public void bindData(BaseDataBean<HomeGoodsModulesBean> data, String modularType) {
        modular = data.getData();
        goodsAdapter.setNewData(modular.getModularDataList());
        this.modularType = modularType;
        if (!StringUtil.isEmpty(modular.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(modular.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        // Only the value 1 shows the link; any other value hides it.
        goodsMoreTv.setVisibility(modular.getIsShowMore() == 1 ? View.VISIBLE : View.GONE);
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"CustomHomePageTwoPicForMoreClickEvent");
                Intent intent = new Intent();
                intent.putExtra("ModularId", modular.getModularId());
                intent.putExtra("modularType", IntParser.parseInt(GridViewHolder.this.modularType));
                intent.setClass(context, NewNationalPavilionActivity.class);
                context.startActivity(intent);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(context,"CustomHomePageTwoPicForGoodsClickEvent");
                // position indexes the same list given to setNewData above, so it matches the
                // tapped cell.
                ModularData modularData = modular.getModularDataList().get(position);
                IntentNavigator.openProductDetail(GridViewHolder.this.context, String.valueOf(modularData.getLocalItemId()));
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                int childViewId = view.getId();
                // Only the cart area, registered per cell through addOnClickListener, is handled
                // here. A good is added only when its pre-sale flag and its status are both 0;
                // otherwise any nonzero status gives the stock message (status 2 with pre-sale 1,
                // for example), and only pre-sale with status 0 gives the pre-sale message.
                if (childViewId == R.id.llyt_add_car) {
                    if (modular.getModularDataList().get(position).getIsPreSale() == 0
                            && modular.getModularDataList().get(position).getItemStatus() == 0) {
                        // The cast needs the itemView's context to be an Activity, else it throws
                        // ClassCastException.
                        cartHelper.addToCart((Activity) context, view, "" + modular.getModularDataList().get(position).getLocalItemId());
                    } else {
                        if(modular.getModularDataList().get(position).getItemStatus() != 0){
                            ToastUtil.show(context, "商品库存不足");
                        }else {
                            ToastUtil.show(context, "预售商品暂无法加入购物车");
                        }
                    }
                }
            }
        });
        // convert reads layoutMode when each cell is bound, so cells bound after this call use the
        // module's shopping-cart flag.
        goodsAdapter.setLayoutMode(data.getData().getIsShowShoppingCart());
    }


    /**
     * Inner adapter that uses the outer priceFormat; item taps and cart taps go to the listeners
     * set in bindData.
     */
    class GoodsGridAdapter extends BaseQuickAdapter<ModularData, BaseViewHolder> {
        @DrawableRes
        private static final int PLACEHOLDER_IMAGE = R.drawable.list_loading_goods2;
        /**
         * 1 selects the layout with the cart button; any other value selects the plain layout.
         */
        private int layoutMode;

        @Override
        protected void convert(BaseViewHolder holder, ModularData item) {
            bindItem(holder, item);
        }

        public void setLayoutMode(int layout_mode) {
            layoutMode = layout_mode;
        }

        GoodsGridAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Called for each cell by convert; it sizes and loads the picture, then fills the text,
         * prices, badges and dividers from modularData.
         */
        protected void bindItem(BaseViewHolder holder, final ModularData modularData) {
            // Registers the cart area so its taps reach the OnItemChildClickListener set in
            // bindData.
            holder.addOnClickListener(R.id.llyt_add_car);
            final ImageView goodsPic = (ImageView) holder.getView(R.id.goods_pic);
            int laySize = goodsPic.getLayoutParams().width;
            // Half the screen after 30dp of padding and a 10-pixel gap: on a 1080-pixel screen at
            // density 3 that is (1080 - 10 - 90) / 2 = 490 pixels, used for both width and height.
            int width = (ScreenUtils.getScreenWidth() - 10 - SizeUtils.dp2px(30f)) / 2;//padding 15 图片间距10
            // New RelativeLayout.LayoutParams replace the old ones, so margins or rules from the
            // layout file are not kept for this view.
            goodsPic.setLayoutParams(new RelativeLayout.LayoutParams(width,width));//设定正方形图片
            // A recycled view keeps a single listener: the one from the previous bind, which
            // captured the earlier goods, is removed before the new one is added.
            LayoutListeners.replace(goodsPic, R.id.goods_pic, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Loads the thumbnail with the loading placeholder after each layout change of
                    // the picture, using this bind's modularData.
                    ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(mContext, modularData.getPicUrl(), 400), PLACEHOLDER_IMAGE, goodsPic);
                }
            });
            // On a first bind the width changes from the layout file's value, so the listener does
            // the loading; a recycled cell already at 490 keeps its width and loads here directly.
            if (laySize == holder.getView(R.id.goods_pic).getLayoutParams().width) {
                ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(mContext, modularData.getPicUrl(), 400), PLACEHOLDER_IMAGE, goodsPic);
            }

            DiscountView discountView = (DiscountView) holder.getView(R.id.discount_view);
            // The span colours characters 0 to 4, the prefix; values other than 0 or 1 leave the
            // title as it was.
            if (modularData.getIsPreSale() == 1) {
                holder.setText(R.id.title, SpanUtil.colorSpan("[预售]" + modularData.getTitle(),"#FF5252", 0, 4));
            } else if (modularData.getIsPreSale() == 0) {
                holder.setText(R.id.title,modularData.getTitle());
            }

            double memberPrice = modularData.getMemberPrice();
            double price = modularData.getPrice();
            ((TextView) holder.getView(R.id.price_tv)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|
                    Paint.STRIKE_THRU_TEXT_FLAG);
            //如果是加入购物车版本
            ((TextView) holder.getView(R.id.price_tv_1)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|
                    Paint.STRIKE_THRU_TEXT_FLAG);

            // setGone(id, true) makes a view visible and false makes it gone, so mode 1 shows the
            // cart row and hides the plain row; the else branch does the reverse.
            if (1 == layoutMode) {
                holder.setGone(R.id.rlyt_add_car, true);

                holder.setGone(R.id.rlyt_not_add_car, false);

                bindPrice( (TextView) holder.getView(R.id.member_price_1), (TextView) holder.getView(R.id.price_tv_1), (ImageView) holder.getView(R.id.tv_vip_level_1), memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());

                ImageView addCarIv = (ImageView) holder.getView(R.id.iv_add_car);
                // The cart icon shows only without a member price label: gray when the good is
                // pre-sale or has a nonzero status, red otherwise; INVISIBLE keeps its space when
                // hidden.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                    addCarIv.setVisibility(View.VISIBLE);
                     if(modularData.getIsPreSale() != 0 || modularData.getItemStatus() != 0){
                        addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_gray));
                    }else{
                         addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_red));
                     }
                }else {
                    addCarIv.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.setGone(R.id.rlyt_add_car, false);

                holder.setGone(R.id.rlyt_not_add_car, true);

                bindPrice( (TextView) holder.getView(R.id.member_price), (TextView) holder.getView(R.id.price_tv), (ImageView) holder.getView(R.id.tv_vip_level), memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());
            }



            // The discount and the reduce-price label go to DiscountView in both layout modes.
            discountView.setDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());

            int itemTradeType = modularData.getItemTradeType();
            String bondedIconUrl = GoodsTagManager.getInstance().getBondedIcon();
            String directMailIconUrl = GoodsTagManager.getInstance().getDirectMailIcon();
            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each sized through
            // GoodsTagManager before loading; any other type hides the view.
            if (itemTradeType == 1) {
                holder.setGone(R.id.goods_attribute,true);
                GoodsTagManager.getInstance().applyBondedIconSize(holder.getView(R.id.goods_attribute).getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(bondedIconUrl, -1, (ImageView)holder.getView(R.id.goods_attribute));
            } else if (itemTradeType == 2) {
                holder.setGone(R.id.goods_attribute,true);
                GoodsTagManager.getInstance().applyDirectMailIconSize(holder.getView(R.id.goods_attribute).getLayoutParams());
                ImageLoader.getInstance().loadWithPlaceholder(directMailIconUrl, -1, (ImageView)holder.getView(R.id.goods_attribute));
            } else {
                holder.setGone(R.id.goods_attribute,false);
            }

            // Any status other than 1 or 2 hides the badge.
            if (modularData.getItemStatus() == 1) {//商品是否下架 (0:上架,1:下架,2:缺货)
                holder.setVisible(R.id.goods_state,true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext,R.drawable.ic_yixiajia));
            } else if (modularData.getItemStatus() == 2) {
                holder.setVisible(R.id.goods_state,true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext,R.drawable.ic_sale_out));
            } else {
                holder.setVisible(R.id.goods_state,false);
            }
            
            //加载视频图标
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0){
                holder.setVisible(R.id.small_2_pics_goods_video_iv,true);
                ImageLoader.getInstance().loadWithPlaceholder(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView)holder.getView(R.id.small_2_pics_goods_video_iv));
            }else {
                holder.setVisible(R.id.small_2_pics_goods_video_iv,false);
            }
            // With two columns, even positions are the left column and show the right divider;
            // positions 0 and 1 form the first row and hide the top divider. Position 3, for
            // example, hides the right line and shows the top line.
            holder.setGone(R.id.right_line,holder.getAdapterPosition() % 2 == 0);
            holder.setGone(R.id.top_line,holder.getAdapterPosition() < 2);
        }


        /**
         * A non-empty member price label replaces the prices: the label shows in red and the VIP
         * icon and original price are hidden. Without a label, a VIP label gives the VIP icon and
         * dark text, otherwise red text and no icon.
         */
        private void bindPrice(TextView memberPriceTv, TextView priceTv, ImageView vipLevelIv, double memberPrice, double price, String memberPriceLabel, String sviplabel) {

            if (StringUtil.isEmpty(memberPriceLabel)) { //显示会员价

                if (StringUtil.isEmpty(sviplabel)) {
                    vipLevelIv.setVisibility(View.GONE);
                    memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    vipLevelIv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), vipLevelIv);
                    memberPriceTv.setTextColor(Color.parseColor("#333333"));
                }

                if (memberPrice > 0) {
                    // For 129.9 this is "¥129.90": the last two characters "90" get 10dp, the sign
                    // at index 0 gets 11dp, and indexes 1 up to the dot at index 4, "129", get
                    // 14dp.
                    String memberPricePoint = "\u00A5" + priceFormat.format(memberPrice);

                    memberPriceTv.setText(SpanUtil.sizeSpan(SpanUtil.sizeSpan(SpanUtil.sizeSpan(new SpannableStringBuilder
                            (memberPricePoint), SizeUtils.dp2px(10f),memberPricePoint.length() - 2,memberPricePoint.length()), SizeUtils.dp2px(11f),0,1),SizeUtils.dp2px(14f),1,memberPricePoint.indexOf('.')));

                    // The original price text is rewritten only when the two prices differ, and
                    // the view shows only when the member price is lower: member 80 and price 100
                    // shows ¥100.00 struck through, member 100 and price 100 hides it.
                    if (memberPrice != price) {
                        priceTv.setText(String.format("%s%s","\u00A5",priceFormat.format(price)));
                    }

                    priceTv.setVisibility(memberPrice < price ? View.VISIBLE : View.GONE);

                } else {
                    // A member price of 0 or less falls back to the plain price with no currency
                    // sign and clears the original price text without changing its visibility.
                    memberPriceTv.setText(priceFormat.format(price));
                    priceTv.setText("");
                }

            } else {
                vipLevelIv.setVisibility(View.GONE);
                memberPriceTv.setText(memberPriceLabel);
                memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                priceTv.setVisibility(View.GONE);
            }
        }
    }

}
