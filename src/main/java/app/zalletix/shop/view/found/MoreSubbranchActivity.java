/*
 * Lists branch stores with pull-to-refresh and load-more, and lets the user share the list or open
 * one store. The position starts from the last coordinates and city code stored on App, and a new
 * location request overwrites these fields when it reports. A refresh asks the presenter for the
 * first page and load-more for a further page, both sending the current coordinates as strings.
 * Results return through onSubbranchesLoaded, which replaces or appends rows, and failures through
 * onRequestFailed. The lifecycle callbacks report page start and end to two analytics services,
 * and onDestroy cancels this screen's requests.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.utils.share.ShareHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocation;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.ShareImage;
import rx.functions.Action1;

/**
 * Views are bound explicitly in initActivity and unbound in onDestroy.
 */
public class MoreSubbranchActivity extends BaseActivity2 implements SubbranchListContract.View2 {

    @Bind(R.id.rcv_more_subbranch)
    RecyclerView rcvMoreSubbranch;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout srlMoreSubbranch;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    //经度
    private double longitude = 0.0;
    //纬度
    private double latitude = 0.0;
    private MoreSubbranchAdapter subbranchAdapter;
    /**
     * Sent with every page request; it starts from App's cityPhoneCode and is replaced by the
     * located city code.
     */
    private String cityCode;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Reloads the session user when none is held, because shareStoreList reads the business id
        // from it.
        if (SessionManager.currentUser==null)
            SessionManager.loadUser();
        StatService.onPageStart(this, "全部分店");
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_subbranch;
    }

    @NonNull
    public SubbranchListPresenter buildPresenter() {
        return new SubbranchListPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setupImmersionBar();
        configureToolbar();
        locateAndSetupList();
    }

    private void configureToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbarTitle.setText("全部分店");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        //分享功能
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                shareStoreList();
            }
        });
    }


    private void locateAndSetupList() {
        //默认传最后定位的经纬度
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        cityCode = App.getInstance().cityPhoneCode;
        //重新定位
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                // The fix only updates these fields and starts no reload, so the new position is
                // used from the next refresh or load-more onward.
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                cityCode = amapLocation.getCityCode();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvMoreSubbranch.setLayoutManager(linearLayoutManager);
        subbranchAdapter = new MoreSubbranchAdapter(this);
        //有坐标显示距离
        subbranchAdapter.setShowDistance(longitude != 0.0 || latitude != 0.0);
        rcvMoreSubbranch.setAdapter(subbranchAdapter);

        srlMoreSubbranch.setEnableHeaderTranslationContent(false);
        srlMoreSubbranch.setEnableAutoLoadmore(true);
        //刷新监听
        srlMoreSubbranch.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            // true marks a first-page request; the coordinates become strings such as "121.47", or
            // "0.0" when no position is known.
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((SubbranchListPresenter) getPresenter()).loadSubbranches(true, "" + longitude, "" + latitude, cityCode);
            }
        });

        subbranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // false marks a follow-up page, which onSubbranchesLoaded appends to the rows already
            // shown.
            @Override
            public void onLoadMoreRequested() {
                ((SubbranchListPresenter) getPresenter()).loadSubbranches(false, "" + longitude, "" + latitude, cityCode);
            }
        });

        // Starts the first load at once; the item click listener set below does not depend on that
        // load.
        srlMoreSubbranch.autoRefresh();
        subbranchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean info = subbranchAdapter.getData().get(position);
                // A null entry is skipped without logging the analytics event.
                if (info != null) {
                    MobclickAgent.onEvent(MoreSubbranchActivity.this, "discoverBranchDetailEvent");
                    Intent intent = new Intent();
                    intent.setClass(MoreSubbranchActivity.this, NewSubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subbranchInfo", info);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }


    private void shareStoreList() {
        String logo = SessionManager.getAppLogo();
        // The user is loaded first because the link below reads the business id from currentUser.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        String url = SessionManager.getH5Url() +"/tmallStoreList?tmallShopId="+ SessionManager.currentUser.getBusinessId();

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("全部门店");
        // The raw link is used as the text body, and its normalized form as the target URL.
        shareContent.setContent(url);
        shareContent.setImageDesc(logo);
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
        ShareImage image = new ShareImage();
        image.setValue("全部门店");
        shareContent.setTargetType(image);

        ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, new ShareCallback(this));
    }


    @Override
    public void onSubbranchesLoaded(boolean isRequestFirstPage, List<SubbranchInfoBean> result, int total) {
        srlMoreSubbranch.finishRefresh();
        // A first-page result replaces the list; any other result is appended after the existing
        // rows.
        if (isRequestFirstPage) {
            subbranchAdapter.setNewData(result);
        } else {
            subbranchAdapter.addData(result);
        }
        // The inherited helper then updates the load-more state from the total and the constant
        // 10.
        updateLoadMoreState(isRequestFirstPage, subbranchAdapter, total, 10);
    }

    @Override
    public void onRequestFailed() {
        // The refresh spinner and a running load-more are stopped. Data that is already shown stays
        // in place.
        srlMoreSubbranch.finishRefresh();
        // Only a running load-more is marked as failed; a failed refresh leaves the footer as it
        // was.
        if (subbranchAdapter.isLoading()) {
            subbranchAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Paired with StatService.onPageStart in onResume under the same page name.
        StatService.onPageEnd(this, "全部分店");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests registered for this activity are cancelled before the views are unbound.
        EasySupportApi.getInstance().cancelRequests(this);
        ButterKnife.unbind(this);
    }

}
