/*
 * Delivery options for a product: the chosen delivery type id and name, customer and store
 * coordinates, the default and located addresses, lists of city delivery options, delivery types
 * and stores, and a block of next-day fields covering region, address and amount limits. Every
 * field is read-only here, and only isNextDayDelivery derives a value. Flags and amounts are
 * strings the class never parses.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import java.io.Serializable;
import java.util.List;

public class DeliveryTypeBean implements Serializable {
	/**
	 * The three lists, cityDeliveryList, deliveryTypeList and storeList, are returned as the same
	 * references the fields hold, and are null when no value was filled in.
	 */
	private List<CityDeliveryBean> cityDeliveryList;
	private String customerDeliveryId;
	/**
	 * customerLatitude and customerLongitude, like latitude and longitude below, are strings;
	 * nothing here checks that they pair up or parse as numbers.
	 */
	private String customerLatitude;
	private String customerLocationAddress;
	private String customerLongitude;
	private String deliveryBusinessType;
	private String deliveryId;
	private String deliveryTips;
	/**
	 * The only int among the delivery fields, which lets isNextDayDelivery compare it directly; it
	 * is 0 when unset.
	 */
	private int deliveryTypeId;
	private List<DeliveryTypeItemBean> deliveryTypeList;
	private String deliveryTypeName;
	/**
	 * isCrossStorePick and the isSet flags are strings, and the class does not say which text
	 * means yes, so callers compare them with the values they expect.
	 */
	private String isCrossStorePick;
	private String isSetDefaultAddress;
	private String isSetLocationAddress;
	private String latitude;
	private String locationAddress;
	private String longitude;
	private String nextDayCityName;
	/**
	 * Two parallel next-day sets follow: nextDayCustomer fields and plain nextDay fields for city,
	 * province, region and delivery id. No code here links the two sets.
	 */
	private String nextDayCustomerCityName;
	private String nextDayCustomerDeliveryId;
	private String nextDayCustomerProvinceName;
	private String nextDayCustomerRegionCode;
	private String nextDayCustomerRegionName;
	private String nextDayDeliveryId;
	private String nextDayIsCustomerRange;
	private String nextDayIsRange;
	private String nextDayIsSetCustomerAddress;
	private String nextDayIsSetDefaultAddress;
	/**
	 * The limit amounts and their tips are strings, and this class never compares them with an
	 * order amount.
	 */
	private String nextDayMaxFreeDeliveryAmount;
	private String nextDayMaxFreeDeliveryAmountTips;
	private String nextDayMinDeliveryAmount;
	private String nextDayProvinceName;
	private String nextDayRegionCode;
	private String nextDayRegionName;
	private String nextDayServiceTips;
	/**
	 * storeId and storeName sit beside storeList, and nothing here checks that the id appears in
	 * that list.
	 */
	private String storeId;
	private List<QuicklyDeliveryShopBean> storeList;
	private String storeName;
	private String storePickTips;
	private String withoutDefaultAddressTips;

	public List<CityDeliveryBean> getCityDeliveryList() {
		return cityDeliveryList;
	}

	public String getCustomerDeliveryId() {
		return customerDeliveryId;
	}

	public String getCustomerLatitude() {
		return customerLatitude;
	}

	public String getCustomerLocationAddress() {
		return customerLocationAddress;
	}

	public String getCustomerLongitude() {
		return customerLongitude;
	}

	public String getDeliveryBusinessType() {
		return deliveryBusinessType;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public String getDeliveryTips() {
		return deliveryTips;
	}

	public int getDeliveryTypeId() {
		return deliveryTypeId;
	}

	/** 配送方式 4 为次日达 */
	public boolean isNextDayDelivery() {
		// For example, deliveryTypeId 4 gives true, while 0, the value when nothing was filled in,
		// gives false. The nextDay fields are returned whatever this returns.
		return deliveryTypeId == 4;
	}

	public List<DeliveryTypeItemBean> getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public String getDeliveryTypeName() {
		return deliveryTypeName;
	}

	public String getIsCrossStorePick() {
		return isCrossStorePick;
	}

	public String getIsSetDefaultAddress() {
		return isSetDefaultAddress;
	}

	public String getIsSetLocationAddress() {
		return isSetLocationAddress;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocationAddress() {
		return locationAddress;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getNextDayCityName() {
		return nextDayCityName;
	}

	public String getNextDayCustomerCityName() {
		return nextDayCustomerCityName;
	}

	public String getNextDayCustomerDeliveryId() {
		return nextDayCustomerDeliveryId;
	}

	public String getNextDayCustomerProvinceName() {
		return nextDayCustomerProvinceName;
	}

	public String getNextDayCustomerRegionCode() {
		return nextDayCustomerRegionCode;
	}

	public String getNextDayCustomerRegionName() {
		return nextDayCustomerRegionName;
	}

	public String getNextDayDeliveryId() {
		return nextDayDeliveryId;
	}

	public String getNextDayIsCustomerRange() {
		return nextDayIsCustomerRange;
	}

	public String getNextDayIsRange() {
		return nextDayIsRange;
	}

	public String getNextDayIsSetCustomerAddress() {
		return nextDayIsSetCustomerAddress;
	}

	public String getNextDayIsSetDefaultAddress() {
		return nextDayIsSetDefaultAddress;
	}

	public String getNextDayMaxFreeDeliveryAmount() {
		return nextDayMaxFreeDeliveryAmount;
	}

	public String getNextDayMaxFreeDeliveryAmountTips() {
		return nextDayMaxFreeDeliveryAmountTips;
	}

	public String getNextDayMinDeliveryAmount() {
		return nextDayMinDeliveryAmount;
	}

	public String getNextDayProvinceName() {
		return nextDayProvinceName;
	}

	public String getNextDayRegionCode() {
		return nextDayRegionCode;
	}

	public String getNextDayRegionName() {
		return nextDayRegionName;
	}

	public String getNextDayServiceTips() {
		return nextDayServiceTips;
	}

	public String getStoreId() {
		return storeId;
	}

	public List<QuicklyDeliveryShopBean> getStoreList() {
		return storeList;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStorePickTips() {
		return storePickTips;
	}

	public String getWithoutDefaultAddressTips() {
		return withoutDefaultAddressTips;
	}
}
