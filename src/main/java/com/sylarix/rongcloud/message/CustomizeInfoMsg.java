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
 * 资讯(文章)
 */
@MessageTag(value = "UC:ArticleMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizeInfoMsg extends MessageContent {
	/**
	 * 文章id
	 */
	private String articleId;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 图片
	 */
	private String picUrl;

	public CustomizeInfoMsg() {
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public CustomizeInfoMsg(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("articleId")){
				articleId = jsonObject.optString("articleId");
			}
			if (jsonObject.has("title")){
				title = jsonObject.optString("title");
			}
			if (jsonObject.has("picUrl")){
				picUrl = jsonObject.optString("picUrl");
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("articleId", articleId);//文章id
			jsonObj.put("title", title);//标题
			jsonObj.put("picUrl", picUrl);//图片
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

	public static final Creator<CustomizeInfoMsg> CREATOR = new Creator<CustomizeInfoMsg>() {
		@Override
		public CustomizeInfoMsg createFromParcel(Parcel source) {
			return new CustomizeInfoMsg(source);
		}

		@Override
		public CustomizeInfoMsg[] newArray(int size) {
			return new CustomizeInfoMsg[size];
		}
	};

	public CustomizeInfoMsg(Parcel in) {
		this.articleId = ParcelUtils.readFromParcel(in);
		this.title = ParcelUtils.readFromParcel(in);
		this.picUrl = ParcelUtils.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, this.articleId);
		ParcelUtils.writeToParcel(dest, this.title);
		ParcelUtils.writeToParcel(dest, this.picUrl);
	}
}
