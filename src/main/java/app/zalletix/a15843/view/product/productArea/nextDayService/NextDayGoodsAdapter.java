/*
 * Shows each goods row of a list and its cart controls, and turns taps on those controls into cart
 * requests and an animation of a picture flying to the cart. Binding draws the picture, a status
 * badge and the price text, and shows or hides the add button, the quantity stepper or a status
 * text from the goods' status and stock. Each click first calls prepareFlyImage, which records the
 * row position, the tap location and a fly image in fields. It then asks ProductCartPresenter to
 * fetch SKU info or to change the cart. The presenter's callbacks and the SKU dialog's confirm
 * come back to this adapter, so they read those fields to find the row to update and where the
 * animation starts.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.ProductCartPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextSpanUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.List;
import java.util.Map;

public class NextDayGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements ProductSkuView, CartCallback, NewProdetailSkuDialog.OnSkuConfirmListener {

    /**
     * Created in the constructor with this adapter as both its SKU view and its cart callback, so
     * every request result comes back to the methods at the end of this class.
     */
    private ProductCartPresenter cartPresenter;

    private ViewGroup animationContainer;
    private ImageView flyImageView;
    /**
     * Row index of the last tapped control. Every callback reads getData().get(clickedPosition),
     * so only one row is tracked at a time, and a second tap before a reply arrives moves the
     * update to the newer row.
     */
    private int clickedPosition;
    private Context context;
    private ImageView cartIcon;
    /**
     * Window coordinates of the last tapped control. prepareFlyImage fills this array in place and
     * onAddToCartSuccess passes it to playAddToCartAnimation as the start point.
     */
    private int[] location = new int[2];

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    /**
     * Sent with every fetchSkuInfo and addToCart call made here. It stays empty until
     * setSelectedTime is called.
     */
    private String selectedTime = "";


    private NewProdetailSkuDialog skuDialog;

    /**
     * The context is cast to Activity here and again in later methods, so any context that is not
     * an Activity throws ClassCastException at construction.
     */
    public NextDayGoodsAdapter(Context context, ImageView cartIcon) {
        super(R.layout.item_take_away_speediness);
        this.context = context;
        this.cartIcon = cartIcon;

        cartPresenter = new ProductCartPresenter((Activity) context);
        cartPresenter.setSkuView(this);
        cartPresenter.setCartCallback(this);

        skuDialog = new NewProdetailSkuDialog((Activity) context);
        skuDialog.setListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(final BaseViewHolder helper, final GoodsBean goods) {
        ImageView imageView = helper.getView(R.id.item_take_away_goods_iv);
        ImageView goodsSaleStatus = helper.getView(R.id.item_take_away_goods_sale_status_iv);
        TextView tv = helper.getView(R.id.item_take_away_goods_name_tv);
        TextView priceTv = helper.getView(R.id.item_take_away_goods_price_tv);
        TextView rmbTv = helper.getView(R.id.item_take_away_goods_rmb_tv);
        TextView rawPriceTv = helper.getView(R.id.item_take_away_goods_raw_price_tv);
        ImageView addCartIcon = helper.getView(R.id.item_take_away_goods_to_shopcart_iv);
        LinearLayout numEditLl = helper.getView(R.id.item_take_away_goods_num_edit_ll);
        ImageView addNumIcon = helper.getView(R.id.item_take_away_goods_num_add_iv);
        ImageView removeNumIcon = helper.getView(R.id.item_take_away_goods_num_remove_iv);
        TextView numTv = helper.getView(R.id.item_take_away_goods_num_tv);
        TextView tvGoodsDescription = helper.getView(R.id.item_take_away_goods_description_tv);

        // Shows the default goods drawable while the picture URL loads or when it fails.
        ImageLoader.getInstance().loadWithPlaceholder(goods.getPicUrl(), R.drawable.ic_goods_default, imageView);

        // 设置商品销售状态
        if (goods.getItemStatus() == 0) {
            goodsSaleStatus.setVisibility(View.GONE);
        } else if (goods.getItemStatus() == 2) {
            goodsSaleStatus.setVisibility(View.VISIBLE);
            goodsSaleStatus.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsSaleStatus.setVisibility(View.VISIBLE);
            goodsSaleStatus.setImageResource(R.drawable.ic_yixiajia);
        }

        StringUtil.setText(tv, goods.getTitle());

        String priceStr;
        String rawPriceStr;
        // With a positive member price, the member price text is the main price and the regular
        // price gets a ¥ prefix, a strike-through and the raw price view. Otherwise the regular
        // price with ¥ is the main price and the raw price view is emptied. Only the regular price
        // gets the ¥ prefix.
        if (goods.getMemberPrice() > 0) {
            priceStr = goods.getMemberPriceText();
            rawPriceStr = "¥" + goods.getPriceText();
            rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTv.setText(rawPriceStr);
        } else {
            priceStr = "¥" + goods.getPriceText();
            rawPriceTv.setText("");
        }
        SpannableStringBuilder priceSSB = new SpannableStringBuilder(priceStr);

        // Resizes only the last two characters to 12dp. For example "¥12.50" has length 6, so
        // characters 4 to 6 ("50") are resized and "¥12." keeps the view's size.
        priceTv.setText(TextSpanUtil.setSpanSize(priceSSB, DimensionUtil.dipToPx(context, 12),
                priceStr.length() - 2, priceStr.length()));

        // With no member price label, the price views and the cart controls follow the item
        // status. With a label, the label replaces the price and every cart control is hidden.
        if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
            rawPriceTv.setVisibility(View.VISIBLE);
            rmbTv.setVisibility(View.VISIBLE);
            // Status 2 and status 1 are checked before the pre-sale flag, so a sold-out or removed
            // item never shows the pre-sale text.
            if (goods.getItemStatus() == 2) {
                // 已卖光的商品
                numEditLl.setVisibility(View.GONE);
                addCartIcon.setVisibility(View.GONE);
                tvGoodsDescription.setVisibility(View.VISIBLE);
                tvGoodsDescription.setTextColor(context.getResources().getColor(R.color.light_text_color));
                tvGoodsDescription.setText("卖光啦");
            } else if (goods.getItemStatus() == 1) {
                // 已下架的商品
                numEditLl.setVisibility(View.GONE);
                addCartIcon.setVisibility(View.GONE);
                tvGoodsDescription.setVisibility(View.VISIBLE);
                tvGoodsDescription.setTextColor(context.getResources().getColor(R.color.light_text_color));
                tvGoodsDescription.setText("已下架");
            } else if (goods.isPreSale()){
                // 预售中商品
                numEditLl.setVisibility(View.GONE);
                addCartIcon.setVisibility(View.GONE);
                tvGoodsDescription.setVisibility(View.VISIBLE);
                tvGoodsDescription.setTextColor(context.getResources().getColor(R.color.main_color));
                tvGoodsDescription.setText("预售中");
            } else {
                /**
                 * 正常商品展示
                 * 数量为0时显示加入购物车按钮
                 */
                tvGoodsDescription.setVisibility(View.GONE);
                // A count of 0 shows only the single add button. A positive count shows the
                // stepper with its number.
                if (goods.getItemNum() == 0) {
                    numEditLl.setVisibility(View.GONE);
                    addCartIcon.setVisibility(View.VISIBLE);
                } else {
                    //该商品需要加减
                    numEditLl.setVisibility(View.VISIBLE);
                    addCartIcon.setVisibility(View.GONE);
                    if (goods.getItemNum() <= 0) {
                        removeNumIcon.setImageResource(R.drawable.ic_num_remove_gray);
                    } else {
                        removeNumIcon.setImageResource(R.drawable.ic_num_remove_red);
                    }
                }

                // The add icon turns gray once the count reaches the store count. The add click
                // handler checks the same limit and shows a toast instead of sending a request.
                if (goods.getItemNum() >= goods.getStoreCount()) {
                    addNumIcon.setImageResource(R.drawable.ic_num_add_gray);
                } else {
                    addNumIcon.setImageResource(R.drawable.ic_num_add_red);
                }
            }

            // Runs after the visibility set just above, so the raw price is hidden whenever the
            // member price equals the price, including when both are 0.
            if (goods.getMemberPrice() == goods.getPrice()) {
                rawPriceTv.setVisibility(View.GONE);
            } else {
                rawPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            priceTv.setText(goods.getMemberPriceLabel());
            rmbTv.setVisibility(View.INVISIBLE);
            rawPriceTv.setVisibility(View.GONE);
            numEditLl.setVisibility(View.GONE);
            addCartIcon.setVisibility(View.GONE);
        }

        // The number view is filled for every row, even when the stepper is hidden.
        numTv.setText(goods.getItemNum() + "");

        // Each handler captures the bound goods object, but it reads helper.getAdapterPosition()
        // at click time, so the recorded position is the row's current one.
        addCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareFlyImage(v, goods, helper.getAdapterPosition());
                if (goods.isHasSku()) {
                    // Goods with a SKU get their spec info first. The reply arrives in
                    // showSkuInfo, which opens the SKU dialog, and the dialog's confirm lands in
                    // onAddCart.
                    cartPresenter.fetchSkuInfo(goods.getLocalItemId(), "2", selectedTime, "", v);
                } else {
                    // Goods without a SKU go straight to the cart. Success arrives in
                    // onAddToCartSuccess, which sets the row count and plays the fly animation.
                    cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId()), goods.getLocalItemId(), "1", "0", 1, "",
                            2, selectedTime, v);
                }
            }
        });

        addNumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareFlyImage(v, goods, helper.getAdapterPosition());
                // Same stock limit as the gray add icon. At or above the store count, only a toast
                // is shown.
                if (goods.getItemNum() >= goods.getStoreCount()) {
                    ToastUtils.show(context, context.getString(R.string.out_of_range));
                } else {
                    if (goods.isHasSku()) {
                        // 商品有sku
                        //是否有规格商品，有走接口
                        cartPresenter.fetchSkuInfo(goods.getLocalItemId(), "2", selectedTime, "", v);
                    } else {
                        // 商品没有sku
                        cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId()), goods.getLocalItemId(), "1", "0", 1, "",
                                2, selectedTime, v);
                    }
                }
            }
        });

        removeNumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareFlyImage(v, goods, helper.getAdapterPosition());
                // Clearing the fly image makes onAddToCartSuccess skip the animation, so a
                // decrease updates the count without anything flying to the cart.
                flyImageView = null;
                if (goods.getItemNum() <= 0) {
                    ToastUtils.show(context, context.getString(R.string.cannot_reduce_more));
                } else {
                    if (goods.isHasSku()) {
                        // SKU goods cannot be reduced from the list. The user only gets a tip.
                        ToastUtils.show(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                    } else {
                        // This call differs from the add calls only in its fifth argument, 0 here
                        // and 1 there.
                        cartPresenter.addToCart(SessionManager.getCustomerId() + "", goods.getLocalItemId(), "1", "0", 0, "",
                                2, selectedTime, v);
                    }
                }
            }
        });
    }

    /**
     * Stores the tapped row and copies the tapped view's window position into the shared location
     * array. A new ImageView loading the goods picture is made only when a cart icon exists, so
     * without a cart icon no animation can follow.
     */
    private void prepareFlyImage(View v, GoodsBean goods, int clickedPosition) {
        this.clickedPosition = clickedPosition;
        v.getLocationInWindow(location);
        if (cartIcon != null) {
            flyImageView = new ImageView(context);
            ImageLoader.getInstance().loadImage(goods.getPicUrl(), flyImageView);
        } else {
            flyImageView = null;
        }
    }

    /**
     * Puts the fly image in a fresh overlay at 35dp from the left, then moves it across by the
     * cart's x minus 35dp, so it ends at the cart's x. For example, a cart at (900, 1800), a tap
     * at y 600 and 35dp equal to 105px give valueX 795 and valueY 1200, so the image travels from
     * left 105 to left 900.
     */
    public void playAddToCartAnimation(final View view, int[] location) {
        if (cartIcon != null) {
            animationContainer = null;
            animationContainer = addAnimationLayer();
            animationContainer.addView(view);
            final View v = layoutFlyImage(animationContainer, view, location);
            int[] cartLocation = new int[2];
            cartIcon.getLocationInWindow(cartLocation);

            int valueX = cartLocation[0] - DimensionUtil.dipToPx(context, 35);
            int valueY = cartLocation[1] - location[1];

            TranslateAnimation translateX = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, valueX,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            translateX.setInterpolator(new LinearInterpolator());
            translateX.setRepeatCount(0);// 动画循环次数
            translateX.setFillAfter(true);

            TranslateAnimation translateY = new TranslateAnimation(Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, valueY);
            translateY.setInterpolator(new AccelerateInterpolator());
            translateY.setRepeatCount(0);// 动画循环次数
            translateY.setFillAfter(true);

            // With false, each child keeps its own interpolator. The linear move across and the
            // accelerating move down trace a curve, and the 800 ms set on the group applies to
            // both.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(false);
            animationSet.addAnimation(translateY);
            animationSet.addAnimation(translateX);
            animationSet.setDuration(800L);

            v.startAnimation(animationSet);
            // Shows the fly image when the animation starts and hides it when it ends. The view
            // stays in the overlay after that.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds a full-size transparent LinearLayout with the id Integer.MAX_VALUE - 1 and adds it to
     * the window's decor view, so the fly image can be drawn above every other view.
     */
    private ViewGroup addAnimationLayer() {
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayer = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayer.setLayoutParams(lp);
        animLayer.setId(Integer.MAX_VALUE - 1);
        animLayer.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayer);
        return animLayer;
    }

    /**
     * Makes the image a 30dp square with a 35dp left margin. Its top margin is the tapped view's
     * window y minus 90 raw pixels, and that 90 is not scaled by density.
     */
    private View layoutFlyImage(ViewGroup viewGroup, View view, int[] location) {
        int leftMargin = DimensionUtil.dipToPx(context, 35);
        int topMargin = location[1] - 90;
        int size = DimensionUtil.dipToPx(context, 30);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Posts the cart-selection-changed event, then writes the count as a string to the row at
     * clickedPosition and redraws the whole list.
     */
    private void updateItemNum(Activity activity, String num) {
        EventPoster.getInstance().postCartSelectionChanged();
        GoodsBean goodsBean = getData().get(clickedPosition);
        goodsBean.setItemNum(num);
        notifyDataSetChanged();
    }


    @Override
    public void showSkuInfo(ProSkuInfoBean data) {
        // A zero stock count stops here with a toast, and so does a single delivery type whose
        // business type is "6". Otherwise the SKU data is tagged with the row's local item id and
        // stock type 2, and the dialog is shown only if it is not already on screen.
        if (data.getStoreCount() == 0) {
            ToastUtils.show(context, context.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = data.getDeliveryTypeList();
        if (!CollectionUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1) {
            String deliveryBusinessType = deliveryTypeList.get(0).getDeliveryBusinessType();
            if ("6".equals(deliveryBusinessType)) {
                ToastUtils.show(context, context.getString(R.string.please_go_to_special_meal_place_orders));
                return;
            }
        }
        GoodsBean goodsBean = getData().get(clickedPosition);
        data.setLocalItemId(goodsBean.getLocalItemId());
        data.setStockType(2);
        skuDialog.showSkuInfo(data, 0);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }

    }


    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showAddressError() {

    }

    @Override
    public void onCartCountLoaded(int cartCount) {
        // Adds the loaded count to the row's current count. For example, a row at 2 with a
        // cartCount of 1 becomes "3".
        int itemNum = getData().get(clickedPosition).getItemNum();
        updateItemNum((Activity) context, (cartCount + itemNum) + "");
    }

    @Override
    public void onAddToCartSuccess(String itemId, int buyNum, int processCenterId) {
        // The row count is replaced by the returned buyNum, not increased. The fly image is null
        // after a decrease or without a cart icon, so only those cases skip the animation.
        updateItemNum((Activity) context, buyNum + "");
        if (flyImageView != null) {
            playAddToCartAnimation(flyImageView, location);
        }
        EventPoster.getInstance().postCartClearSelection();
    }

    @Override
    public void onSkuChanged(String price, String num) {

    }

    @Override
    public void onRequestFailed(int eventTag, ApiResponse response, String description) {
        // Only failures tagged 0 reach the user, as a toast with the response message. Every other
        // tag is ignored.
        if (eventTag == 0) {
            ToastUtils.show(context, response.getMessage() + "");
        }
    }


    @Override
    public void onOrderSubmitted(int orderType, ContentValues params) {

    }

    @Override
    public void onBuyNow(Map<String, Object> objectMap, Button btn) {

    }

    @Override
    public void onAddCart(Map<String, Object> objectMap, Button btn) {
        // Called when the SKU dialog is confirmed, and it uses the row recorded at the last tap.
        // ItemCount, SkuId and ProcessingId must all be in the map, because a missing key makes
        // toString throw a NullPointerException.
        GoodsBean goodsBean = getData().get(clickedPosition);
        cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId())
                , goodsBean.getLocalItemId()
                , objectMap.get("ItemCount").toString()
                , objectMap.get("SkuId").toString()
                , 1
                , objectMap.get("ProcessingId").toString()
                , 2, selectedTime, btn);
    }
}
