/*
 * Shows the points exchange page: a header with the user's point balance, task rows and a banner
 * above a two-column grid of exchangeable items. The grid pages in through pull-down refresh and
 * load-more. Both gestures and EventBus refresh events go through loadData(boolean) to the
 * presenter, which answers in showExchangePage; that method fills the grid and rewrites the header
 * from the same response. Pull-down and load-more are kept apart: refresh is disabled when
 * load-more starts and re-enabled on each response. The last response is kept so the share row can
 * quote its download reward.
 */
package app.zalletix.shop.view.integral;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.RefreshEvent;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.a15843.presenter.integral.IntegralExchangeContract;
import app.zalletix.a15843.presenter.integral.IntegralExchangeListPresenter;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class IntegralParadiseFragment extends BaseMvpFragment implements IntegralExchangeContract.IntegralExchangeListView {

    /**
     * Package-private rather than private because the view binder in this package writes these two
     * fields directly.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private static final int DEFAULT_PAGE_INDEX = 1;
    private static final int FIRST_PAGE_INDEX = 1;
    private TextView totalPoint;
    private TextView signPointNum;
    private TextView evaluatePointNum;
    private TextView downLoadPointNum;
    private TextView signature;
    private ImageView head_pic_iv;
    private RelativeLayout mRlSign;
    private RelativeLayout mRlEvaluate;
    private RelativeLayout mRlShare;
    private RelativeLayout mRlAllTask;
    private TextView mTvIntegralDetail;
    private RelativeLayout mRexchangeRc;
    private IntegralExchangeAdapter integralExchangeAdapter;
    /**
     * Holds the last response passed to showExchangePage, possibly null; shareInvite does nothing
     * until it holds a page.
     */
    private IntegralExchangePageBean integralExchangePageBean;
    private View line1;
    private View line2;
    private View space_view;
    private View space_view2;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Unregistering here balances the register call in initFragment, so a recreated view does not
     * register the same subscriber twice, which EventBus rejects with an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_paradise;
    }

    /**
     * Starting the refresh animation fires the pull-down listener from setupRefreshLayout, and
     * that listener is what actually requests the first page.
     */
    @Override
    protected void loadData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initFragment() {
        EventBus.getDefault().register(this);
        // The refresh listener must be in place before loadData runs, since autoRefresh only
        // reaches the presenter through that listener.
        setupRefreshLayout();
        initHeaderAndList();
        bindClickEvents();
    }

    /**
     * Built with the host activity held by the base fragment; getPresenter() is cast back to this
     * type in loadData and showExchangePage.
     */
    @NonNull
    public IntegralExchangeListPresenter buildPresenter() {
        return new IntegralExchangeListPresenter(activity);
    }

    /**
     * Configures the refresh layout; pull-down always reloads from the first page.
     */
    private void setupRefreshLayout() {
        // Keeps the grid in place while the pull-down header is dragged.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout h) {
                loadData(true);
            }
        });
    }

    private void initHeaderAndList() {
        integralExchangeAdapter = new IntegralExchangeAdapter(R.layout.item_integral_exchange);
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container; every header view below is looked up from this one tree.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_integral_paradise_head, null);
        totalPoint = (TextView) ButterKnife.findById(view, R.id.total_point);
        signPointNum = (TextView) ButterKnife.findById(view, R.id.signPointNum);
        evaluatePointNum = (TextView) ButterKnife.findById(view, R.id.evaluatePointNum);
        downLoadPointNum = (TextView) ButterKnife.findById(view, R.id.downLoadPointNum);
        signature = (TextView) ButterKnife.findById(view, R.id.signature);
        head_pic_iv = (ImageView) ButterKnife.findById(view, R.id.head_pic_iv);
        mRlSign = (RelativeLayout) ButterKnife.findById(view, R.id.rl_sign);
        mRlEvaluate = (RelativeLayout) ButterKnife.findById(view, R.id.rl_evaluater);
        line1 = ButterKnife.findById(view, R.id.line_1);
        mRlShare = (RelativeLayout) ButterKnife.findById(view, R.id.rl_share);
        line2 = ButterKnife.findById(view, R.id.line_2);
        mRlAllTask = (RelativeLayout) ButterKnife.findById(view, R.id.all_integral_task);
        mTvIntegralDetail = (TextView) ButterKnife.findById(view, R.id.integral_detail);
        mRexchangeRc = (RelativeLayout) ButterKnife.findById(view, R.id.integral_exchange_record);
        space_view = ButterKnife.findById(view, R.id.space_view);
        space_view2 = ButterKnife.findById(view, R.id.space_view_2);

        integralExchangeAdapter.addHeaderView(view);
        integralExchangeAdapter.setHeaderAndEmpty(true); //当使用空页面的时候,会显示头部信息
        integralExchangeAdapter.setLoadMoreView(new SimpleLoadMoreView()); //上拉加载更多
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2)); //两列网格排列
        //单个itemView设置间距、padding
        mRecyclerView.addItemDecoration(createItemDecoration());
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding comes
        // first.
        integralExchangeAdapter.bindToRecyclerView(mRecyclerView);
        integralExchangeAdapter.setEmptyView(R.layout.layout_empty_view);
        // Suppressed until the first response so the empty page does not flash under the header
        // while the first load runs; showExchangePage turns it back on.
        integralExchangeAdapter.isUseEmpty(false);
        //设置列表上拉加载
        integralExchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() { //加载更多
                // Pull-down is disabled while a page is being appended so a refresh cannot reset
                // the list mid load-more; the next response re-enables it.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gaps are 10 and 5 units converted through SizeUtils.dp2px; each pair of neighbours gets 5 +
                // 5 between columns and 10 at the outer edges.
                int big = SizeUtils.dp2px(10);
                int small = SizeUtils.dp2px(5);
                //头部不设置间距
                if(parent.getChildAdapterPosition(view)!= 0){
                    // Every non-header position gets a 10dp bottom gap. Traced: position 1 is odd,
                    // so left 10dp and right 5dp; position 2 is even, so left 5dp and right 10dp;
                    // the pattern repeats with each row.
                    outRect.bottom = big;
                    if(parent.getChildAdapterPosition(view) %2 == 0){
                        outRect.right = big;
                        outRect.left = small;
                    }else if(parent.getChildAdapterPosition(view) %2 == 1){
                        outRect.left = big;
                        outRect.right = small;
                    }
                }
            }
        };
    }

    private void bindClickEvents() {
        // Each row takes only the first tap in any one-second window, so a quick double tap opens
        // one screen, not two.
        RxView.clicks(mRlSign).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), SignInActivity.class));

                    }
                });
        RxView.clicks(mRlEvaluate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class));
                    }
                });
        RxView.clicks(mRlShare).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareInvite();
                    }
                });
        RxView.clicks(mRlAllTask).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralTaskActivity.class));
                    }
                });
        RxView.clicks(mTvIntegralDetail).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                    }
                });
        RxView.clicks(mRexchangeRc).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralRecordActivity.class));
                    }
                });
        integralExchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralExchangeBean code = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), IntegralExchangeProDetailActivity.class);
                // The tapped bean goes to the detail screen under this key, so that screen must
                // read the same key; putExtra here requires the bean to be Serializable or
                // Parcelable.
                intent.putExtra("EXTRA_INTEGRAL_EXCHANGE",code);
                startActivity(intent);
            }
        });
    }

    /**
     * 分享邀请好友下载
     */
    private void shareInvite(){
        // Nothing happens until a page has loaded, because the default message quotes that page's
        // download reward.
        if (null!=integralExchangePageBean) {
            String imgUrl = SessionManager.getAppLogo();
            // The user is loaded if absent because the title and URL below read the business name
            // and id from it.
            if (SessionManager.currentUser == null) {
                SessionManager.loadUser();
            }
            String title = "重要的事只说一遍！“" + SessionManager.currentUser.getBusinessName() + "”会员身份限量领取啦！";
            String url = SessionManager.getH5Url() + "/downShare?share=1&easyAgentId="
                    + SessionManager.getCustomerId() + "&tmallShopId=" + StringUtil.toSafeString(SessionManager.currentUser.getBusinessId());
            String content = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(getActivity()) + "哦！";
            // Default message for the share callback, carrying the download reward from the last
            // page as plain text.
            String guiderIsNullTitle = "成功邀请好友并下载即可获得 " + integralExchangePageBean.getDownLoadPointNum() + " 积分哦~";
            // A self guider id that parses to nonzero swaps the message for a grey HTML notice and
            // adds guideId and storeId to the URL. With an id that parses to 0, the URL keeps only
            // share, easyAgentId and tmallShopId.
            if (IntParser.toInt(AppCache.getSelfGuiderId()) != 0){
                String guiderIsNotNullTitle = "您已是" + AppCache.getGuiderAlias(activity) + "身份，将按照" + AppCache.getGuiderAlias(activity) + "身份计算邀请奖励";
                guiderIsNullTitle = "<font color='#333333'>" + guiderIsNotNullTitle + "</font>";
                url = url + "&guideId=" + AppCache.getSelfGuiderId() + "&storeId=" + AppCache.getSelfStoreId();
            }
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(content);
            shareContent.setImageDesc(imgUrl);
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
            ShareImage shareImage = new ShareImage();
            shareImage.setValue("扫码限量领取会员身份");
            shareContent.setTargetType(shareImage);
            Platform[] targetPlatform = ShareHelper.getPlatformsForRoute(shareContent);
            ShareCallback shareCallback = new ShareCallback(getActivity());
            // Html.fromHtml renders the font tag in the guider case; the plain default message has
            // no markup to render.
            shareCallback.setMessage(Html.fromHtml(guiderIsNullTitle));
            app.zalletix.shop.utils.share.ShareHelper.share(getActivity(), shareContent, targetPlatform, null, shareCallback);
        }
    }

    /**
     * 获取兑换积分page页面信息
     */
    private void loadData(boolean isRefresh) {
        ((IntegralExchangeListPresenter) getPresenter()).loadExchangePage(isRefresh, SessionManager.getCustomerId() + "");
    }


    /**
     * Called by the presenter with the page it fetched. isRefresh decides whether the grid is
     * replaced or extended, and the header is rewritten from the same response each time.
     */
    @Override
    public void showExchangePage(boolean isRefresh, IntegralExchangePageBean datas) {
        // Every response re-enables pull-down after load-more disabled it, and finishRefresh() ends the
        // refresh animation, on both success and an empty result.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From here on an empty list shows the empty view under the header.
        integralExchangeAdapter.isUseEmpty(true);
        integralExchangePageBean = datas;
        // A null response or an empty item list goes to the else branch, whether or not this was a
        // refresh; otherwise the items replace or extend the grid.
        if (null!=datas && CollectionUtils.isNotEmpty(datas.getAvailableExchageList())) {
            if (isRefresh) {
                integralExchangeAdapter.setNewData(datas.getAvailableExchageList());
            } else {
                integralExchangeAdapter.addData(datas.getAvailableExchageList());
            }
            //设置上拉加载要用的get方法检查接口返回的总数和页码
            updateLoadMoreState(isRefresh, integralExchangeAdapter, datas.getTotal(), ((IntegralExchangeListPresenter) getPresenter()).getPageSize());
        } else {
            // Replacing with an empty list, not null, lets the adapter show its empty view below
            // the header.
            integralExchangeAdapter.setNewData(new ArrayList<>());
        }
        // Header values are only written when present, so a field missing from a response leaves
        // the text from an earlier response in place.
        if (null!=datas) {

            if (!StringUtil.isEmpty(datas.getAvailablePoint() + "")) {
                //当前积分
                totalPoint.setText(datas.getAvailablePoint() + "");
            }

            // The sign-in reward is parsed and prefixed with a plus sign, e.g. "5" becomes "+5".
            if (!StringUtil.isEmpty(datas.getSignPointNum())) {
                //签到积分
                signPointNum.setText("+" + IntParser.toInt(datas.getSignPointNum()));
            }

            if (!StringUtil.isEmpty(datas.getEvaluatePointNum())) {
                //好评积分
                if (IntParser.toInt(datas.getEvaluatePointNum()) != 0) {
                    evaluatePointNum.setText("+" + IntParser.toInt(datas.getEvaluatePointNum()));
                }
            }

            if (!StringUtil.isEmpty(datas.getDownLoadPointNum())) {
                //下载积分
                if (datas.getIsMaxDownLoad() != 1) {
                    downLoadPointNum.setText("+" + IntParser.toInt(datas.getDownLoadPointNum()));
                }
            }

            if (!StringUtil.isEmpty(datas.getIsSigned() + "")) {
                //是否签到积分
                if (IntParser.toInt(datas.getIsSigned()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_has_signature);
                    signature.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    signature.setEnabled(false);
                } else if (IntParser.toInt(datas.getIsSigned()) ==0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_no_signature);
                    signature.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    signature.setEnabled(true);
                }
            }

            // The banner is only requested for a non-empty URL, so the previous image stays
            // otherwise.
            if (StringUtil.isNotEmpty(datas.getBannerUrl())) {
                //Banner图片
                ImageLoader.getInstance().loadImage(datas.getBannerUrl(), head_pic_iv);
            }

            if (null!=datas){
                // Each optional task row and its divider follow a flag that must equal 1 to show;
                // any other value hides both.
                if (1 == datas.getIsOpenEvaluateItem()) {
                    mRlEvaluate.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                }else{
                    mRlEvaluate.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }

                if (1 == datas.getIsDownLoadPointNum()){
                    mRlShare.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }else {
                    mRlShare.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

                // Spacers fill the gap left by hidden rows. Both rows hidden shows both spacers,
                // both shown hides both, and exactly one shown keeps only the first spacer.
                if (View.GONE == mRlEvaluate.getVisibility() && View.GONE == mRlShare.getVisibility() ){
                    space_view.setVisibility(View.VISIBLE);
                    space_view2.setVisibility(View.VISIBLE);
                }else if (mRlEvaluate.getVisibility() == View.VISIBLE && mRlShare.getVisibility() == View.VISIBLE){
                    space_view.setVisibility(View.GONE);
                    space_view2.setVisibility(View.GONE);
                }else {
                    space_view.setVisibility(View.VISIBLE);
                    space_view2.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Delivered on the main thread. Only events with isRefresh set reload, and they call the
     * presenter directly, so no pull-down animation starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh) {//刷新列表
            loadData(true);
        }
    }
}
