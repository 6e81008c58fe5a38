/*
 * Wraps the RongIM kit and the com.sylarix.rongcloud class of the same simple name behind one
 * lazily created singleton. connectWithTokenBean caches the token and key. connectWithTokenAndKey
 * then runs init, registerMessageTypes and connectWithToken in that order. When the kit is not
 * initialized, openPrivateChatWithMode replays the same sequence with the cached values and
 * reopens the chat once connected. The "dg_" and "ldy_" prefixes separate guider ids from customer
 * ids, and the user-info provider uses them to choose between an asynchronous guider lookup and
 * the locally built customer profile.
 */
package app.zalletix.a15843.sdk.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.RongTokenBean;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.sdk.rongyun.customize.ContactServiceMsgProvider;
import app.zalletix.a15843.sdk.rongyun.customize.GoodsMsgProvider;
import app.zalletix.a15843.sdk.rongyun.customize.InfoMsgProvider;
import app.zalletix.a15843.sdk.rongyun.customize.InsertGoodsMsgProvider;
import app.zalletix.a15843.sdk.rongyun.customize.PaidMemberInviteMsgProvider;
import app.zalletix.a15843.sdk.rongyun.customize.VoucherMsgProvider;
import app.zalletix.a15843.sdk.rongyun.event.GuiderMissingEvent;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.MyInfoActivity;
import app.zalletix.shop.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.a15843.view.homepage.itemprovider.ViewEventBus;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.TextMessageColorProvider;
import com.sylarix.rongcloud.bean.GuiderExtraInfoForRc;
import com.sylarix.rongcloud.d.StringResultCallback;
import com.sylarix.rongcloud.d.UserInfoCallback;
import com.sylarix.rongcloud.c.ContentPlaceholder;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.widget.RongWidgetRegistry;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.Subscriber;

/**
 * 融云SDK相关管理类。提供启动融云SDK、融云SDK断开连接、打开私聊界面等方法。
 */
public final class RongManager {


    private RongManager(){}

    /**
     * The JVM initializes this nested class, and with it the instance, on the first getInstance
     * call. That happens exactly once, under the class-initialization lock.
     */
    private static class SingletonHolder{
        private static RongManager INSTANCE = new RongManager();
    }

    public static RongManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 是否已经初始化融云SDK
     * @return true为已经初始化。
     */
    public boolean isInitialized(){
        // A non-null RongContext is taken as the sign that the kit has been initialized.
        return !(RongContext.getInstance() == null);
    }

    public boolean isDisconnected(){
        // Only the exact DISCONNECTED state counts here. A status such as connecting is therefore
        // neither disconnected nor connected for these two checks.
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.equals(getConnectionStatus());
    }

    public boolean isConnected(){
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(getConnectionStatus());
    }
    /**
     * 获取融云SDK的连接状态。
     * @return 连接状态。
     */
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus(){
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    public void openPrivateChat(Context context, String targetId){
        openPrivateChatWithMode(context,targetId,false);
    }

    /**
     * 打开与指定用户的私聊会话界面，SDK未初始化时先初始化并连接。
     * @param context the context of conversation which associated with.
     * @param targetId the target of conversation which associated with.
     * @param fromSelfPush 是否从自有消息推送打开
     */
    public void openPrivateChatWithMode(Context context, String targetId,boolean fromSelfPush){
        // When the kit is not initialized, it is initialized and connected with the cached key and
        // token. The connect callback then re-enters this method, which takes the initialized
        // branch. An empty targetId on the initialized branch does nothing.
        if (!isInitialized()) {
            DebugConfig.log("RongCloud SDK not init,try to init");
            reconnectThenOpenChat(context, targetId, fromSelfPush);
        } else if (!TextUtils.isEmpty(targetId)) {

            // The prefix is added unless the id already contains it anywhere. For example, "123"
            // becomes "dg_123", while "dg_123" is kept as it is.
            if (!targetId.contains(RongConstants.GUIDER_ID_PREFIX)) {
                targetId = RongConstants.GUIDER_ID_PREFIX + targetId;
            }

            // The push path builds the conversation URI itself so it can attach the isFromSelfPush
            // extra, which the startPrivateChat path does not carry. A null context makes the push
            // path do nothing.
            if (fromSelfPush) {
                if (context != null) {

                    Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName)
                            .buildUpon()
                            .appendPath("conversation")
                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                            .appendQueryParameter(RongConstants.ConversationExtraKeys.TARGET_ID, targetId)
                            .appendQueryParameter(RongConstants.ConversationExtraKeys.TITLE, "")
                            .build();

                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.putExtra("isFromSelfPush",true);
                    // NEW_TASK lets startActivity succeed when the context is not an Activity,
                    // such as the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);
                }
            } else {
                RongIM.getInstance().startPrivateChat(context, targetId, "");
            }
        }
    }

    public void reconnectThenOpenChat(final Context context, final String targetId, final boolean fromSelfPush) {
        // Uses the key and token last stored in AppCache. The error and onSuccess callbacks are
        // empty, so only onStringResult reopens the chat.
        com.sylarix.rongcloud.RongManager.getInstance().init(App.getInstance(), AppCache.getRcKey());
        RongManager.getInstance().registerMessageTypes(App.getInstance());
        RongManager.getInstance().connectWithToken(AppCache.getLoginToken(), new StringResultCallback() {
            @Override
            public void onStringResult(String s) {
                openPrivateChatWithMode(context, targetId, fromSelfPush);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * 融云SDK退出连接并清除token
     */
    public void disconnect(){

        // Logout and token clearing are skipped entirely when the kit was never initialized. The
        // cached key stays in AppCache either way.
        if (isInitialized()){
            com.sylarix.rongcloud.RongManager.getInstance().logout();
            AppCache.setLoginToken(RongConstants.EMPTY_VALUE);
        }
    }

    /**
     * 注册融云SDK消息类型
     */
    private void registerMessageTypes(Context context) {
        // Unread counts are observed for private conversations only.
        RongMessageManager.getInstance().registerUnreadObserver(Conversation.ConversationType.PRIVATE);

        // Handles taps on a user in the conversation screen. The current customer opens
        // MyInfoActivity. Anyone else opens the guider page built from the JSON in
        // UserInfo.getExtra, or posts GuiderMissingEvent when that extra is empty.
        com.sylarix.rongcloud.RongManager.getInstance().setConversationClickListener(new UserInfoCallback() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                // Matches the prefixed customer id, e.g. "ldy_42", against the tapped user's id.
                if((RongConstants.CUSTOMER_ID_PREFIX + SessionManager.currentUser.getCustomerId()).equals(userInfo.getUserId())){
                    Intent intent = new Intent(context, MyInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, NewGuiderTalkingActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                String extraInfo = userInfo.getExtra();
                if(!TextUtils.isEmpty(extraInfo)) {
                    GuiderExtraInfoForRc guiderExtraInfo = new JsonHelper().getGson().fromJson(extraInfo, GuiderExtraInfoForRc.class);
                    // Every "dg_" occurrence is removed to pass the bare guider id, so "dg_123"
                    // becomes "123".
                    IntentNavigator.openGuiderTalking(context,guiderExtraInfo.getGuiderId().replace(RongConstants.GUIDER_ID_PREFIX, ""),
                            guiderExtraInfo.getStoreId(),
                            guiderExtraInfo.getGuiderNick(),
                            guiderExtraInfo.getGuiderAlias(),
                            guiderExtraInfo.getBusinessName(),true);
                }else {
                    EventBus.getDefault().post(new GuiderMissingEvent());
                }
            }
        });

        RongIM.registerMessageTemplate(new TextMessageColorProvider());


        // Each custom message class is registered together with the provider that renders it.
        // CustomizeLiveMsg is the exception and is registered without a template.
        RongIM.registerMessageType(CustomizeInsertGoodsMsg.class);
        RongIM.registerMessageTemplate(new InsertGoodsMsgProvider());

        RongIM.registerMessageType(CustomizeGoodsMsg.class);
        RongIM.registerMessageTemplate(new GoodsMsgProvider());

        RongIM.registerMessageType(CustomizeInfoMsg.class);
        RongIM.registerMessageTemplate(new InfoMsgProvider());

        RongIM.registerMessageType(CustomizeVoucherMsg.class);
        RongIM.registerMessageTemplate(new VoucherMsgProvider());

        RongIM.registerMessageType(CustomizePaidMemberInvitationMsg.class);
        RongIM.registerMessageTemplate(new PaidMemberInviteMsgProvider());

        RongIM.registerMessageType(CustomizeLiveMsg.class);

        RongIM.registerMessageType(CustomizeContactServiceMsg.class);
        RongIM.registerMessageTemplate(new ContactServiceMsgProvider());

        // Installs RcMessageListener, which forwards incoming messages to EventBus.
        RongMessageManager.getInstance().setReceiveMessageListener(new RcMessageListener());

        RongWidgetRegistry.register(context);
    }

    public String getDisplayName() {
        // Returns the first non-empty value among the real name, the customer name and the mobile
        // number, and "匿名" if all three are empty. For example, an empty real name with the name
        // "abc" gives "abc".
        return !StringUtil.isEmpty(SessionManager.getUser().getCustomerRealName()) ? SessionManager.getUser().getCustomerRealName() : (!StringUtil.isEmpty(SessionManager.getUser().getCustomerName()) ? SessionManager.getUser().getCustomerName() : (!StringUtil.isEmpty(SessionManager.getUser().getMobile()) ? SessionManager.getUser().getMobile() : "匿名"));
    }

    /**
     * 使用token连接融云sdk
     * @param token 用于连接融云的token
     */
    public void connectWithToken(String token, @Nullable final StringResultCallback callback){
        // On connection, posts a sticky ContentPlaceholder so that subscribers registering later
        // still receive it, then runs ViewEventBus.dispatchAll. Each of the three callbacks is
        // then forwarded to the optional caller callback.
        com.sylarix.rongcloud.RongManager.getInstance().connect(token, new StringResultCallback() {
            @Override
            public void onStringResult(String s) {
                EventBus.getDefault().postSticky(new ContentPlaceholder());
                ViewEventBus.getInstance().dispatchAll();

                if (callback!=null) {
                    callback.onStringResult(s);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback!=null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (callback!=null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 初始化融云sdk用户信息提供者
     */
    public void initUserInfoProvider(final Context context){
        // The true argument tells the kit to cache the user info that the provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String uid) {
                // Ids starting with "dg_" are guiders and are looked up remotely with the prefix
                // removed. Every other id receives the current customer's profile.
                if (uid.startsWith(RongConstants.GUIDER_ID_PREFIX)) {
                    return fetchGuiderUserInfo(context.getApplicationContext(), uid.replace(RongConstants.GUIDER_ID_PREFIX, ""));
                }

                return buildCustomerUserInfo();
            }
        }, true);
    }

    /**
     * 使用rxjava异步拉取导购信息并刷新用户信息缓存，本方法直接返回null。
     */
    private UserInfo fetchGuiderUserInfo(final Context context, final String guiderId) {
        // The stream is bound to the activity lifecycle only when context is such an activity.
        rx.Observable guiderObservable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                requestGuiderInfo((Subscriber)o);
            }

            public void requestGuiderInfo(final Subscriber<? super ApiResponse> subscriber){
                // Sends the current customer id, the bare guider id, and the app's stored
                // longitude and then latitude, all as strings.
                EasySupportApi.getInstance().getGuiderInfoById((Integer.toString(SessionManager.getCustomerId())),
                        guiderId,
                        Double.toString(App.getInstance().customerLng),
                        Double.toString(App.getInstance().customerLat),
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                // Success emits the response once and then completes the stream.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                // The non-success result ends the stream with an error carrying
                                // the server message, which the subscriber's error handler logs.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            guiderObservable = guiderObservable.compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
        }
        guiderObservable.subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        bindGuiderUserInfo((ApiResponse)o);
                    }

                    public void bindGuiderUserInfo(ApiResponse response){
                        // Parses the result JSON into GuideBean and refreshes the SDK cache with
                        // that user. The id is "dg_" plus the guider id, the name is the nick, and
                        // the URI is the logo, or empty when the logo is empty.
                        GuideBean guideBean = new JsonHelper().getGson().fromJson(response.getResult(), GuideBean.class);
                        UserInfo guiderInfo = new UserInfo(RongConstants.GUIDER_ID_PREFIX + guideBean.getGuiderId(),
                                guideBean.getGuiderNick(),
                                Uri.parse(TextUtils.isEmpty(guideBean.getGuiderLogo()) ? "" : guideBean.getGuiderLogo()));

                        setCurrentUserInfo(guiderInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugConfig.log("guider info load failed: " + throwable.getMessage());
                    }
                });

        // The kit receives the guider through the cache refresh in the subscriber, not through
        // this return value.
        return null;
    }

    /**
     * 构建当前会话用户实体，作为用户信息提供者的提供对象
     * @return userinfo instance
     */
    public UserInfo buildCustomerUserInfo() {
        // Builds the customer profile from "ldy_" plus the customer id, the name from
        // getDisplayName, and the logo URL, using an empty URI when the logo is empty.
        return new UserInfo(RongConstants.CUSTOMER_ID_PREFIX + SessionManager.getUser().getCustomerId(),
                getDisplayName(),
                Uri.parse(TextUtils.isEmpty(SessionManager.getUser().getCustomerLogo()) ? "" : SessionManager.getUser().getCustomerLogo()));
    }

    /**
     * 刷新当前会话用户的信息
     */
    public void updateCustomerUserInfo(){
        // Skipped unless there is both a valid session and a live connection.
        if (SessionManager.isUserValid() && getInstance().isConnected()) {
            setCurrentUserInfo(buildCustomerUserInfo());
        }
    }

    /**
     * 更新用户信息
     * @param userInfo 需要更新的个人用户信息实体
     */
    public void setCurrentUserInfo(@NonNull UserInfo userInfo){
        com.sylarix.rongcloud.RongManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void connectWithTokenBean(RongTokenBean rongTokenBean) {
        connectWithTokenBean(rongTokenBean,null);
    }

    public void connectWithTokenBean(RongTokenBean rongTokenBean, @Nullable StringResultCallback callback) {
        // A null bean is ignored: nothing is cached, no connect happens, and a supplied callback
        // is never called.
        if (rongTokenBean != null){
            // Token and key are cached before connecting so that reconnectThenOpenChat can reuse
            // them later.
            AppCache.setLoginToken(rongTokenBean.getCustomerIMToken());
            AppCache.setRcKey(rongTokenBean.getCustomerIMKey());
            connectWithTokenAndKey(rongTokenBean.getCustomerIMToken(),rongTokenBean.getCustomerIMKey(),callback);

        }
    }

    public void connectWithTokenAndKey(String token, String key, StringResultCallback callback){
        // Runs the same init, register and connect order as reconnectThenOpenChat, but with the
        // given key and token instead of the cached ones.
        com.sylarix.rongcloud.RongManager.getInstance().init(App.getInstance(), key);
        RongManager.getInstance().registerMessageTypes(App.getInstance());
        RongManager.getInstance().connectWithToken(token, callback);
    }
}
