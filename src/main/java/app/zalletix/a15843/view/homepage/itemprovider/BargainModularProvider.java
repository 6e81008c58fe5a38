/*
 * Renders a home-page bargain module as one item of a multi-type list: a title row with an icon, a
 * nested vertical list of bargain products and a "show more" link. Tapping a product row opens its
 * bargain detail. Tapping its bargain button calls BargainPresenter.submitBargain. On success that
 * loads SKU info, which either opens the SKU dialog or calls submitBargain directly, and the
 * dialog's buy-now callback also ends in submitBargain. The click handler, the presenter callbacks
 * and submitBargain share itemId, bargainId, clickedView and modularData, so the button click must
 * set them before the asynchronous chain reads them.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.homepage.customadapter.presenter.BargainCallback;
import app.zalletix.a15843.view.homepage.customadapter.presenter.BargainPresenter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 砍价模块
 */
public class BargainModularProvider extends BaseItemProvider implements NewProdetailSkuDialog.OnSkuConfirmListener {

    /**
     * Layout inflated for the whole module item and returned by layout().
     */
    @LayoutRes
    private static final int layoutRes = R.layout.item_module_bargain;

    /**
     * Row layout given to each nested BargainChildAdapter.
     */
    @LayoutRes
    private static final int childLayoutRes = R.layout.item_module_bargain_child;
    /**
     * item类型
     */
    private static final int defaultType = 1;
    /**
     * Created once by initHelpers and reused across binds; sends the final order either as an
     * added bargain item or as a checkout.
     */
    private CartOrderPresenter orderPresenter;
    /**
     * Loads SKU info after a successful bargain; the ProductSkuView set in initHelpers decides
     * whether the SKU dialog is needed.
     */
    private ProductSkuInfoPresenter skuPresenter;
    /**
     * Item ID of the product whose bargain button was last tapped. The async callbacks read it
     * later, so a second tap before the first chain finishes overwrites the value they use.
     */
    private String itemId;
    /**
     * Bargain ID captured with itemId on the same tap and sent with the SKU request and the order.
     */
    private String bargainId;
    /**
     * The tapped button view, handed to orderPresenter with the order parameters.
     */
    private View clickedView;
    /**
     * One dialog per provider; this provider is its listener, so a confirmed purchase arrives in
     * onBuyNow.
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * 0元砍价、普通砍价结果
     */
    private BargainPresenter bargainHelper;
    /**
     * Pixel size of 18dp, computed once when the class loads and used to request a matching
     * title-icon thumbnail.
     */
    private static final int iconSize = SizeUtils.dp2px(18.0F);
    /**
     * Module used to choose the order flow by the bargain type of its first entry. Each bind
     * overwrites it, and a button tap resets it to the tapped module, so between taps it holds
     * whichever module was bound last.
     */
    private BargainModularItemBean modularData;

    /**
     * Casts the adapter's untyped item; an object that is not a BaseDataBean throws
     * ClassCastException here.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindModule(baseViewHolder, (BaseDataBean<BargainModularItemBean>) o, i);
    }


    /**
     * The multi-type adapter routes items to this provider by this ID, 1 + 14000 = 14001, so no
     * other provider may return the same value.
     */
    @Override
    public int viewType() {
        return defaultType + 14000;
    }

    /**
     * Same resource for every module instance; per-product rows use childLayoutRes instead.
     */
    @Override
    public int layout() {
        return layoutRes;
    }

    /**
     * Rebuilds the whole module on every bind: title row, a fresh child adapter with its
     * listeners, the "show more" link, then the shared helpers.
     */
    public void bindModule(BaseViewHolder holder, BaseDataBean<BargainModularItemBean> data, int position) {
        BargainModularItemBean modularItemBean = data.getData();
        // Stored for the presenter callbacks, which need the module's bargain type after this
        // method returns.
        modularData = data.getData();

        // In this holder API setGone(id, true) makes the view visible and false makes it GONE, so
        // the title row takes no space when the title is empty.
        if (StringUtil.isNotEmpty(modularItemBean.getModularTitle())) {
            holder.setGone(R.id.item_module_bargain_title_root_rl, true)
                    .setText(R.id.module_title_tv, modularItemBean.getModularTitle());
            ImageView icIv = holder.getView(R.id.module_icon_iv);
            // Requests a thumbnail sized to the 18dp icon; ic_modular_bargain is the placeholder
            // passed to the loader.
            String icUrl = ImageUrl.thumbnailUrl(mContext, modularItemBean.getModularIcon(), iconSize);
            ImageLoader.getInstance().loadWithPlaceholder(icUrl, R.drawable.ic_modular_bargain, icIv);

        } else {
            holder.setGone(R.id.item_module_bargain_title_root_rl, false);
        }

        // A new layout manager and adapter are created on each bind, so the listeners below
        // capture this bind's modularItemBean.
        RecyclerView recyclerView = holder.getView(R.id.item_module_bargain_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the nested list from taking focus when it is attached.
        recyclerView.setFocusable(false);

        BargainChildAdapter childAdapter = new BargainChildAdapter(childLayoutRes);
        // A tap anywhere on a row opens the product's bargain detail with its local item ID and
        // bargain ID.
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item详情
                IntentNavigator.openBargainProDetail(mContext, childAdapter.getData().get(position).getLocalItemId(), childAdapter.getData().get(position).getBargainId(), "", "");
            }
        });
        // Only button IDs registered with addOnClickListener in bindItem reach this handler, and
        // bindItem registers them only when the item's status is not 0.
        childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // bargainHelper is created by initHelpers at the end of bindModule, so a tap
                // before the first bind completes is ignored.
                if (bargainHelper != null) {
                    itemId = childAdapter.getData().get(position).getLocalItemId();
                    bargainId = childAdapter.getData().get(position).getBargainId();
                    // Points the shared module at the one that was tapped, so submitBargain and
                    // onSkuChanged read this module's bargain type.
                    modularData = modularItemBean;
                    clickedView = view;
                    // Both buttons submit the same bargain ID; the branches differ only in which
                    // view was stored in clickedView.
                    switch (view.getId()) {
                        case R.id.item_module_bargain_child_zero_bargain_button_tv:
                            //0元砍价
                            bargainHelper.submitBargain(childAdapter.getData().get(position).getBargainId());
                            break;
                        case R.id.item_module_bargain_child_normal_bargain_button_tv:
                            //普通砍价
                            bargainHelper.submitBargain(childAdapter.getData().get(position).getBargainId());
                            break;
                    }
                }
            }
        });
        // Attaching the adapter before setNewData lets the rows bind as soon as the data arrives.
        recyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(modularItemBean.getModularDataList());

        TextView showMoreTv = holder.getView(R.id.item_module_bargain_show_more_tv);
        // Always shown, even when the module's list is short.
        showMoreTv.setVisibility(View.VISIBLE);
        showMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry's bargain type selects the list: 1 opens "41" and any other
                // value opens "42". An empty list throws IndexOutOfBoundsException on tap.
                IntentNavigator.openBusinessBargainList(mContext, modularItemBean.getModularDataList().get(0).getBargainType() == 1 ? "41" : "42");
            }
        });

        // Runs on every bind but creates each component only once; the listeners inside are set
        // again each time.
        initHelpers();
    }

    /**
     * Binds one product row: image, status overlay, start time or participants, the price panel
     * for its bargain type, a video icon and a divider.
     */
    class BargainChildAdapter extends BaseQuickAdapter<BargainModularItemBean.ModularDataListBean, BaseViewHolder> {
        private final int itemFlag = 0;

        BargainChildAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Type of the row being bound, set at the top of bindItem because formatPrice reads it; it
         * reflects only the latest bound row.
         */
        private int bargainType;

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BargainModularItemBean.ModularDataListBean o) {
            bindItem(baseViewHolder, o);
        }

        protected void bindItem(BaseViewHolder holder, BargainModularItemBean.ModularDataListBean item) {

            bargainType = item.getBargainType();

            // Requests a 400-pixel thumbnail of the product picture.
            String goodsIvUrl = ImageUrl.thumbnailUrl(App.getContext(), item.getPicUrl(), 400);
            ImageLoader.getInstance().loadWithPlaceholder(goodsIvUrl, R.drawable.ic_default_pro_bg,
                    (ImageView) holder.getView(R.id.item_module_bargain_child_goods_pic_iv));

            // Status 1 and 2 each show their own overlay image; any other value hides the overlay
            // with INVISIBLE, so the view keeps its space.
            int itemStatus = item.getItemStatus();
            ImageView statusIv = holder.getView(R.id.item_module_bargain_child_goods_status_iv);
            if (1 == itemStatus) {
                //下架
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
            } else if (2 == itemStatus) {
                //售罄
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                statusIv.setVisibility(View.INVISIBLE);
            }

            holder.setText(R.id.item_module_bargain_child_title_tv, item.getTitle());

            // Status 0 shows the start time instead of the participant row; the + "" turns the
            // value into text.
            if (item.getStatus() == 0) {
                holder.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, false);
                holder.setVisible(R.id.item_module_bargain_child_start_time_tv, true)
                        .setText(R.id.item_module_bargain_child_start_time_tv, item.getStartTime() + "");
            } else {
                bindCustomers(holder, item);
            }

            TextView zeroPriceOriTv = holder.getView(R.id.item_module_bargain_child_zero_bargain_ori_price_tv);
            TextView normalPriceOriTv = holder.getView(R.id.item_module_bargain_child_normal_bargain_ori_price_tv);
            TextView normalPriceTv = holder.getView(R.id.item_module_bargain_child_normal_bargain_price_tv);
            // Type 1 shows only the zero-price panel and type 2 only the normal panel. Any other
            // type leaves both panels as the recycled holder last set them.
            if (1 == bargainType) {
                holder.setGone(R.id.item_module_bargain_child_zero_bargain_root_rl, true);
                holder.setGone(R.id.item_module_bargain_child_normal_bargain_root_rl, false);
                // A null or empty price is passed as "", which takes formatPrice's no-dot branch.
                zeroPriceOriTv.setText(formatPrice(StringUtil.isEmpty(item.getPrice()) ? "" : item.getPrice()));

                holder.setText(R.id.item_module_bargain_child_zero_bargain_button_tv, item.getButtonText());
                if (item.getStatus() == 0) {
                    // Status 0 gets its own button background and no click registration, so that
                    // button does not reach the child-click handler.
                    holder.setBackgroundRes(R.id.item_module_bargain_child_zero_bargain_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    holder.setBackgroundRes(R.id.item_module_bargain_child_zero_bargain_button_tv, R.drawable.bg_bargain_price_label);
                    holder.addOnClickListener(R.id.item_module_bargain_child_zero_bargain_button_tv);
                }

            } else if (2 == bargainType) {
                holder.setGone(R.id.item_module_bargain_child_zero_bargain_root_rl, false);
                holder.setGone(R.id.item_module_bargain_child_normal_bargain_root_rl, true);
                // The normal panel's large price is the bottom price rather than the list price.
                normalPriceTv.setText(formatPrice(StringUtil.isEmpty(item.getBottomPrice()) ? "" : item.getBottomPrice()));

                // Replaces the paint's flags with strike-through plus anti-aliasing.
                normalPriceOriTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                normalPriceOriTv.setText(String.format("", item.getPrice()));

                holder.setText(R.id.item_module_bargain_child_normal_bargain_button_tv, item.getButtonText());
                if (item.getStatus() == 0) {
                    holder.setBackgroundRes(R.id.item_module_bargain_child_normal_bargain_button_tv, R.drawable.bg_start_bargain_price_label);
                } else {
                    holder.setBackgroundRes(R.id.item_module_bargain_child_normal_bargain_button_tv, R.drawable.bg_bargain_price_label);
                    holder.addOnClickListener(R.id.item_module_bargain_child_normal_bargain_button_tv);
                }
            }

            // 视频功能icon
            ImageView videoIconIv = holder.getView(R.id.item_module_bargain_child_video_icon_iv);
            // The video icon needs all three: AppCache.isLiveAccountSufficient(), a non-empty icon
            // URL and status 0; otherwise the view stays INVISIBLE.
            if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(item.getVideoIconUrl()) && item.getStatus() == 0) {
                videoIconIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoIconIv);
            } else {
                videoIconIv.setVisibility(View.INVISIBLE);
            }

            // The divider is hidden on the last row: with three rows, positions 0 and 1 show it
            // and position 2 hides it.
            holder.setVisible(R.id.view_bargain_devide, holder.getAdapterPosition() != getData().size() - 1);
        }

        /**
         * Hides the start time and shows up to three participant avatars, plus a fourth slot when
         * there are more than three. getCustomerList must hold at least min(customerNum, 3)
         * entries, or get(i) throws.
         */
        private void bindCustomers(BaseViewHolder holder, BargainModularItemBean.ModularDataListBean item) {
            holder.setVisible(R.id.item_module_bargain_child_start_time_tv, false);

            // Zero participants hide the whole row. A negative count shows the row, leaves all
            // four slots as they were and only sets the tips text.
            if (item.getCustomerNum() == 0) {
                holder.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, false);
            } else {
                holder.setVisible(R.id.item_module_bargain_child_customer_list_root_ll, true);
                // One participant: only slot 1 is visible and loaded from entry 0.
                if (item.getCustomerNum() == 1) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                }
                // Two participants: slots 1 and 2 are loaded from entries 0 and 1, and slots 3 and
                // 4 are GONE.
                if (item.getCustomerNum() == 2) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));
                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));
                }
                // Three participants: slots 1–3 are loaded from entries 0–2, and slot 4 is GONE.
                if (item.getCustomerNum() == 3) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, false);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));

                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));

                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_3_iv));
                }

                // More than three, for example 5: slots 1–3 get entries 0–2, and slot 4 is made
                // visible without an image being loaded here.
                if (item.getCustomerNum() > 3) {
                    holder.setGone(R.id.item_module_bargain_child_customer_4_iv, true);
                    holder.setGone(R.id.item_module_bargain_child_customer_1_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_1_iv));

                    holder.setGone(R.id.item_module_bargain_child_customer_2_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_2_iv));

                    holder.setGone(R.id.item_module_bargain_child_customer_3_iv, true);
                    ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer,
                            (ImageView) holder.getView(R.id.item_module_bargain_child_customer_3_iv));
                }

                // Set for every non-zero count, whatever number of slots is shown.
                holder.setText(R.id.item_module_bargain_child_customer_num_tv, item.getCustomerNumTips());
            }
        }

        /**
         * Builds a styled price; the part up to and including the first dot is 14dp and the
         * fraction is 12dp.
         */
        SpannableStringBuilder formatPrice(String goodsPrice) {
            SpannableStringBuilder price;
            // For example "19.90" becomes "19." at 14dp and "90" at 12dp. "1.2.3" shows "1." and
            // "2" and drops "3". A value like "5." splits into one element, so index 1 throws
            // ArrayIndexOutOfBoundsException.
            if (goodsPrice.contains(".")) {
                price = new SpanUtils()
                        .append(bargainType == 1 ? "" : "")
                        .setFontSize(14, true)
                        .append("")
                        .setFontSize(12, true)
                        .append(goodsPrice.split("\\.")[0] + ".")
                        .setFontSize(14, true)
                        .append(goodsPrice.split("\\.")[1])
                        .setFontSize(12, true)
                        .create();
            } else {
                // Without a dot the whole value is a single 14dp span.
                price = new SpanUtils()
                        .append(bargainType == 1 ? "" : "")
                        .setFontSize(14, true)
                        .append("")
                        .setFontSize(12, true)
                        .append(goodsPrice)
                        .setFontSize(14, true)
                        .create();
            }

            return price;
        }
    }


    /**
     * 初始化相关组件
     */
    private void initHelpers() {
        // Each component is built only on the first call. The dialog casts mContext to Activity,
        // so a provider attached to a non-Activity context throws ClassCastException here.
        if (orderPresenter == null) {
            orderPresenter = new CartOrderPresenter(mContext);
        }
        if (skuPresenter == null) {
            skuPresenter = new ProductSkuInfoPresenter(mContext);
        }
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog((Activity) mContext);
            skuDialog.setListener(this);
        }
        if (bargainHelper == null) {
            bargainHelper = new BargainPresenter(mContext);
        }
        // Replaced on every call, so the latest anonymous view receives SKU results.
        skuPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean bean) {
                // A null result or a missing dialog drops the response silently.
                if (bean == null || skuDialog == null) {
                    return;
                }
                // With SKU choices, the bean is tagged with the tapped item and business type 4.
                // The bargain price is copied into the member price of the bean and of every
                // item-info entry, so the dialog shows that price. Without choices the order is
                // submitted directly with price "0".
                if (bean.getSkuProps().length > 0) {
                    bean.setLocalItemId(itemId);
                    bean.setBusinessType(4);
                    bean.setMemberPrice(bean.getBargainPrice());
                    for (int i = 0; i < bean.getItemInfoList().length; i++) {
                        bean.getItemInfoList()[i].setMemberPrice(bean.getBargainPrice());
                    }
                    // The dialog is filled before show() so it opens with this product's data.
                    skuDialog.showSkuInfo(bean, 1);
                    skuDialog.show();
                } else {
                    submitBargain("0");
                }
            }

            @Override
            public void showAddress(String address) {
            }

            @Override
            public void showAddressError() {
            }
        });
        // Only onSkuChanged and onRequestFailed react; the cart count, add-to-cart and
        // order-submitted callbacks do nothing here.
        orderPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int count) {
                // Empty
            }

            @Override
            public void onAddToCartSuccess(String type, int status, int checkout) {
                // Empty
            }

            // Type 1 opens the returned data as an H5 page. Type 2 parses it as JSON and opens the
            // bargain detail only when bargainDetailId is non-empty. Other types do nothing, and a
            // JSON parse failure is only printed.
            @Override
            public void onSkuChanged(String itemId, String data) {
                try {
                    if (modularData.getModularDataList().get(0).getBargainType() == 1) {
                        IntentNavigator.openH5PageFromActivity((Activity) mContext, data);
                    } else if (modularData.getModularDataList().get(0).getBargainType() == 2) {
                        String bargainDetailId = new JSONObject(data).optString("bargainDetailId");
                        if (!StringUtil.isEmpty(bargainDetailId)) {
                            IntentNavigator.openBargainDetail(mContext, bargainDetailId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(int code, ApiResponse response, String method) {
                // Response code "002" gets its own toast; any other failure shows the server's
                // message.
                if (TextUtils.equals("002", response.getCode())) {
                    ToastUtils.show(mContext, "");
                } else {
                    ToastUtils.show(mContext, response.getMessage());
                }
            }

            @Override
            public void onOrderSubmitted(int code, ContentValues extraInfo) {
                // Empty
            }
        });
        // onSuccess uses the IDs stored by the last tap to request SKU info, whose view callback
        // continues the flow.
        bargainHelper.setCallback(new BargainCallback() {
            @Override
            public void onSuccess() {
                Map<String, Object> params = new HashMap<>();
                params.put("CustomerId", SessionManager.getCustomerId());
                params.put("BargainId", bargainId);
                params.put("ItemId", itemId);
                // StockType is always "0" in this request.
                params.put("StockType", "0");
                if (skuPresenter != null) {
                    skuPresenter.loadSkuInfo(params);
                }
            }

            @Override
            public void onSuccessWithId(final String bargainId) {
                new KeepBargainDialog((Activity) mContext, new KeepBargainDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        IntentNavigator.openBargainDetail(mContext, bargainId);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button buyButton) {
        submitBargain(params.get("").toString());
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button addButton) {

    }

    //处理预约砍价及0元砍价点击购买逻辑
    private void submitBargain(String orderPrice) {
        // Sends one unit of the last tapped item with its bargain ID and the given price. The
        // first entry of modularData decides the path: type 1 adds a bargain item and any other
        // type goes to checkout.
        Map<String, String> param = new HashMap<>();
        param.put("CustomerId", "" + SessionManager.getCustomerId());
        param.put("ItemId", itemId);
        param.put("ItemCount", "1");
        param.put("", "" + orderPrice);
        param.put("BargainId", bargainId);
        if (modularData.getModularDataList().get(0).getBargainType() == 1) {
            orderPresenter.addBargainItem(clickedView, param);
        } else {
            orderPresenter.checkout(clickedView, param);
        }
    }
}
