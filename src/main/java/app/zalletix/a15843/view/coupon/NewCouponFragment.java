/*
 * Shows one page of the coupon screen, either the usable list or the history list, chosen by the
 * "type" argument. The page is filtered by a coupon type that starts from the activity's
 * "CouponType" extra and can later be replaced by a SelectionOptions event. Pull-to-refresh and
 * load-more both go through loadCoupons to the presenter, which answers in showNewCoupon. That
 * callback fills the main adapter and, through updateHeaderView, a header holding soon-to-expire
 * coupons and a welfare-coupon tip. Item buttons start sharing, a gift transfer (answered in
 * showGiftCouponShare) or an online exchange, which fetches SKU data and opens a selection dialog.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.coupon.CouponContract;
import app.zalletix.a15843.presenter.coupon.CouponPresenterImpl;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.view.customer.member.PosterDialog;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.MiniProgramInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券模块:全部，可用，历史
 */
public class NewCouponFragment extends BaseMvpFragment implements CouponContract.CouponView {

    /**
     * Both bound views are filled by the generated ViewBinder and cleared by ButterKnife.unbind in
     * onDestroyView, so they must not be used after the view is destroyed.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * couponAdapter only shows this view once showNewCoupon calls isUseEmpty(true). Its text
     * follows couponType through updateEmptyText.
     */
    private View emptyView;
    /**
     * Read from the activity intent once and then overwritten by each SelectionOptions event. It
     * is sent with every load and also picks the empty text and whether the welfare tip may show.
     */
    private int couponType;//优惠券类型:0.全部，1.代金券，3.优惠券，4.礼品券, 5. 福利券
    /**
     * Fixed for the fragment's life from the "type" argument. A value of 1 greys out rows, hides
     * the header and drops the item button handlers.
     */
    private int listType;//列表类型：0.可用列表，1.历史列表

    private CouponAdapter couponAdapter;
    private View headView;
    private RelativeLayout toFuCouponLayout;
    private TextView toFuCouponTips;
    /**
     * Lists the expiring coupons inside the header. It has no load-more and is replaced whole on
     * every non-null response.
     */
    private CouponAdapter overdueAdapter;
    /**
     * Its view callback is replaced on each exchange tap in fetchSkuInfo, so the SKU result is
     * paired with the coupon tapped last.
     */
    private ProductSkuInfoPresenter skuPresenter;

    /**
     * sku选择弹出层
     */
    private NewProdetailSkuDialog skuDialog;

    /**
     * 门店是否支持电子券转赠 0、1
     */
    private String isOpenCouponPresent;

    /**
     * Each call builds a new CouponPresenterImpl through createPresenter. getPresenter() is later
     * cast back to that class for loading, paging size and gift sharing.
     */
    @Override
    @NonNull
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * The type stored under "type" becomes listType in initFragment: 0 for the usable list, 1 for
     * the history list.
     */
    public static NewCouponFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        NewCouponFragment fragment = new NewCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Undoes both registrations made in initFragment. The views are unbound and EventBus stops
     * delivering onEvent, which would otherwise touch the refresh layout after it is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    public CouponPresenterImpl createPresenter() {
        return new CouponPresenterImpl(activity);
    }

    /**
     * Order matters here. initListViews creates couponAdapter, and initHeaderView and
     * initEmptyView both attach to it, so it must run first. The EventBus registration is matched
     * by the unregister in onDestroyView.
     */
    @Override
    protected void initFragment() {
        // A missing extra gives 0, the all-coupons tab.
        couponType = getActivity().getIntent().getIntExtra("CouponType", 0);
        listType = getArguments().getInt("type");
        skuPresenter = new ProductSkuInfoPresenter(getActivity());
        EventBus.getDefault().register(this);

        initListViews();
        initHeaderView();
        initEmptyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener set in initListViews, so the first page is
        // requested through loadCoupons(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * Runs on the main thread because it changes views. The event's count replaces the type
     * filter, and the refresh reloads the first page with that filter. The empty text is updated
     * at once rather than on the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionOptions selectionOptions) {
        couponType = selectionOptions.getCount();
        mRefreshLayout.autoRefresh();//自动刷新
        updateEmptyText();
    }

    private void initListViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // A refresh always asks for the first page (true), which showNewCoupon treats as replacing
        // the list instead of appending.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadCoupons(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        couponAdapter = new CouponAdapter(null);
        couponAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a next page is loading, so a refresh
                // cannot overlap it. showNewCoupon switches it back on with every response.
                mRefreshLayout.setEnableRefresh(false);
                loadCoupons(false);
            }
        }, mRecyclerView);

        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only reached for usable-list rows, because bindCouponItem registers these child
                // clicks only when listType is not 1.
                final NewCouponBean.CouponItemBean item = couponAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.share_coupon_rl:
                        showShareDialog(item);
                        break;
                    case R.id.btn_coupon_gift_present://转赠礼品券
                        ((CouponPresenterImpl) getPresenter()).loadGiftCouponShare(item.getRecordId());
                        break;

                    case R.id.btn_coupon_gift_exchange://去兑换，弹出sku选择商品
                        // A coupon without a linked item id does nothing when exchange is tapped.
                        if (!StringUtil.isEmpty(item.getCouponItemId()))
                            fetchSkuInfo(item);

                        break;
                    default:
                        break;
                }
            }
        });

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the coupon detail. The coupon type and terminal arrive as strings and are
                // parsed to ints for the detail screen, and listType 1 marks the coupon as
                // history.
                final NewCouponBean.CouponItemBean item = couponAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", IntParser.parse(item.getCouponType()));
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                intent.putExtra("useCouponTerminal", IntParser.parse(item.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", listType == 1 ? true : false);

                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivityAndFinish(intent, false);
            }
        });
    }


    /**
     * 选择电子券的线上兑换，获取商品sku信息
     *
     * @param bean
     */

    private void fetchSkuInfo(NewCouponBean.CouponItemBean bean) {
        // Requests SKU data for the coupon's linked item for the current session customer. The
        // result reaches showSkuDialog through the view set below.
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("CustomerId", SessionManager.getCustomerId());
        paramsMap.put("ItemId", bean.getCouponItemId());
        paramsMap.put("StockType", "0");
        skuPresenter.loadSkuInfo(paramsMap);
        // The callback is attached after the request has been issued. Only showSkuInfo is used,
        // passing the result together with this coupon to showSkuDialog.
        skuPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                showSkuDialog(proSkuInfoBean, bean);

            }

            @Override
            public void showAddress(String address) {

            }

            @Override
            public void showAddressError() {

            }
        });
    }

    /**
     * Picks one of three outcomes. With stock and at least one SKU property, the dialog opens and
     * Buy Now sends the chosen SkuId to the H5 page. With stock but no properties (for example
     * storeCount 5 and an empty props array), the H5 page opens directly with SkuId "0". A null
     * bean or zero stock shows an out-of-stock message.
     */
    private void showSkuDialog(ProSkuInfoBean skuInfoBean, final NewCouponBean.CouponItemBean item) {
        if (skuInfoBean != null && skuInfoBean.getStoreCount() > 0 && skuInfoBean.getSkuProps().length > 0) {
            // The dialog is created once and reused. Its data and listener are replaced on every
            // call, so Buy Now always refers to the current coupon.
            if (skuDialog == null) {
                skuDialog = new NewProdetailSkuDialog(getActivity());
            }
            if (skuInfoBean != null) {
                skuInfoBean.setLocalItemId(item.getCouponItemId());
                skuInfoBean.setBusinessType(1);
                skuDialog.showSkuInfo(skuInfoBean, 1);
            }

            skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
                @Override
                public void onBuyNow(Map<String, Object> params, Button btnBuyNow) {
                    // The SkuId is read from the params map built by the dialog and sent with this
                    // coupon's id and record id.
                    IntentNavigator.openH5PageWithType(getActivity(), item.getCouponId(), params.get("SkuId").toString()
                            , item.getRecordId(), 1);
                }

                @Override
                public void onAddCart(Map<String, Object> params, Button btnBuyNow) {

                }
            });

            if (skuDialog != null && skuInfoBean != null) {
                skuDialog.show();

            }
        } else if (skuInfoBean != null && skuInfoBean.getStoreCount() > 0) {
            IntentNavigator.openH5PageWithType(getActivity(), item.getCouponId(), "0"
                    , item.getRecordId(), 1);

        } else {
            showSnackbar("商品库存不足!");
        }
    }

    private void initHeaderView() {
        // The header starts hidden and stays so until updateHeaderView finds expiring coupons or a
        // welfare count to show.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
        headView.setVisibility(View.GONE);
        // couponAdapter must already exist, which is why initListViews runs first.
        couponAdapter.setHeaderView(headView);
        toFuCouponLayout = ButterKnife.findById(headView, R.id.to_fu_coupon_rl);
        toFuCouponTips = ButterKnife.findById(headView, R.id.to_fu_coupon_tips_tv);
        toFuCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewCouponActivity.class);
                // Opens the coupon screen on the welfare type (5 in the couponType list) with the
                // onlyFuCouponType extra set to 1.
                intent.putExtra("CouponType", 5);
                intent.putExtra("onlyFuCouponType", 1);
                startActivityAndFinish(intent, false);
            }
        });


        // A nested list inside the header, with its own adapter, holds the expiring coupons. Only
        // the main adapter pages.
        RecyclerView overdueRecycler = (RecyclerView) headView.findViewById(R.id.overdue_coupon_rv);
        overdueRecycler.setLayoutManager(new LinearLayoutManager(activity));
        overdueAdapter = new CouponAdapter(null);
        overdueRecycler.setAdapter(overdueAdapter);

        // Only the share button is handled for expiring rows. Clicks on the other buttons that
        // bindCouponItem registers fall to default and do nothing.
        overdueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final NewCouponBean.CouponItemBean item = overdueAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.share_coupon_rl:
                        showShareDialog(item);
                        break;
                    default:
                        break;
                }
            }
        });

        overdueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same detail launch as the main list, except the history flag is always false,
                // since these rows come from the usable list's header.
                final NewCouponBean.CouponItemBean item = overdueAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", IntParser.parse(item.getCouponType()));
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                intent.putExtra("useCouponTerminal", IntParser.parse(item.getUseCouponTerminal()));
                intent.putExtra("is_history_coupon", false);

                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivityAndFinish(intent, false);
            }
        });
    }

    private void initEmptyView() {
        // The inflated view is attached as couponAdapter's empty view.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_base_empty_view, null);
        couponAdapter.setEmptyView(emptyView);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_vouchers);
        updateEmptyText();
        // Lets the header stay visible together with the empty view. isUseEmpty(false) keeps the
        // empty view hidden until showNewCoupon turns it on, so nothing reads as "empty" before
        // data arrives.
        couponAdapter.setHeaderFooterEmpty(true, false);
        couponAdapter.isUseEmpty(false);
    }

    /**
     * Only types 0, 1, 3, 4 and 5 have their own text. Any other couponType leaves the previous
     * text in place.
     */
    private void updateEmptyText() {
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        switch (couponType) {
            case 0:
                tvEmpty.setText("暂无相关券～");
                break;
            case 1:
                tvEmpty.setText("暂无相关代金券～");
                break;
            case 3:
                tvEmpty.setText("暂无相关优惠券～");
                break;
            case 4:
                tvEmpty.setText("暂无相关礼品券～");
                break;
            case 5:
                tvEmpty.setText("暂无相关福利券～");
                break;
            default:
                break;
        }
    }

    /**
     * A value of true requests the first page and false the next one. showNewCoupon reads its
     * showToDialog flag the same way, replacing the list on true and appending on false.
     */
    private void loadCoupons(boolean showDialog) {
        ((CouponPresenterImpl) getPresenter()).loadNewCoupon(showDialog, listType, couponType);
    }

    private void showShareDialog(NewCouponBean.CouponItemBean item) {
        // A new helper is made for each tap and is given the tapped coupon.
        CouponShareHelper dialog = new CouponShareHelper(getActivity(), item);
        dialog.share();
    }

    //获取优惠券信息
    @Override
    public void showNewCoupon(boolean showToDialog, NewCouponBean bean) {
        // Refresh is re-enabled first because a load-more request switched it off in
        // initListViews' listener.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null response keeps the last known gifting flag.
        if (bean != null) {
            isOpenCouponPresent = bean.getIsOpenCouponPresent();
        }
        updateHeaderView(bean);
        // The empty view is turned on only when no expiring coupons came back, so an empty message
        // is not added under a header full of them. Once on, it is not turned off here again.
        if (bean == null || CollectionUtils.isEmpty(bean.getExpireCouponList())) {
            couponAdapter.isUseEmpty(true);
        }

        if (bean == null || CollectionUtils.isEmpty(bean.getAvailableCouponList())) {
            // A first-page response with no coupons clears the list. A failed load-more page
            // fails load-more, and an empty one ends it.
            if (showToDialog) {
                couponAdapter.setNewData(null);
            } else if (bean == null) {
                couponAdapter.loadMoreFail();
            } else {
                couponAdapter.loadMoreEnd();
            }
        } else {
            if (showToDialog) {
                couponAdapter.setNewData(bean.getAvailableCouponList());
            } else {
                couponAdapter.addData(bean.getAvailableCouponList());
            }
            // The total arrives as a string. It is passed to updateLoadMoreState together with the
            // presenter's page size for this page's load-more state.
            int total = IntParser.parse(bean.getTotal());
            int pageSize = ((CouponPresenterImpl) getPresenter()).getPageSize();
            updateLoadMoreState(showToDialog, couponAdapter, total, pageSize);
        }
    }

    /**
     * 转赠礼品券成功，现在分享
     *
     * @param bean
     */
    @Override
    public void showGiftCouponShare(GiftCouponShareInfoBean bean) {
        ShareContent shareContent = new ShareContent();
        // The gift-share fields are mapped onto ShareContent setters whose names don't match. The
        // mini-program info object is stored through setMiniProgramInfo and read back in shareCoupon, so
        // the two must stay paired.
        shareContent.setImageDesc(bean.getPicUrl());
        shareContent.setTitle(bean.getWxMiniAppShareTitle());
        shareContent.setContent(bean.getWxMiniAppShareTitle());
        shareContent.setTargetUrl(bean.getWxMiniAppCodeUrl());
        MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
        miniProgramInfo.setPath(bean.getWxMiniAppCodeUrl());
        miniProgramInfo.setUserName(bean.getWxMiniProgramUserName());
        // shareCoupon reads this app id back, along with the user name, to choose the share
        // platforms.
        miniProgramInfo.setAppId(bean.getWxMiniAppQrCodePicUrl());

        shareContent.setMiniProgramInfo(miniProgramInfo);
        shareContent.setMiniProgramPath(bean.getTmallShopName());
        shareContent.setWebpageUrl(bean.getCustomerName());

        shareContent.setMiniProgramId(bean.getCustomerLogo());
        shareContent.setPath(bean.getTitle());

        shareContent.setShareLink(bean.getPicUrl());
        shareContent.setIconUrl(bean.getPosterShareTitle());
        shareCoupon(shareContent);
    }

    private void shareCoupon(ShareContent shareContent) {
        if (shareContent != null) {
            // The platform list depends on the mini-program user name and app id set in
            // showGiftCouponShare. With no platform available a message is shown and nothing is
            // shared.
            Platform[] platforms = app.zalletix.a15843.util.ShareHelper.getPlatformsForContent(shareContent.getMiniProgramInfo().getUserName(), shareContent.getMiniProgramInfo().getAppId());
            if (platforms == null || platforms.length == 0) {
                showSnackbar("无可用分享方式");
                return;
            }

            ShareHelper.share(activity, shareContent, platforms, null, new ShareListener() {
                @Override
                public void onResult(int i, Platform platform) {
                    // 8：保存海报
                    if (i == 8) {
                        // The poster is built from the same share content, with display type 3.
                        PosterDialog dialog = new PosterDialog(activity);
                        dialog.showPoster(shareContent, 3);
                    }
                }
            });
        }
    }


    /**
     * A null response leaves the header as it was. The header shows only on the usable list, and
     * only when there are expiring coupons or, on the all tab (couponType 0), a positive welfare
     * count. For example, couponType 0, IncrementCouponTotal "3" and no expiring coupons gives a
     * visible header with the welfare tip shown, the expiring count hidden and the nested list
     * emptied.
     */
    private void updateHeaderView(NewCouponBean bean) {
        if (bean == null) return;
        boolean isShowToFuTip = couponType == 0
                && IntParser.parse(bean.getIncrementCouponTotal()) > 0;
        if (!CollectionUtils.isEmpty(bean.getExpireCouponList())
                || isShowToFuTip) {
            if (listType == 1) {
                headView.setVisibility(View.GONE);
            } else {
                headView.setVisibility(View.VISIBLE);

                if (couponType == 0 && IntParser.parse(bean.getIncrementCouponTotal()) > 0) {//全部页签显示是否有福利券
                    toFuCouponLayout.setVisibility(View.VISIBLE);
                    // The count is highlighted in the middle of the sentence by giving that span
                    // its own foreground color.
                    toFuCouponTips.setText(new SpanUtils()
                            .append("现有").append(bean.getIncrementCouponTotal()).setForegroundColor(
                                    ContextCompat.getColor(activity, R.color.shape_rectangle_org))
                            .append("张福利券哦！").create());
                } else {
                    toFuCouponLayout.setVisibility(View.GONE);
                }

                TextView overdueCouponNumTv = (TextView) headView.findViewById(R.id.overdue_vouchers_num_tv);
                if (!CollectionUtils.isEmpty(bean.getExpireCouponList())) {
                    overdueCouponNumTv.setVisibility(View.VISIBLE);
                    // The count shown comes from the expire total field, not from the size of the
                    // expiring list.
                    overdueCouponNumTv.setText("您有" + bean.getExpireTotal() + "张即将过期的券！");
                } else {
                    overdueCouponNumTv.setVisibility(View.GONE);
                }

                // Replaced on every pass so that coupons no longer expiring disappear from the
                // header.
                overdueAdapter.setNewData(bean.getExpireCouponList());
                // The "other coupons" label separates the expiring list from the main list, so it
                // shows only when both lists have items.
                if (!CollectionUtils.isEmpty(bean.getAvailableCouponList())
                        && !CollectionUtils.isEmpty(bean.getExpireCouponList())) {
                    headView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
                } else {
                    headView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
                }
            }
        } else {
            headView.setVisibility(View.GONE);
        }
    }


    /**
     * An inner class, so that binding can read listType and isOpenCouponPresent from the fragment.
     * The main list and the header's expiring list both use it with the same item layout.
     */
    private class CouponAdapter extends BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder> {
        public CouponAdapter(@Nullable List<NewCouponBean.CouponItemBean> data) {
            super(R.layout.item_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            bindCouponItem(helper, item);
        }

        /**
         * Fills the shared fields first and then hands off to the history or usable-list binder.
         * The image, value and validity text are written only when the item has them.
         */
        protected void bindCouponItem(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            ImageView picIv = helper.getView(R.id.pic_iv);
            if (StringUtil.isNotEmpty(item.getBackPic())) {
                ImageLoader.getInstance().loadRoundedAllWithBorderFloat(item.getBackPic(), picIv, 2f, R.color.white);
            }

            TextView couponValueTv = helper.getView(R.id.coupon_value_tv);
            if (StringUtil.isNotEmpty(item.getCouponValue())) {
                couponValueTv.setText(new SpanUtils()
                        .append("¥").setFontSize(16, true)
                        .append(item.getCouponValue()).setFontSize(30, true).create()
                );
            }

            TextView couponNameTv = helper.getView(R.id.coupon_name_tv);
            StringUtil.setText(couponNameTv, item.getCouponName());

            TextView useRangeTv = helper.getView(R.id.use_rang_tv);
            StringUtil.setText(useRangeTv, item.getTitle());

            TextView useConditionTv = helper.getView(R.id.use_condition_tv);
            StringUtil.setText(useConditionTv, item.getSubTitle());

            TextView useLimitTv = helper.getView(R.id.use_limit_tv);
            // Gift coupons (type 4) show a fixed text derived from the online-exchange flag
            // instead of the server's terminal tip.
            if (IntParser.parse(item.getCouponType()) == 4) {
                StringUtil.setText(useLimitTv,
                        IntParser.parse(item.getIsOpenOnlineExchange()) == 1 ? "线上线下通用" : "仅限线下门店使用"
                );
            } else {
                StringUtil.setText(useLimitTv, item.getUseCouponTerminalTips());
            }


            TextView effectiveTimeTv = helper.getView(R.id.effective_time_tv);
            if (StringUtil.isNotEmpty(item.getStartTime())
                    && StringUtil.isNotEmpty(item.getEndTime())) {
                effectiveTimeTv.setText("有效期：" + item.getStartTime().replace("-", ".") + " - " + item.getEndTime().replace("-", "."));
            }

            if (listType == 1) {//历史列表
                // History rows draw every text field in the light color.
                int color = ContextCompat.getColor(mContext, R.color.light_text_color);
                couponValueTv.setTextColor(color);
                couponNameTv.setTextColor(color);
                useRangeTv.setTextColor(color);
                useConditionTv.setTextColor(color);
                useLimitTv.setTextColor(color);
                effectiveTimeTv.setTextColor(color);
            }

            int couponType = IntParser.parse(item.getCouponType());
            //礼品券
            picIv.setVisibility(couponType == 4 ? View.VISIBLE : View.GONE);
            couponValueTv.setVisibility(couponType != 4 ? View.VISIBLE : View.GONE);

            // Child click listeners are registered only for non-history rows, so history rows
            // never reach onItemChildClick.
            if (listType == 1) {
                bindHistoryCoupon(helper, item);
            } else {
                bindAvailableCoupon(helper, item);

                helper.addOnClickListener(R.id.share_coupon_rl);
                helper.addOnClickListener(R.id.btn_coupon_gift_present);
                helper.addOnClickListener(R.id.btn_coupon_gift_exchange);
            }

        }

        /**
         * History rows hide the action row and use the overdue background. The received-count line
         * shows only for type 5, and the status icon is made visible, with its image chosen for
         * status 1, 2 or 3. Other status values keep whatever image the view already had.
         */
        private void bindHistoryCoupon(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            int couponType = IntParser.parse(item.getCouponType());
            TextView useConditionTv = helper.getView(R.id.use_condition_tv);
            useConditionTv.setVisibility(couponType == 3 || couponType == 5 || couponType == 7 ? View.VISIBLE : View.GONE);

            helper.setGone(R.id.other_coupon_ll, true);
            RelativeLayout upRl = helper.getView(R.id.coupon_up_rl);
            upRl.setBackgroundResource(R.drawable.bg_coupon_overdue_up);


            //福利券
            TextView receiveInfoTv = helper.getView(R.id.receive_info_tv);
            receiveInfoTv.setText("已有 " + item.getAlreadyIncrementCoupon()
                    + "/" + item.getTotalIncrementCoupon()
                    + "人领取福利，每次增值" + item.getShareAddValue() + "元");
            receiveInfoTv.setVisibility(couponType == 5 ? View.VISIBLE : View.GONE);
            // The received-count line is forced to a grey color here.
            receiveInfoTv.setTextColor(Color.parseColor("#999999"));

            ImageView statusIv = helper.getView(R.id.coupon_status_iv);
            statusIv.setVisibility(View.VISIBLE);

            if (StringUtil.isNotEmpty(item.getStatus())) {
                int status = IntParser.parse(item.getStatus());
                if (status == 1) {
                    statusIv.setImageResource(R.drawable.ic_coupon_sy);
                } else if (status == 2) {
                    statusIv.setImageResource(R.drawable.ic_coupon_gq);
                } else if (status == 3) {
                    statusIv.setImageResource(R.drawable.ic_coupon_sx);
                }
            }
        }


        /**
         * In this adapter library, setGone(id, true) makes a view VISIBLE and false makes it GONE,
         * while setVisible switches between VISIBLE and INVISIBLE.
         */
        private void bindAvailableCoupon(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            int couponType = IntParser.parse(item.getCouponType());
            TextView couponValueTv = helper.getView(R.id.coupon_value_tv);

            TextView useConditionTv = helper.getView(R.id.use_condition_tv);
            useConditionTv.setVisibility(couponType == 3 || couponType == 7 ? View.VISIBLE : View.GONE);

            // Welfare coupons (type 5) replace the regular action row with the welfare layout.
            helper.setGone(R.id.other_coupon_ll, couponType == 5 ? false : true);
            helper.setGone(R.id.fu_coupon_cl, couponType == 5 ? true : false);

            helper.setVisible(R.id.coupon_gift_ll, couponType == 4 ? true : false);
            // The divider needs both online exchange and store transfer to be on. For example,
            // isOpenOnlineExchange "1" with isOpenCouponPresent "0" shows the exchange button and
            // hides the divider and the transfer button.
            helper.setGone(R.id.view_coupon_gift_devide,
                    IntParser.parse(item.getIsOpenOnlineExchange()) == 1//在线还是线下门店使用
                            && IntParser.parse(isOpenCouponPresent) == 1 ? true : false//门店是否支持转赠
            );
            helper.setGone(R.id.btn_coupon_gift_exchange,
                    IntParser.parse(item.getIsOpenOnlineExchange()) == 1 ? true : false//在线还是线下门店使用
            );
            // The transfer button also requires a gift coupon, while the exchange button above
            // depends only on the item's online-exchange flag.
            helper.setGone(R.id.btn_coupon_gift_present, IntParser.parse(isOpenCouponPresent) == 1
                    && couponType == 4  ? true : false
            );//门店是否支持转赠

            RelativeLayout upRl = helper.getView(R.id.coupon_up_rl);

            // Types 3 and 7 share one style. Type 4 sets no amount color because its amount view
            // is hidden, and any other type keeps the layout defaults.
            switch (couponType) {
                case 1:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                    couponValueTv.setTextColor(Color.parseColor("#ff6161"));
                    break;
                case 3:
                case 7:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_you_up);
                    couponValueTv.setTextColor(Color.parseColor("#ffa72d"));
                    break;

                case 4:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_li_up);
                    break;
                case 5:
                    //福利券

                    helper.setText(R.id.share_info_tv, Html.fromHtml("<font color='#FFFFFF'>" + "已有 "
                            + item.getAlreadyIncrementCoupon()
                            + "/" + item.getTotalIncrementCoupon()
                            + "人领取福利，每次增值</font><font color='#FCC46B'>"
                            + item.getShareAddValue() + "</font>元"));

                    helper.setText(R.id.coupon_fu_value_tv, item.getCouponValue());

                    //已增长金额
                    String incrementValue = !StringUtil.isEmpty(item.getTotalIncrementValue())
                            && !"0".equals(item.getTotalIncrementValue()) ? item.getTotalIncrementValue() : "?";

                    TextView incrementValueTv = helper.getView(R.id.incre_value_tv);
                    incrementValueTv.setText(new SpanUtils().append(incrementValue).append("元")
                            .setForegroundColor(Color.parseColor("#ffffff")).setFontSize(17, true).create());

                    //有效期
                    TextView limitDateTv = helper.getView(R.id.limit_date_tv);
                    if (StringUtil.isNotEmpty(item.getStartTime())
                            && StringUtil.isNotEmpty(item.getEndTime())) {
                        limitDateTv.setText("有效期：" + item.getStartTime().replace("-", ".") + " - " + item.getEndTime().replace("-", "."));
                    } else {
                        // A welfare coupon that lacks either date is shown as permanent.
                        limitDateTv.setText("永久");
                    }

                    TextView useRangeTv = helper.getView(R.id.limit_range_tv);
                    // The welfare layout has its own copies of the terminal and condition fields,
                    // separate from the regular row's views.
                    StringUtil.setText(useRangeTv, item.getUseCouponTerminalTips());

                    TextView limitDesTv = helper.getView(R.id.limit_condition_tv);
                    StringUtil.setText(limitDesTv, item.getSubTitle());
                    break;
                default:
                    break;
            }
        }
    }
}
