package app.zalletix.a15843.view.message;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.IM.IMConfig;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.comment.CommentReplyActivity;
import app.zalletix.shop.view.customView.SlideRecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.loading.LoadingHelper;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.rongcloud.ConversationListManager;
import com.sylarix.rongcloud.d.StringResultCallback;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class SystemMsgActivity extends BaseActivity2 implements View.OnClickListener, GuideContract.View2 {
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Bind(R.id.tv_message_system_count)
    TextView tvMessageSystemCount;
    @Bind(R.id.unread_message_center)
    IMUnReadView unreadMessageCenter;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_ex)
    SlideRecyclerView mainEx;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;

    private LoadingHelper loadingHelper = new LoadingHelper();
    private View emptyView;
    @Bind(R.id.rl_message_service)
    RelativeLayout rlMessageService;
    @Bind(R.id.tv_message_comment_count)
    TextView tvMessageCommentCount;
    private int unreadSystemCount, unreadCommentCount;
    private GuiderMessageAdapter msgAdapter;
    private double latitude, longitude;
    private boolean paused;
    private boolean hidden;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);
        setupImmersionBar();
        configureToolbar();
        setupViews();
    }

    @android.support.annotation.NonNull
    public ShopGuidePresenter buildPresenter() {
        return new ShopGuidePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "消息中心");
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        loadMessageCenter();
        if (RongManager.getInstance().isInitialized() && RongManager.getInstance().isConnected()) {
            loadConversations();
        } else {

            connectRong();
        }
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);

    }

    private void configureToolbar() {
        toolbarTitle.setText("消息中心");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mainEx.setLayoutManager(manager);
        msgAdapter = new GuiderMessageAdapter(this);
        mainEx.setAdapter(msgAdapter);
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setEnableAutoLoadmore(true);
        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessageCenter();
                loadConversations();
            }
        });
        LocationHelper.init();

        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        });
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RongManager.getInstance().openPrivateChat(SystemMsgActivity.this, msgAdapter.getData().get(position).getGuiderId() + "");
            }
        });

        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuideBean bean = msgAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_item_message_delete:
                        if (StringUtil.isEmpty(bean.getGuiderId() + "")) {
                            return;
                        }
                        ConversationListManager.getInstance().removePrivateConversation(bean.getGuiderId() + "");
                        msgAdapter.getData().remove(position);
                        msgAdapter.notifyItemRemoved(position);
                        if (CollectionUtils.isEmpty(msgAdapter.getData())) {
                            showEmptyView();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void loadMessageCenter() {
        EasySupportApi.getInstance().getMessageCenter(SessionManager.getCustomerId() + "", new NetworkRequest(this) {

            @Override
            public void onFinish(int status) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ContactTypeHelper.saveDefaultContactType(response);
                unreadCommentCount = response.getResultInt("unReadCommentReplyNum");
                unreadSystemCount = response.getResultInt("unReadSystemMsg");
                final boolean isOpenIM = IntParser.parseInt(response.getResultString("isOpenIMService")) == 1;
                rlMessageService.setVisibility(isOpenIM ? View.VISIBLE : View.GONE);
                AppCache.setUdeskToken(IntParser.parseInt(response.getResultString("isOpenIMService")) == 1);
                if (!AppCache.isUdeskToken() && UdeskManager.getInstance().isReady()) {
                    UdeskManager.getInstance().init();
                }
                if (AppCache.isUdeskToken())  {
                    unreadMessageCenter.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
                }

                findViewById(R.id.view_divider).setVisibility(isOpenIM ? View.GONE : View.VISIBLE);
                llMenu.setPadding(isOpenIM ? DimensionUtil.dpToPx(SystemMsgActivity.this, 43.0F) : 0, 0, isOpenIM ? DimensionUtil.dpToPx(SystemMsgActivity.this, 43.0F) : 0, 0);

                tvMessageCommentCount.setVisibility(unreadCommentCount > 0 ? View.VISIBLE : View.GONE);
                StringUtil.setText(tvMessageCommentCount, unreadCommentCount > 99 ? "..." : "" + unreadCommentCount);
                tvMessageSystemCount.setVisibility(unreadSystemCount > 0 ? View.VISIBLE : View.GONE);
                StringUtil.setText(tvMessageSystemCount, unreadSystemCount > 99 ? "..." : "" + unreadSystemCount);
            }
        });
    }

    private void loadConversations() {
        ConversationListManager.ConversationListListener listener = new ConversationListManager.ConversationListListener() {
            @Override
            public void onConversationListLoaded(List<Conversation> conversations) {
                if (isDestroyed()) {
                    return;
                }
                if (!CollectionUtils.isEmpty(conversations)) {
                    ((ShopGuidePresenter) getTypedPresenter()).loadShopGuides(conversations, longitude, latitude);
                } else {
                    mainLayout.finishRefresh();
                    showEmptyView();
                }
            }

            @Override
            public void onConversationListError() {
                if (isDestroyed()) {
                    return;
                }
                mainLayout.finishRefresh();
                showEmptyView();
            }
        };
        ConversationListManager.getInstance().setListener(listener).loadConversationList();
    }

    private void connectRong() {
        RongManager.getInstance().connectWithTokenAndKey(AppCache.getLoginToken(), AppCache.getRcKey(), new StringResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onStringResult(String result) {
                loadConversations();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    private void showEmptyView() {
        msgAdapter.isUseEmpty(true);
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        }
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无联系人");
        msgAdapter.setEmptyView(emptyView);
    }

    @Override
    @OnClick({R.id.tv_message_service, R.id.tv_message_comment, R.id.tv_message_system})
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_message_system:
                MobclickAgent.onEvent(this, "SystemMsgIMEvent");
                intent.setClass(this, MsgCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_message_service:
                MobclickAgent.onEvent(this, "SystemIMEvent");
                if (AppCache.isUdeskToken()) {
                    UdeskManager.getInstance().openChat();
                }
                break;
            case R.id.tv_message_comment:
                MobclickAgent.onEvent(this, "commentIMEvent");
                intent.setClass(this, CommentReplyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCurrent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "消息中心");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequests(this);
        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
        ButterKnife.unbind(this);
    }


    @Override
    public void showGuides(List<GuideBean> guideList) {
        mainLayout.finishRefresh(true);
        hideLoading();
        if (!CollectionUtils.isEmpty(guideList)) {
            for (int i = 0; i < guideList.size(); i++) {
                if (TextUtils.equals(String.valueOf(guideList.get(i).getGuiderId()).replace("dg_", ""), "" + SessionManager.currentUser.getGuiderId())) {
                    if (i != 0) {
                        Collections.swap(guideList, i, 0);
                    }

                }
            }
        }


        msgAdapter.setNewData(guideList);

        if (CollectionUtils.isEmpty(msgAdapter.getData())) {
            showEmptyView();
        }

    }


    @Override
    public void finishRefresh() {
        mainLayout.finishRefresh(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig event) {
        if (event == null) {
            return;
        }
        if (AppCache.isUdeskToken()) {
            unreadMessageCenter.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRcMessageNumEvent(PlainMessageItem plainMessageItem) {
        if (plainMessageItem == null) {
            return;
        }

        loadConversations();
    }


}
