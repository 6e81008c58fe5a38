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
 * 联系客服
 */
@MessageTag(value = "UC:ContactServiceMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizeContactServiceMsg extends MessageContent {
	/**
	 * 标题
	 */
	private String title;

	public CustomizeContactServiceMsg() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public CustomizeContactServiceMsg(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("title")){
				title = jsonObject.optString("title");
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("title", title);//标题
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final Creator<CustomizeContactServiceMsg> CREATOR = new Creator<CustomizeContactServiceMsg>() {
		@Override
		public CustomizeContactServiceMsg createFromParcel(Parcel source) {
			return new CustomizeContactServiceMsg(source);
		}

		@Override
		public CustomizeContactServiceMsg[] newArray(int size) {
			return new CustomizeContactServiceMsg[size];
		}
	};

	public CustomizeContactServiceMsg(Parcel in) {
		this.title = ParcelUtils.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, this.title);
	}
}
