/*
 * Shows a group-buy detail page. It reads a group id and two flags from the intent and asks
 * GroupDetailPresenter for the detail. The reply fills a header view, loads product detail for the
 * group's first item and starts paging a recommended-group list below it. Tapping a
 * recommendation's button runs a chain: the tap stores groupActivityId, itemId and clickedView,
 * and then a reminder request is sent. On success onReminderSent requests SKU info, the SKU dialog
 * opens, and confirming it calls onBuyNow, which places a group order through CartOrderPresenter.
 * The share poster reads groupDetail, groupGood and proDetail, so it needs the detail and product
 * replies to have arrived first.
 */
package app.zalletix.shop.view.group.deatil;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.BargainRefreshEvent;
import app.zalletix.shop.model.javabean.group.GroupOnBean;
import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.model.javabean.group.GroupOnGoodBean;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.group.GroupOnDialog;
import app.zalletix.view.SaveAlbumSuccessDialog;
import app.zalletix.view.SharePosterDialog;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团详情
 */
public class GroupOnDetailNewActivity extends BaseActivity2 implements GroupDetailContract.View, NewProdetailSkuDialog.OnSkuConfirmListener {

    /**
     * Intent extra keys: the id, a flag that opens sharing once after the first detail arrives,
     * and a flag that picks which request argument carries the id.
     */
    public static final String GROUP_ON_ITEM_ID = "groupOnItemId";
    public static final String IS_INVITATION = "isInvitation";
    public static final String IS_MYSELF = "isMyself";
    public static final String IS_FROM_PAY_SUCCESS = "isFromPaySuccess";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_rv)
    RecyclerView mainRv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    /**
     * groupActivityId and itemId describe the last tapped recommendation, not this page's group.
     * The later steps of the reminder and order chain read them.
     */
    private String groupActivityId;
    private String groupId;
    private String itemId;
    /**
     * myself decides how loadGroupDetail passes groupId, and showGroupDetail overwrites it from
     * the reply.
     */
    private boolean invitation, myself;

    private GroupOnDetailHead headView;
    private RecommendAdapter adapter;
    /**
     * Filled in order by the detail reply (groupDetail, groupGood) and the product reply
     * (proDetail). Each stays null until its reply arrives.
     */
    private GroupOnDetailBean groupDetail;
    private GroupOnGoodBean groupGood;
    private SharePosterDialog shareDialog;
    private ProDetailBean proDetail;

    private NewProdetailSkuDialog skuDialog;
    private ProductSkuInfoPresenter detailPresenter;
    private CartOrderPresenter orderPresenter;
    /**
     * The button from the last recommendation tap, later handed to addGroupItemToCart.
     */
    private View clickedView;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // getTypedPresenter is cast back to GroupDetailPresenter throughout, so this must keep
        // returning that type.
        return newPresenter();
    }

    /**
     * Returns null until showProductDetail has run.
     */
    public ProDetailBean getProDetail() {
        return proDetail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupon_detail_new;
    }

    @Override
    public void initImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public GroupDetailPresenter newPresenter() {
        return new GroupDetailPresenter(this);
    }

    /**
     * Reads the intent before setupViews so groupId and myself are set when the first detail
     * request is built.
     */
    @Override
    protected void initActivity() {
        initImmersionBar();
        setupToolbar(toolbar, "拼团详情");
        // The share icon's visibility is decided later by showGroupDetail.
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);

        Intent intent = getIntent();
        groupId = intent.getStringExtra(GROUP_ON_ITEM_ID);
        invitation = intent.getBooleanExtra(IS_INVITATION, false);
        myself = intent.getBooleanExtra(IS_MYSELF, false);

        // setupViews must run before loadGroupDetail, because the reply callbacks use headView,
        // adapter and the presenters it creates.
        setupViews();
        loadGroupDetail();
    }

    private void setupViews() {
        skuDialog = new NewProdetailSkuDialog(GroupOnDetailNewActivity.this);
        // Confirming in this dialog calls onBuyNow on this activity.
        skuDialog.setListener(this);
        detailPresenter = new ProductSkuInfoPresenter(this);
        orderPresenter = new CartOrderPresenter(this);

        mainRv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, and rows arrive only through addData in showGroupList.
        adapter = new RecommendAdapter(null);
        mainRv.setAdapter(adapter);
        // Load-more requests do nothing until the group detail has loaded, because
        // loadRecommendList returns early while groupDetail is null.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommendList();
            }
        }, mainRv);

        // Opens the first good of the tapped row in the current user's store. Rows with no goods,
        // and goods with status 2, which bindItem draws greyed, are not opened.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GroupOnGoodBean> list = ((GroupOnBean) adapter.getItem(position)).getItemList();
                if (!CollectionUtils.isEmptyList(list)) {
                    GroupOnGoodBean bean = list.get(0);
                    if (bean.getItemStatus() != 2) {
                        IntentNavigator.openProductDetail(context, bean.getLocalItemId(), SessionManager.currentUser.getStoreId());
                    }
                }
            }
        });

        // Only group_on_btn is registered for child clicks, in bindItem.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.group_on_btn:
                        List<GroupOnGoodBean> items = GroupOnDetailNewActivity.this.adapter.getData().get(position).getItemList();
                        if (CollectionUtils.isEmptyList(items)) {
                            break;
                        }
                        // These three fields must be set before sendReminder, because
                        // onReminderSent, the SKU callback and onBuyNow read them.
                        clickedView = view;
                        groupActivityId = GroupOnDetailNewActivity.this.adapter.getData().get(position).getGroupActivityId();
                        // Entries with an empty item list are ignored above.
                        itemId = items.get(0).getLocalItemId();
                        ((GroupDetailPresenter) getTypedPresenter()).sendReminder(groupActivityId);
                        break;
                }
            }
        });

        headView = new GroupOnDetailHead(this);
        // Only share result type 8 opens the poster. Other types are ignored.
        headView.setShareCallback(new ShareListener() {
            @Override
            public void onResult(int type, Platform platform) {
                switch (type) {
                    case 8:
                        showSharePoster();
                        break;
                }
            }
        });
        // As the adapter's header, the head view scrolls with the recommendation rows.
        adapter.setHeaderView(headView);

        // Receives the SKU info requested by loadGroupPriceInfo. Only showSkuInfo acts, and the
        // address callbacks are empty.
        detailPresenter.setView(new ProductSkuView() {
            @Override
            public void showAddress(String address) {

            }

            @Override
            public void showSkuInfo(ProSkuInfoBean info) {
                if (info == null || skuDialog == null) {
                    return;
                }

                // With no stock a snackbar is shown and the dialog stays closed.
                if (info.getStoreCount() <= 0) {
                    showSnackbar("商品库存不足");
                } else {
                    // Stamps the tapped recommendation's item id onto the info and passes the same
                    // literal 3 that onBuyNow later passes to addGroupItemToCart.
                    info.setLocalItemId(itemId);
                    skuDialog.showSkuInfo(info, 3);
                    skuDialog.show();
                }

            }

            @Override
            public void showAddressError() {

            }
        });

        // Only onSkuChanged and onRequestFailed act. The other cart callbacks are empty.
        orderPresenter.setListener(new CartCallback() {
            @Override
            public void onSkuChanged(String localItemId, String itemId) {
                // The itemId here is the callback's parameter, which hides the field of the same
                // name.
                IntentNavigator.openProductDetail(GroupOnDetailNewActivity.this, itemId);
            }

            @Override
            public void onAddToCartSuccess(String itemId, int itemCount, int sku) {

            }

            @Override
            public void onCartCountLoaded(int cartCount) {

            }

            @Override
            public void onOrderSubmitted(int type, ContentValues value) {

            }

            @Override
            public void onRequestFailed(int type, ApiResponse response, String message) {
                // The dialog bean carries only the activity id. Codes "005" and "008" open
                // GroupOnDialog with states 0 and 3, and any other code shows the server's
                // message.
                ProDetailBean detailBean = new ProDetailBean();
                detailBean.setGroupActivityId(groupActivityId);
                if (response.getCode().equals("005")) {
                    new GroupOnDialog(GroupOnDetailNewActivity.this).showGroupState(detailBean, 0, message, response.getResult());
                } else if (response.getCode().equals("008")) {
                    new GroupOnDialog(GroupOnDetailNewActivity.this).showGroupState(detailBean, 3, message, response.getResult());
                } else {
                    showSnackbar(response.getMessage());
                }

            }
        });

    }

    /**
     * Builds the string-only order request for the last tapped recommendation. ItemId and
     * GroupActivityId come from the fields, and the customer id is turned into text by
     * concatenation. Keys this order does not use are sent as empty strings.
     */
    private Map<String, String> buildOrderParams(String skuId, String choosedMount) {
        Map<String, String> params = new HashMap<>();
        params.put("LiveId", "");
        params.put("LiveType", "");
        params.put("ItemId", itemId);
        params.put("StockType", "0");
        params.put("CustomerId", "" + SessionManager.getCustomerId());
        params.put("ItemCount", choosedMount);//购买数量
        params.put("SkuId", skuId);//商品skuId
        params.put("ProcessingId", "");
        params.put("RegionCode", "");
        params.put("BargainId", "");
        params.put("IsVerifyExistGroupOrder", "1");//下单校验是否有拼团重复下单  1 校验
        params.put("isRecruit", "0");
        params.put("PickStoreId", "");//自提门店id
        params.put("GroupActivityId", groupActivityId);//拼团活动id
        return params;
    }

    /**
     * Unlike buildOrderParams, this keeps the customer id as its own type in an Object map. The
     * reply reaches the ProductSkuView set in setupViews.
     */
    private void loadGroupPriceInfo(String itemId, String groupActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", "0"); //库存类型
        params.put("RegionCode", "");
        params.put("isRecruit", "0");
        params.put("GroupActivityId", groupActivityId);

        if (detailPresenter != null) {
            detailPresenter.loadSkuInfo(params);
        }
    }

    public void showSharePoster() {
        // The dialog and its callback are created once and reused on later shares.
        if (shareDialog == null) {
            shareDialog = new SharePosterDialog(this);
            shareDialog.setShareCallback(new BargainDetailActivity.ShareCallback() {
                @Override
                public void onSaved(String pathFile) {

                    // The media-scan broadcast makes the saved poster appear in the device
                    // gallery.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(pathFile))));
                    shareDialog.dismiss();
                    showSaveSuccessDialog();
                }

                @Override
                public void onSaveFailed() {
                    ToastUtils.show(context, "图片保存失败");
                }

                @Override
                public void onShareResult(int result) {
                    // Results 0 and 2 close the dialog, while result 1 only shows a toast and
                    // leaves the dialog open.
                    switch (result) {
                        case 0:
                            shareDialog.dismiss();
                            ToastUtils.show(context, "分享成功");
                            break;
                        case 1:
                            ToastUtils.show(context, "分享失败");
                            break;
                        case 2:
                            shareDialog.dismiss();
                            ToastUtils.show(context, "取消分享");
                            break;
                    }
                }
            });
        }

        // Needs groupGood, groupDetail and proDetail to be set, which showGroupDetail and
        // showProductDetail do.
        String price = getSharePrice();
        shareDialog.showPoster(2, groupGood.getPicUrl(), groupGood.getTitle(), price, proDetail.getPrice(), groupDetail.getGroupDetailPosterUrl());
    }

    /**
     * While the activity status is 1 and product detail has loaded, the product's group price is
     * used, and for a range only the text before "~" is kept. For example, "19.90~29.90" gives
     * "19.90". Otherwise the group detail's price is turned into text.
     */
    private String getSharePrice() {
        String localPrice;
        if (1 == groupDetail.getGroupActivityStatus() && proDetail != null) {
            String gPrice = proDetail.getGroupPrice();
            if (gPrice == null)
                localPrice = "" + groupDetail.getGroupPrice();
            else if (gPrice.contains("~")) {
                localPrice = gPrice.split("~")[0];
            } else {
                localPrice = gPrice;
            }
        } else {
            localPrice = "" + groupDetail.getGroupPrice();
        }

        return localPrice;
    }

    private void showSaveSuccessDialog() {
        SaveAlbumSuccessDialog saveAlbumSuccessDialog = new SaveAlbumSuccessDialog(this);
        saveAlbumSuccessDialog.setCanceledOnTouchOutside(true);
        saveAlbumSuccessDialog.show();
    }

    /**
     * The id goes in the first argument when myself is true and in the second otherwise, and the
     * other argument is empty. For example, myself=true with groupId "123" sends ("123", "").
     */
    public void loadGroupDetail() {
        ((GroupDetailPresenter) getTypedPresenter()).loadGroupDetail(myself ? groupId : "", !myself ? groupId : "");
    }

    /**
     * Group type 1 requests list kind "11", and every other type requests "40", both for this
     * page's activity id.
     */
    private void loadRecommendList() {
        if (groupDetail == null) return;
        ((GroupDetailPresenter) getTypedPresenter()).loadGroupList(groupDetail.getGroupType() == 1 ? "11" : "40", groupDetail.getGroupActivityId());
    }

    /**
     * 加载拼团商品详情
     */
    public void loadProductDetail(boolean refreshPrice) {
        // Does nothing until showGroupDetail has picked groupGood. refreshPrice is passed through
        // to showProductDetail with the customer's stored location.
        if (groupGood != null) {
            ((GroupDetailPresenter) getTypedPresenter()).loadProductDetail("" + SessionManager.getCustomerId(), groupGood.getLocalItemId(), App.getInstance().customerLng, App.getInstance().customerLat, "", refreshPrice);
        }
    }

    @Override
    public void showGroupDetail(GroupOnDetailBean bean) {
        groupDetail = bean;
        // A detail id that is empty or parses to 0 or less falls back to the plain group id,
        // clears myself and hides sharing. For example, "0" takes this branch. Later
        // loadGroupDetail calls use the updated id and flag.
        if (StringUtil.isEmpty(bean.getGroupDetailId()) || IntParser.parseInt(bean.getGroupDetailId()) <= 0) {
            groupId = bean.getGroupId();
            myself = false;
            toolbarRightIv.setVisibility(View.GONE);
        } else {
            myself = true;
            groupId = bean.getGroupDetailId();
            toolbarRightIv.setVisibility(View.VISIBLE);
        }

        if (groupDetail != null && !CollectionUtils.isEmptyList(groupDetail.getItemList())) {
            // The first good becomes the page's product, and its detail loads without a price
            // refresh.
            groupGood = groupDetail.getItemList().get(0);
            loadProductDetail(false);
        }

        headView.setData(bean);
        // groupDetail is now set, so this first list request is not skipped.
        loadRecommendList();

        if (invitation) {
            // Clearing the flag first means a later detail reply does not open sharing again.
            invitation = false;
            headView.share();
        }
    }

    @Override
    public void showGroupList(GroupOnListBean bean) {
        // An empty page ends load-more. Otherwise the rows are appended and the paging state is
        // set from the server total and the presenter's page size.
        if (CollectionUtils.isEmptyList(bean.getGroupActivityList())) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.getGroupActivityList());
            updateLoadMoreState(false, adapter, bean.getTotal(), ((GroupDetailPresenter) getTypedPresenter()).getPageSize());
        }

        // Shows the header's recommend image once any row exists. It is never hidden here.
        if (adapter.getData().size() > 0) {
            headView.getRecommedIv().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProductDetail(ProDetailBean bean, boolean refreshPrice) {
        proDetail = bean;
        if (refreshPrice) {
            // A price refresh opens the header's SKU dialog with no SKU info.
            headView.showSkuDialog(null);
        }
    }

    @Override
    public void showSkuInfo(ProSkuInfoBean skuInfo) {
        // Replies from GroupDetailPresenter go to the header's dialog, not to skuDialog, which is
        // fed by detailPresenter.
        headView.showSkuDialog(skuInfo);
    }

    @Override
    public void onReminderSent() {
        // Second step of the tap chain, using the ids stored by the child click.
        loadGroupPriceInfo(itemId, groupActivityId);
    }

    @Override
    public void showError(final String groupOnId) {
        // Confirming opens the group-buy detail for the given id with mode 0.
        KeepBargainDialog keepDialog = new KeepBargainDialog((Activity) context, new KeepBargainDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                IntentNavigator.openGroupOnDetailDefault(context, groupOnId, 0);
            }
        });
        keepDialog.setGroupOnMode();
        keepDialog.show();
    }

    @Override
    protected void onDestroy() {
        headView.release();
        // Posting it sticky lets subscribers that register after this screen closes still receive
        // the refresh.
        EventBus.getDefault().postSticky(new BargainRefreshEvent());
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        // Also reached through the debouncing click set up by the view binder.
        headView.share();
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button addCartBtn) {
        // SkuId and ItemCount must be present in params, because toString is called on them. The
        // bean carries the tapped recommendation's ids and item type 1.
        ProDetailBean proDetailBean = new ProDetailBean();
        proDetailBean.setGroupActivityId(groupActivityId);
        proDetailBean.setLocalItemId(itemId);
        proDetailBean.setItemType(1);

        orderPresenter.addGroupItemToCart(clickedView, proDetailBean, 3, buildOrderParams(params.get("SkuId").toString(), params.get("ItemCount").toString()));
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button buyNowBtn) {

    }

    /**
     * One row per recommended group, showing only the group's first good.
     */
    private class RecommendAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {
        /**
         * Always two decimals, so every formatted price ends in a dot and two digits.
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public RecommendAdapter(@Nullable List<GroupOnBean> data) {
            super(R.layout.item_groupon_detail_recommend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupOnBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, GroupOnBean itemData) {
            List<GroupOnGoodBean> list = itemData.getItemList();
            // Rows whose group has no goods skip the picture, name, prices and labels, but still
            // get the people count and group price.
            if (!CollectionUtils.isEmptyList(list)) {
                GroupOnGoodBean bean = list.get(0);
                ImageView imageView = helper.getView(R.id.pic_iv);
                com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(bean.getPicUrl(), imageView);
                helper.setText(R.id.name_tv, bean.getTitle());

                TextView oldPrice = helper.getView(R.id.original_price_tv);
                // Replaces the paint flags with strike-through plus anti-aliasing on each bind.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPrice.setText("¥" + priceFormat.format(bean.getPrice()));

                View topLabelImg = helper.getView(R.id.group_on_btn);
                // This setGone takes a visible flag, so status 2 shows sale_staute_iv together
                // with the grey label.
                if (bean.getItemStatus() == 2) {
                    helper.setGone(R.id.sale_staute_iv, true);
                    topLabelImg.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    helper.setGone(R.id.sale_staute_iv, false);
                    topLabelImg.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }

                // The video icon appears only when the AppCache check passes and the good has an
                // icon URL. Otherwise it is made invisible.
                if (AppCache.isLiveAccountSufficient()&&!StringUtil.isEmpty(bean.getVideoIconUrl())) {
                    helper.setVisible(R.id.group_on_goods_video_iv,true);
                    com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadWithPlaceholder(bean.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.group_on_goods_video_iv));
                }else {
                    helper.setVisible(R.id.group_on_goods_video_iv,false);
                }
            }

            helper.setText(R.id.count_people_tv, itemData.getCustomerNumLabel());
            TextView groupNumLabel = helper.getView(R.id.group_price_tv);
            String wholePart = "";
            String centsPart = "";
            String groupPrice = priceFormat.format(itemData.getGroupPrice());
            // Splits off the last three characters so the whole part can be drawn larger. For
            // example, "12.50" gives "12" and ".50". If the text is too short, both parts stay
            // empty.
            if (!StringUtil.isEmpty(groupPrice) && groupPrice.length() > 3) {
                wholePart = groupPrice.substring(0, groupPrice.length() - 3);
                centsPart = groupPrice.substring(groupPrice.length() - 3, groupPrice.length());
            }
            // The whole part is drawn at 15dp, since the second argument of setFontSize marks dp.
            groupNumLabel.setText(new SpanUtils().append(itemData.getGroupNumLabel() + " ¥").append(wholePart).setFontSize(15, true).append(centsPart).create());

            // Registers the button so taps reach the OnItemChildClickListener set in setupViews.
            helper.addOnClickListener(R.id.group_on_btn);
        }

    }

}
