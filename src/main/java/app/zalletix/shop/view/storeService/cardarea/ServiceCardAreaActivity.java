/*
 * Runs the card zone screen: a ViewPager of card series pages with an optional tab strip, and a
 * share button in the toolbar. On start it builds the pager. When the cached card zone type is 1
 * it asks the presenter for the series list; otherwise it gives the pager one empty series.
 * Results come back through the CardAreaView callbacks. A ShareEvent received on the main thread
 * sets the title and the content that the share button later sends.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.ShareEvent;
import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.shop.utils.AppCache;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务 卡专区
 */

public class ServiceCardAreaActivity extends BaseActivity2 implements CardAreaContract.CardAreaView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private CardAreaPagerAdapter pagerAdapter;
    /**
     * Stays null until a ShareEvent arrives, and the share button does nothing while it is null.
     */
    private ShareContent shareData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_card_area;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // Order matters: setupPager builds pagerAdapter, and requestCardSeries then fills it.
        setupImmersionBar();
        configureToolbar();
        setupPager();
        requestCardSeries();
    }


    /**
     * Registers for ShareEvent; onDestroy unregisters it. The page type is 0 when the card
     * zone type is 2 and 1 otherwise.
     */
    private void setupPager() {
        EventBus.getDefault().register(this);
        pagerAdapter = new CardAreaPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setPageType(IntParser.parse(AppCache.getCardZoneType()) == 2 ? 0 : 1);
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs start visible only for zone type 1. showCardSeries may hide them again when the
        // loaded list is short.
        slidingTabs.setVisibility(IntParser.parse(AppCache.getCardZoneType()) == 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public CardAreaPresenter createPresenter() {
        // requestCardSeries casts getTypedPresenter() to CardAreaPresenter, and the cast holds
        // because this method creates that type.
        return new CardAreaPresenter(this);
    }

    private void configureToolbar() {
        mToolbarTitle.setText("卡专区");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    private void requestCardSeries() {
        //显示卡专区布局

        if (IntParser.parse(AppCache.getCardZoneType()) == 1) {
            // showCardSeries hides this loading indicator once the series arrive.
            showLoading();
            CardAreaPresenter presenter = (CardAreaPresenter) getTypedPresenter();
            presenter.loadCardSeries();
        } else {
            // Other zone types skip the request and give the pager a single default-constructed
            // series. The pager then has one page, and setupPager has already hidden the tabs.
            CardSeriesListBean.CardSeries cardSeries = new CardSeriesListBean.CardSeries();
            List<CardSeriesListBean.CardSeries> cardSeriesList = new ArrayList<>();
            cardSeriesList.add(cardSeries);
            pagerAdapter.setSeriesList(cardSeriesList);
        }
    }

    @Override
    public void showCardSeries(CardSeriesListBean bean) {
        hideLoading();
        // A series with id "0" named "全部" is inserted at index 0 of the bean's own list, so its
        // tab comes before the server's series.
        CardSeriesListBean.CardSeries cardSeries = new CardSeriesListBean.CardSeries();
        cardSeries.setSeriesId("0");
        cardSeries.setSeriesName("全部");
        bean.getCardSeriesList().add(0,cardSeries);

        pagerAdapter.setSeriesList(bean.getCardSeriesList());
        // Tab rules: one series hides the strip, two to four use fixed tabs, and more than four
        // scroll. Example: three series from the server plus the inserted one make four, which
        // gives fixed tabs. An empty server list leaves only the inserted series and hides the
        // strip.
        if (bean.getCardSeriesList().size() <= 1) {
            slidingTabs.setVisibility(View.GONE);
        } else {
            slidingTabs.setVisibility(View.VISIBLE);
            if (bean.getCardSeriesList().size() > 4) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // Ends the loading indicator without touching the pager.
        hideLoading();
    }

    @Override
    public void showCardAreaDefaults(boolean isShow, CardAreaDefaultListBean bean) {

    }

    @Override
    public void showCustomCardZonePage(boolean refresh, ApiResponse apiResponse) {

    }

    @OnClick(R.id.toolbar_right_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv://分享
                // A tap before any ShareEvent has arrived does nothing.
                if(shareData!=null){
                    shareCardArea(shareData.getTitle(),shareData.getContent(),shareData.getImageDesc());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent evt) {
        // Replaces the toolbar title with the event's title and keeps the event's share content
        // for the next tap on the share icon.
        if (evt != null) {
            StringUtil.setText(mToolbarTitle, evt.getTitle());
            shareData = evt.getShareContent();
        }
    }

    private void shareCardArea( String title, String content, String imageDesc){

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setImageDesc(imageDesc);
        // The link points to the H5 base URL's /home page with the business id, customer id and
        // store id from SessionManager, plus app=1 and fromType=6, and is then passed through
        // normalizeShareUrl.
        String url = ShareUrlBuilder.normalizeShareUrl(
                SessionManager.getH5Url() + "/home?tmallShopId="+SessionManager.currentUser.getBusinessId()+"&easyAgentId=" + SessionManager.getCustomerId() + "&storeId=" + SessionManager.currentUser.getStoreId() + "&app=1&fromType=6");

        shareContent.setTargetUrl(url);
        // Platforms are chosen from the share content by one ShareHelper, and the share itself is
        // performed by the ShareHelper in the shop's utils package; the two are different classes.
        Platform[] platforms = ShareHelper.getPlatformsForRoute(shareContent);
        app.zalletix.shop.utils.share.ShareHelper.share(context, shareContent, platforms, null, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupPager, so the bus stops delivering ShareEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
