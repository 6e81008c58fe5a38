/*
 * Models a live-room event as a RongCloud message tagged UC:RoomMessage, made of an int
 * messageType plus sender details, a like count, a target user id, text and product fields. On the
 * wire, encode() nests every field except messageType under a "summary" JSON object, and the
 * byte[] constructor unpacks that same shape. writeToParcel and the private Parcel constructor
 * move the thirteen fields in one shared order. Every field travels with every message type, so a
 * receiver has to read messageType to know which of the other fields carry meaning.
 */
package com.sylarix.rongcloud.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间自定义消息
 */
@MessageTag(value = "UC:RoomMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizeLiveMsg extends MessageContent {

    /**
     * 个人消息（非入场进入部分）
     */
    public static final int TYPE_CUSTOMER = 0;

    /**
     * 进入直播间
     */
    public static final int TYPE_ENTER = 1;

    /**
     * 商品清单
     */
    public static final int TYPE_GOODS_LIST = 2;

    /**
     * 商品推荐
     */
    public static final int TYPE_GOODS_RECOMMEMD = 3;

    /**
     * 商品推荐取消
     */
    public static final int TYPE_GOODS_CANCEL = 4;

    /**
     * 虚拟观众进入
     */
    public static final int TYPE_VIRTUAL_AUDIENCE_IN = 5;

    /**
     * 消费者购买
     */
    public static final int TYPE_CUSTOMER_BUY = 6;

    /**
     * The type codes run from 0 to 14 with no gaps, and TYPE_WARM_PROMPT stands apart at 1000. The
     * byte[] constructor stores whatever int arrives without checking it against these constants,
     * so a receiver may see codes outside this set.
     */
    public static final int TYPE_CUSTOMER_CART = 7;

    /**
     * 分享
     */
    public static final int TYPE_CUSTOMER_SHARE = 8;

    /**
     * 踢出直播间
     */
    public static final int TYPE_KICK_OUT = 9;

    /**
     * 离开直播间
     */
    public static final int TYPE_QUIT = 10;

    /**
     * 直播结束
     */
    public static final int TYPE_END = 11;

    /**
     * 加购
     */
    public static final int TYPE_CUSTOMER_SHOPPING = 12;

    /**
     * 点赞数
     */
    public static final int TYPE_NUM = 13;

    /**
     * 断流
     */
    public static final int TYPE_LOSTCONNECT = 14;


    /**
     * 自定义温馨提示
     */
    public static final int TYPE_WARM_PROMPT = 1000;

    /**
     * 消息类型，用于标识消息的类型
     */
    private int messageType;

    /**
     * 发送者ID，可以为空
     */
    private String senderId;

    /**
     * 发送者用户名，可以为空
     */
    private String nick;

    /**
     * 发送者头像，可以为空
     */
    private String avatar;

    /**
     * 发送者等级
     */
    private String level;

    /**
     * 发送者类型
     */
    private int senderType;

    /**
     * 发送者身份
     */
    private int isOwnMember;

    /**
     * 点赞数
     */
    private int number;

    /**
     * 被操作者ID
     */
    private String bannedId;

    /**
     * 文字内容
     */
    private String content;

    /**
     * 商品ID
     */
    private String itemId;

    /**
     * 商品封面
     */
    private String picUrl;

    /**
     * 门店ID
     */
    private String storeId;

    /**
     * Returns 0, the TYPE_CUSTOMER value, when the payload had no messageType key, and -1 when the
     * key was present but could not be read as an int.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    /**
     * True only when the stored value is exactly 1, so 0, 2 or any other number yields false;
     * getIsOwnMember keeps the raw int, which is what encode() and the Parcel carry.
     */
    public boolean isOwnMember() {
        return isOwnMember == 1;
    }

    public int getIsOwnMember() {
        return isOwnMember;
    }

    public void setIsOwnMember(int isOwnMember) {
        this.isOwnMember = isOwnMember;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getBannedId() {
        return bannedId;
    }

    public void setBannedId(String bannedId) {
        this.bannedId = bannedId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Lists every field for logging; a null string field prints as the text null.
     */
    @Override
    public String toString() {
        return "CustomizeLiveMsg{" +
                "messageType=" + messageType +
                ", senderId='" + senderId + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", level='" + level + '\'' +
                ", senderType=" + senderType +
                ", isOwnMember=" + isOwnMember +
                ", number=" + number +
                ", bannedId=" + bannedId +
                ", content='" + content + '\'' +
                ", itemId='" + itemId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", storeId='" + storeId + '\'' +
                '}';
    }

    /**
     * Builds an empty outgoing message with messageType 0 and every other field null or 0 until
     * the setters fill it in.
     */
    public CustomizeLiveMsg() {
    }

    /**
     * Parses {"messageType":n,"summary":{...}}. The top-level optInt falls back to -1, so "5"
     * gives 5, "x" gives -1, and a missing key keeps 0. optJSONObject returns null when summary is
     * not an object, for example "summary":"text", and then every summary field stays null or 0.
     */
    public CustomizeLiveMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("messageType")) {
                this.messageType = jsonObject.optInt("messageType", -1);
            }
            if (jsonObject.has("summary")) {
                JSONObject jsonSummary = jsonObject.optJSONObject("summary");
                if (jsonSummary != null) {
                    if (jsonSummary.has("senderId")) {
                        this.senderId = jsonSummary.optString("senderId");
                    }
                    if (jsonSummary.has("nick")) {
                        this.nick = jsonSummary.optString("nick");
                    }
                    if (jsonSummary.has("avatar")) {
                        this.avatar = jsonSummary.optString("avatar");
                    }
                    if (jsonSummary.has("level")) {
                        this.level = jsonSummary.optString("level");
                    }
                    // optInt without a fallback yields 0 for a value it cannot read as an int, so
                    // a bad senderType looks the same as an explicit 0.
                    if (jsonSummary.has("senderType")) {
                        this.senderType = jsonSummary.optInt("senderType");
                    }
                    if (jsonSummary.has("isOwnMember")) {
                        this.isOwnMember = jsonSummary.optInt("isOwnMember");
                    }
                    if (jsonSummary.has("number")) {
                        this.number = jsonSummary.optInt("number");
                    }
                    if (jsonSummary.has("bannedId")) {
                        this.bannedId = jsonSummary.optString("bannedId");
                    }
                    if (jsonSummary.has("content")) {
                        this.content = jsonSummary.optString("content");
                    }
                    if (jsonSummary.has("itemId")) {
                        this.itemId = jsonSummary.optString("itemId");
                    }
                    if (jsonSummary.has("picUrl")) {
                        this.picUrl = jsonSummary.optString("picUrl");
                    }
                    if (jsonSummary.has("storeId")) {
                        this.storeId = jsonSummary.optString("storeId");
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // Only the JSONObject constructor throws JSONException in this block, so a malformed
            // payload is printed and leaves every field at its default.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Null string fields are dropped by JSONObject.put, but the four int fields are always
            // written, so a decoded copy has 0 rather than a missing value for senderType,
            // isOwnMember and number.
            JSONObject summary = new JSONObject();
            summary.put("senderId", this.senderId);
            summary.put("nick", this.nick);
            summary.put("avatar", this.avatar);
            summary.put("level", this.level);
            summary.put("senderType", this.senderType);
            summary.put("isOwnMember", this.isOwnMember);
            summary.put("number", this.number);
            summary.put("bannedId", this.bannedId);
            summary.put("content", this.content);
            summary.put("itemId", this.itemId);
            summary.put("picUrl", this.picUrl);
            summary.put("storeId", this.storeId);
            jsonObj.put("summary", summary);
            // messageType stays at the top level, outside summary, because that is where the
            // byte[] constructor looks for it.
            jsonObj.put("messageType", this.messageType);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when one of the exceptions above was caught; otherwise the method returns
        // from inside the try.
        return null;
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel. Int and String reads are
     * interleaved in the order writeToParcel writes them, so swapping any two lines misaligns
     * every value after them.
     */
    private CustomizeLiveMsg(Parcel in) {
        this.setMessageType(ParcelUtils.readIntFromParcel(in));
        this.setSenderId(ParcelUtils.readFromParcel(in));
        this.setNick(ParcelUtils.readFromParcel(in));
        this.setAvatar(ParcelUtils.readFromParcel(in));
        this.setLevel(ParcelUtils.readFromParcel(in));
        this.setSenderType(ParcelUtils.readIntFromParcel(in));
        this.setIsOwnMember(ParcelUtils.readIntFromParcel(in));
        this.setNumber(ParcelUtils.readIntFromParcel(in));
        this.setBannedId(ParcelUtils.readFromParcel(in));
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setItemId(ParcelUtils.readFromParcel(in));
        this.setPicUrl(ParcelUtils.readFromParcel(in));
        this.setStoreId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android's Parcelable hook for this message; createFromParcel goes through the private Parcel
     * constructor.
     */
    public static final Creator<CustomizeLiveMsg> CREATOR = new Creator<CustomizeLiveMsg>() {

        @Override
        public CustomizeLiveMsg createFromParcel(Parcel source) {
            return new CustomizeLiveMsg(source);
        }

        @Override
        public CustomizeLiveMsg[] newArray(int size) {
            return new CustomizeLiveMsg[size];
        }
    };

    /**
     * The Parcel holds only ints and strings, with no file descriptors, so no content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, messageType first and storeId last, is the contract the Parcel constructor
        // reads back; add any new field at the same position on both sides.
        ParcelUtils.writeToParcel(dest, this.messageType);
        ParcelUtils.writeToParcel(dest, this.senderId);
        ParcelUtils.writeToParcel(dest, this.nick);
        ParcelUtils.writeToParcel(dest, this.avatar);
        ParcelUtils.writeToParcel(dest, this.level);
        ParcelUtils.writeToParcel(dest, this.senderType);
        ParcelUtils.writeToParcel(dest, this.isOwnMember);
        ParcelUtils.writeToParcel(dest, this.number);
        ParcelUtils.writeToParcel(dest, this.bannedId);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.itemId);
        ParcelUtils.writeToParcel(dest, this.picUrl);
        ParcelUtils.writeToParcel(dest, this.storeId);
    }
}
