/*
 * Lists the upgrade gifts for one VIP level in a three-column grid under a header, loading them
 * through GiftPresenter on pull-to-refresh. initActivity sets up the toolbar, reads the level from
 * the intent, builds the list and then triggers an automatic refresh, whose listener calls
 * requestGifts. The presenter answers through showGifts or onGiftsLoadFailed, and both end the
 * refresh. The toolbar help icon opens a readme dialog, and page start and end are reported to
 * StatService on resume and pause.
 */
package app.zalletix.a15843.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.model.javabean.customer.GiftBean;
import app.zalletix.shop.view.customView.SimpleCloseableDialog;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

public class UpgradeGiftActivity extends BaseActivity2 implements View.OnClickListener, GiftContract.GiftView {

    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private SimpleCloseableDialog readmeDialog;
    private View headerView;
    private GiftAdapter adapter;
    private int vipLevel;

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * Applies the immersion bar to the toolbar at setup time.
     */
    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_gift;
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        initPageToolbar();
        initRefreshLayout();
        initGiftList();
        // Must come last, because the refresh it fires calls requestGifts, which needs vipLevel
        // and the listener from initRefreshLayout and the adapter from initGiftList.
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        // Without the extra, vipLevel stays -1 and that value is still sent to loadGifts.
        vipLevel = getIntent().getIntExtra("EXTRA_VIP_LEVEL", -1);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestGifts();
            }
        });
    }

    private void initGiftList() {
        adapter = new GiftAdapter(R.layout.item_upgrade_gift);
        headerView = LayoutInflater.from(this).inflate(R.layout.head_upgrade_gift, null);
        adapter.addHeaderView(headerView);
        // Keeps the header visible while the empty view shows.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(mRecyclerView);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyViewTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_article);
        emptyViewTv.setText("暂无礼包");
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first result arrives, so the "no gifts" message
        // cannot appear while loading is still under way.
        adapter.isUseEmpty(false);
    }

    /**
     * Called only from the refresh listener; the cast holds because createPresenter builds a
     * GiftPresenter.
     */
    private void requestGifts() {
        ((GiftPresenter) getTypedPresenter()).loadGifts(vipLevel);
    }

    @Override
    public void showGifts(List<GiftBean> GiftBeanList) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From here on, an empty list shows the empty view with its "暂无礼包" text.
        adapter.isUseEmpty(true);
        adapter.setNewData(GiftBeanList);
    }

    @Override
    public void onGiftsLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @NonNull
    public GiftPresenter createPresenter() {
        return new GiftPresenter(this);
    }

    private void initPageToolbar() {
        String rightTitle = "升级礼包";
        setupToolbar(mToolbar, rightTitle);
        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbarRightIv.setImageResource(R.drawable.ic_help);
        mToolbarRightIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the help icon is handled; taps on other views do nothing.
        switch (v.getId()) {
            case R.id.toolbar_right_iv:
                showReadmeDialog();
                break;
            default:
        }
    }

    /**
     * Shows the help dialog. The dialog is built once and reused on later taps.
     */
    private void showReadmeDialog() {
        if (readmeDialog == null) {
            readmeDialog = new SimpleCloseableDialog(this);
            readmeDialog.setContentLayout(R.layout.dialog_content_upgrade_readme);
        }
        readmeDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPageEnd call in onPause under the same page name.
        StatService.onPageStart(this, "升级礼包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "升级礼包");
    }
}
