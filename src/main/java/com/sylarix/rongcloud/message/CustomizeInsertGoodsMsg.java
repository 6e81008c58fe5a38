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
 * 插入会话的商品卡片(本地消息，点击发送后发出商品消息)
 */
@MessageTag(value = "UC:InsertItemMessage", flag = MessageTag.ISPERSISTED)
public class CustomizeInsertGoodsMsg extends MessageContent {
	/**
	 * 商品id
	 */
	private String itemId;
	/**
	 * 商品名称
	 */
	private String title;
	/**
	 * 商品图片
	 */
	private String picUrl;
	/**
	 * 商品价格
	 */
	private String price;
	/**
	 * 拼团id
	 */
	private String bargainId;

	public CustomizeInsertGoodsMsg() {
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBargainId() {
		return bargainId;
	}

	public void setBargainId(String bargainId) {
		this.bargainId = bargainId;
	}

	public CustomizeInsertGoodsMsg(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("itemId")){
				itemId = jsonObject.optString("itemId");
			}
			if (jsonObject.has("title")){
				title = jsonObject.optString("title");
			}
			if (jsonObject.has("picUrl")){
				picUrl = jsonObject.optString("picUrl");
			}
			if (jsonObject.has("price")){
				price = jsonObject.optString("price");
			}
			if (jsonObject.has("bargainId")){
				bargainId = jsonObject.optString("bargainId");
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("itemId", itemId);//商品id
			jsonObj.put("title", title);//商品名称
			jsonObj.put("picUrl", picUrl);//商品图片
			jsonObj.put("price", price);//商品价格
			jsonObj.put("bargainId", bargainId);//拼团id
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

	public static final Creator<CustomizeInsertGoodsMsg> CREATOR = new Creator<CustomizeInsertGoodsMsg>() {
		@Override
		public CustomizeInsertGoodsMsg createFromParcel(Parcel source) {
			return new CustomizeInsertGoodsMsg(source);
		}

		@Override
		public CustomizeInsertGoodsMsg[] newArray(int size) {
			return new CustomizeInsertGoodsMsg[size];
		}
	};

	public CustomizeInsertGoodsMsg(Parcel in) {
		this.itemId = ParcelUtils.readFromParcel(in);
		this.title = ParcelUtils.readFromParcel(in);
		this.picUrl = ParcelUtils.readFromParcel(in);
		this.price = ParcelUtils.readFromParcel(in);
		this.bargainId = ParcelUtils.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, this.itemId);
		ParcelUtils.writeToParcel(dest, this.title);
		ParcelUtils.writeToParcel(dest, this.picUrl);
		ParcelUtils.writeToParcel(dest, this.price);
		ParcelUtils.writeToParcel(dest, this.bargainId);
	}
}
