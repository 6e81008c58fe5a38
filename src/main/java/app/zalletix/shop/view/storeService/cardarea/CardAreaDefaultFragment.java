/*
 * Shows a category's recommended cards in a two-column grid with pull-to-refresh and load-more.
 * newInstance stores the category id in the fragment arguments, and initFragment reads it back
 * before building the list. loadData and the refresh listener request the first page from
 * CardAreaPresenter, and load-more requests the next page. Results come back through
 * showCardAreaDefaults, which on the first page also publishes share data. Tapping a card opens
 * its detail screen by card id.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.ShareEvent;
import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.shop.model.javabean.storeService.RecommCardBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import welrevio.umengcenter.share.ShareContent;

/**
 * Name CardAreaDefaultFragment
 * 默认布局的次卡专区
 */
public class CardAreaDefaultFragment extends BaseMvpFragment implements CardAreaContract.CardAreaView
{
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;
    private RecommCardAdapter adapter;
    /**
     * Argument key under which newInstance stores the category id and initFragment reads it back.
     */
    public static final String CATEGORY_ID = "categoryId";
    /**
     * Stays null when the fragment has no arguments. It is passed to the presenter unchanged.
     */
    private String categoryId;
    /**
     * Inflated once with card-specific text and icon, and reused by both the failure path and the
     * empty-result path.
     */
    private View emptyView;

    public CardAreaDefaultFragment() {
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public static CardAreaDefaultFragment newInstance(String categoryId)
    {
         Bundle b = new Bundle();
        b.putString(CATEGORY_ID,categoryId);
        CardAreaDefaultFragment f = new CardAreaDefaultFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initFragment()
    {
        Bundle argument = getArguments();
        // A fragment created without newInstance has no arguments bundle.
        if (argument != null)
        {
            categoryId = argument.getString(CATEGORY_ID);
        }
        setupCardList();

    }

    private void setupCardList()
    {
        // Inflated with no parent because the adapter takes it later as its empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_page_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂时没有任何卡哟~");
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_ka);
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setEnableAutoLoadmore(true);
        mRecy.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new RecommCardAdapter(getActivity());
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.openLoadAnimation();
        mRecy.setAdapter(adapter);
        // categoryId is read when each lambda runs, not when it is created. initFragment assigns
        // it before any of these listeners can fire.
        adapter.setOnLoadMoreListener(() -> ((CardAreaPresenter) getPresenter()).loadCardArea(false, categoryId), mRecy);
        mainLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> ((CardAreaPresenter) getPresenter()).loadCardArea(true, categoryId));
        // The clicked position indexes adapter.getData(), whose items are cast to RecommCardBean
        // to get the card id.
        adapter.setOnItemClickListener((adapter1, view, position) -> IntentNavigator.openCardDetail(getActivity(),((RecommCardBean)adapter.getData().get(position)).getCardId()));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_card_area_default;
    }

    /**
     * Requests the first page directly with the category id read in initFragment, rather than
     * going through the refresh header.
     */
    @Override
    protected void loadData()
    {
        ((CardAreaPresenter) getPresenter()).loadCardArea(true, categoryId);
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
        // Sets the card empty view, then ends the refresh as failed.
        adapter.setEmptyView(emptyView);
        mainLayout.finishRefresh(false);
    }

    @Override
    public void showCardAreaDefaults(boolean fristPage, CardAreaDefaultListBean cardAreaDefaultListBean)
    {
        // On the first page the share title is the shop name followed by a fixed suffix, and the
        // shop logo becomes the share image.
        if (fristPage)
        {
            ShareContent shareContent =new ShareContent();
            shareContent.setTitle(cardAreaDefaultListBean.getTmallShopName() + "服务次卡专区");
            shareContent.setContent("我发现了超值的次卡，分享给你~");
            shareContent.setImageDesc(cardAreaDefaultListBean.getTmallShopLogo());
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent()
                    .setTitle(cardAreaDefaultListBean.getTitle())
                    .setShareContent(shareContent)
                    .setType(2));
            mainLayout.finishRefresh(true);
            adapter.setNewData(cardAreaDefaultListBean.getCardList());
        }
        else
          adapter.addData(cardAreaDefaultListBean.getCardList());

        // The bean's total is converted with IntParser and passed to updateLoadMoreState with a
        // page size of 10.
        updateLoadMoreState(fristPage, adapter, IntParser.parse(cardAreaDefaultListBean.getTotal()), 10);
        // When nothing is left to show, the empty view is set and the refresh is finished again as
        // failed. This happens even though the first-page branch had already finished it as
        // successful.
        if (adapter.getItemCount() == 0)
        {
            adapter.setEmptyView(emptyView);
            mainLayout.finishRefresh(false);
        }
    }

    @Override
    public void showCustomCardZonePage(boolean fristPage, ApiResponse apiResponse)
    {

    }

}
