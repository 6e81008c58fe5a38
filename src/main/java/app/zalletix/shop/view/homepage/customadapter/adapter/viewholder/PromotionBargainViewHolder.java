/*
 * Shows the homepage bargain module and runs the bargain-to-order flow for its items. bindData
 * fills a one-column list through the inner BargainGoodsAdapter, sets the header and the show-more
 * link, and chains three presenters and a SKU dialog. A button tap records the item in fields and
 * submits a bargain; success loads SKU info, which either opens the dialog or orders directly
 * through addBargainToCart. The dialog's buy-now choice also ends in addBargainToCart, whose cart
 * presenter callbacks navigate or show toasts. Every callback reads the recorded fields when it
 * fires, so they describe the latest tap.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.BargainCallback;
import app.zalletix.a15843.view.homepage.customadapter.presenter.BargainPresenter;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:砍价模块
 */

public class PromotionBargainViewHolder extends BaseViewHolder implements NewProdetailSkuDialog.OnSkuConfirmListener {
    @Bind(R.id.recycler_view)
    RecyclerView mBargainGoodsGv; //砍价商品
    @Bind(R.id.module_title_tv)
    TextView mTvTitle; //标题
    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;
    @Bind(R.id.module_head_rl)
    RelativeLayout mHeadRl;
    @Bind(R.id.tv_showmore)
    TextView mTvShowMore;
    /**
     * Taken from the item view. bindData casts it to Activity for the dialogs and for some
     * navigation, so the holder must be inflated with an Activity context or those casts throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Replaced with a new instance on every bindData call, and the click listeners read items from
     * it by position.
     */
    BargainGoodsAdapter goodsAdapter;

    public PromotionBargainViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    /**
     * Kept after bindData so the show-more click reads the first item's type at click time rather
     * than at bind time.
     */
    private BargainModularItemBean modularBean;
    private ProductSkuInfoPresenter bargainPresenter;
    private NewProdetailSkuDialog skuDialog;
    private CartOrderPresenter assistPresenter;
    /**
     * These fields record the last tapped item at child-click time. The asynchronous bargain, SKU
     * and cart callbacks read them later, so a second tap before those callbacks fire points them
     * at the newer item.
     */
    private String bargainId;
    private String localItemId;
    /**
     * Passed to the cart presenter's addBargainItem or checkout as the view that started the
     * request.
     */
    private View clickedView;
    private int clickedBargainType;
    private BargainPresenter keepBargainHelper;

    /**
     * Does nothing when the bean holds no data. Otherwise it builds a new adapter, new listeners
     * and new presenters on each call, so a repeated bind replaces the earlier objects instead of
     * adding to them.
     */
    public void bindData(BaseDataBean<BargainModularItemBean> bean) {
        modularBean = bean.getData();
        if (modularBean != null) {
            goodsAdapter = new BargainGoodsAdapter(R.layout.item_promotion_bargain_rv);
            mBargainGoodsGv.setAdapter(goodsAdapter);
            // A span count of 1 lays the items out as a single column.
            mBargainGoodsGv.setLayoutManager(new GridLayoutManager(context, 1));
            mBargainGoodsGv.setFocusable(false);
            goodsAdapter.setNewData(modularBean.getModularDataList());
            // The header row is shown only when a title is present. A missing icon URL falls back
            // to the bundled bargain icon.
            if (StringUtil.isNotEmpty(modularBean.getModularTitle())) {
                mHeadRl.setVisibility(View.VISIBLE);
                mTvTitle.setText(modularBean.getModularTitle());
                if (!StringUtil.isEmpty(modularBean.getModularIcon())) {
                    ImageLoader.getInstance().loadWithPlaceholder(modularBean.getModularIcon(), R.drawable.ic_modular_bargain, mIvIcon);
                } else {
                    mIvIcon.setImageResource(R.drawable.ic_modular_bargain);
                }
            } else {
                mHeadRl.setVisibility(View.GONE);
            }

            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the item's bargain detail page by its local item id and bargain id,
                    // with the last two arguments left empty.
                    IntentNavigator.openBargainProDetail(context, goodsAdapter.getData().get(position).getLocalItemId(), goodsAdapter.getData().get(position).getBargainId(), "", "");
                }
            });

            // The show-more link appears only when the list has items, because its click reads the
            // type of item 0. Type 1 passes "41" and any other type passes "42".
            if (CollectionUtils.isNotEmpty(modularBean.getModularDataList())) {
                mTvShowMore.setVisibility(View.VISIBLE);
                mTvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openBusinessBargainList(context, modularBean.getModularDataList().get(0).getBargainType() == 1 ? "41" : "42");
                    }
                });
            } else {
                mTvShowMore.setVisibility(View.GONE);
            }

            // The presenters and the dialog are built before any tap can arrive, because the click
            // and callback chain below calls each of them.
            assistPresenter = new CartOrderPresenter(context);
            bargainPresenter = new ProductSkuInfoPresenter(context);
            // Casts context to Activity and registers this holder, so the dialog's buy-now and
            // add-cart choices arrive at onBuyNow and onAddCart.
            skuDialog = new NewProdetailSkuDialog((Activity) context);
            skuDialog.setListener(this);
            keepBargainHelper = new BargainPresenter(context);
            goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records the tapped item before submitting, because the callbacks that follow
                    // take the item id, bargain id and type from these fields and not from the
                    // position.
                    localItemId = goodsAdapter.getData().get(position).getLocalItemId();
                    bargainId = goodsAdapter.getData().get(position).getBargainId();
                    clickedView = view;
                    clickedBargainType = goodsAdapter.getData().get(position).getBargainType();
                    // Both button ids send the same bargain request. Only views registered with
                    // addOnClickListener reach this listener, and convert registers them only for
                    // items whose status is not 0.
                    switch (view.getId()) {
                        case R.id.title_free_button_tv:
                            keepBargainHelper.submitBargain(goodsAdapter.getData().get(position).getBargainId());
                            break;
                        case R.id.title_normal_button_tv:
                            keepBargainHelper.submitBargain(goodsAdapter.getData().get(position).getBargainId());
                            break;
                    }
                }
            });

            // The request outcome picks the next step. onSuccess continues to ordering by loading
            // SKU info, while onSuccessWithId shows a dialog whose confirm opens the bargain
            // detail for the returned id.
            keepBargainHelper.setCallback(new BargainCallback() {
                @Override
                public void onSuccess() {
                    // StockType is sent as the fixed string "0". bargainId and localItemId come
                    // from the last tapped item. The null check skips loading if the presenter is
                    // unset.
                    Map<String, Object> map = new HashMap<>();
                    map.put("CustomerId", SessionManager.getCustomerId());
                    map.put("BargainId", bargainId);
                    map.put("ItemId", localItemId);
                    map.put("StockType", "0");
                    //获取商品详情
                    if (bargainPresenter != null) {
                        bargainPresenter.loadSkuInfo(map);
                    }
                }

                @Override
                public void onSuccessWithId(final String id) {
                    new KeepBargainDialog((Activity) context, new KeepBargainDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //跳转到砍价详情
                            IntentNavigator.openBargainDetail(context, id);
                        }
                    }).show();
                }
            });

            // The SKU info decides whether a spec must be chosen. A non-empty skuProps array opens
            // the dialog, and an empty one orders directly with sku id "0". A null bean or a
            // missing dialog does nothing.
            bargainPresenter.setView(new ProductSkuView() {
                @Override
                public void showSkuInfo(ProSkuInfoBean bean) {
                    if (bean != null && skuDialog != null) {
                        if (bean.getSkuProps().length > 0) {
                            // Before the dialog is shown, the bean is tagged with the tapped item
                            // id and business type 4. The bargain price is copied into the member
                            // price of the bean and of every item info entry, so the dialog prices
                            // each spec at the bargain price.
                            bean.setLocalItemId(localItemId);
                            bean.setBusinessType(4);
                            bean.setMemberPrice(bean.getBargainPrice());
                            for (int i = 0; i < bean.getItemInfoList().length; i++) {
                                bean.getItemInfoList()[i].setMemberPrice(bean.getBargainPrice());
                            }
                            skuDialog.showSkuInfo(bean, 1);
                            skuDialog.show();
                        } else {
                            //不需要选规格直接下单
                            addBargainToCart("0");
                        }
                    }
                }

                // Address results play no part in this flow, so both address callbacks are empty.
                @Override
                public void showAddress(String address) {
                }

                @Override
                public void showAddressError() {
                }
            });

            // Of the cart results, only spec changes and failures have an effect. Success, count
            // and order-submitted events are ignored.
            assistPresenter.setListener(new CartCallback() {
                @Override
                public void onAddToCartSuccess(String skuId, int count, int cartItemId) {

                }

                @Override
                public void onCartCountLoaded(int count) {
                }

                @Override
                public void onSkuChanged(String skuID, String arguments) {
                    // Uses the tapped item's type, matching
                    // addBargainToCart.
                    try {
                        // Type 1 hands arguments unchanged to openH5PageFromActivity. Type 2
                        // parses them as JSON and opens the bargain detail only when
                        // bargainDetailId is non-empty. Other types do nothing, and malformed JSON
                        // is printed and dropped.
                        if (clickedBargainType == 1) {
                            IntentNavigator.openH5PageFromActivity((Activity) context, arguments);
                        } else if (clickedBargainType == 2) {
                            JSONObject object = new JSONObject(arguments);
                            String detailId = object.optString("bargainDetailId");
                            if (!StringUtil.isEmpty(detailId)) {
                                IntentNavigator.openBargainDetail((Activity) context, detailId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(int actionType, ApiResponse response, String message) {
                    // Response code "002" shows a fixed restock message, and any other failure
                    // shows the server's message text.
                    if (TextUtils.equals("002", response.getCode())) {
                        ToastUtils.showToast(context, "商品补货中~");
                    } else {
                        ToastUtils.showToast(context, response.getMessage());
                    }
                }

                @Override
                public void onOrderSubmitted(int type, ContentValues orderSn) {
                }
            });
        }
    }

    /**
     * 立即购买
     */
    @Override
    public void onBuyNow(Map<String, Object> map, Button buttonType) {
        // Uses the sku id chosen in the dialog. The map must contain SkuId, because a missing
        // entry makes toString throw NullPointerException.
        addBargainToCart(map.get("SkuId").toString());
    }

    /**
     * 加入购物车
     */
    @Override
    public void onAddCart(Map<String, Object> map, Button buttonType) {

    }

    /**
     * The count is fixed at 1. The string concatenation turns a null customer id or sku id into
     * the text "null" rather than failing. The tapped item's type picks the endpoint: type 1
     * goes to addBargainItem, all others go to checkout.
     */
    private void addBargainToCart(String skuId) {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", "" + SessionManager.getCustomerId());
        map.put("ItemId", localItemId);
        map.put("ItemCount", "1");
        map.put("SkuId", "" + skuId);
        map.put("BargainId", bargainId);
        if (clickedBargainType == 1) {
            assistPresenter.addBargainItem(clickedView, map);
        } else {
            assistPresenter.checkout(clickedView, map);
        }
    }

    /**
     * Binds each bargain item row. The bargainType field holds the type of the row being
     * converted, and buildPriceText reads it for its label, so buildPriceText gives the right
     * label only after convert has set it.
     */
    class BargainGoodsAdapter extends BaseQuickAdapter<BargainModularItemBean.ModularDataListBean, BaseViewHolder> {
        private final int baseOffset = 0; //补位参数
        private int bargainType;

        public BargainGoodsAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, BargainModularItemBean.ModularDataListBean bargainListBean) {
            // Set first so that the buildPriceText calls below label the price by this row's type.
            bargainType = bargainListBean.getBargainType();

            //图片
            String url = ImageUrl.thumbnailUrl(App.getInstance(), bargainListBean.getPicUrl(), 400);
            // The thumbnail is requested at size 400 from the picture URL, with a default product
            // image shown while it loads.
            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_default_pro_bg, (ImageView) holder.getView(R.id.pic_img_iv));
            // Status 1 and status 2 each overlay their own badge on the picture. Every other
            // status hides the overlay, so a recycled row does not keep an old badge.
            if (bargainListBean.getItemStatus() == 1) {//下架
                holder.setVisible(R.id.iv_sale_out, true);
                holder.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
            } else if (bargainListBean.getItemStatus() == 2) {//售罄
                holder.setVisible(R.id.iv_sale_out, true);
                holder.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                holder.setVisible(R.id.iv_sale_out, false);
            }
            //标题
            holder.setText(R.id.title_tv, bargainListBean.getTitle());
            //已砍价人
            if (bargainListBean.getStatus() == 0) {
                // Status 0 hides the bargainer avatars and shows the start time followed by a
                // start label. Other statuses show the avatars through bindCustomers.
                holder.setVisible(R.id.customer_ll, false);
                holder.setVisible(R.id.start_time_tv, true);
                holder.setText(R.id.start_time_tv, bargainListBean.getStartTime() + " 开始");
            } else {
                bindCustomers(holder, bargainListBean);
            }
            //原价
            TextView mFreeOriginalPriceTv = holder.getView(R.id.title_free_original_price_tv);
            TextView mNormalOriginalPriceTv = holder.getView(R.id.title_normal_original_price_tv);
            TextView mNormalPriceTv = holder.getView(R.id.title_normal_price_tv);
            // Type 1 shows the free_ll block with the item price. Type 2 shows the normal_ll block
            // with the bottom price and a struck-through original price. An empty price becomes
            // "0" before formatting. In both cases, status 0 gets a different button background
            // and no click registration, so its button never reaches the child-click listener.
            if (bargainType == 1) {
                holder.setGone(R.id.free_ll, true);
                holder.setGone(R.id.normal_ll, false);
                mFreeOriginalPriceTv.setText(buildPriceText(StringUtil.isEmpty(bargainListBean.getPrice()) ? "0" : bargainListBean.getPrice()));
                holder.setText(R.id.title_free_button_tv, bargainListBean.getButtonText());
                if (bargainListBean.getStatus() == 0) {
                    holder.setBackgroundRes(R.id.title_free_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    holder.setBackgroundRes(R.id.title_free_button_tv, R.drawable.bg_bargain_price_label);
                    holder.addOnClickListener(R.id.title_free_button_tv);
                }
            } else if (bargainType == 2) {
                holder.setGone(R.id.free_ll, false);
                holder.setGone(R.id.normal_ll, true);
                mNormalPriceTv.setText(buildPriceText(StringUtil.isEmpty(bargainListBean.getBottomPrice()) ? "0" : bargainListBean.getBottomPrice()));//最低价
                // Strike-through is added to anti-aliasing, so the original price is drawn
                // crossed out.
                mNormalOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The original price is plain text here, unlike the span-formatted bottom price;
                // for example, price "99" shows as 原价:¥99.
                mNormalOriginalPriceTv.setText("原价:¥" + bargainListBean.getPrice());//原价
                holder.setText(R.id.title_normal_button_tv, bargainListBean.getButtonText());
                if (bargainListBean.getStatus() == 0) {
                    holder.setBackgroundRes(R.id.title_normal_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    holder.setBackgroundRes(R.id.title_normal_button_tv, R.drawable.bg_bargain_price_label);
                    holder.addOnClickListener(R.id.title_normal_button_tv);
                }
            }

            // The video icon shows only when all three hold: AppCache.isLiveAccountSufficient
            // returns true, a video icon URL is present, and status is 0. Otherwise it is hidden,
            // which clears any state left from a recycled row.
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(bargainListBean.getVideoIconUrl()) && bargainListBean.getStatus() == 0) {
                holder.setVisible(R.id.bargin_list_goods_video_iv, true);
                ImageLoader.getInstance().loadWithPlaceholder(bargainListBean.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) holder.getView(R.id.bargin_list_goods_video_iv));
            } else {
                holder.setVisible(R.id.bargin_list_goods_video_iv, false);
            }
        }

        /**
         * 绑定砍价的人
         */
        private void bindCustomers(BaseViewHolder holder, BargainModularItemBean.ModularDataListBean bargainGoodsBean) {
            // A customerNum of 0 hides the whole row. Otherwise avatars load from customerList: 1
            // fills custom_1_iv, 2 adds custom_2_iv, and 3 or more add custom_3_iv. Above 3,
            // custom_4_iv is also shown, but no image is loaded into it. Unneeded avatars are
            // hidden first. customerList must hold at least the smaller of customerNum and 3
            // entries, or get throws.
            holder.setVisible(R.id.start_time_tv, false);
            if (bargainGoodsBean.getCustomerNum() == 0) {
                holder.setVisible(R.id.customer_ll, false);
            } else {
                holder.setVisible(R.id.customer_ll, true);
                if (bargainGoodsBean.getCustomerNum() == 1) {
                    holder.setGone(R.id.custom_4_iv, false);
                    holder.setGone(R.id.custom_3_iv, false);
                    holder.setGone(R.id.custom_2_iv, false);
                    holder.setGone(R.id.custom_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(0).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_1_iv));
                }

                if (bargainGoodsBean.getCustomerNum() == 2) {
                    holder.setGone(R.id.custom_4_iv, false);
                    holder.setGone(R.id.custom_3_iv, false);
                    holder.setGone(R.id.custom_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(0).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_1_iv));
                    holder.setGone(R.id.custom_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(1).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_2_iv));
                }

                if (bargainGoodsBean.getCustomerNum() == 3) {
                    holder.setGone(R.id.custom_4_iv, false);
                    holder.setGone(R.id.custom_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(0).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_1_iv));
                    holder.setGone(R.id.custom_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(1).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_2_iv));
                    holder.setGone(R.id.custom_3_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(2).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_3_iv));
                }

                if (bargainGoodsBean.getCustomerNum() > 3) {
                    holder.setGone(R.id.custom_4_iv, true);
                    holder.setGone(R.id.custom_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(0).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_1_iv));
                    holder.setGone(R.id.custom_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(1).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_2_iv));
                    holder.setGone(R.id.custom_3_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(bargainGoodsBean.getCustomerList().get(2).getPicUrl(),
                            R.drawable.img_default_customer, (ImageView) holder.getView(R.id.custom_3_iv));
                }
                // The tip text comes straight from the bean and not from the avatar count above.
                holder.setText(R.id.customer_num_tv, bargainGoodsBean.getCustomerNumTips());
            }
        }

        /**
         * The label is 原价 for type 1 and 最低价 otherwise, followed by a 12dp ¥. A price with a point
         * is split there: the integer part and the point use 14dp and the decimals 12dp, so
         * "12.50" gives the label, ¥, "12." and "50". A price without a point is set entirely at
         * 14dp.
         */
        public SpannableStringBuilder buildPriceText(String marketPrice) {
            if (marketPrice.contains(".")) {
                return new SpanUtils()
                        .append(bargainType == 1 ? "原价：" : "最低价：").setFontSize(14, true)
                        .append("¥").setFontSize(12, true)
                        .append(marketPrice.split("\\.")[0] + ".").setFontSize(14, true)
                        .append(marketPrice.split("\\.")[1]).setFontSize(12, true)
                        .create();
            } else {
                return new SpanUtils()
                        .append(bargainType == 1 ? "原价：" : "最低价：").setFontSize(14, true)
                        .append("¥").setFontSize(12, true)
                        .append(marketPrice).setFontSize(14, true)
                        .create();
            }
        }
    }
}
