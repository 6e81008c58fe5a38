/*
 * Keeps one live chat room session: entering a room stores the activity and room id and joins; a
 * successful join sends an enter notice. sendLiveMessage stamps the stored user fields onto every
 * CustomizeLiveMsg before sending it to the CHATROOM conversation. Successful sends other than
 * enter and quit are echoed to the LiveMessageListener with true, and received room messages go to
 * it with false on the UI thread. leaveChatRoom sends a quit notice, quits and resets all session
 * state. Because sends need a non-empty chatRoomId, setUserInfo and enterChatRoom must come before
 * sending, and the quit notice must go out before the id is cleared.
 */
package com.sylarix.rongcloud;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sylarix.rongcloud.d.LiveMessageListener;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * @Description 直播聊天室相关 manager
 */
public class LiveRoomManager {
    private static final String TAG = LiveRoomManager.class.getSimpleName();

    /**
     * Used only to post received messages onto the UI thread, so it must be set by enterChatRoom
     * before messages arrive.
     */
    private Activity activity;
    /**
     * Created once and reused, so registering again installs the same instance.
     */
    private RongIMClient.OnReceiveMessageListener receiveMessageListener;
    /**
     * Cleared by leaveChatRoom, after which neither echoes nor received messages are forwarded.
     */
    private LiveMessageListener liveMessageListener;
    /**
     * 直播room id
     */
    private String chatRoomId;

    // ----------------------------------------------------
    // 该用户的相关信息
    // ----------------------------------------------------

    /**
     * 用户昵称
     */
    private String userName;
    /**
     * 用户头像
     */
    private String userAvatar;
    /**
     * 用户id
     */
    private String senderId;
    /**
     * 发送者类型
     */
    private int senderType;
    /**
     * 是否是自己
     */
    private int ownMember;
    /**
     * 用户经验等级
     */
    private String level;

    public static LiveRoomManager getInstance() {
        return LiveRoomManagerHolder.INSTANCE;
    }

    /**
     * A private constructor leaves getInstance as the only way to obtain the manager.
     */
    private LiveRoomManager() {
    }

    /**
     * 离开聊天室
     */
    public void leaveChatRoom() {
        // The quit notice and the quitChatRoom call happen only when a room is set, but the reset
        // below runs in every case.
        if (!TextUtils.isEmpty(chatRoomId)) {
            // 先发自定义消息再退出聊天室
            CustomizeLiveMsg customizeLiveMsg = new CustomizeLiveMsg();
            customizeLiveMsg.setMessageType(CustomizeLiveMsg.TYPE_QUIT);
            // Sent before chatRoomId is cleared below, because sendLiveMessage drops any message
            // while the id is empty.
            sendLiveMessage(customizeLiveMsg);
            // The quit result is only logged; callers are not told whether it worked.
            RongIM.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "退出聊天室成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "退出聊天室失败，errorCode = " + errorCode);
                }
            });
        }
        // Resetting to empty strings makes sendLiveMessage ignore sends until a room is entered
        // again.
        chatRoomId = "";
        userName = "";
        userAvatar = "";
        senderId = "";
        senderType = 0;
        ownMember = 0;
        level = "";
        // From here on, send results and received messages are not passed to any listener until
        // setLiveMessageListener is called again.
        liveMessageListener = null;
    }

    /**
     * 进入聊天室
     *
     * @param activity   Activity
     * @param chatRoomId 聊天室id
     */
    public void enterChatRoom(Activity activity, String chatRoomId, boolean isJoinChatRoom) {
        // The activity and id are stored first because joinChatRoom and the later receive path
        // read them from the fields.
        this.activity = activity;
        this.chatRoomId = chatRoomId;
        joinChatRoom(isJoinChatRoom);
    }

    /**
     * 设置用户信息
     *
     * @param userName
     * @param userAvatar
     * @param senderId
     * @param senderType
     * @param isOwnMember
     * @param level
     */
    public void setUserInfo(String userName, String userAvatar, String senderId, int senderType, int isOwnMember, String level) {
        // Each of these values is copied into every outgoing message, so set them before
        // enterChatRoom for the enter notice to carry the user's name.
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.senderId = senderId;
        this.senderType = senderType;
        this.ownMember = isOwnMember;
        this.level = level;
    }

    /**
     * 设置接收直播室消息的监听器
     *
     * @param listener 监听器
     */
    public void setLiveMessageListener(LiveMessageListener listener) {
        this.liveMessageListener = listener;
    }

    /**
     * 获取接收直播室消息的监听器
     *
     * @return listener 监听器
     */
    public LiveMessageListener getLiveMessageListener() {
        return this.liveMessageListener;
    }

    /**
     * 发送直播室消息
     *
     * @param customizeLiveMsg 直播室消息类型
     */
    public void sendLiveMessage(CustomizeLiveMsg customizeLiveMsg) {
        // A null message or an empty room id makes the call do nothing, and no callback fires.
        if (customizeLiveMsg != null && !TextUtils.isEmpty(chatRoomId)) {
            customizeLiveMsg.setNick(userName);
            customizeLiveMsg.setAvatar(userAvatar);
            customizeLiveMsg.setSenderId(senderId);
            customizeLiveMsg.setSenderType(senderType);
            customizeLiveMsg.setIsOwnMember(ownMember);
            customizeLiveMsg.setLevel(level);

            // Empty strings are passed as push content and push data.
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, chatRoomId, customizeLiveMsg, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    Log.i(TAG, "消息保存数据库成功");
                }

                @Override
                public void onSuccess(Message message) {
                    Log.i(TAG, "消息发送成功");
                    // Own messages are handed to the listener here with true, because the receive
                    // listener only sees messages from other members.
                    if (liveMessageListener != null && message.getContent() instanceof CustomizeLiveMsg) {
                        // 设置 客户自己进入及退出直播室不在直播室中展示
                        int messageType = ((CustomizeLiveMsg) message.getContent()).getMessageType();
                        // The sender's own enter and quit notices are not shown; for example, the
                        // TYPE_ENTER notice sent after joining never reaches the sender's
                        // listener.
                        if (messageType != CustomizeLiveMsg.TYPE_ENTER && messageType != CustomizeLiveMsg.TYPE_QUIT) {
                            liveMessageListener.onMessageReceived((CustomizeLiveMsg) message.getContent(), true);
                        }
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "消息发送失败，errorCode = " + errorCode);
                    if (liveMessageListener != null) {
                        // On a failed send the listener gets onReset instead of the message.
                        liveMessageListener.onReset();
                    }
                }
            });
        }
    }


    /**
     * 加入到聊天室
     */
    private void joinChatRoom(boolean isJoinChatRoom) {
        // A null or whitespace-only id such as "  " trims to length 0, so the method logs and
        // returns without joining or calling back.
        if (chatRoomId == null || chatRoomId.trim().length() == 0) {
            Log.i(TAG, "聊天室id为空");
            return;
        }
        RongIMClient.OperationCallback operationCallback = new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "入聊天室成功");
                // The enter notice is built only after the join succeeds, when the room id is
                // valid for sendLiveMessage.
                CustomizeLiveMsg customizeLiveMsg = new CustomizeLiveMsg();
                customizeLiveMsg.setMessageType(CustomizeLiveMsg.TYPE_ENTER);
                customizeLiveMsg.setContent(userName + " 来了");
                sendLiveMessage(customizeLiveMsg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join is only logged; no listener is told.
                Log.i(TAG, "入聊天室失败，errorCode=" + errorCode);

            }
        };
        // The flag chooses between joinChatRoom and joinExistChatRoom, and both use the same
        // callback and count argument.
        if (isJoinChatRoom) {
            RongIM.getInstance().joinChatRoom(chatRoomId, -1, operationCallback);
        } else {
            RongIM.getInstance().joinExistChatRoom(chatRoomId, -1, operationCallback);
        }
    }

    /**
     * 注册接收直播室消息的监听器
     */
    private void registerReceiveListener() {
        // Builds the listener only once, then registers it with RongIMClient on every call.
        if (receiveMessageListener == null) {
            receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(final Message message, int left) {
                    // A message passes only if it is a CustomizeLiveMsg whose non-empty target id
                    // equals the current room; messages from other rooms or of other types are
                    // ignored.
                    if (message != null && message.getContent() instanceof CustomizeLiveMsg && !TextUtils.isEmpty(message.getTargetId()) && message.getTargetId().equals(chatRoomId)) {
                        if (liveMessageListener != null) {
                            // Delivery is posted to the UI thread through the stored activity, so
                            // a listener can touch views.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // false marks a message from another member, unlike the true
                                    // used for the local echo in sendLiveMessage.
                                    liveMessageListener.onMessageReceived((CustomizeLiveMsg) message.getContent(), false);
                                }
                            });
                        }
                    }
                    // Returns false for every message, forwarded or not.
                    return false;
                }
            };
        }
        RongIMClient.setOnReceiveMessageListener(receiveMessageListener);
    }

    /**
     * 获取聊天室ID
     *
     * @return String
     */
    public String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * 设置聊天室ID
     *
     * @param chatRoomId String
     */
    public void setChatRoomId(String chatRoomId) {
        // Sets the id without joining; sendLiveMessage then targets this room.
        this.chatRoomId = chatRoomId;
    }

    /**
     * 获取用户昵称
     *
     * @return String
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户昵称
     *
     * @param userName String
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取用户头像
     *
     * @return String
     */
    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * 设置用户头像
     *
     * @param userAvatar String
     */
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * 获取用户ID
     *
     * @return String
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * 设置用户ID
     *
     * @param senderId String
     */
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * 获取发送者类型
     *
     * @return int
     */
    public int getSenderType() {
        return senderType;
    }

    /**
     * 设置发送者类型
     *
     * @param senderType int
     */
    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    /**
     * 获取是不是自己
     *
     * @return int
     */
    public int getOwnMember() {
        return ownMember;
    }

    /**
     * 设置是不是自己
     *
     * @param ownMember int
     */
    public void setOwnMember(int ownMember) {
        this.ownMember = ownMember;
    }

    /**
     * 获取经验等级
     *
     * @return String
     */
    public String getLevel() {
        return level;
    }

    /**
     * 设置经验等级
     *
     * @param level String
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Created on first access through getInstance.
     */
    private static class LiveRoomManagerHolder {
        private static LiveRoomManager INSTANCE = new LiveRoomManager();
    }
}
