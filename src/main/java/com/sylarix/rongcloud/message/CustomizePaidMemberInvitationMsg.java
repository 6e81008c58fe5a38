/*
 * Carries a paid-membership invitation as a RongCloud message tagged UC:BlackCardMessage, built
 * from three strings: a store id, a guide id and a title. encode() and the byte[] constructor map
 * these fields to and from a flat UTF-8 JSON object. writeToParcel and the Parcel constructor copy
 * the same three fields in one shared order.
 */
package com.sylarix.rongcloud.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费会员邀请函
 */

@MessageTag(value = "UC:BlackCardMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizePaidMemberInvitationMsg  extends MessageContent {
    /**
     * 门店id
     */
    private String storeId;
    /**
     * 导购id
     */
    private String guiderId;
    /**
     * 标题
     */
    private String title;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds an empty outgoing invitation; set its fields before the library calls encode().
     */
    public CustomizePaidMemberInvitationMsg() {
    }


    /**
     * Sets a field only when its key is present in the JSON, so an absent key stays null. Only the
     * JSONObject constructor can throw here, so a malformed payload is logged and leaves all three
     * fields null.
     */
    public CustomizePaidMemberInvitationMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("storeId")){
                storeId = jsonObject.optString("storeId");
            }
            if (jsonObject.has("guiderId")){
                guiderId = jsonObject.optString("guiderId");
            }
            if (jsonObject.has("title")){
                title = jsonObject.optString("title");
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }
    @Override
    public byte[] encode() {
        // JSONObject.put omits null fields; the has() checks in the byte[] constructor rely on
        // this to restore them as null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("storeId", storeId);
            jsonObj.put("guiderId", guiderId);
            jsonObj.put("title", title);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is available on every Java platform, so the null return below is not reached
            // in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static final Creator<CustomizePaidMemberInvitationMsg> CREATOR = new Creator<CustomizePaidMemberInvitationMsg>() {
        @Override
        public CustomizePaidMemberInvitationMsg createFromParcel(Parcel source) {
            return new CustomizePaidMemberInvitationMsg(source);
        }

        @Override
        public CustomizePaidMemberInvitationMsg[] newArray(int size) {
            return new CustomizePaidMemberInvitationMsg[size];
        }
    };

    /**
     * The read order of storeId, guiderId and then title must match writeToParcel, or the values
     * land in the wrong fields.
     */
    public CustomizePaidMemberInvitationMsg(Parcel in) {
        this.storeId = ParcelUtils.readFromParcel(in);
        this.guiderId = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
    }

    /**
     * Only strings are written to the Parcel, so there are no content flags to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.storeId);
        ParcelUtils.writeToParcel(dest, this.guiderId);
        ParcelUtils.writeToParcel(dest, this.title);

    }
}
