/*
 * Shows a home-page module of group-buy promotions as a header and a one-column list, and runs the
 * purchase flow started from an item's join button. Tapping the button on an activity whose status
 * is not 0 calls GroupPresenter.submitGroup. Its onSuccess callback requests SKU data through
 * requestGroupInfo, and ProductSkuView.showSkuInfo then opens the SKU dialog. Confirming in the
 * dialog reaches onBuyNow, which sends buildGroupParams through CartOrderPresenter, and failures
 * come back in onRequestFailed. The item id, activity id and clicked view are stored at tap time
 * and read by these later callbacks, so they always describe the most recently tapped item.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.group.GroupOnDialog;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.GroupCallback;
import app.zalletix.a15843.view.homepage.customadapter.presenter.GroupPresenter;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.message.MessageUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the SKU dialog's confirm listener, so that confirming in the dialog calls onBuyNow on
 * this holder.
 */
public class PromotionGroupViewHolder extends BaseViewHolder implements NewProdetailSkuDialog.OnSkuConfirmListener {
    private Context context;
    GroupItemAdapter groupAdapter;
    private GroupPresenter bargainHelper;
    private ProductSkuInfoPresenter groupPresenter;
    private CartOrderPresenter buyPresenter;
    /**
     * localItemId, groupActivityId and clickedView are overwritten on every join tap, and the
     * asynchronous callbacks read whatever they hold when a response arrives.
     */
    private String localItemId;
    private String groupActivityId;
    private View clickedView;
    private GroupModularItemBean modularBean;
    private NewProdetailSkuDialog skuDialog;
    /**
     * These fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinder.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mGroupGoodsGv;
    @Bind(R.id.module_title_tv)
    TextView mTvTitle;
    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;
    @Bind(R.id.module_head_rl)
    RelativeLayout mHeadRl;
    @Bind(R.id.tv_showmore)
    TextView mTvShowMore;

    public PromotionGroupViewHolder(View itemView) {
        super(itemView);
        // Binding must run before bindGroupData, because that method uses the view fields
        // directly.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();


    }


    /**
     * When the module's data is null, the method returns at once and leaves the previous adapter,
     * listeners and views in place. Otherwise every call builds a new adapter, SKU dialog and set
     * of presenters, and replaces the callbacks registered earlier.
     */
    public void bindGroupData(BaseDataBean<GroupModularItemBean> modular) {
        modularBean = modular.getData();
        if (modularBean == null) return;
        groupAdapter = new GroupItemAdapter(R.layout.item_promotion_group_rv);
        mGroupGoodsGv.setAdapter(groupAdapter);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        mGroupGoodsGv.setLayoutManager(new GridLayoutManager(context,1));
        mGroupGoodsGv.setFocusable(false);
        groupAdapter.setNewData(modularBean.getModularDataList());
        // The header appears only when the title is non-empty, and a missing icon URL falls back
        // to the bundled group icon.
        if (StringUtil.isNotEmpty(modularBean.getModularTitle())) {
            mHeadRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(modularBean.getModularTitle());
            if (!StringUtil.isEmpty(modularBean.getModularIcon())) {
                ImageLoader.getInstance().loadWithPlaceholder(modularBean.getModularIcon(), R.drawable.ic_modular_group, mIvIcon);
            } else {
                mIvIcon.setImageResource(R.drawable.ic_modular_group);
            }
        } else {
            mHeadRl.setVisibility(View.GONE);
        }

        // Tapping a row opens product detail with the row's item id and activity id, passing empty
        // strings for the three middle arguments.
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupModularItemBean.ModularDataListBean groupBean = groupAdapter.getData().get(position);
                if (groupBean != null) {
                    IntentNavigator.openProductDetail(context, groupBean.getLocalItemId(), "", "", "", groupBean.getGroupActivityId());
                } else {
                    ToastUtils.show(context,"暂无拼团详情");
                }
            }
        });
        // The "show more" link is visible only when the list has entries. On click it reads the
        // first entry's group type, so a type of 1 passes "11" and any other value passes "40".
        if(CollectionUtils.isNotEmpty(modularBean.getModularDataList())){
            mTvShowMore.setVisibility(View.VISIBLE);
            mTvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openGroupOnList(context,(modularBean.getModularDataList().get(0).getGroupType()==1)?"11":"40");
                }
            });
        }else{
            mTvShowMore.setVisibility(View.GONE);
        }

            // The cast requires the item view's context to be an Activity, and the dialog is
            // created anew on each bind.
            skuDialog = new NewProdetailSkuDialog((Activity) context);

        skuDialog.setListener(this);
        groupPresenter = new ProductSkuInfoPresenter(context);
        buyPresenter = new CartOrderPresenter(context);

        bargainHelper = new GroupPresenter(context);

        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Stores the tapped row's ids and view before branching, because the later
                    // callbacks read them from these fields.
                    case R.id.tv_group_on: {
                        clickedView = view;
                        groupActivityId = groupAdapter.getData().get(position).getGroupActivityId();
                        localItemId = groupAdapter.getData().get(position).getLocalItemId();
                        // 活动未开始时只打开商品详情
                        if (groupAdapter.getData().get(position).getGroupActivityStatus() == 0) {
                            IntentNavigator.openProductDetail(context, localItemId, "", "", "", groupActivityId);
                            break;
                        }
                        // The result arrives asynchronously in the GroupCallback registered below.
                        bargainHelper.submitGroup(groupActivityId);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // onSuccess continues the flow by requesting SKU info for the ids saved at tap time.
        // onSuccessWithId instead shows a KeepBargainDialog in group mode, and its confirm opens
        // the group detail for the returned activity id.
        bargainHelper.setCallback(new GroupCallback() {
            @Override
            public void onSuccess() {
                requestGroupInfo(localItemId, groupActivityId);
            }

            @Override
            public void onSuccessWithId(final String activityId) {
                KeepBargainDialog keepBargainDialog = new KeepBargainDialog((Activity) context, new KeepBargainDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        IntentNavigator.openGroupOnDetailDefault(context, activityId, 0);
                    }
                });
                keepBargainDialog.setGroupOnMode();
                keepBargainDialog.show();
            }
        });

        groupPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean data) {
                // Nothing happens for null data. A store count of 0 or less shows a toast instead
                // of the dialog, and otherwise the item id is attached and the dialog is shown in
                // mode 3, the same value onBuyNow passes to addGroupItemToCart.
                if ((data != null) && (null != skuDialog)) {
                    if (data.getStoreCount() <= 0) {
                        ToastUtils.show(context,"商品库存不足");
                    } else {
                        data.setLocalItemId(localItemId);
                        skuDialog.showSkuInfo(data, 3);
                        skuDialog.show();
                    }
                }
            }

            @Override
            public void showAddress(String address) {

            }

            @Override
            public void showAddressError() {

            }
        });

        // Of these callbacks only onSkuChanged and onRequestFailed act; the others are left empty.
        buyPresenter.setListener(new CartCallback() {

            @Override
            public void onCartCountLoaded(int usableCount) {
            }

            @Override
            public void onSkuChanged(String productId, String recruitId) {
                IntentNavigator.openH5PageFromActivity((Activity) context,recruitId);
            }

            @Override
            public void onOrderSubmitted(int orderType, ContentValues orderData) {

            }

            // Builds a bean holding only the current activity id for the dialog. Code "005" shows
            // GroupOnDialog with state 0, code "008" shows it with state 3, and any other code
            // shows the response message.
            @Override
            public void onRequestFailed(int type, ApiResponse apiResponse, String moule) {
                ProDetailBean bean = new ProDetailBean();
                bean.setGroupActivityId(groupActivityId);
                if (apiResponse.getCode().equals("005")) {
                    GroupOnDialog groupOnDialog = new GroupOnDialog((Activity) context);
                    groupOnDialog.showGroupState(bean, 0, moule, apiResponse.getResult());
                } else if (apiResponse.getCode().equals("008")) {
                    new GroupOnDialog((Activity) context).showGroupState(bean, 3, moule, apiResponse.getResult());
                } else {
                    MessageUtils.showMessage(apiResponse.getMessage());
                }
            }

            @Override
            public void onAddToCartSuccess(String message, int count, int promotionId) {
            }
        });

    }

    /**
     * The params map must contain "SkuId" and "ItemCount", because both are turned into strings
     * with toString. clickedView is the join button stored at tap time.
     */
    @Override
    public void onBuyNow(Map<String, Object> params, Button v) {
        ProDetailBean bean = new ProDetailBean();
        bean.setGroupActivityId(groupActivityId);
        bean.setLocalItemId(localItemId);
        bean.setItemType(1);
        buyPresenter.addGroupItemToCart(clickedView, bean, 3, buildGroupParams(params.get("SkuId").toString(), params.get("ItemCount").toString()));
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button v) {

    }

    /**
     * Builds the request body as a map of strings. Keys that the group purchase does not use are
     * sent as empty strings, and the IsVerifyExistGroupOrder, StockType and isRecruit flags are
     * fixed.
     */
    private Map<String, String> buildGroupParams(String skuId, String itemCount) {
        Map<String, String> bodyMap = new HashMap<>();

        bodyMap.put("LiveId", "");
        bodyMap.put("LiveType", "");
        bodyMap.put("ItemId", localItemId);
        bodyMap.put("StockType", "0");
        // Concatenating with "" turns the customer id into text, because this map holds only
        // String values.
        bodyMap.put("CustomerId", SessionManager.getCustomerId() + "");
        bodyMap.put("ItemCount", itemCount);
        bodyMap.put("SkuId", skuId);
        bodyMap.put("ProcessingId", "");
        bodyMap.put("RegionCode", "");
        bodyMap.put("BargainId", "");
        bodyMap.put("IsVerifyExistGroupOrder", "1");
        bodyMap.put("isRecruit", "0");
        bodyMap.put("PickStoreId", "");
        bodyMap.put("GroupActivityId", groupActivityId);
        return bodyMap;
    }

    /**
     * Binds each list row, and registers the join button so that its taps reach the holder's
     * onItemChildClick listener.
     */
    class GroupItemAdapter extends BaseQuickAdapter<GroupModularItemBean.ModularDataListBean, BaseViewHolder> {

        /**
         * Converts 126 dp to pixels once per adapter, and uses that size when asking for thumbnail
         * URLs.
         */
        private final int imageSize = SizeUtils.dp2px(126.0F);

        @Override
        protected void convert(BaseViewHolder helper, GroupModularItemBean.ModularDataListBean item) {
            bindItem(helper, item);
        }

        public GroupItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        protected void bindItem(BaseViewHolder helper, GroupModularItemBean.ModularDataListBean item) {
            String imageUrl = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), imageSize);
            ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.pic_img_iv));
            helper.setText(R.id.title_tv, item.getTitle());
            TextView originalPriceTView = helper.getView(R.id.original_price_tv);
            // Shows the regular price with a yen sign and strike-through. The ANTI_ALIAS flag is
            // set together with it because setFlags replaces all the paint flags.
            StringUtil.setText(originalPriceTView, "\u00A5" + PriceFormatUtils.formatPlainPrice(item.getPrice()));
            originalPriceTView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The "0.00" format always yields a fractional part, so index [1] exists. For example,
            // 59.9 gives "59.90", shown as ¥ at 12, "59" at 16, "." at 10 and "90" at 12.
            String priceStr = PriceFormatUtils.formatPlainPrice(item.getGroupPrice());
            CharSequence groupPriceSS = new SpanUtils()
                    .append("\u00A5").setFontSize(12, true)
                    .append(priceStr.split("\\.")[0]).setFontSize(16, true)
                    .append(".").setFontSize(10, true)
                    .append((priceStr.split("\\."))[1]).setFontSize(12, true)
                    .create();
            helper.setText(R.id.groupon_price_tv, groupPriceSS);
            helper.setText(R.id.groupon_peopleNum_tv, item.getGroupNum() + "人团");
            TextView customNumTView = helper.getView(R.id.customer_num_tv);
            ImageView staute_iv = (ImageView) helper.getView(R.id.sale_staute_iv);
            TextView goGroupOnTView = helper.getView(R.id.tv_group_on);
            int itemStatus = item.getItemStatus();
            // Status 0 means the activity has not started. The row gets a gray button that is not
            // clickable, the grouped-count icon is hidden and the count badge becomes plain orange
            // text, which shows the start time when one is given.
            if (item.getGroupActivityStatus() == 0) {
                goGroupOnTView.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                goGroupOnTView.setClickable(false);
                helper.setGone(R.id.iv_grouped_num, false);
                customNumTView.setBackground(null);
                customNumTView.setTextColor(Color.parseColor("#FF8C47"));
                customNumTView.setPadding(0, 0, 0, 0);
                if (StringUtil.isNotEmpty(item.getStartTime())) {
                    helper.setText(R.id.customer_num_tv, item.getStartTime() + "开始");
                }
                // INVISIBLE hides the status icon but keeps its space in the layout, so the row
                // does not reflow.
                staute_iv.setVisibility(View.INVISIBLE);
            } else {
                // Rows are recycled, so this branch restores the button, icon, badge background,
                // colour and padding that the status-0 branch changed. The padding values are in
                // dp: 30 left, 2 top, 10 right and 2 bottom.
                goGroupOnTView.setVisibility(View.VISIBLE);
                goGroupOnTView.setClickable(true);
                helper.setGone(R.id.iv_grouped_num, true);
                customNumTView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_ff5252_corners_20));
                customNumTView.setTextColor(mContext.getResources().getColor(R.color.white));
                customNumTView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
                helper.setText(R.id.customer_num_tv, item.getCustomerNumLabel());
                // The concatenated string is never empty, so this check always passes. An
                // itemStatus of 2 shows the status icon with a gray button, and any other value
                // hides the icon and uses the active button background.
                if (!StringUtil.isEmpty("" + itemStatus)) {
                    if (itemStatus == 2) {
                        staute_iv.setVisibility(View.VISIBLE);
                        goGroupOnTView.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                    } else {
                        staute_iv.setVisibility(View.INVISIBLE);
                        goGroupOnTView.setBackgroundResource(R.drawable.bg_bargain_price_label);
                    }
                }
            }


            // The video badge appears only when the AppCache live-account check passes and the
            // item has a video icon URL; otherwise it is hidden.
            if ((AppCache.isLiveAccountSufficient()) && !StringUtil.isEmpty(item.getVideoIconUrl())) {
                helper.setVisible(R.id.group_on_goods_video_iv, true);
                ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.group_on_goods_video_iv));
            } else {
                helper.setVisible(R.id.group_on_goods_video_iv, false);
            }

            // Registering the id here is what routes taps on tv_group_on to the
            // OnItemChildClickListener set in bindGroupData.
            helper.addOnClickListener(R.id.tv_group_on);

        }
    }

    /**
     * Called from GroupCallback.onSuccess with the ids stored at tap time. Unlike
     * buildGroupParams, this map puts the customer id in as an object rather than as text. The
     * answer is delivered to the ProductSkuView set in bindGroupData, and the request is skipped
     * while the presenter is null.
     */
    private void requestGroupInfo(String localItemId, String groupActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", localItemId);
        params.put("StockType", "0");
        params.put("RegionCode", "");
        params.put("isRecruit", "0");
        params.put("GroupActivityId", groupActivityId);

        if (groupPresenter != null) {
            groupPresenter.loadSkuInfo(params);
        }

    }

}
