/*
 * Read-only delivery terms for one city: the fee, its tip text, an alias, two amount thresholds,
 * and the points that outline the delivery area.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class CityDeliveryBean implements Serializable {
	/**
	 * The points are DeliveryAreaLocation values, and this list is null when it was never filled,
	 * since nothing here creates it.
	 */
	private List<DeliveryAreaLocation> deliveryAreaLocationList;
	private String deliveryFee;
	private String deliveryFeeTips;
	private String fastDeliveryAlias;
	private String maxFreeDeliveryAmount;
	private String minDeliveryAmount;

	public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
		return deliveryAreaLocationList;
	}

	public String getDeliveryFee() {
		return deliveryFee;
	}

	public String getDeliveryFeeTips() {
		return deliveryFeeTips;
	}

	public String getFastDeliveryAlias() {
		return fastDeliveryAlias;
	}

	public String getMaxFreeDeliveryAmount() {
		return maxFreeDeliveryAmount;
	}

	public String getMinDeliveryAmount() {
		return minDeliveryAmount;
	}
}
