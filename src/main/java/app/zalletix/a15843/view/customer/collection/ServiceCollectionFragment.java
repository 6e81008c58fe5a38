/*
 * Lists the customer's favourite services vertically, with pull-to-refresh, paged load-more, tap
 * to open and long-press to remove. Requests go through ServiceCollectPresenterImpl, which is
 * built by createPresenter and fetched back with a cast each time it is used. Results come back
 * through the ServiceCollectView methods implemented here: showServiceCollectList with a page of
 * data, and onCancelSuccess after a removal. The page size used for paging state is read from the
 * presenter.
 */
package app.zalletix.a15843.view.customer.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.a15843.presenter.purchase.ServiceCollectContract;
import app.zalletix.a15843.presenter.purchase.ServiceCollectPresenterImpl;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberParser;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceCollectionFragment extends BaseMvpFragment implements ServiceCollectContract.ServiceCollectView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ServiceCollectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Returns the concrete presenter that requestServices, the long-press handler and
        // showServiceCollectList later cast getPresenter() back to. Returning any other Presenter
        // type would make those casts throw ClassCastException.
        return buildPresenter();
    }

    @NonNull
    public ServiceCollectPresenterImpl buildPresenter() {
        return new ServiceCollectPresenterImpl(activity);
    }

    @Override
    protected void loadData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initFragment() {
        initRecyclerView();
        // Must follow initRecyclerView, because it sets the empty view on mAdapter, which is only
        // created there.
        initEmptyView();
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestServices(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1));
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new ServiceCollectAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // 加载状态页面
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is appended so a refresh does not
                // overlap it. showServiceCollectList turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                requestServices(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ServiceCollectListBean.ServiceCollect model = mAdapter.getItem(position);
                IntentNavigator.openStoreServiceDetail(getActivity(), model.getServiceId());
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final ServiceCollectListBean.ServiceCollect model = mAdapter.getItem(position);
                // The service is removed only after the user confirms; onCancelSuccess then
                // reloads the list from the first page.
                DialogHelper.getInstance().confirmDialog(view.getContext()).content("确认删除?").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((ServiceCollectPresenterImpl) getPresenter()).cancelServiceCollect(model.getServiceId(), "0");
                    }
                }).show();
                // Returning true consumes the long press so the click does not also fire.
                return true;
            }
        });
    }

    private void initEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        TextView tv = (TextView) view.findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) view.findViewById(R.id.empty_view_iv);
        tv.setText("暂无收藏的服务哦");
        iv.setImageResource(R.drawable.empty_image_article);
        mAdapter.setEmptyView(view);
        mAdapter.isUseEmpty(false);
    }

    /**
     * isFirst is passed to the presenter unchanged, and the customer id is sent as a string.
     */
    private void requestServices(final boolean isFirst) {
        ((ServiceCollectPresenterImpl) getPresenter()).loadServiceCollectList(isFirst, SessionManager.getCustomerId() + "");
    }

    @Override
    public void showServiceCollectList(boolean isFirst, ServiceCollectListBean serviceCollectListBean) {
        // From the first result on, an empty adapter shows the empty view prepared in
        // initEmptyView.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.finishRefresh();
        // A null bean and an empty favourite list both count as no data.
        if (serviceCollectListBean != null && !CollectionUtils.isEmpty(serviceCollectListBean.getServiceFavorList())) {
            if (isFirst) {
                mAdapter.setNewData(serviceCollectListBean.getServiceFavorList());
            } else {
                mAdapter.addData(serviceCollectListBean.getServiceFavorList());
            }

            // Paging state gets the server total and the presenter's page size, and is updated
            // only when this page had items.
            updateLoadMoreState(isFirst, mAdapter, serviceCollectListBean.getTotal(),
                    ((ServiceCollectPresenterImpl) getPresenter()).getPageSize());
        } else {
            if (isFirst) {
                // A refresh that returns nothing clears the list so the empty view shows; an empty
                // appended page ends load-more instead.
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onCancelSuccess() {
        // Reloads from the first page after a removal so the deleted row disappears.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 收藏服务Adapter
     */
    private class ServiceCollectAdapter extends BaseQuickAdapter<ServiceCollectListBean.ServiceCollect, BaseViewHolder> {

        /**
         * Always renders two decimals, for example 12.5 as 12.50. bindServiceCollect relies on
         * this when it splits off the last two characters.
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public ServiceCollectAdapter(@Nullable List<ServiceCollectListBean.ServiceCollect> data) {
            super(R.layout.item_service_collect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCollectListBean.ServiceCollect item) {
            bindServiceCollect(helper, item);
        }

        protected void bindServiceCollect(BaseViewHolder helper, ServiceCollectListBean.ServiceCollect item) {
            // When a field is empty, the view is cleared, so recycled rows do not keep text or
            // images from an earlier item.
            if (StringUtil.isNotEmpty(item.getMemberPrice())) {
                String priceStr = priceFormat.format(NumberParser.parse(item.getMemberPrice()));
                // Splits the formatted price before its last two digits, so 12.50 gives 12. and
                // 50. Only the trailing 50 is drawn at 11dp, because setFontSize applies to the
                // last appended part. The format yields at least four characters, so both
                // substrings are valid.
                String normalSizePrice = priceStr.substring(0, priceStr.length() - 2);
                String smallSizePrice = priceStr.substring(priceStr.length() - 2);
                TextView priceTv = (TextView) helper.getView(R.id.price_tv);
                priceTv.setText(new SpanUtils().append("¥").append(normalSizePrice).append(smallSizePrice).setFontSize(11, true).create());
            } else {
                helper.setText(R.id.price_tv, "");
            }
            if (StringUtil.isNotEmpty(item.getTitle())) {
                helper.setText(R.id.title_tv, item.getTitle());
            } else {
                helper.setText(R.id.title_tv, "");
            }
            if (StringUtil.isNotEmpty(item.getSummary())) {
                helper.setText(R.id.tips_tv, item.getSummary());
            } else {
                helper.setText(R.id.tips_tv, "");
            }
            if (StringUtil.isNotEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
            } else {
                ((ImageView) helper.getView(R.id.pic_iv)).setImageDrawable(null);
            }
        }
    }
}
