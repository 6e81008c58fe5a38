/*
 * Loads and shows one tab of live rooms in a pull-to-refresh list, with liveType from the
 * arguments choosing the presenter call and the response list that fills the adapter. The first
 * load starts from autoRefresh in initViews; pull-to-refresh reloads from scratch and the
 * adapter's load-more request appends. Results arrive in showReplays or onLoadError, and an empty
 * list posts a LiveTabEvent that the hosting activity uses to drop the tab. Incoming LiveTabEvents
 * with a refresh flag reload the list, and item taps open a live room, replay or preview depending
 * on tab and item.
 */
package app.zalletix.shop.view.liveShow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.LiveTabEvent;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveChannelResponse;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.view.liveShow.LiveReplayContract.LiveReplayView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveShowListFragment extends BaseMvpFragment implements LiveReplayView {

    public static final String ARG_LIVE_TYPE = "liveType";

    @Bind(R.id.rcv_live_show_list)
    RecyclerView rcvLiveShowList;
    @Bind(R.id.srl_live_show_list)
    SmartRefreshLayout srlLiveShowList;

    private int liveType;
    private LiveRoomAdapter liveAdapter;
    /**
     * Built with 2000L; whenever isFastClick returns true, an item tap does nothing.
     */
    private ClickLimiter clickLimiter = new ClickLimiter(2000L);

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The value stored here is read back in initFragment; the activity passes the tab index, 0 or
     * 1.
     */
    public static LiveShowListFragment newInstance(int liveType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LIVE_TYPE, liveType);
        LiveShowListFragment fragment = new LiveShowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initFragment() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves liveType at 0, the first tab's list.
            liveType = bundle.getInt(ARG_LIVE_TYPE, 0);
        }
        initViews();
    }

    private void initViews() {
        rcvLiveShowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveAdapter = new LiveRoomAdapter(liveType);
        rcvLiveShowList.setAdapter(liveAdapter);
        srlLiveShowList.setEnableHeaderTranslationContent(false);
        srlLiveShowList.setEnableOverScrollBounce(true);
        srlLiveShowList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        liveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rcvLiveShowList);

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean liveBean = (LiveBean) liveAdapter.getData().get(position);
                // Taps on items with an empty liveId are ignored. Example on tab 0: an item with
                // liveType 1 and liveStatus "4" shows the ended snackbar, any other status opens
                // the real-time room, and an item of any other liveType opens replay playback; on
                // other tabs every item opens the preview.
                if (!clickLimiter.isFastClick() && !StringUtil.isEmpty(liveBean.getLiveId())) {
                    if (liveType == 0) {
                        if (liveBean.getLiveType() == 1) {
                            if (IntParser.parseInt(liveBean.getLiveStatus()) == 4) {
                                showSnackbar("直播已结束，无法进入直播间");
                            } else {
                                IntentNavigator.openLiveShowRealTime(getActivity(), liveBean.getLiveId());
                            }
                        } else {
                            IntentNavigator.openVodPlay(getActivity(), liveBean.getLiveId());
                        }
                    } else {
                        IntentNavigator.openLiveShowPreview(getActivity(), liveBean.getLiveId());
                    }
                }
            }
        });

        // autoRefresh fires the refresh listener above, which makes the first loadData(true) call;
        // the empty loadData() override loads nothing.
        srlLiveShowList.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_show_list;
    }

    @Override
    protected void loadData() {}

    /**
     * isRefresh is true from pull-to-refresh and refresh events, false from the adapter's
     * load-more request.
     */
    private void loadData(boolean isRefresh) {
        if (liveType == 0) {
            ((LiveReplayPresenter) getPresenter()).loadLiveList(isRefresh);
        } else {
            ((LiveReplayPresenter) getPresenter()).loadLiveReplays(isRefresh);
        }
    }

    @NonNull
    public LiveReplayPresenter buildPresenter() {
        return new LiveReplayPresenter(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LiveTabEvent liveTabEvent) {
        if (liveTabEvent != null) {
            // Either refresh flag reloads this tab, whatever its liveType.
            if (liveTabEvent.isRefreshLive() || liveTabEvent.isRefreshNotice()) {
                loadData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initFragment.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void showReplays(boolean isRefresh, LiveChannelResponse response) {
        // The refresh indicator is closed for both full reloads and appended pages.
        srlLiveShowList.finishRefresh();
        if (isRefresh) {
            liveAdapter.setNewData(liveType == 0 ? response.getLiveList() : response.getLiveAdvanceNoticeList());
        } else {
            liveAdapter.addData(liveType == 0 ? response.getLiveList() : response.getLiveAdvanceNoticeList());
        }

        // An empty list asks the activity to hide this tab
        if (CollectionUtils.isEmpty(liveAdapter.getData())) {
            // The flags name the tab to hide: liveType 0 posts showLive false and showNotice true,
            // liveType 1 the reverse, matching the checks in the activity's onTabEvent.
            EventBus.getDefault().post(new LiveTabEvent().setShowLive(liveType != 0).setShowNotice(liveType != 1));
        }

        updateLoadMoreState(isRefresh, liveAdapter, response.getTotal(), ((LiveReplayPresenter) getPresenter()).getPageSize());
    }

    public int getLiveType() {
        return liveType;
    }

    @Override
    public void onLoadError() {
        // Both the refresh indicator and the load-more footer are ended, leaving the footer in its
        // failed state.
        srlLiveShowList.finishRefresh();
        liveAdapter.loadMoreFail();
    }
}
