/*
 * Shows the system message list with pull-to-refresh and load-more paging through
 * SystemMsgPresenter. The presenter calls back into showMessages, showToast, showEmpty or
 * showLoadFailed. initActivity builds the toolbar, refresh layout and adapter, then autoRefresh
 * starts the first page load; any broadcast delivered to onBroadcastReceived reloads from the
 * first page. Tapping a message opens one of two screens, marks the message read locally and
 * broadcasts a refresh action. The toolbar's right text opens a confirmation dialog for clearing.
 * Page visits are reported to two analytics services in onResume and onPause.
 */
package app.zalletix.a15843.view.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.shop.view.customView.ModifyConfirmDialog;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MsgCenterActivity extends BaseActivity2 implements SystemMsgContract.View2 {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.system_msg_recy)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private SystemMsgAdapter adapter;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {

        // Clears the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        setupImmersionBar();

        // setupViews ends by calling autoRefresh, so the first load is already under way before
        // the clear button is wired.
        setupViews();

        setupClearButton();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Every broadcast routed here reloads the list from the first page.
        loadMessages(true);
    }

    public void setupViews() {
        setupToolbar(mToolbar, "系统消息");

        mToolbarRightTv.setText("清空");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessages(true);
            }
        });

        mRecycleView.setLayoutManager(new LinearLayoutManager(context));

        // Adapter must exist before autoRefresh() starts a refresh, since the load result writes into it.
        setupAdapter();

        mRefreshLayout.autoRefresh();

    }

    private void setupAdapter() {
        adapter = new SystemMsgAdapter(R.layout.list_mymessage);

        // Binding attaches the adapter to the list; the load-more listener below is registered
        // against the same RecyclerView.
        adapter.bindToRecyclerView(mRecycleView);

        adapter.openLoadAnimation();

        adapter.setLoadMoreView(new SimpleLoadMoreView());

        //空视图
        View inflate = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        TextView emptyTextView = (TextView) inflate.findViewById(R.id.empty_view_tv);
        ImageView emptyIv = (ImageView) inflate.findViewById(R.id.empty_view_iv);
        emptyIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_article));
        emptyTextView.setText("暂无内容,先去别的地方逛逛吧~");
        adapter.setEmptyView(inflate);
        // The custom empty view stays hidden until showMessages runs, so it does not appear during
        // the first load.
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySysmessageInfoBean item = (MySysmessageInfoBean) adapter.getItem(position);
                
                Intent intent = new Intent();
                intent.putExtra("mySysmessageInfo", item);
                // The id is sent as a string by concatenating it with an empty string.
                intent.putExtra("messageId", item.getMessageId() + "");
                // Messages of type "4" open EvaluatsCenterActivity; all other types open
                // MyMsgDetailActivity.
                if (item.getType().equals("4")) {
                    intent.setClass(MsgCenterActivity.this, EvaluatsCenterActivity.class);
                } else {
                    intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
                }
                startActivityAndFinish(intent, false);
                // The same intent, now given an action and still carrying both extras, is
                // broadcast after the activity starts.
                intent.setAction("ACTION_REFRESH_ME");
                sendBroadcast(intent);

                // Marking the message read in place and redrawing updates its unread state without
                // reloading the list.
                if (item.getReaded() == 0) {
                    item.setReaded("1");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is appended, so a refresh cannot run at
                // the same time. showMessages and showToast turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadMessages(false);
            }
        }, mRecycleView);
    }

    private void loadMessages(boolean refresh) {
        ((SystemMsgPresenter) getTypedPresenter()).loadMessages(refresh);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "系统消息");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending requests, then broadcasts a refresh after the screen
        // ends.
        EasySupportApi.getInstance().cancelRequests(this);
        Intent intent = new Intent("ACTION_REFRESH_ME");
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "系统消息");
        MobclickAgent.onResume(this);

        // Reloads the user when no current user is held, for example after the session was lost
        // while the screen was in the background.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }

    }

    private void setupClearButton() {

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // opens one dialog.
        RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // With no rows loaded, a snackbar is shown instead of the dialog.
                if (adapter.getData().size() <= 0) {
                    showSnackbar("暂无消息");
                } else {
                    final ModifyConfirmDialog dialog = new ModifyConfirmDialog(MsgCenterActivity.this);
                    dialog.setTitleText("确定清空所有系统消息？");
                    dialog.setConfirmText("取消");
                    dialog.setKeepText(getString(R.string.confirm));
                    // The listener set with setConfirmListener only dismisses the dialog; the keep
                    // listener below is the one that acts.
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setKeepListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event and the presenter call happen only for a valid user; the
                            // dialog is dismissed in every case.
                            if (SessionManager.isUserValid()) {
                                MobclickAgent.onEvent(MsgCenterActivity.this, "memberMessageClearEvent");
                                ((SystemMsgPresenter) getTypedPresenter()).loadUnreadCount();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs finishCurrent first and then still passes the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCurrent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmpty() {
        // After the presenter reports the list cleared, the first page is reloaded to show the
        // server's state.
        showSnackbar("清空成功");
        loadMessages(true);
    }

    @Override
    public void showLoadFailed() {
        showSnackbar("清空失败");
    }

    @Override
    public void showMessages(List<MySysmessageInfoBean> messages, int totalSize, boolean refresh) {
        // Pull-to-refresh is re-enabled because load-more disables it, the spinner is stopped, and
        // the empty view is allowed now that a result has arrived.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);

        // A refresh replaces the rows, even with an empty list. Load-more appends only a non-empty
        // page.
        if (refresh) {
            adapter.setNewData(messages);
        } else {
            if (!CollectionUtils.isEmpty(messages)) {
                adapter.addData(messages);
            }
        }
        // The total from the server and the presenter's page size decide whether another page can
        // be requested.
        updateLoadMoreState(refresh, adapter, totalSize, ((SystemMsgPresenter) getTypedPresenter()).getPageSize());
    }

    @Override
    public void showToast(String s) {
        // The message text is not shown; this only ends the refresh state so the list can be
        // pulled again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @NonNull
    public SystemMsgPresenter buildPresenter() {
        return new SystemMsgPresenter(this);
    }
}
