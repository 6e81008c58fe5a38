/*
 * Searches goods by keyword and lets the user toggle up to four of them, then hands the selection
 * back over EventBus. On registration a sticky type-2 GoodsSelectEvent supplies the current
 * selection. An editor action sets the keyword and starts a refresh. Refresh and load-more both go
 * through requestSearch to the presenter, which answers in showGoodsList. The back key, the back
 * button and onDestroy each lead to one type-1 event carrying the edited list, guarded by
 * selectionSent.
 */
package app.zalletix.a15843.view.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.GoodsSelectEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.IMGoodsListBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：im商品搜索页
 */

public class IMGoodsSearchActivity extends BaseActivity implements GoodsCheckListener, IMGoodsListContract.GoodsListView {

    private GoodsSelectAdapter goodsAdapter;
    private IMGoodsListPresenter searchPresenter;
    private String keyword;
    private int dataType;
    /**
     * Taken from the type-2 sticky event. Toggles change this list in place, and the same list is
     * posted back in the type-1 event.
     */
    private ArrayList<GoodsBean> selectedGoods;
    /**
     * Ensures finishWithSelection and onDestroy together post at most one type-1 event.
     */
    private boolean selectionSent;
    @Bind(R.id.search_cet)
    ClearEditText mSearchCet;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts from the response total on refresh and is reduced by each page's shortfall; see
     * showGoodsList.
     */
    private int totalCount = 0;

    @Override
    public void setupStatusBar() {
        getToolbarHelper().fitNavigationBarViewDark(mTopLl, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_goods_search;
    }

    @Override
    protected void initPage() {
        // The subscriber is sticky, so registering delivers any pending type-2 event and fills
        // selectedGoods before the user can toggle anything.
        EventBus.getDefault().register(this);
        setupStatusBar();
        setupViews();
        //初始化presenter
        searchPresenter = new IMGoodsListPresenter(this);
        searchPresenter.attachView(this);
    }

    /**
     * The sticky event is removed whatever its type, so a later registration does not receive it
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GoodsSelectEvent event) {
        if (event.getType() == 2) {
            selectedGoods = event.getGoods();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled, and it returns the selection
        // before closing. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishWithSelection();
            return true;
        }
        return false;
    }

    /**
     * refresh=true asks the presenter for a fresh first page, and false asks for the next page.
     * Both reuse the current keyword and dataType.
     */
    private void requestSearch(boolean refresh) {
        if (null != searchPresenter) {
            searchPresenter.loadGoods(keyword, dataType, refresh);
        }
    }

    private void setupViews() {
        // Falls back to 0 when the starting intent carries no "dataType".
        dataType = getIntent().getIntExtra("dataType", 0);

        mSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter key. The keyboard is hidden in
                // both cases, even when nothing is searched.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The emptiness check runs on the untrimmed text. For example, "  " passes the
                    // check, trims to an empty keyword, and still triggers a refresh.
                    if (!StringUtil.isEmpty(mSearchCet.getText().toString())) {
                        keyword = mSearchCet.getText().toString().trim();
                        // autoRefresh fires the refresh listener below, which calls
                        // requestSearch(true).
                        mRefreshLayout.autoRefresh();
                    }

                    hideSoftInput();
                }
                // Returning false leaves the default editor-action handling in place.
                return false;
            }
        });

        //设置下拉刷新
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestSearch(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the first refresh fills it through showGoodsList.
        goodsAdapter = new GoodsSelectAdapter(null);
        goodsAdapter.setSelectListener(this);
        goodsAdapter.openLoadAnimation();

        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        TextView tvHint = (TextView) view.findViewById(R.id.empty_view_tv);
        tvHint.setText("暂无商品！");
        goodsAdapter.setEmptyView(view);

        mRecyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paired with setEnableRefresh(true) in showGoodsList once the page arrives.
                mRefreshLayout.setEnableRefresh(false);
                // refresh=false makes showGoodsList append this page rather than replace the list.
                requestSearch(false);
            }
        }, mRecyclerView);

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the check icon toggles selection; a tap elsewhere on the row opens the
                    // detail page below.
                    case R.id.check_iv:
                        GoodsBean goodsBean = (GoodsBean) goodsAdapter.getItem(position);
                        // The row is redrawn only when the toggle is accepted. A fifth pick
                        // rejected by the limit leaves it unchanged.
                        if (onCheckChanged(goodsBean.getLocalItemId(), goodsBean)) {
                            goodsAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) goodsAdapter.getItem(position);
                IntentNavigator.openProductDetail(context, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
            }
        });
    }

    /**
     * Sets the flag before posting so that onDestroy, which runs after closePage, does not post a
     * second event.
     */
    private void finishWithSelection() {
        if (!selectionSent) {
            selectionSent = true;
            //发送事件
            GoodsSelectEvent event = new GoodsSelectEvent();
            event.setType(1);
            event.setGoods(selectedGoods);
            EventBus.getDefault().post(event);
        }
        closePage();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finishWithSelection();
    }

    @Override
    public boolean onCheckChanged(String localItemId, GoodsBean bean) {

        // At four selected, only unchecking is allowed. For example, with A, B, C and D chosen,
        // tapping E shows a toast and returns false, while tapping B removes it.
        if (selectedGoods.size() == 4) {//限制最多选择4个
            if (!isChecked(localItemId)) {
                showToast("最多选择4个商品");
                return false;
            }
        }

        boolean itemChanged = false;
        if (isChecked(localItemId)) {//取消选中
            itemChanged = true;
            // Removes only the first entry with a matching localItemId.
            for (int i = 0; i < selectedGoods.size(); i++) {
                if (selectedGoods.get(i).getLocalItemId().equals(localItemId)) {
                    selectedGoods.remove(i);
                    itemChanged = true;
                    break;
                }
            }
        } else {//选中
            selectedGoods.add(bean);
            itemChanged = true;
        }
        return itemChanged;
    }

    @Override
    public boolean isChecked(String localItemId) {
        boolean result = false;
        for (int i = 0; i < selectedGoods.size(); i++) {
            if (selectedGoods.get(i).getLocalItemId().equals(localItemId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void showGoodsList(IMGoodsListBean response, boolean clearPrevious) {
        // Called for both refresh and load-more results. setEnableRefresh(true) and finishRefresh() run before any data
        // check, so they also run for empty responses.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // Page size comes from the presenter and is used to measure how short this page fell.
        int pageSize = searchPresenter.getPageSize();
        if (null != response && !CollectionUtils.isEmpty(response.getItemList())) {
            int size = response.getItemList().size();
            if (clearPrevious) {//清空原有数据
                totalCount = response.getTotal();
                goodsAdapter.setNewData(response.getItemList());
            } else {//追加数据
                goodsAdapter.addData(response.getItemList());
            }
            // Subtracts the page's shortfall. For example, with total 23 and page size 10, a
            // refresh returning 10 keeps 23, and a page of 3 gives 23 - 7 = 16.
            totalCount = totalCount - (pageSize - size);
            updateLoadMoreState(clearPrevious, goodsAdapter, totalCount, searchPresenter.getPageSize());
        } else {
            // An empty refresh clears the list so the empty view shows. An empty load-more keeps
            // the list and leaves totalCount and the load-more state as they were.
            if (clearPrevious) {
                totalCount = 0;
                goodsAdapter.setNewData(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that bypass finishWithSelection, so the caller still gets the type-1 event
        // once.
        if (!selectionSent) {
            selectionSent = true;
            //发送事件
            GoodsSelectEvent event = new GoodsSelectEvent();
            event.setType(1);
            event.setGoods(selectedGoods);
            EventBus.getDefault().post(event);
        }
        if (null != searchPresenter) {
            searchPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
