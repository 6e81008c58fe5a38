package app.zalletix.a15843.model.event;

public class DeliveryEvent {
	private String addressId;
	private String deliveryType;
	private String pickCustomerName;
	private String pickCustomerPhone;
	private String pickStoreId;
	private boolean bargainEnded;
	private String deliveryId;
	private boolean refresh;
	private String type;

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

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public void setType(String type) {
		this.type = type;
	}
}
