/*
 * Carries a product card as a RongCloud message tagged UC:ItemMessage, built from seven string
 * fields. encode() writes the fields as a flat UTF-8 JSON object, and the byte[] constructor reads
 * the same keys back. writeToParcel and the Parcel constructor copy the fields in one fixed order
 * so Android components can pass the message between them. Each pair must stay in step: a key or
 * position added on one side has to be added on the other as well.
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
 * 商品
 */
@MessageTag(value = "UC:ItemMessage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CustomizeGoodsMsg extends MessageContent {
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
	 * 导购id
	 */
	private String guiderId;
	/**
	 * 门店id
	 */
	private String storeId;
	/**
	 * 拼团id
	 */
	private String bargainId;

	/**
	 * Builds an empty outgoing message; fill it through the setters before the library calls
	 * encode().
	 */
	public CustomizeGoodsMsg() {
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

	public String getGuiderId() {
		return guiderId;
	}

	public void setGuiderId(String guiderId) {
		this.guiderId = guiderId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getBargainId() {
		return bargainId;
	}

	public void setBargainId(String bargainId) {
		this.bargainId = bargainId;
	}
	/**
	 * Decodes the bytes that encode() produces. Each field is set only when its key is present, so
	 * {"itemId":"42"} gives itemId "42" and leaves the other six null. Only the JSONObject
	 * constructor can throw here, so malformed JSON is logged and leaves every field null instead
	 * of failing the caller.
	 */
	public CustomizeGoodsMsg(byte[] data) {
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
			if (jsonObject.has("guiderId")){
				guiderId = jsonObject.optString("guiderId");
			}
			if (jsonObject.has("storeId")){
				storeId = jsonObject.optString("storeId");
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
		// JSONObject.put drops a key whose value is null, so unset fields are left out of the JSON
		// and come back as null through the has() checks in the byte[] constructor.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("itemId", itemId);//商品id
			jsonObj.put("title", title);//title
			jsonObj.put("picUrl", picUrl);//picUrl
			jsonObj.put("price", price);//price
			jsonObj.put("guiderId", guiderId);//guiderId
			jsonObj.put("storeId", storeId);//门店id
			jsonObj.put("bargainId", bargainId);//拼团ID
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			// Every Java platform supports UTF-8, so the catch below and the null return after it
			// are not reached in practice.
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Android's Parcelable hook for this message; createFromParcel hands the Parcel to the public
	 * Parcel constructor.
	 */
	public static final Creator<CustomizeGoodsMsg> CREATOR = new Creator<CustomizeGoodsMsg>() {
		@Override
		public CustomizeGoodsMsg createFromParcel(Parcel source) {
			return new CustomizeGoodsMsg(source);
		}

		@Override
		public CustomizeGoodsMsg[] newArray(int size) {
			return new CustomizeGoodsMsg[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them, itemId first and bargainId
	 * last; reordering either side shifts every later value into the wrong field.
	 */
	public CustomizeGoodsMsg(Parcel in) {
		this.itemId = ParcelUtils.readFromParcel(in);
		this.title = ParcelUtils.readFromParcel(in);
		this.picUrl = ParcelUtils.readFromParcel(in);
		this.price = ParcelUtils.readFromParcel(in);
		this.guiderId = ParcelUtils.readFromParcel(in);
		this.storeId = ParcelUtils.readFromParcel(in);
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
		ParcelUtils.writeToParcel(dest, this.guiderId);
		ParcelUtils.writeToParcel(dest, this.storeId);
		ParcelUtils.writeToParcel(dest, this.bargainId);
	}
}
