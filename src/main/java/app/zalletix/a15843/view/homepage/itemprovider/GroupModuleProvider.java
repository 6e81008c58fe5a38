/*
 * Renders a group-buy home module: an optional title bar, a vertical list of group deals and a
 * "more" link, and it drives joining a group from a row's button. A join tap stores the tapped
 * view, item id and activity id in fields. For an active deal, GroupPresenter.submitGroup runs
 * next, and its success loads SKU info, which opens the spec dialog when stock is positive.
 * Confirming Buy Now in that dialog reaches onBuyNow, which asks CartOrderPresenter to add the
 * group item using the stored ids. The dialog and presenters are created once and shared by every
 * row, so callbacks always act on the most recent tap, and mContext must be an Activity because
 * several steps cast it.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.group.GroupOnDialog;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.GroupCallback;
import app.zalletix.a15843.view.homepage.customadapter.presenter.GroupPresenter;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.message.MessageToast;
import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 拼团榜
 */

public class GroupModuleProvider extends BaseItemProvider implements NewProdetailSkuDialog.OnSkuConfirmListener {
    @LayoutRes
    private static final int GROUP_LAYOUT = R.layout.item_module_group;
    @LayoutRes
    private static final int GROUP_CHILD_LAYOUT = R.layout.item_module_group_child;
    /**
     * Compared with the first list item's group type to choose which group list the more link
     * opens.
     */
    private static final int ITEM_ONE = 1;
    /**
     * 一键拼团ItemType
     */
    private static final int ITEM_ONE_ALT = 1;
    /**
     * Compared with the error code of a failed cart request; "005" shows the group-state dialog
     * with 0 and "008" with 3.
     */
    private static final String GROUP_TYPE_NORMAL = "005";
    private static final String GROUP_TYPE_SPECIAL = "008";
    /**
     * 18dp converted to pixels once, when the class loads, and used as the title icon's thumbnail
     * size.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(18.0F);
    /**
     * 商品规格选择弹窗
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * The presenters are held across binds; initPresenters creates each one only once but replaces
     * their callbacks on every bind.
     */
    private ProductSkuInfoPresenter skuInfoPresenter;
    private CartOrderPresenter groupOrderPresenter;
    private GroupPresenter bargainPresenter;
    /**
     * 选中的ItemId
     */
    private String selectedItemId;
    /**
     * 选中的拼团活动ID
     */
    private String selectedGroupActivityId;

    /**
     * The join button last tapped, later passed to addGroupItemToCart in onBuyNow.
     */
    private View clickedView;

    @Override
    public int viewType() {
        return 13001;
    }

    @Override
    public int layout() {
        return GROUP_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindGroupModule(helper, (BaseDataBean<GroupModularItemBean>) data, position);
    }

    public void bindGroupModule(BaseViewHolder helper, BaseDataBean<GroupModularItemBean> bean, int position) {
        final GroupModularItemBean groupData = bean.getData();
        //判断title栏是否显示
        if (StringUtil.isNotEmpty(groupData.getModularTitle())) {
            // setGone with true shows the title bar, and false hides it without keeping its space.
            helper.setGone(R.id.item_module_group_title_root_rl, true);
            //标题
            helper.setText(R.id.module_title_tv, groupData.getModularTitle());
            //标题图标
            ImageView icon = helper.getView(R.id.module_icon_iv);
            // The icon is requested as a thumbnail of ICON_SIZE pixels, with the group placeholder
            // shown until it loads.
            String imageUrl = ImageUrl.thumbnailUrl(mContext, groupData.getModularIcon(), ICON_SIZE);
            ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_modular_group, icon);
        } else {
            helper.setGone(R.id.item_module_group_title_root_rl, false);
        }
        //商品列表
        final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_module_group_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setFocusable(false);
        // A new adapter is built on each bind, so the two listeners below always index into this
        // row's own list.
        final GroupChildAdapter groupAdapter = new GroupChildAdapter(R.layout.item_module_group_child);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the product detail for that item and its group activity, passing
                // empty strings for the three middle arguments.
                IntentNavigator.openProductDetail(mContext, groupAdapter.getData().get(position).getLocalItemId(), "", "", "", groupAdapter.getData().get(position).getGroupActivityId());
            }
        });
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the join button is registered for child clicks (see addOnClickListener at
                // the end of bindGroupItem), but the id check keeps other child views from
                // triggering a join.
                if (R.id.item_module_group_child_group_tv == view.getId()) {
                    // The tapped view and ids are saved before branching, because the presenter
                    // callbacks and onBuyNow read these fields later, not the row.
                    clickedView = view;
                    GroupModularItemBean.ModularDataListBean groupModularDataBean = groupAdapter.getData().get(position);
                    selectedGroupActivityId = groupModularDataBean.getGroupActivityId();
                    selectedItemId = groupModularDataBean.getLocalItemId();
                    // Status 0 is the not-started state, so the tap opens the product detail
                    // instead. Any other status submits the join request, whose success continues
                    // in the GroupCallback set in initPresenters.
                    if (groupModularDataBean.getGroupActivityStatus() != 0) {
                        // 参与拼团
                        bargainPresenter.submitGroup(selectedGroupActivityId);
                    } else {
                        IntentNavigator.openProductDetail(mContext, selectedItemId, "", "", "", selectedGroupActivityId);
                    }
                }
            }
        });
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setNewData(groupData.getModularDataList());
        //显示更多
        TextView moreTv = helper.getView(R.id.item_module_group_show_more_tv);
        // The more link is made visible on every bind, even when the list is empty.
        moreTv.setVisibility(View.VISIBLE);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the first item only. An empty or null list makes the tap do nothing,
                // although the link is always shown. Group type 1 opens list "11"; any
                // other type opens "40".
                if (groupData.getModularDataList() == null || groupData.getModularDataList().isEmpty()) {
                    return;
                }
                IntentNavigator.openGroupOnList(mContext, ITEM_ONE == groupData.getModularDataList().get(0).getGroupType() ? "11" : "40");
            }
        });
        // Runs on every bind. The first call creates the shared objects, and later calls only
        // install fresh callbacks.
        initPresenters();
    }

    /**
     * Creates the spec dialog and presenters lazily, then wires their callbacks. The dialog's
     * listener is this provider, so Buy Now reaches onBuyNow.
     */
    private void initPresenters() {
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog((Activity) mContext);
            skuDialog.setListener(this);
        }
        // This check reads groupOrderPresenter, so skuInfoPresenter is created on the same first
        // call as the cart presenter.
        if (groupOrderPresenter == null) {
            skuInfoPresenter = new ProductSkuInfoPresenter(mContext);
        }
        if (groupOrderPresenter == null) {
            groupOrderPresenter = new CartOrderPresenter(mContext);
        }
        if (bargainPresenter == null) {
            bargainPresenter = new GroupPresenter(mContext);
        }
        //砍价/拼团逻辑类
        bargainPresenter.setCallback(new GroupCallback() {
            @Override
            public void onSuccess() {
                loadSkuInfo(selectedItemId, selectedGroupActivityId);
            }

            @Override
            public void onSuccessWithId(final String activityId) {
                // This success path shows a confirm dialog in group mode, and confirming opens the
                // group detail for the returned activity id with 0.
                KeepBargainDialog bargainDialog = new KeepBargainDialog((Activity) mContext, new KeepBargainDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        IntentNavigator.openGroupOnDetailDefault(mContext, activityId, 0);
                    }
                });
                bargainDialog.setGroupOnMode();
                bargainDialog.show();
            }
        });
        skuInfoPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean skuInfo) {
                // Nothing happens when the SKU info is null. Zero or negative stock shows a
                // stock-shortage toast instead of the dialog.
                if (skuInfo != null && skuDialog != null) {
                    if (skuInfo.getStoreCount() <= 0) {
                        ToastUtils.show(mContext, "商品库存不足");
                    } else {
                        // The selected item id is written into the SKU info before the dialog
                        // shows it, passing mode 3.
                        skuInfo.setLocalItemId(selectedItemId);
                        skuDialog.showSkuInfo(skuInfo, 3);
                        skuDialog.show();
                    }
                }
            }

            @Override
            public void showAddress(String title) {

            }

            @Override
            public void showAddressError() {

            }
        });
        groupOrderPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int count) {

            }

            @Override
            public void onAddToCartSuccess(String tip, int type, int typeSecond) {

            }

            @Override
            public void onSkuChanged(String skuId, String tip) {
                // The tip string from the presenter is opened as an H5 page.
                IntentNavigator.openH5PageFromActivity((Activity) mContext, tip);
            }

            @Override
            public void onRequestFailed(int type, ApiResponse errorResponse, String snapshotErrTip) {
                // The group-state dialog only needs the activity id, so a bare ProDetailBean
                // carrying just that is built. A code other than "005" or "008" falls through to a
                // toast with the server message.
                ProDetailBean dummyProduct = new ProDetailBean();
                dummyProduct.setGroupActivityId(selectedGroupActivityId);
                if (GROUP_TYPE_NORMAL.equals(errorResponse.getCode())) {
                    new GroupOnDialog((Activity) mContext).showGroupState(dummyProduct, 0, snapshotErrTip, errorResponse.getResult());
                } else if (GROUP_TYPE_SPECIAL.equals(errorResponse.getCode())) {
                    new GroupOnDialog((Activity) mContext).showGroupState(dummyProduct, 3, snapshotErrTip, errorResponse.getResult());
                } else {
                    MessageToast.show(errorResponse.getMessage());
                }
            }

            @Override
            public void onOrderSubmitted(int hasSurchargeItems, ContentValues cv) {

            }
        });
    }

    /**
     * Binds one group deal per row. Both branches of the activity-status check set the same
     * button, fire icon, label style and status image, so a recycled row never keeps the other
     * state's look.
     */
    class GroupChildAdapter extends BaseQuickAdapter<GroupModularItemBean.ModularDataListBean, BaseViewHolder> {
        /**
         * 126dp in pixels, used as the product thumbnail size.
         */
        private final int IMAGE_SIZE = SizeUtils.dp2px(126.0F);

        GroupChildAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupModularItemBean.ModularDataListBean item) {
            bindGroupItem(helper, item);
        }

        protected void bindGroupItem(BaseViewHolder helper, GroupModularItemBean.ModularDataListBean item) {
            String imageUrl = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), IMAGE_SIZE);
            ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.item_module_group_child_goods_pic_iv));
            //标题
            helper.setText(R.id.item_module_group_child_title_tv, item.getTitle());
            //原价
            TextView originalPriceTv = helper.getView(R.id.item_module_group_child_original_price_tv);
            StringUtil.setText(originalPriceTv, PriceFormatUtils.formatPriceValue(item.getPrice(), true));
            // setFlags replaces all paint flags, so anti-aliasing is passed together with
            // strike-through to keep the original price smooth and crossed out.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //拼团价
            helper.setText(R.id.item_module_group_child_group_price_tv, PriceFormatUtils.formatPriceWithSize(item.getGroupPrice(), 12, 16));
            //多少人团
            helper.setText(R.id.item_module_group_child_grouper_count_tv, String.format("%s人团", item.getGroupNum()));
            //多少人参团
            TextView customerNumTv = helper.getView(R.id.item_module_group_child_customer_num_tv);
            ImageView groupStateIv = helper.getView(R.id.item_module_group_child_goods_status_iv);
            TextView now = helper.getView(R.id.item_module_group_child_group_tv);
            int itemStatus = item.getItemStatus();
            // Not-started deals get a gray, non-clickable button, no fire icon and plain orange
            // label text. When a start time is present, it reads "<time>开始".
            if (item.getGroupActivityStatus() == 0) {
                //未开始
                now.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                now.setClickable(false);
                helper.setGone(R.id.item_module_group_child_fire_icon_iv, false);
                customerNumTv.setBackground(null);
                customerNumTv.setTextColor(Color.parseColor("#FF8C47"));
                customerNumTv.setPadding(0, 0, 0, 0);
                if (StringUtil.isNotEmpty(item.getStartTime())) {
                    helper.setText(R.id.item_module_group_child_customer_num_tv, String.format("%s开始", item.getStartTime()));
                }
                groupStateIv.setVisibility(View.INVISIBLE);
            } else {
                now.setVisibility(View.VISIBLE);
                now.setClickable(true);
                helper.setGone(R.id.item_module_group_child_fire_icon_iv, true);
                customerNumTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_ff5252_corners_20));
                customerNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // These paddings are set in dp (30 left, 2 top, 10 right, 2 bottom) and converted
                // to pixels, restoring the badge look that the not-started branch cleared to zero.
                customerNumTv.setPadding(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(2.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(2.0F));
                helper.setText(R.id.item_module_group_child_customer_num_tv, item.getCustomerNumLabel());
                // Item status 2 shows the status image over the picture and grays the join button.
                // Other statuses hide the image and use the normal button background.
                if (2 == itemStatus) {
                    groupStateIv.setVisibility(View.VISIBLE);
                    now.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    groupStateIv.setVisibility(View.INVISIBLE);
                    now.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }
            }
            // The video badge needs all three conditions: the live account check passes, item
            // status is 0 and a video icon URL is present. Every other case hides it.
            if (AppCache.isLiveAccountSufficient()) {
                if (itemStatus == 0 && !StringUtil.isEmpty(item.getVideoIconUrl())) {
                    helper.setVisible(R.id.item_module_group_child_video_icon_iv, true);
                    ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.item_module_group_child_video_icon_iv));
                } else {
                    helper.setVisible(R.id.item_module_group_child_video_icon_iv, false);
                }
            } else {
                helper.setVisible(R.id.item_module_group_child_video_icon_iv, false);
            }
            // Hides the divider on the last row only. With 3 rows, position 2 equals 3 - 1 and is
            // hidden. setVisible leaves the hidden divider's space in place.
            helper.setVisible(R.id.view_group_devide, helper.getAdapterPosition() != getData().size() - 1);
            // Registers the join button with the adapter so taps reach the
            // OnItemChildClickListener set in bindGroupModule.
            helper.addOnClickListener(R.id.item_module_group_child_group_tv);
        }
    }

    /**
     * Builds the SKU query for the selected item and group activity, with fixed stock type "0",
     * empty region and isRecruit "0". The call is skipped while the presenter is not yet created.
     */
    private void loadSkuInfo(String localItemId, String groupActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", localItemId);
        params.put("StockType", "0");
        params.put("RegionCode", "");
        params.put("isRecruit", "0");
        params.put("GroupActivityId", groupActivityId);
        if (skuInfoPresenter != null) {
            skuInfoPresenter.loadSkuInfo(params);
        }
    }

    /**
     * Called by the spec dialog. detail must hold "SkuId" and "ItemCount", since both are read
     * with toString. The product bean carries only activity id, item id and item type 1, and the
     * stored clickedView and mode 3 go along with the order parameters.
     */
    @Override
    public void onBuyNow(Map<String, Object> detail, Button button) {
        ProDetailBean prodetailBean = new ProDetailBean();
        //暂时只用到了activityId itemId itemType
        prodetailBean.setGroupActivityId(selectedGroupActivityId);
        prodetailBean.setLocalItemId(selectedItemId);
        prodetailBean.setItemType(ITEM_ONE_ALT);
        groupOrderPresenter.addGroupItemToCart(clickedView, prodetailBean, 3, buildOrderParams(detail.get("SkuId").toString(), detail.get("ItemCount").toString()));
    }

    @Override
    public void onAddCart(Map<String, Object> detail, Button button) {
    }

    /**
     * Order parameters for the group purchase. Unused fields are sent as empty strings,
     * IsVerifyExistGroupOrder is "1", and the customer id is prefixed with "" so that it is stored
     * as text.
     */
    private Map<String, String> buildOrderParams(String skuId, String itemCount) {
        Map<String, String> params = new HashMap<>();
        params.put("LiveId", "");
        params.put("LiveType", "");
        params.put("ItemId", selectedItemId);
        params.put("StockType", "0");
        params.put("CustomerId", "" + SessionManager.getCustomerId());
        params.put("ItemCount", itemCount);
        params.put("SkuId", skuId);
        params.put("ProcessingId", "");
        params.put("RegionCode", "");
        params.put("BargainId", "");
        params.put("IsVerifyExistGroupOrder", "1");
        params.put("isRecruit", "0");
        params.put("PickStoreId", "");
        params.put("GroupActivityId", selectedGroupActivityId);
        return params;
    }
}
