/*
 * Carries a coupon offer as a RongCloud message tagged UC:CouponMessage, built from six string
 * fields: a coupon id, value, name, type, range tips and a record id. couponValue and every other
 * field stay as text and are never parsed as numbers here. encode() and the byte[] constructor
 * turn the fields into and out of a flat UTF-8 JSON object. writeToParcel and the Parcel
 * constructor carry the fields in one shared order, and the accessors at the end only read and
 * write them.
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
 * 优惠券消息
 */

@MessageTag(value = "UC:CouponMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizeVoucherMsg extends MessageContent {
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 优惠券面值
     */
    private String couponValue;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 类型
     */
    private String couponType;
    /**
     * 使用范围
     */
    private String useRangeTips;
    /**
     * 优惠券领取记录ID
     */
    private String recordId;
    /**
     * Builds an empty outgoing coupon message; fill it through the setters before encode().
     */
    public CustomizeVoucherMsg() {
    }
    /**
     * Reads each of the six keys only if it is present. For example,
     * {"couponId":"9","couponValue":10} sets couponId to "9" and couponValue to "10", because
     * optString turns a number into text, and leaves couponName through recordId null.
     */
    public CustomizeVoucherMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("couponId")){
                couponId = jsonObject.optString("couponId");
            }
            if (jsonObject.has("couponValue")){
                couponValue = jsonObject.optString("couponValue");
            }
            if (jsonObject.has("couponName")){
                couponName = jsonObject.optString("couponName");
            }
            if (jsonObject.has("couponType")){
                couponType = jsonObject.optString("couponType");
            }
            if (jsonObject.has("useRangeTips")){
                useRangeTips = jsonObject.optString("useRangeTips");
            }
            if (jsonObject.has("recordId")){
                recordId = jsonObject.optString("recordId");
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw in this block, so a bad payload is logged
            // and leaves every field null.
            Log.e("JSONException", e.getMessage());
        }
    }
    @Override
    public byte[] encode() {
        // JSONObject.put removes keys whose value is null, so unset coupon fields are omitted and
        // decode back to null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("couponId", couponId);
            jsonObj.put("couponValue", couponValue);
            jsonObj.put("couponName", couponName);
            jsonObj.put("couponType", couponType);
            jsonObj.put("useRangeTips", useRangeTips);
            jsonObj.put("recordId", recordId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is supported on every Java platform, so the null return below is not reached
            // in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Android's Parcelable hook for this message; createFromParcel hands the Parcel to the Parcel
     * constructor.
     */
    public static final Creator<CustomizeVoucherMsg> CREATOR = new Creator<CustomizeVoucherMsg>() {
        @Override
        public CustomizeVoucherMsg createFromParcel(Parcel source) {
            return new CustomizeVoucherMsg(source);
        }

        @Override
        public CustomizeVoucherMsg[] newArray(int size) {
            return new CustomizeVoucherMsg[size];
        }
    };
    /**
     * Reads in the same order writeToParcel writes, couponId first and recordId last; any change
     * must be mirrored there.
     */
    public CustomizeVoucherMsg(Parcel in) {
        this.couponId = ParcelUtils.readFromParcel(in);
        this.couponValue = ParcelUtils.readFromParcel(in);
        this.couponName = ParcelUtils.readFromParcel(in);
        this.couponType= ParcelUtils.readFromParcel(in);
        this.useRangeTips = ParcelUtils.readFromParcel(in);
        this.recordId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for the Parcel constructor, so a new field needs the same
     * slot on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.couponId);
        ParcelUtils.writeToParcel(dest, this.couponValue);
        ParcelUtils.writeToParcel(dest, this.couponName);
        ParcelUtils.writeToParcel(dest, this.couponType);
        ParcelUtils.writeToParcel(dest, this.useRangeTips);
        ParcelUtils.writeToParcel(dest, this.recordId);

    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
