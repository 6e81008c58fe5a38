/*
 * Shows a card zone whose layout is a server-defined list of modules, inside a pull-to-refresh
 * list with load-more. The refresh and load-more listeners ask CardAreaPresenter for a page. The
 * page payload arrives in showCustomCardZonePage, which reads the share data, the total and the
 * module list from the JSON result. It then hands the module string to ModularDataPresenter, whose
 * onModularListLoaded fills the adapter. The refreshing flag and totalCount carry state between
 * these two callbacks, so onModularListLoaded depends on the page callback having just run for the
 * same page.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.ShareEvent;
import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name CardAreaCustomFragment
 * 自定义布局的次卡专区
 */
public class CardAreaCustomFragment extends BaseMvpFragment implements ModularDataView, CardAreaContract.CardAreaView
{
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout main;
    /**
     * Created in loadData, not during list setup. showCustomCardZonePage dereferences it, so it
     * must exist before the first page payload arrives.
     */
    private ModularDataPresenter modularDataPresenter;
    private HomeModularAdapter adapter;
    /**
     * True while the pending module list belongs to a first page, which replaces the adapter
     * content. False for a load-more page, which is appended.
     */
    private boolean refreshing;
    /**
     * Total from the last page payload, passed to updateLoadMoreState together with a page size of
     * 10.
     */
    private int totalCount;

    public CardAreaCustomFragment() {
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public static CardAreaCustomFragment newInstance()
    {
        return new CardAreaCustomFragment();
    }

    @Override
    protected void initFragment()
    {
        setupCardList();
    }


    private void setupCardList()
    {
        main.setEnableHeaderTranslationContent(false);
        main.setEnableAutoLoadmore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(layoutManager);
        adapter = new HomeModularAdapter(new ArrayList<>(),getActivity());
        mRecy.setAdapter(adapter);
        // Load-more calls the presenter with false for the next page, and pull-to-refresh passes
        // true for the first page. Both cast getPresenter to CardAreaPresenter, which holds
        // because createPresenter returns newPresenter.
        adapter.setOnLoadMoreListener(() -> ((CardAreaPresenter) getPresenter()).loadDefaultCards(false), mRecy);
        main.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> ((CardAreaPresenter) getPresenter()).loadDefaultCards(true));
        // Starts a refresh at once, which fires the refresh listener above and so requests the
        // first page.
        main.autoRefresh();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_card_custom;
    }

    @Override
    protected void loadData()
    {
        modularDataPresenter = new ModularDataPresenter(getActivity(),this);
    }

    @NonNull
    public CardAreaPresenter newPresenter()
    {
        return new CardAreaPresenter(getActivity());
    }

    @Override
    public void showCardSeries(CardSeriesListBean cardSeriesListBean)
    {

    }

    @Override
    public void onLoadFailed()
    {
        // Ends the pull-to-refresh as unsuccessful before setting the empty layout on the adapter.
        main.finishRefresh(false);
        adapter.setEmptyView(R.layout.custom_page_empty);
    }

    @Override
    public void showCardAreaDefaults(boolean fristPage, CardAreaDefaultListBean cardAreaDefaultListBean)
    {

    }

    @Override
    public void showCustomCardZonePage(boolean fristPage, ApiResponse apiResponse)
    {
        try
        {
            // Recorded here because onModularListLoaded arrives later through modularDataPresenter
            // and needs to know whether to replace or append.
            refreshing = fristPage;
            // This callback carries the full page payload; a result that is not a JSON object
            // lands in the catch and nothing is shown.
            JSONObject jo = new JSONObject(apiResponse.getResult());
            if (fristPage)
            {
                // Share details and the page title are posted as a ShareEvent of type 2 over
                // EventBus only for a first page, not for load-more pages.
                ShareContent shareContent =new ShareContent();
                shareContent.setTitle(jo.optString("shareTitle"));
                shareContent.setContent(jo.optString("shareSubTitle"));
                shareContent.setImageDesc(jo.optString("shareIconUrl"));
                org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent()
                        .setTitle(jo.optString("title"))
                        .setShareContent(shareContent)
                        .setType(2));
            }
            // optInt yields 0 when "total" is absent, and optString yields an empty string when
            // "homeDataList" is absent, so a partial payload still reaches the module parser.
            totalCount = jo.optInt("total");
            String modularList = jo.optString("homeDataList");
            // Parsing is handed to modularDataPresenter, which answers through onModularListLoaded.
            modularDataPresenter.showModularList(modularList,"0");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onModularListLoaded(List<BaseDataBean> dataList)
    {
        // Replace on refresh and append on load-more, chosen by the flag that
        // showCustomCardZonePage set for this page.
        if (refreshing)
        {
            main.finishRefresh();
            adapter.setNewData(dataList);
        }
        else
        {
                adapter.addData(dataList);
        }

        // An empty module list ends load-more. Otherwise updateLoadMoreState is given the stored
        // total and a page size of 10.
        if (CollectionUtils.isEmpty(dataList))
        {
            adapter.loadMoreEnd();
        }
        else
        {
            updateLoadMoreState(refreshing, adapter,totalCount,10);
        }

        // Checked after the data update, so a refresh that returns nothing shows the empty layout.
        if (adapter.getItemCount() == 0)
        {
            adapter.setEmptyView(R.layout.custom_page_empty);
        }
    }

    @Override
    public void onModularListLoadedFlagged(boolean flagged, List<BaseDataBean> dataList)
    {

    }

    @Override
    public void onModularDataEmpty()
    {

    }

}
