package com.sylarix.rongcloud;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sylarix.rongcloud.d.UnreadCountCallback;

import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Description: 融云消息管理类（未读数、插入/发送/删除消息、消息监听）
 */
public class RongMessageManager {

    private static final String TAG = "RcMessageManage";

    private RongMessageManager() {
    }

    static class RongMessageManagerHolder {
        private static RongMessageManager INSTANCE = new RongMessageManager();
    }

    public static RongMessageManager getInstance() {
        return RongMessageManagerHolder.INSTANCE;
    }

    /**
     * 获取某个会话的未读消息数
     */
    public void getConversationUnreadCount(Conversation.ConversationType type, String targetId, final UnreadCountCallback callback) {
        RongIMClient.getInstance().getUnreadCount(type, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (callback != null) {
                    callback.onUnreadCount(count == null ? 0 : count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "获取未读消息数失败, 错误码: " + errorCode);
                if (callback != null) {
                    callback.onUnreadCount(0);
                }
            }
        });
    }

    /**
     * 获取所有单聊会话的未读消息总数
     */
    public void getPrivateUnreadCount(final UnreadCountCallback callback) {
        getTypeUnreadCount(Conversation.ConversationType.PRIVATE, callback);
    }

    private void getTypeUnreadCount(final Conversation.ConversationType type, final UnreadCountCallback callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int total = 0;
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType() == type) {
                            total += conversation.getUnreadMessageCount();
                        }
                    }
                }
                if (callback != null) {
                    callback.onUnreadCount(total);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "获取会话列表失败, 错误码: " + errorCode);
                if (callback != null) {
                    callback.onUnreadCount(0);
                }
            }
        });
    }

    /**
     * 监听某类会话的消息变化，变化时重新统计该类会话的未读总数
     */
    public void registerUnreadObserver(final Conversation.ConversationType type) {
        RongIMClient.getInstance().addStoreListener(new RongIMClient.StoreListener() {
            @Override
            public void onStoreChanged(Conversation.ConversationType changedType, String targetId) {
                if (changedType != type) {
                    return;
                }
                getTypeUnreadCount(type, new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int unreadCount) {
                        Log.d(TAG, "未读消息数: " + unreadCount);
                    }
                });
            }
        });
    }

    /**
     * 在会话中插入一条本端发出的消息（不发送）
     */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, Message.SentStatus.SENT, content, callback);
    }

    /**
     * 发送消息
     */
    public void sendMessageWithCallback(Conversation.ConversationType type, String targetId, MessageContent content,
                                        String pushContent, String pushData, @Nullable IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    /**
     * 按消息id删除消息
     */
    public void deleteMessagesById(int[] messageIds, @Nullable RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /**
     * 设置消息接收监听
     */
    public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }
}
