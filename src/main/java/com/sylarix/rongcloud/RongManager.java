/*
 * Shared wrapper around the RongIM SDK for one-to-one chat. init runs only in the app's main
 * process or in the "io.rong.push" process, initializes the SDK and sets the connected flag. Until
 * init has done so, connect, disconnect and logout return early, and the overloads that go through
 * getRongIM throw. Short overloads fill in PRIVATE conversations and logging callbacks, then
 * delegate to the full overloads near the end. The file also installs the message receiver and the
 * avatar click handler, and replaces the default input extension module.
 */
package com.sylarix.rongcloud;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.sylarix.rongcloud.d.DefaultMessageReceiver;
import com.sylarix.rongcloud.d.MessageReceiveCallback;
import com.sylarix.rongcloud.d.StringResultCallback;
import com.sylarix.rongcloud.d.UserInfoCallback;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 融云管理类,没有使用到直播室的相关方法
 */
public class RongManager {

    private static final String TAG = "RcManage";
    /**
     * Set by init, not by a successful connect. While false, connect, disconnect and logout
     * return silently and getRongIM throws.
     */
    private boolean connected = false;

    /**
     * A private constructor leaves getInstance as the only access point.
     */
    private RongManager() {
    }

    /**
     * Holder class so the single instance is created on first getInstance call.
     */
    static class RongManagerHolder {
        private static RongManager INSTANCE = new RongManager();
    }

    public static RongManager getInstance() {
        return RongManagerHolder.INSTANCE;
    }


    /**
     * Set by init; setOnReceiveMessageListener passes it to the default receiver, so it is null
     * before init.
     */
    private Context appContext ;
    /**
     * 获取RongIM实例
     *
     * @return RongIM
     */
    private RongIM getRongIM() {
        // Throws a NullPointerException with a message when init has not run or returned early, so
        // the full send, clear and remove overloads fail loudly.
        if (!connected) {
            throw new NullPointerException("还未初始化融云IM");
        }

        return RongIM.getInstance();
    }

    // =================================================
    // 主进程和融云推送进程都进行融云初始化
    // =================================================

    /**
     * 初始化融云SDK，该方法必须在Application初始化时调用
     *
     * @param application Application
     */
    public void init(Application application, String token) {
        // Stored before the process check, so appContext is set even in processes where the SDK is
        // not initialized.
        this.appContext = application;
        // Proceeds only when the current process name equals the package name or "io.rong.push";
        // if no name is found (null), both checks fail and the method returns with connected still
        // false.
        if (!application.getApplicationInfo().packageName.equals(getCurrentProcessName(appContext)) &&
                !"io.rong.push".equals(getCurrentProcessName(appContext))) {
            return;
        }
        //初始化融云SDK
        RongIM.init(this.appContext, token);
        // Marks the SDK initialized regardless of whether any server connection exists yet.
        connected = true;
    }

    /**
     * 获得当前进程的名字
     * <p>
     * 这里需要返回融云的当前进程名
     *
     * @param context
     * @return 当前进程名，找不到时返回null
     */
    private String getCurrentProcessName(Context context) {

        // The pid of this process is matched against each running process entry to find its name.
        int pid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }

        // Reached when no running entry has this pid.
        return null;
    }

    /**
     * 连接融云的方式
     *
     * @param url 从自己的服务器获取的token值
     * @param callback 得到连接的userID
     */
    public void connect(String url, @Nullable final StringResultCallback callback) {
        // Before init the call is dropped and the callback is never invoked.
        if (!connected) {
            return;
        }
        // The url argument is passed to RongIMClient.connect as the token.
        RongIMClient.connect(url, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d(TAG, "Token 错误" + "---onTokenIncorrect---" + "\n");
                if (callback != null) {
                    // A rejected token is reported through the callback's no-argument onSuccess,
                    // separate from onStringResult, which carries a user id.
                    callback.onSuccess();
                }
            }

            @Override
            public void onSuccess(String userId) {
                Log.d(TAG, "连接融云成功" + "---onSuccess---" + "用户ID:" + userId + "\n");
                // The new-message and unread-count icons are enabled only after a successful
                // connection.
                RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
                if (callback != null) {
                    callback.onStringResult(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "连接融云失败, 错误码: " + errorCode + "\n");
                if (callback != null) {
                    // Connection errors reach the caller with the SDK's error code.
                    callback.onError(errorCode);
                }
            }
        });

    }

    /***
     * 设置消息监听器，传入null时使用DefaultMessageReceiver
     *
     * @param listener
     */
    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // With null, a DefaultMessageReceiver is built from appContext, so call this after init.
        if (listener == null) {
            listener = new DefaultMessageReceiver(appContext);
        }
        // Registered statically, replacing any earlier receive listener.
        RongIM.setOnReceiveMessageListener(listener);
    }

    /**
     * 断开融云连接
     */
    public void disconnect() {
        // The early return means getRongIM below can never throw here.
        if (!connected) {
            return;
        }
        getRongIM().disconnect();
    }

    /**
     * 退出融云登录
     */
    public void logout() {
        if (!connected) {
            return;
        }
        getRongIM().logout();
    }

    /**
     * 发送文本消息
     *
     * @param content     文本内容
     * @param targetId    目标id
     * @param type        会话类型
     * @param pushContent 推送内容
     * @param pushData    推送附加数据
     */
    public void sendTextMessage(String content, @NonNull String targetId, Conversation.ConversationType type,
                                @Nullable String pushContent, @Nullable String pushData) {
        // The text is wrapped in a Message with target and conversation type; this path uses
        // RongIM.getInstance directly and skips the init check.
        Message message = Message.obtain(targetId, type, TextMessage.obtain(content));
        RongIM.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "发送的文本消息已保存至本地数据库中");
            }

            @Override
            public void onSuccess(Message message) {
                // The content is type-checked before the cast, so non-text content is sent without
                // being logged.
                if (message.getContent() instanceof TextMessage) {
                    Log.d(TAG, "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
                    Log.d(TAG, "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra() + "\n");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 发送消息
     *
     * @param message Message
     */
    public void sendMessage(Message message) {
        // Delegates with null push content and push data; this path goes through getRongIM and
        // throws before init.
        sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "发送的文本消息已保存至本地数据库中");
            }

            @Override
            public void onSuccess(Message message) {
                if (message.getContent() instanceof TextMessage) {
                    Log.d(TAG, "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
                    Log.d(TAG, "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra() + "\n");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 发送单聊图片消息
     *
     * @param imageMessage 图片消息
     * @param targetId     目标id
     * @param callback     上传进度回调
     */
    public void sendImageMessage(ImageMessage imageMessage, String targetId, final MessageReceiveCallback callback) {
        // Always a PRIVATE conversation with no push text; only upload progress is passed to the
        // caller, and success and errors are just logged.
        sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "发送的图片消息已保存至本地数据库中");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }

            @Override
            public void onSuccess(Message message) {
                if (message.getContent() instanceof ImageMessage) {
                    // Logs the thumbnail Uri of the sent image.
                    Log.d(TAG, "成功发送图片消息, Uri --> " + ((ImageMessage) message.getContent()).getThumUri() + "\n");
                }
            }

            @Override
            public void onProgress(Message message, int progress) {
                if (callback != null) {
                    callback.onProgress(message, progress);
                }
            }
        });
    }

    /**
     * 发送单聊位置消息
     *
     * @param lat      纬度
     * @param lng      经度
     * @param poi      位置信息
     * @param imgUri   地图缩略图
     * @param targetId 目标id
     */
    public void sendLocationMessage(double lat, double lng, String poi, Uri imgUri, String targetId) {
        // Builds location content from coordinates, place text and the map thumbnail Uri; its
        // callbacks are empty, so the outcome is not reported anywhere.
        LocationMessage locationMessage = LocationMessage.obtain(lat, lng, poi, imgUri);
        sendLocationMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, locationMessage), null, null,
                new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 清空单聊会话中的消息
     *
     * @param targetId 目标id
     */
    public void clearMessages(String targetId) {
        clearMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // A completed call can still report false, which is logged apart from an error
                // code.
                if (success) {
                    Log.d(TAG, "执行清空消息成功\n");
                } else {
                    Log.d(TAG, "执行清空消息失败\n");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "执行清空消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 删除单聊会话
     *
     * @param targetId 目标id
     */
    public void removeConversation(String targetId) {
        removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    Log.d(TAG, "删除会话信息成功\n");
                } else {
                    Log.d(TAG, "删除会话信息失败\n");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "删除会话信息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * The five full overloads that follow all go through getRongIM, so each throws if init has not
     * set connected.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        getRongIM().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage imageMessage, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        getRongIM().sendImageMessage(type, targetId, imageMessage, pushContent, pushData, callback);
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        getRongIM().sendLocationMessage(message, pushContent, pushData, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        getRongIM().clearMessages(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        getRongIM().removeConversation(type, targetId, callback);
    }

    /**
     * 刷新用户信息缓存
     *
     * @param userInfo UserInfo
     */
    public void refreshUserInfoCache(@NonNull UserInfo userInfo) {
        // Calls the SDK directly, without the init check.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 设置会话界面的点击监听，点击头像时回调用户信息
     *
     * @param callback UserInfoCallback
     */
    public void setConversationClickListener(@NonNull final UserInfoCallback callback) {
        // Registered statically, replacing any earlier click listener; only a portrait click
        // forwards its UserInfo, and every handler returns false.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId) {
                callback.onUserInfo(userInfo);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 用传入的扩展模块替换默认的扩展模块
     *
     * @param module IExtensionModule
     */
    public void setExtensionModule(@NonNull IExtensionModule module) {
        // Collects the registered modules, unregisters every DefaultExtensionModule instance among
        // them, then registers the given module.
        List<IExtensionModule> extensionModules = RongExtensionManager.getInstance().getExtensionModules();
        List<IExtensionModule> defaultModules = new ArrayList<>();
        if (extensionModules != null) {
            for (IExtensionModule extensionModule : extensionModules) {
                Log.i("TAG", "module.getClass().getSimpleName() = " + extensionModule.getClass().getSimpleName());
                if (extensionModule instanceof DefaultExtensionModule) {
                    // Matches are gathered into a separate list so unregistering does not change
                    // the list being iterated.
                    defaultModules.add(extensionModule);
                }
            }
            if (defaultModules != null) {
                for (int i = 0; i < defaultModules.size(); i++) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModules.get(i));
                }
            }
            // Registration happens only inside the non-null branch, so when the SDK reports no
            // module list, the given module is not added.
            RongExtensionManager.getInstance().registerExtensionModule(module);
        }
    }

}
