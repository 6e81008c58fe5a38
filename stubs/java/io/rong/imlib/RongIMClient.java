// Stand-in for the RongCloud IM SDK (io.rong), not the SDK: a local messaging and sign-in service
// without network. connect() signs the user in locally and answers through its callbacks; messages
// are kept in memory per conversation; chat rooms must be joined before sending to them. No other
// party exists, so nothing is ever received from outside.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1), IPC_DISCONNECT(-2), NOT_IN_CHATROOM(23406), RC_NET_CHANNEL_INVALID(30001),
        RC_CONN_USER_OR_PASSWD_ERROR(31004), PARAMETER_ERROR(33003), RC_CHATROOM_NOT_EXIST(23410);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return name();
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }

    /** Called after each change of the stored messages (the local conversation view listens). */
    public interface StoreListener {
        void onStoreChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static TypingStatusListener typingListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Set<String> joinedRooms = new HashSet<>();
    private final List<StoreListener> storeListeners = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in with the token: an empty token is refused; otherwise the token names the local user. */
    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient c = INSTANCE;
        c.main.post(new Runnable() {
            @Override
            public void run() {
                // The SDK sends the token to the server, which answers with the user id the token
                // was issued for; this stub accepts any non-blank token and uses the token itself
                // as the user id.
                if (token == null || token.trim().length() == 0) {
                    c.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                c.currentUserId = token;
                c.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static OnReceiveMessageListener getOnReceiveMessageListener() {
        return receiveListener;
    }

    /**
     * The listener is only stored and never called in this stub; the SDK calls it when a
     * conversation partner starts or stops typing.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        joinedRooms.clear();
    }

    public void logout() {
        disconnect();
        currentUserId = null;
    }

    public void addStoreListener(StoreListener l) {
        storeListeners.add(l);
    }

    public void removeStoreListener(StoreListener l) {
        storeListeners.remove(l);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private void changed(final Conversation.ConversationType type, final String targetId) {
        for (StoreListener l : new ArrayList<>(storeListeners)) l.onStoreChanged(type, targetId);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** Stores the message as sent by the local user; fails when signed out or outside the chat room. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; the SDK uses them for the remote push
        // notification shown to receivers who are offline.
        final ErrorCode error = checkSend(message);
        if (error == null) store(message);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                if (callback != null) callback.onAttached(message);
                message.setSentStatus(Message.SentStatus.SENT);
                changed(message.getConversationType(), message.getTargetId());
                if (callback != null) callback.onSuccess(message);
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback == null) return;
                // Progress jumps straight to 100 before success, where the SDK reports progress
                // step by step while the image uploads.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    private ErrorCode checkSend(Message message) {
        if (message == null || message.getTargetId() == null || message.getConversationType() == null) return ErrorCode.PARAMETER_ERROR;
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) return ErrorCode.RC_NET_CHANNEL_INVALID;
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM && !joinedRooms.contains(message.getTargetId())) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        return null;
    }

    private synchronized void store(Message message) {
        long now = System.currentTimeMillis();
        message.setMessageId(nextId++);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setRead(true);
        String k = key(message.getConversationType(), message.getTargetId());
        List<Message> list = store.get(k);
        if (list == null) store.put(k, list = new ArrayList<>());
        list.add(message);
    }

    /** Puts a message into a conversation without sending it (a local notice). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, final ResultCallback<Message> callback) {
        final Message m = Message.obtain(targetId, type, content);
        store(m);
        m.setSentStatus(sentStatus);
        answer(callback, m);
        changed(type, targetId);
    }

    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = store.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (List<Message> list : store.values()) {
                if (list.isEmpty()) continue;
                Message last = list.get(list.size() - 1);
                if (last.getConversationType() == Conversation.ConversationType.CHATROOM) continue;
                Conversation c = new Conversation();
                c.setConversationType(last.getConversationType());
                c.setTargetId(last.getTargetId());
                c.setLatestMessage(last.getContent());
                c.setLatestMessageId(last.getMessageId());
                c.setObjectName(last.getObjectName());
                c.setSenderUserId(last.getSenderUserId());
                c.setSentTime(last.getSentTime());
                c.setReceivedTime(last.getReceivedTime());
                int unread = 0;
                for (Message m : list) if (!m.isRead()) unread++;
                c.setUnreadMessageCount(unread);
                // Adding at the front lists conversations newest-created first, following the
                // order they were first stored; the SDK orders the list by latest message time
                // instead.
                result.add(0, c);
            }
        }
        answer(callback, result);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int unread = 0;
        for (Message m : getHistoryMessages(type, targetId)) if (!m.isRead()) unread++;
        answer(callback, unread);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            List<Message> list = store.get(key(type, targetId));
            if (list != null) list.clear();
        }
        answer(callback, Boolean.TRUE);
        changed(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = store.remove(key(type, targetId)) != null;
        }
        answer(callback, removed);
        changed(type, targetId);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean any = false;
        synchronized (this) {
            for (List<Message> list : store.values()) {
                for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int wanted : messageIds) {
                        if (id == wanted) {
                            it.remove();
                            any = true;
                            break;
                        }
                    }
                }
            }
        }
        answer(callback, any);
    }

    /**
     * defMessageCount is ignored in this stub; the SDK pulls that many recent room messages when
     * joining.
     */
    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final boolean ok = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (ok) joinedRooms.add(chatRoomId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (ok) callback.onSuccess();
                else callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            }
        });
    }

    /** Local rooms exist once named, so joining an existing room is joining it. */
    public void joinExistChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        final boolean was = joinedRooms.remove(chatRoomId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (was) callback.onSuccess();
                else callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    private <T> void answer(final ResultCallback<T> callback, final T value) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }
}
