/*
 * Shows one or more discount packages as pages of a ViewPager, with a bottom bar for the total,
 * the saving, a quantity stepper and a buy button. With an itemId extra, the presenter loads the
 * package list and showPackageTitle builds one NewDiscountPackageFragment per package; without
 * one, a single page is built from the packageId extra. updateBottomView renders a page's
 * DiscountBottomBean and keeps the visible page's bean in bottomBean, and the buy, stepper, share
 * and update-result handlers all read that shared bean. A buy click sends the selected SKUs to the
 * presenter, and a successful showUpdateResult opens an H5 page with the order parameters.
 */
package app.zalletix.a15843.view.discountpackage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.a15843.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.a15843.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.shop.view.customView.EditNumEditText;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;

import welrevio.umengcenter.share.ShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DiscountPackageActivity extends BaseActivity2 implements DiscountPackageContract.DiscountPackageView {

    /**
     * Values accepted by showState; each one decides which of the empty view and the content
     * layout is visible.
     */
    private static final int STATE_EMPTY = 0;//空白状态
    private static final int STATE_CONTENT = 1;//内容状态
    private static final int STATE_HIDDEN = 2;//隐藏状态

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;
    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.goods_num_eet)
    EditNumEditText mGoodsNumEet;
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    @Bind(R.id.content_layout)
    RelativeLayout mContentLayout;
    @Bind(R.id.discount_bottom_ll)
    RelativeLayout mDiscountBottomLl;

    /**
     * packageTitles and packageFragments are parallel lists indexed by pager position, and the
     * adapter reads both, so they must always grow together.
     */
    private List<String> packageTitles = new ArrayList<>();
    private List<NewDiscountPackageFragment> packageFragments = new ArrayList<>();
    private String itemId;
    private String packageId;
    /**
     * Bean of the page currently shown, assigned only in updateBottomView and null before its
     * first call; the buy, stepper, share and update-result paths read it.
     */
    private DiscountBottomBean bottomBean;

    /**
     * Builds a new DiscountPackageTitlePresenter on each call, and the casts to that type in
     * initView and the buy listener depend on this return type.
     */
    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_package;
    }

    @Override
    protected void initView() {

        setupImmersionBar();

        setupToolbar(mToolbar, "\u4f18\u60e0\u5957\u9910");
        // The icon and its click listener are set up while the icon is hidden, so share is wired
        // before setShareVisible(true) shows it once a page with package data is rendered.
        mToolbarRightIv.setVisibility(View.GONE);

        mToolbarRightIv.setImageResource(R.drawable.ic_share);

        mToolbarRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        packageId = intent.getStringExtra("packageId");

        setupListeners();

        // Listeners are attached above before any page exists, so onPageSelected is in place when
        // an adapter is set. A non-empty itemId asks the presenter for the package list, answered
        // through showPackageTitle or showError; otherwise one page is built from packageId, which
        // getStringExtra returns as null when the extra is absent.
        if (!StringUtil.isEmpty(itemId)) {
            ((DiscountPackageTitlePresenter) getTypedPresenter()).loadPackageTitle(itemId);
        } else {
            initSinglePackage();
        }

    }

    @NonNull
    public DiscountPackageTitlePresenter createPresenter() {
        return new DiscountPackageTitlePresenter(context);
    }

    /**
     * 加载单个套餐
     */
    private void initSinglePackage() {
        showState(STATE_CONTENT);
        // Both lists are cleared first so the adapter sees exactly one page: index 0 with an empty
        // title, since the tab strip is hidden for a single package.
        packageFragments.clear();
        packageTitles.clear();
        mTabLayout.setVisibility(View.GONE);
        packageFragments.add(NewDiscountPackageFragment.newInstance(0, packageId));
        packageTitles.add("");
        PackageFragmentAdapter adapter = new PackageFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来
    }

    private void setupListeners() {
        // throttleFirst lets through only the first click in each one-second window; taps at 0 ms
        // and 400 ms give one updatePackage call, and a third tap at 1200 ms gives another.
        RxView.clicks(mBuyBtn).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checks run in order: a missing SKU selection shows a hint and stops,
                        // then an empty SKU list or a page without package data stops without any
                        // message.
                        if (bottomBean.hasNoSelectedSku()){
                            DiscountPackageActivity.this.showSnackbar("\u8bf7\u9009\u62e9\u5546\u54c1\u5c5e\u6027~");
                            return;
                        }
                        List<PackageItemSkuBean> skuBeen = bottomBean.getSkuBeen();
                        if (null == skuBeen || skuBeen.size() == 0 || null == bottomBean.getDiscountPackageBean()) {
                            return;
                        }
                        // The selected SKUs are wrapped in a PackageItemInfoBean and serialized to
                        // JSON with Gson, and the quantity is sent as a decimal string, so 3
                        // becomes "3".
                        PackageItemInfoBean bean = new PackageItemInfoBean();
                        bean.setItemInfo(skuBeen);
                        ((DiscountPackageTitlePresenter) getTypedPresenter()).updatePackage(bottomBean.getDiscountPackageBean().getPackageId(),String.valueOf(bottomBean.getCurrentNum()),new Gson().toJson(bean));
                    }
                });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page i maps to packageFragments.get(i) because both lists are filled in pager
                // order. If that fragment's bean has no package data, updateBottomView hides the
                // bottom bar and restores the default title.
                NewDiscountPackageFragment fragment = packageFragments.get(position);
                DiscountBottomBean bean = fragment.getBottomBean();
                updateBottomView(position, bean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGoodsNumEet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onNumReduced(EditText editText, int currentNum) {
                // The new count is written to the shared bean first, and then the current page's
                // fragment is asked to request its package again. The increase callback below does
                // the same steps in the same order.
                bottomBean.setCurrentNum(currentNum);
                NewDiscountPackageFragment fragment = packageFragments.get(mViewPager.getCurrentItem());
                fragment.requestPackage();
            }

            @Override
            public void onNumIncreased(EditText editText, int currentNum) {
                bottomBean.setCurrentNum(currentNum);
                NewDiscountPackageFragment fragment = packageFragments.get(mViewPager.getCurrentItem());
                fragment.requestPackage();
            }

            @Override
            public void onMaxReached(boolean isMaxReached) {
                // The flag is stored even when the checks below return early. A missing SKU
                // selection takes precedence over the stock-shortage hint, and only the shortage
                // case redraws the bottom bar, which makes updateBottomView re-apply the increase
                // style from isDisIncrease.
                bottomBean.setDisIncrease(isMaxReached);
                if (bottomBean.hasNoSelectedSku()){
                    DiscountPackageActivity.this.showSnackbar("\u8bf7\u9009\u62e9\u5546\u54c1\u5c5e\u6027~");
                    return;
                }
                if (bottomBean.hasItemLack()){
                    showSnackbar("\u90e8\u5206\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3~");
                    updateBottomView(mViewPager.getCurrentItem(),bottomBean);
                }
            }

            @Override
            public void onMinReached(boolean isMinReached) {
                // The min-reached flag is written with setDisReduce, separate from the flag that
                // onMaxReached uses.
                bottomBean.setDisReduce(isMinReached);
            }
        });
    }

    /**
     * 显示多套餐的tabs
     */
    private void showPackageTabs(DiscountPackageTitleBean discountPackageTitleBean) {
        // Appends without clearing, so each package's fragment lands at an index i equal to its
        // pager position and its entry in packageTitles.
        int size = discountPackageTitleBean.getPackageList().size();
        for (int i = 0; i < size; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle p = discountPackageTitleBean.getPackageList().get(i);
            packageFragments.add(NewDiscountPackageFragment.newInstance(i, p.getPackageId()));
            packageTitles.add(p.getPackageName());
        }

        PackageFragmentAdapter adapter = new PackageFragmentAdapter(getSupportFragmentManager());

        // MODE_FIXED spreads the tabs across the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来
    }

    @Override
    public void showPackageTitle(DiscountPackageTitleBean discountPackageTitleBean) {
        // An empty package list shows the empty state. A single package still builds a page but
        // hides the tab strip, and two or more packages show it.
        if (CollectionUtils.isEmpty(discountPackageTitleBean.getPackageList())) {//空数据
            showState(STATE_EMPTY);
            mEmptyViewTextTv.setText("\u6682\u65e0\u6570\u636e");
        } else {
            showState(STATE_CONTENT);
            //多个套餐获取tabs
            if (discountPackageTitleBean.getPackageList().size() <= 1) {//不显示tabs
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            showPackageTabs(discountPackageTitleBean);
        }
    }

    /**
     * Any other value matches no case and leaves both views as they are.
     */
    private void showState(int state) {
        switch (state) {
            case STATE_EMPTY:
                mDiscountPackageEmptyView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                break;
            case STATE_CONTENT:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_HIDDEN:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showError(String code, String msg) {
        // Codes 001 through 005 replace the content with the empty view showing the server
        // message. Any other code keeps the content and shows the message as a snackbar, and code
        // 007 also redraws the bottom bar for the current page.
        if ("001".equals(code) || "002".equals(code) || "003".equals(code) || "004".equals(code) || "005".equals(code)) {//空数据
            showState(STATE_EMPTY);
            StringUtil.setText(mEmptyViewTextTv, msg);
        } else {
            showSnackbar(msg);
            if ("007".equals(code)){
                bottomBean.hasItemLack();
                updateBottomView(mViewPager.getCurrentItem(),bottomBean);
            }
        }
    }

    /**
     * 空白布局
     */
    public void showEmptyView(boolean isEmpty, String emptyStr) {
        // Only the content layout is toggled; the empty view's visibility is left to showState.
        mContentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * 分享按钮是否显示
     */
    public void setShareVisible(boolean isShareVisible) {
        mToolbarRightIv.setVisibility(isShareVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部视图
     */
    public void updateBottomView(int position, @NonNull DiscountBottomBean bottomBean) {
        // Beans from pages other than the visible one are ignored: a fragment at position 2
        // reporting while page 0 is shown changes nothing. onPageSelected pulls that fragment's
        // bean once the user reaches its page.
        if (position != mViewPager.getCurrentItem())
            return;
        if (bottomBean.getDiscountPackageBean() != null) {
            mDiscountBottomLl.setVisibility(View.VISIBLE);
            mToolbarTitle.setText(bottomBean.getDiscountPackageBean().getPackageName());
        } else {
            mToolbarTitle.setText("\u4f18\u60e0\u5957\u9910");
            mDiscountBottomLl.setVisibility(View.GONE);
        }
        // Stored before rendering, so later buy, stepper and share handlers act on the visible
        // page's bean.
        this.bottomBean = bottomBean;
        // These defaults apply when the bean has no package data; otherwise the amounts are the
        // package bean's strings with the currency sign in front.
        String totalStr = "\u00a50.00";
        String saveStr = "\u7acb\u7701\uff1a\u00a50.00";
        if (bottomBean.getDiscountPackageBean() != null) {
            totalStr = "\u00a5" + bottomBean.getDiscountPackageBean().getTotalAmount();
            saveStr ="\u7acb\u7701\uff1a\u00a5"+ bottomBean.getDiscountPackageBean().getSaveAmount();
        }
        // The saving line is shown only when the saving parses to more than zero, so "0.00" hides
        // it and "12.5" shows it.
        boolean isSaveAmountVisible = bottomBean.getDiscountPackageBean() != null && IntParser.parseDouble(bottomBean.getDiscountPackageBean().getSaveAmount()) > 0.0;
        mSaveAmountTv.setVisibility(isSaveAmountVisible ? View.VISIBLE : View.GONE);
        mTotalAmountTv.setText(new SpanUtils().append("\u5408\u8ba1\uff1a").append(totalStr).setForegroundColor(getResources().getColor(R.color.main_color)).create());
        mSaveAmountTv.setText(saveStr);
        setShareVisible(bottomBean.getDiscountPackageBean() != null);
        // The stepper is refreshed only when there is package data; otherwise it keeps its
        // previous values while the bottom bar is hidden.
        if (bottomBean.getDiscountPackageBean() != null) {
            mGoodsNumEet.setText(String.valueOf(bottomBean.getCurrentNum()));
            mGoodsNumEet.setReduceEnableStyle(!bottomBean.isDisReduce());
            mGoodsNumEet.setIncreaseEnableStyle(!bottomBean.isDisIncrease());
            mGoodsNumEet.setMaxNum(bottomBean.getMaxNum());
            mGoodsNumEet.setMinNum(bottomBean.getMinNum());
        }
    }

    /**
     * 分享
     */
    public void share() {
        // Returns without sharing until a page with package data has been rendered and at least
        // one title exists.
        if (null == bottomBean || null == bottomBean.getDiscountPackageBean() || CollectionUtils.isEmpty(packageTitles)) {
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(bottomBean.getDiscountPackageBean().getPackageName());
        shareContent.setContent(SessionManager.currentUser.getBusinessName());
        LogUtil.debug("widthThanScreen:" + SessionManager.currentUser.getBusinessName());
        shareContent.setImageDesc(SessionManager.getAppLogo());
        // The link carries the package's business id as tmallShopId, the current user's store id,
        // and the package id as promotionId, all appended to the H5 base URL before
        // normalizeShareUrl is applied.
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(SessionManager.getH5Url()+"/easyPromotionItemPackage?"
                + "tmallShopId="
                + bottomBean.getDiscountPackageBean().getBusinessId()
                + "&storeId=" + SessionManager.currentUser.getStoreId()
                + "&promotionId=" + bottomBean.getDiscountPackageBean().getPackageId()));

        ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
    }

    @Override
    public void showUpdateResult(ApiResponse apiResponse) {
        // On success the order becomes a query string. For example, count 2, package P, store S
        // and two SKUs give itemPackageNum=2&itemPackageId=P&storeId=S followed by the
        // itemPackageItems[0].itemId and skuId pair, then the itemPackageItems[1] pair.
        if (apiResponse.isSuccess()){
            StringBuilder sb = new StringBuilder();
            sb.append("itemPackageNum=").append(bottomBean.getCurrentNum())
                    .append("&itemPackageId=").append(bottomBean.getDiscountPackageBean().getPackageId())
                    .append("&storeId=").append(SessionManager.currentUser.getStoreId());
            for (int i = 0; i<bottomBean.getSkuBeen().size(); i++){
                sb.append("&itemPackageItems[" + i + "].itemId=").append(bottomBean.getSkuBeen().get(i).getItemId())
                        .append("&itemPackageItems[" + i + "].skuId=").append(bottomBean.getSkuBeen().get(i).getSkuId());
            }
            IntentNavigator.openH5PageFromActivity(this,sb.toString());
        }else{
            // Code 004 makes the buy button unclickable, gives it a grey border and caps the
            // quantity at 1 on both the bean and the stepper. The server message is shown as a
            // snackbar for every failure.
            if ("004".equals(apiResponse.getCode())){
                mBuyBtn.setClickable(false);
                BorderStyler.getInstance().applySizedBorder(mBuyBtn, DimensionUtil.dip2px(this,3),Color.parseColor("#C9C9C9"));
                bottomBean.setMaxNum(1);
                mGoodsNumEet.setMaxNum(bottomBean.getMaxNum());
            }
            showSnackbar(apiResponse.getMessage());
        }
    }

    /**
     * Serves pages from packageFragments and titles from packageTitles, so both lists must be
     * complete before setAdapter is called.
     */
    private class PackageFragmentAdapter extends FragmentPagerAdapter {

        PackageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(packageFragments) ? 0 : packageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return packageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return packageTitles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留各套餐Fragment
        }
    }
}
