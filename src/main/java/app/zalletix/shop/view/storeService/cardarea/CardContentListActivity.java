/*
 * Lists the services a card can be used for, loading pages from CardPresenter through
 * pull-to-refresh and load-more. The card id comes from the launching intent's "CARD_ID" extra and
 * is passed with every page request. Results arrive in showCardContent and failures in showError.
 * Tapping a row opens that service's detail. Tapping a child view in a row opens the apply-store
 * screen with the card id, service id and service name.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.model.javabean.storeService.CardContentListBean;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * Name CardContentListActivity
 * 次卡内容列表
 */
public class CardContentListActivity extends BaseActivity2 implements CardContract.CardView2
{
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;

    /**
     * Null when the intent carries no "CARD_ID" extra. Every request passes it unchanged.
     */
    private String cardId;
    private CardContentAdapter adapter;

    public CardContentListActivity() {
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initActivity()
    {
        setupImmersionBar();
        configureToolbar();
        setupContentList();

    }

    @Override
    public void setupImmersionBar()
    {
        getImmersionBar()
                .fitNavigationBarViewDark(toolbar, true)
        ;
    }

    private void configureToolbar()
    {
        mToolbarTitle.setText("次卡内容");
        // The toolbar's navigation button just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CardContentListActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_card_content_list;
    }

    @NonNull
    public CardPresenter buildPresenter()
    {
        return new CardPresenter(this);
    }


    private void setupContentList()
    {
        Intent intent = getIntent();
        if (null != intent)
        {
            // Read before autoRefresh at the end of this method, so the first request already
            // carries the id.
            cardId = intent.getStringExtra("CARD_ID");
        }
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setEnableAutoLoadmore(true);
        adapter =new CardContentAdapter(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.openLoadAnimation();
        mRecy.setAdapter(adapter);
        // Load-more asks for the next page with false, and refresh asks for the first page with
        // true. Both cast getPresenter to CardPresenter, which buildPresenter supplies.
        adapter.setOnLoadMoreListener(() -> ((CardPresenter) getPresenter()).loadCardContent(false,cardId), mRecy);
        mainLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            ((CardPresenter) getPresenter()).loadCardContent(true,cardId);
        });
        // The position indexes adapter.getData(), whose items are cast to
        // CardContentListBean.CardContentBean.
        adapter.setOnItemClickListener((adapter1, view, position) -> IntentNavigator.openStoreServiceDetail(this,((CardContentListBean.CardContentBean)adapter.getData().get(position)).getServiceId()));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> IntentNavigator.openCardApplyStore(this,cardId,((CardContentListBean.CardContentBean)adapter.getData().get(position)).getServiceId(),((CardContentListBean.CardContentBean)adapter.getData().get(position)).getServiceName()));
        // Starts the first load through the refresh listener set above.
        mainLayout.autoRefresh();
    }

    @Override
    public void showCardDetail(CardDetailBean cardDetailBean)
    {

    }

    @Override
    public void showError(String message)
    {
        // Any error shows the empty view and ends the pending refresh or load-more as failed.
        adapter.setEmptyView(R.layout.custom_page_empty);
        // isRefreshing tells whether the failed request came from pull-to-refresh or from
        // load-more, so the matching indicator is stopped.
        if (mainLayout.isRefreshing())
            mainLayout.finishRefresh(false);
        else
            adapter.loadMoreFail();
    }

    @Override
    public void showCardContent(boolean fristPage, CardContentListBean cardContentListBean)
    {

        if (fristPage)
        {
            mainLayout.finishRefresh(true);
            adapter.setNewData(cardContentListBean.getCardCanUseServiceList());
        }
        else
          adapter.addData(cardContentListBean.getCardCanUseServiceList());
        // The parsed total and a page size of 10 are handed to updateLoadMoreState after the
        // adapter data changes.
        updateLoadMoreState(fristPage, adapter, IntParser.parse(cardContentListBean.getTotal()), 10);

        // When the list ends up empty, the refresh is finished again as failed after the
        // first-page branch had finished it as successful.
        if (adapter.getItemCount() == 0)
        {
            adapter.setEmptyView(R.layout.custom_page_empty);
            mainLayout.finishRefresh(false);
        }
    }



}
