/*
 * Shows the user's points exchange records as a paged list with pull-down refresh and load-more,
 * and opens a code dialog when a record's code icon is tapped. Both gestures go through
 * loadRecords to the presenter, which answers in showExchangeRecords. Load-more disables pull-down
 * until that reply re-enables it. Page-view analytics start in onResume and end in onPause under
 * the same page name.
 */
package app.zalletix.shop.view.integral;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.ExchageRecordBean;
import app.zalletix.shop.model.javabean.integral.ExchangeRecordList;
import app.zalletix.a15843.presenter.integral.ExchangeRecordContract;
import app.zalletix.a15843.presenter.integral.ExchangeRecordPresenter;
import app.zalletix.a15843.view.coupon.CouponCodeDialog;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IntegralRecordActivity extends BaseActivity2 implements ExchangeRecordContract.ExchangeRecordView {


    /**
     * Package-private so the view binder in this package can assign them.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CouponCodeDialog exchangeCodeDialog;
    ExchangeRecordAdapter recordAdapter;



    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        // This only pads the toolbar for the immersive status bar; initActivity calls it first.
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
       setupImmersionBar();
        configureToolbar();
        // The listener is set before autoRefresh so the started refresh reaches loadRecords(true).
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout h) {
                loadRecords(true);
            }
        });
        // Content stays put while the refresh header is dragged.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.autoRefresh();
        setupRecordList();
    }



    private void configureToolbar() {
        mToolbarTitle.setText("兑换记录");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
    }

    @NonNull
    public ExchangeRecordPresenter buildPresenter() {
        return new ExchangeRecordPresenter(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Both analytics libraries get matching start and end calls, and the page name string must
        // match between onPageStart and onPageEnd.
        StatService.onPageEnd(this, "兑换记录");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        StatService.onPageStart(this, "兑换记录");
    }

    private void setupRecordList() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置数据适配器
        recordAdapter = new ExchangeRecordAdapter(R.layout.item_integral_record);
        recordAdapter.openLoadAnimation();
        recordAdapter.bindToRecyclerView(mRecyclerView);
        //设置空页面
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        recordAdapter.setEmptyView(view);
        // The custom empty view stays hidden until a refresh returns no records.
        recordAdapter.isUseEmpty(false);
        //设置上拉加载
        recordAdapter.setLoadMoreView(new SimpleLoadMoreView());
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-down is off while a page is appended; showExchangeRecords turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadRecords(false);
            }
        }, mRecyclerView);
        //设置点击事件
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is read from the adapter's data at the reported position and checked
                // for null before the dialog opens.
                ExchageRecordBean item = (ExchageRecordBean) recordAdapter.getData().get(position);
                // Only the code icon inside a row is handled; taps on other child views fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.iv_integral_record_code:
                        if (null != item) {
                            showExchangeCodeDialog(item.getExchangeType(),item.getExchageCode());
                        }
                        break;
                }
            }
        });
    }

    protected void showExchangeCodeDialog(int exchangeType,String couponQrCode) {
            // A new dialog replaces the stored one on every tap, and the exchange type and code go
            // to showQrCode.
            exchangeCodeDialog = new CouponCodeDialog(this);
        exchangeCodeDialog.showQrCode(exchangeType,couponQrCode);
    }

    protected void loadRecords(boolean refresh) {
        // Without a valid user the presenter is not asked for records.
        if (SessionManager.isUserValid()) {
            ((ExchangeRecordPresenter) getTypedPresenter()).loadExchangeRecords(refresh);
        }
    }


    /**
     * The total arrives as a string and is parsed before updateLoadMoreState. An empty refresh
     * clears the list and shows the empty view. An empty load-more leaves the list as it is and
     * calls loadMoreEnd, which stops the adapter from asking for further pages.
     */
    @Override
    public void showExchangeRecords(boolean refresh, ExchangeRecordList exchangeRecords) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (null != exchangeRecords && !CollectionUtils.isEmpty(exchangeRecords.getPointExchageList())) {
            if (refresh) {
                recordAdapter.setNewData(exchangeRecords.getPointExchageList());
            } else {
                recordAdapter.addData(exchangeRecords.getPointExchageList());
            }
            //设置上拉加载要用的get方法检查接口返回的总数和页码
            updateLoadMoreState(refresh, recordAdapter, IntParser.toInt(exchangeRecords.getTotal()), ((ExchangeRecordPresenter) getTypedPresenter()).getPageSize());
        } else if (refresh) {
            recordAdapter.setNewData(new ArrayList<>());
            recordAdapter.isUseEmpty(true);
        } else {
            recordAdapter.loadMoreEnd();
        }
    }
}
