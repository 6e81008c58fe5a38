/*
 * Builds a delivery choice with chained setters, each returning this, so a sender can fill the
 * express or pickup fields in one expression. Several setters write fields under other names:
 * setDeliveryId fills addressId, setName, setPhone and setStoreId fill the pickCustomer and
 * pickStore fields, and setRefresh fills bargainEnded.
 */
package app.zalletix.a15843.model.event;

/**
 * Delivery choice of the bargain product page: "1" express (address id), "3" store pickup (name, phone, store);
 * setRefresh(true) is posted when the bargain countdown ends.
 */
public class DeliveryEvent {
	private String addressId;
	private String deliveryType;
	private String pickCustomerName;
	private String pickCustomerPhone;
	private String pickStoreId;
	private boolean bargainEnded;

	public String getAddressId() {
		return addressId;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public String getPickCustomerName() {
		return pickCustomerName;
	}

	public String getPickCustomerPhone() {
		return pickCustomerPhone;
	}

	public String getPickStoreId() {
		return pickStoreId;
	}

	public boolean isBargainEnded() {
		return bargainEnded;
	}

	public DeliveryEvent setDeliveryId(String deliveryId) {
		this.addressId = deliveryId;
		return this;
	}

	public DeliveryEvent setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
		return this;
	}

	/**
	 * Alias of setDeliveryType that writes the same field, so the later of the two calls wins.
	 */
	public DeliveryEvent setType(String type) {
		return setDeliveryType(type);
	}

	public DeliveryEvent setName(String name) {
		this.pickCustomerName = name;
		return this;
	}

	public DeliveryEvent setPhone(String phone) {
		this.pickCustomerPhone = phone;
		return this;
	}

	public DeliveryEvent setStoreId(String storeId) {
		this.pickStoreId = storeId;
		return this;
	}

	/**
	 * The value is read back through isBargainEnded, not through a refresh getter.
	 */
	public DeliveryEvent setRefresh(boolean refresh) {
		this.bargainEnded = refresh;
		return this;
	}
}
