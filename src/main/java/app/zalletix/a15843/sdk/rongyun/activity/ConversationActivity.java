/*
 * Shows a chat with a guider inside an embedded RongCloud conversation fragment. initView first
 * registers for EventBus events so a sticky RongChatEvent can arm a goods card, then reads the
 * target id and conversation type from the intent URI. It either shows the fragment at once or
 * first connects to the IM service with a saved or freshly fetched token. Meanwhile the presenter
 * loads guider details, which trigger a presence-status load whose result picks the online label
 * or an offline dialog. Typing updates reach the title through a weak-reference handler, and the
 * send listener reports the guider status once after a successful send while the status is not
 * "1".
 */
package app.zalletix.a15843.sdk.rongyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.GoodsSelectEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.sdk.IM.IMMessageModel;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.rongyun.event.GuiderMissingEvent;
import app.zalletix.a15843.sdk.rongyun.event.InsertGoodsEvent;
import app.zalletix.a15843.sdk.rongyun.event.RongChatEvent;
import app.zalletix.a15843.sdk.rongyun.dialog.ContactServiceDialogFragment;
import app.zalletix.a15843.sdk.rongyun.dialog.GuiderOfflineDialogFragment;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.homepage.itemprovider.ViewEventBus;
import app.zalletix.a15843.view.message.SystemMsgActivity;
import app.zalletix.shop.view.customView.ConfirmDialog;

import butterknife.Bind;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.c.MessagePlaceholder;
import com.sylarix.rongcloud.d.StringResultCallback;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 聊天
 */
public class ConversationActivity extends BaseActivity2 implements ConversationContract.ConversationView, RongIM.OnSendMessageListener {

    /**
     * Boolean intent extra read for intents that are not rong deep links; when true, the back key
     * opens the main screen instead of just finishing.
     */
    public static final String EXTRA_IS_FROM_SELF_PUSH = "isFromSelfPush";

    /**
     * Auto-reply duration that, together with status "1", counts as online; it also seeds status,
     * so until presence loads onSent treats the guider as not "1".
     */
    private static final String NO_AUTO_REPLY_DURATION = "0";
    /**
     * Sentinel for messageId meaning no inserted goods card is waiting to be deleted in onStop.
     */
    private static final int NO_MESSAGE_ID = -1;

    /**
     * Handler message codes for the title: idle restores the guider nickname, while typing and
     * voice show the matching hint.
     */
    private static final int WHAT_IDLE = 0;
    private static final int WHAT_TYPING = 1;
    private static final int WHAT_VOICE = 2;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.rong_chat_target_name_tv)
    TextView mTvTitle;
    @Bind(R.id.rong_chat_distance_tv)
    TextView mTvPresenceStatus;
    @Bind(R.id.rong_chat_phone_iv)
    ImageView mIvPhone;
    @Bind(R.id.rong_chat_msg_tip_fl)
    FrameLayout mFlMsg;
    @Bind(R.id.rong_chat_message_count_tv)
    TextView mTvMsgCount;

    /**
     * Parsed from the intent URI in initIntentData; the typing listener compares incoming events
     * against this and targetId to ignore other chats.
     */
    private Conversation.ConversationType conversationType;
    /**
     * May carry a "dg_" prefix that presenter calls strip, so "dg_42" becomes "42".
     */
    private String targetId;
    /**
     * Set by showGuiderInfo and restored as the title when typing stops.
     */
    private String guiderNick;

    /**
     * Set from the push query or the intent extra; the back key checks it once and then clears it.
     */
    private boolean fromSelfPush;

    private ConversationHandler handler;
    private ConversationFragment conversationFragment;
    private ConfirmDialog callDialog;
    private String phone;

    /**
     * Armed by the sticky RongChatEvent; showConversation then inserts insertGoodsMsg as an
     * outgoing goods card.
     */
    private boolean sendGoodsOnStart;
    private CustomizeInsertGoodsMsg insertGoodsMsg;
    private RongChatEvent privateChatEvent;
    private GuideBean guideBean;

    private ContactServiceDialogFragment contactServiceDialog;
    private GuiderOfflineDialogFragment guiderOfflineDialog;
    /**
     * Becomes true in showGuiderInfo; the phone icon ignores taps until then, because phone is
     * only filled at that point.
     */
    private boolean guiderLoaded;
    /**
     * Id of the inserted goods card; onStop deletes that message whenever this is not
     * NO_MESSAGE_ID.
     */
    private int messageId = NO_MESSAGE_ID;
    /**
     * Last presence status from the server; onSent skips reporting when it is "1".
     */
    private String status = NO_AUTO_REPLY_DURATION;
    /**
     * Keeps reportStatus to at most one call per activity instance.
     */
    private boolean statusSent = false;


    /**
     * Delegates to createPresenter, which wires a RongPresenter to this view; later code casts
     * getPresenter() back to RongPresenter, so the two must stay in step.
     */
    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_single;
    }

    @NonNull
    public RongPresenter createPresenter() {
        return new RongPresenter(this);
    }

    @Override
    protected void initView() {
        // Registering first means a sticky RongChatEvent is delivered during register, before
        // handleIntent may call showConversation and read sendGoodsOnStart.
        EventBus.getDefault().register(this);
        // This only sets up the toolbar with its title hidden.
        setupImmersionBar();
        initIntentData();
        setupListeners();
        // Uses targetId, so it must run after initIntentData has parsed it.
        requestGuiderStatus();
    }

    @Override
    public void setupImmersionBar() {
        //初始化toolbar
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
        mToolbar.setTitle("");
    }

    private void initIntentData() {
        Intent intent = getIntent();
        //intent合法则获取targetId和conversationType
        if (intent != null && intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");
            // The last path segment names the type, e.g. ".../conversation/private" gives PRIVATE;
            // Locale.US keeps the upper-casing stable under any device locale, and an unknown name
            // makes valueOf throw.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            // Reached only when the intent has a data URI, so an intent without one never leads to
            // the fragment being shown.
            handleIntent(intent);
        }
    }

    private void setupListeners() {
        setClickListeners();
        setTypingListener();
    }

    private void setClickListeners() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模拟back键事件
                finishCurrent();
            }
        });

        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guiderLoaded) {
                    callStorePhone();
                }
            }
        });

        mFlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConversationActivity.this, SystemMsgActivity.class));
            }
        });
    }

    private void callStorePhone() {
        if (StringUtil.isEmpty(phone)) {
            // Uses the activity as context, so this works before showConversation has run.
            showToast("~该" + AppCache.getGuiderAlias(this) + "还未留下联系电话");
        } else {

            // Built once and reused on later taps; its message text is fixed with the number at
            // creation, while the confirm action reads phone at tap time.
            if (callDialog == null) {
                callDialog = new ConfirmDialog(this);
                callDialog.setMessage("是否拨打" + phone);
                callDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(ConversationActivity.this, "storePhoneEvent");
                        // ACTION_CALL dials directly and needs CALL_PHONE, which is why the call
                        // is started from inside the permission request below.
                        final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ConversationActivity.this.phone));
                        // startRequest places the call and cancelRequest shows a failure toast;
                        // both close the dialog.
                        requestPermissions(new PermissionRequester() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void startRequest() {
                                startActivity(callIntent);
                                callDialog.dismiss();
                            }

                            @Override
                            public void cancelRequest() {
                                callDialog.dismiss();
                                showToast("权限请求失败");
                            }
                        }, new String[][]{{"android.permission.CALL_PHONE"}});
                    }
                });
                callDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                });
            }
            callDialog.show();
        }
    }

    private void setTypingListener() {
        // Created on the thread running initView, so title updates are handled on that thread's
        // looper.
        handler = new ConversationHandler(this);

        // A global listener for the whole IM client; onDestroy clears it.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType
                                                      conversationType, String targetId, Collection<TypingStatus> collection) {
                //当输入状态的会话类型和targetID与当前会话一致时，才需要显示
                if (conversationType.equals(ConversationActivity.this.conversationType) && targetId.equals(ConversationActivity.this.targetId)) {
                    //collection的数量大于0时，根据第一个输入状态的类型更换标题
                    if (collection.size() > 0) {
                        // Only the first status counts; its content type is matched against the
                        // message tags declared on TextMessage and VoiceMessage, and any other
                        // type leaves the title unchanged.
                        String typingContentType = collection.iterator().next().getTypingContentType();
                        MessageTag textAnnotation = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceAnnotation = VoiceMessage.class.getAnnotation(MessageTag.class);

                        if (typingContentType.equals(textAnnotation.value())) {
                            //显示"正在输入"
                            ConversationActivity.this.handler.sendEmptyMessage(WHAT_TYPING);

                        } else if (typingContentType.equals(voiceAnnotation.value())) {
                            //显示"对方正在讲话..."
                            ConversationActivity.this.handler.sendEmptyMessage(WHAT_VOICE);
                        }
                    } else {
                        //显示正常的
                        ConversationActivity.this.handler.sendEmptyMessage(WHAT_IDLE);
                    }
                }

            }
        });
    }


    /**
     * 判断消息是否是 push 消息
     */
    private void handleIntent(final Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }

        // For rong deep links carrying isFromPush: "true" connects with the saved token; otherwise
        // a path containing conversation/system opens MainActivity with the systemconversation
        // flag, and any other path connects when disconnected or shows the chat at once when
        // connected.
        if ("rong".equals(intent.getData().getScheme()) && intent.getData().getQueryParameter("isFromPush") != null) {

            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是 push 消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                fromSelfPush = true;
                connectWithSavedToken();
            } else if (RongManager.getInstance().isDisconnected()) {
                if (intent.getData().getPath().contains("conversation/system")) {
                    Intent mainIntent = new Intent(ConversationActivity.this, MainActivity.class);
                    mainIntent.putExtra("systemconversation", true);
                    startActivity(mainIntent);
                } else {
                    connectWithSavedToken();
                }
            } else {
                if (intent.getData().getPath().contains("conversation/system")) {
                    Intent mainIntent = new Intent(ConversationActivity.this, MainActivity.class);
                    mainIntent.putExtra("systemconversation", true);
                    startActivity(mainIntent);
                } else {
                    showConversation(conversationType, targetId);
                }
            }
        } else {
            // For any other intent the extra sets fromSelfPush; when disconnected, connecting is
            // delayed by 300 ms on the current thread's looper, otherwise the chat shows
            // immediately.
            fromSelfPush = intent.getBooleanExtra(EXTRA_IS_FROM_SELF_PUSH, false);

            if (RongManager.getInstance().isDisconnected()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectWithSavedToken();
                    }
                }, 300);
            } else {
                showConversation(conversationType, targetId);
            }
        }
    }

    private void showConversation(Conversation.ConversationType conversationType, String targetId) {
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        conversationFragment = new ConversationFragment();
        conversationFragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, conversationFragment);
        // commitAllowingStateLoss lets this run from async connect callbacks that may arrive after
        // the state has been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        // Routes onSend and onSent for outgoing messages to this activity; onDestroy clears it.
        RongIM.getInstance().setSendMessageListener(this);

        if (sendGoodsOnStart) {
            // Inserts the goods card as an outgoing message in this chat and keeps its id so
            // onStop can delete it; errors are ignored, leaving messageId at NO_MESSAGE_ID.
            RongMessageManager.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    insertGoodsMsg, new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object message) {
                            recordMessageId((Message) message);
                        }

                        public void recordMessageId(Message message) {
                            messageId = message.getMessageId();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
        }

        if (privateChatEvent != null) {
            // Removing the sticky event stops it from arming a goods card again for the next chat
            // screen that registers.
            EventBus.getDefault().removeStickyEvent(privateChatEvent);
        }
    }

    /**
     * Second step of the guider chain: showGuiderInfo calls this, and it loads presence status for
     * the stripped id, whose result arrives in showPresenceStatus.
     */
    private void loadGuiderInfo() {
        ((RongPresenter) getPresenter()).loadPresenterStatus(targetId.replace("dg_", ""));
    }

    /**
     * An empty saved token makes the presenter fetch one; it comes back through onTokenReceived,
     * which then connects.
     */
    private void connectWithSavedToken() {
        String token = AppCache.getLoginToken();
        if ("".equals(token)) {
            ((RongPresenter) getPresenter()).loadRongToken();
            return;
        }
        connectRongCloud(token);
    }

    private void connectRongCloud(String token) {
        // All three callbacks hide the loading state and show the chat, so the fragment appears
        // even when connecting fails.
        RongManager.getInstance().connectWithToken(token, new StringResultCallback() {

            @Override
            public void onStringResult(String result) {
                hideLoading();
                showConversation(conversationType, targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideLoading();
                showConversation(conversationType, targetId);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                showConversation(conversationType, targetId);
            }
        });
    }

    /**
     * Guider details are requested with the customer's stored coordinates as strings, e.g. 120.5
     * becomes "120.5"; the unread count arrives in showMsgCount.
     */
    private void requestGuiderStatus() {
        ((RongPresenter) getPresenter()).loadGuiderInfo(targetId.replace("dg_", ""),
                Double.toString(App.getInstance().customerLng),
                Double.toString(App.getInstance().customerLat));

        ((RongPresenter) getPresenter()).loadUnreadCount();
    }


    /**
     * 退出/切换 会话界面的时候取消会话监听
     */
    @Override
    protected void onDestroy() {
        // Both listeners are global; clearing them stops callbacks into this finished activity.
        RongIMClient.setTypingStatusListener(null);
        RongIM.getInstance().setSendMessageListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Removes the goods card that showConversation inserted, once the screen stops.
        if (messageId != NO_MESSAGE_ID) {
            RongMessageManager.getInstance().deleteMessagesById(new int[]{messageId}, null);
        }
        releaseResources();
        super.onStop();
    }

    private void releaseResources() {
        MessagePlaceholder placeholder = new MessagePlaceholder();
        EventBus.getDefault().post(placeholder);
        ViewEventBus.getInstance().dispatchAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only when the fragment exists and does not handle the back press: a self-push entry
        // opens the main screen once, active location sharing asks before leaving and consumes the
        // key, and otherwise the screen finishes; every other path returns false.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (conversationFragment != null && !conversationFragment.onBackPressed()) {

                if (fromSelfPush) {
                    fromSelfPush = false;
                    IntentNavigator.openMain(this);
                } else if (conversationFragment.isLocationSharing()) {
                    conversationFragment.showQuitLocationSharingDialog(this);
                    return true;
                } else {
                    finishCurrent();
                }

            }
        }
        return false;
    }

    @Override
    public void showMsgCount(String count) {
        // Counts above zero show the badge, with more than two characters shown as "...", e.g. "7"
        // shows 7 and "120" shows "..."; anything else hides it.
        if (IntParser.parse(count) > 0) {
            mTvMsgCount.setVisibility(View.VISIBLE);
            mTvMsgCount.setText(count.length() > 2 ? "..." : count);
        } else {
            mTvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPresenceStatus(LdyIMPresenterStatusBean bean) {
        // Saved for onSent whatever the outcome; online needs both duration "0" and status "1", so
        // e.g. duration "0" with status "2" shows offline and opens a dialog.
        status = bean.getStatus();
        if (NO_AUTO_REPLY_DURATION.equals(bean.getIsAutoReplyDuration()) && "1".equals(status)) {
            mTvPresenceStatus.setText(R.string.online);
            mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.online_dot),
                    null, null, null);
        } else {
            mTvPresenceStatus.setText(R.string.offline);
            mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.offline_dot),
                    null, null, null);
            showOfflineStatus(bean);
        }
    }

    @Override
    public void showGuiderInfo(GuideBean bean) {
        // Fills phone and guideBean before loadGuiderInfo, so the offline dialog that may follow
        // already has the guider details it passes on.
        guiderNick = bean.getGuiderNick();
        this.phone = bean.getMobile();
        guideBean = bean;

        guiderLoaded = true;
        mTvTitle.setText(guiderNick);

        loadGuiderInfo();
    }

    @Override
    public void onTokenReceived(String token) {
        // Receives the token the presenter fetched after connectWithSavedToken found none stored.
        connectRongCloud(token);
    }

    private void showOfflineStatus(LdyIMPresenterStatusBean bean) {
        // Chooses one of the two dialogs based on the saved token type; each dialog is created
        // once and then reused.
        if (AppCache.isUdeskToken()) {
            showContactServiceDialog();
        } else {
            showGuiderOfflineDialog(bean);
        }
    }

    private void showContactServiceDialog() {
        if (contactServiceDialog == null) {
            contactServiceDialog = new ContactServiceDialogFragment();
        }
        contactServiceDialog.showDialog(getSupportFragmentManager());
    }

    private void showGuiderOfflineDialog(LdyIMPresenterStatusBean bean) {
        if (guiderOfflineDialog == null) {
            guiderOfflineDialog = new GuiderOfflineDialogFragment();
        }
        guiderOfflineDialog.showDialog(getSupportFragmentManager(), guideBean, bean.getAutoReplyMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendInsertGoodsEvent(InsertGoodsEvent event) {
        // Replaces the inserted goods card: deletes the message with the event's id, then sends a
        // real goods message built from the same fields plus the signed-in user's store and guider
        // ids.
        RongMessageManager.getInstance().deleteMessagesById(new int[]{event.getMessageId()}, null);
        CustomizeInsertGoodsMsg insertGoodsMsg = event.getGoodsMsg();

        CustomizeGoodsMsg customMessage = new CustomizeGoodsMsg();
        customMessage.setItemId(insertGoodsMsg.getItemId());
        customMessage.setPicUrl(insertGoodsMsg.getPicUrl());
        customMessage.setTitle(insertGoodsMsg.getTitle());
        customMessage.setPrice(insertGoodsMsg.getPrice());
        customMessage.setStoreId(SessionManager.getUser().getStoreId());
        customMessage.setGuiderId(Integer.toString(SessionManager.getUser().getGuiderId()));
        customMessage.setBargainId(insertGoodsMsg.getBargainId());

        RongMessageManager.getInstance().sendMessageWithCallback(Conversation.ConversationType.PRIVATE, targetId, customMessage, "", "", null);
    }

    /**
     * Sticky, so an event posted before this screen existed is delivered on register in initView;
     * it is kept so showConversation can remove it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveStartPrivateChatEvent(@NonNull RongChatEvent event) {
        privateChatEvent = event;
        IMMessageModel bean = event.getMessageModel();
        sendGoodsOnStart = event.isInsertGoods();
        buildInsertGoodsMsg(bean, event.getBargainId());
    }

    /**
     * Item id becomes a string, e.g. 42 gives "42"; bargainId may be null.
     */
    private void buildInsertGoodsMsg(IMMessageModel bean, @Nullable String bargainId) {
        insertGoodsMsg = new CustomizeInsertGoodsMsg();
        insertGoodsMsg.setItemId(Integer.toString(bean.getId()));
        insertGoodsMsg.setTitle(bean.getTitle());
        insertGoodsMsg.setPrice(bean.getPrice());
        insertGoodsMsg.setPicUrl(bean.getPicUrl());
        insertGoodsMsg.setBargainId(bargainId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectGoodsEvent(GoodsSelectEvent event) {
        // Only type 0 selections are sent, one goods message per selected item, with the price
        // taken from memberPrice, e.g. 99.5 becomes "99.5", and an empty bargain id.
        if (event.getType() == 0) {
            ArrayList<GoodsBean> goodsBeans = event.getGoodsList();
            int size = goodsBeans.size();
            for (int i = 0; i < size; i++) {
                CustomizeGoodsMsg customMessage = new CustomizeGoodsMsg();
                customMessage.setItemId(goodsBeans.get(i).getLocalItemId());
                customMessage.setPicUrl(goodsBeans.get(i).getPicUrl());
                customMessage.setTitle(goodsBeans.get(i).getTitle());
                customMessage.setPrice(Double.toString(goodsBeans.get(i).getMemberPrice()));
                customMessage.setBargainId("");

                RongMessageManager.getInstance().sendMessageWithCallback(Conversation.ConversationType.PRIVATE, targetId, customMessage, "", "", null);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGuiderPortraitClickEvent(GuiderMissingEvent event) {
        // Does nothing until showGuiderInfo has stored the guider.
        if (guideBean != null) {
            IntentNavigator.openGuiderTalking(this, Integer.toString(guideBean.getGuiderId()),
                    guideBean.getStoreId(), guideBean.getGuiderNick(),
                    guideBean.getGuiderAlias(),
                    guideBean.getBusinessName(), true
            );
        }


    }

    @Override
    public Message onSend(Message message) {
        // Returns the message unchanged, so sends go ahead as composed.
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Failed sends are told apart by error code but trigger no action; a successful send while
        // status is not "1" calls reportStatus once, guarded by statusSent.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                //不在聊天室
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                //不在讨论组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                //不在群组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                //你在他的黑名单中
            }
        } else if (message.getSentStatus() == Message.SentStatus.SENT) {
            //将自动回复通知到服务端，使之只发一次
            if (!"1".equals(status) && !statusSent) {
                ((RongPresenter) getPresenter()).reportStatus(targetId.replace("dg_", ""));
                statusSent = true;
            }
        }
        return false;
    }

    /**
     * 根据输入状态更新标题
     */
    private void updateTitleForState(int state) {
        // Codes other than the three title states are ignored.
        switch (state) {
            case WHAT_IDLE:
                mTvTitle.setText(guiderNick);
                break;
            case WHAT_TYPING:
                mTvTitle.setText("对方正在输入...");
                break;
            case WHAT_VOICE:
                mTvTitle.setText("对方正在讲话...");
                break;
            default:
                break;
        }
    }

    /**
     * Static with a weak reference, so pending messages do not keep a finished activity alive;
     * messages arriving after the activity is collected are dropped.
     */
    private static class ConversationHandler extends Handler {
        private WeakReference<ConversationActivity> activityRef;

        ConversationHandler(ConversationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            ConversationActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateTitleForState(msg.what);
            }
        }
    }

}
