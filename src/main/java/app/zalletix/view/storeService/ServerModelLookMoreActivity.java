/*
 * Shows a paged, pull-to-refresh list of store services for one module, whose id and title come
 * from the launching Intent. initActivity calls readIntentExtras before initRecyclerView, so
 * modularId is already set when the refresh started at the end of initRecyclerView asks for data.
 * Pull-down and load-more both go through StoreServicePresenter.loadStoreServices, with true for
 * the first page and false for the next. The presenter answers through showStoreServices, which
 * replaces or appends rows, or through onServicesLoadFailed. Tapping a row opens that service's
 * detail screen by its service id.
 */
package app.zalletix.view.storeService;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.model.javabean.storeService.StoreServiceBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 查看所有服务
 */
public class ServerModelLookMoreActivity extends BaseActivity2 implements StoreServiceContract.StoreServiceView {
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initRecyclerView and filled only by showStoreServices; the click listener reads
     * rows from it by position.
     */
    ServerModelAdapter adapter;
    /**
     * Read from the "serviceModularId" extra, which gives null if the extra is absent, and passed
     * unchanged to every presenter load.
     */
    private String modularId;
    private String modularTitle;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public StoreServicePresenter buildPresenter() {
        return new StoreServicePresenter(this);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        readIntentExtras();
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_look_more;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    public void initRecyclerView() {
        adapter = new ServerModelAdapter(R.layout.item_service_vertical);

        // With false, the header animates over the list instead of pushing the rows down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableAutoLoadmore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration2(1));
        // Pull-down reloads from the first page by passing true.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                ((StoreServicePresenter) getTypedPresenter()).loadStoreServices(true, modularId);
            }
        });//下拉加载回调
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapter.getData() directly, and the tapped row's service id
                // selects the detail screen.
                IntentNavigator.openStoreServiceDetail(ServerModelLookMoreActivity.this, ((StoreServiceBean) ServerModelLookMoreActivity.this.adapter.getData().get(position)).getServiceId());
            }
        });
        // Load-more passes false so the presenter fetches the following page; the listener is
        // attached to recyclerView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((StoreServicePresenter) getTypedPresenter()).loadStoreServices(false, modularId);
            }
        }, recyclerView);
        // Starts the first load as soon as the list is set up; the refresh listener above does the
        // actual request.
        refreshLayout.autoRefresh();
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        modularId = intent.getStringExtra("serviceModularId");
        modularTitle = intent.getStringExtra("serviceModularTitle");
        StringUtil.setText(toolbarTitle, modularTitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showStoreServices(final boolean refresh, List<StoreServiceBean> bean, int total) {
        // Stops the pull-down spinner for both first-page and next-page results.
        refreshLayout.finishRefresh();//关闭刷新

        // true replaces the rows with the first page; false appends, so 10 rows already shown plus
        // 10 returned gives 20.
        if (refresh) {
            adapter.setNewData(bean);
        } else {
            adapter.addData(bean);
        }
        // Hands the refresh flag, adapter, server total and the presenter's page size to
        // updateLoadMoreState so the load-more state follows what has been loaded.
        updateLoadMoreState(refresh, adapter, total, ((StoreServicePresenter) getTypedPresenter()).getPageSize());
    }

    @Override
    public void onServicesLoadFailed() {
        // A failure only stops the spinner; the rows already shown and the adapter's load-more
        // state are left as they are.
        refreshLayout.finishRefresh();//关闭刷新
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the generated binder's unbind, which nulls the view fields after
        // super.onDestroy.
        ButterKnife.unbind(this);
    }

    class ServerModelAdapter extends BaseQuickAdapter<StoreServiceBean, BaseViewHolder> {
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public ServerModelAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreServiceBean serviceBean) {
            bindItem(helper, serviceBean);

        }

        protected void bindItem(BaseViewHolder helper, StoreServiceBean bean) {
            helper.setText(R.id.tv_title, bean.getTitle());
            // The member price is joined to the yuan sign as getMemberPrice returns it, with no
            // number formatting.
            helper.setText(R.id.tv_price, "¥" + bean.getMemberPrice());
            helper.setText(R.id.tv_service_summary, bean.getSummary());

            ImageView ivPic = helper.getView(R.id.iv_pic_dir);

            // The row's image is requested on every bind, so a recycled row gets the picture for
            // its new item.
            ImageLoader.getInstance().loadImage(bean.getPicUrl(), ivPic);
        }
    }

}
