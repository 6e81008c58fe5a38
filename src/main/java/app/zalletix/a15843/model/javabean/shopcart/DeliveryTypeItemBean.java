/*
 * One delivery type in a list of choices. Its id, name and business type are read-only, while
 * check is a mutable flag, false by default, that records whether this item is chosen.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;

public class DeliveryTypeItemBean implements Serializable {
	private String deliveryBusinessType;
	private String deliveryTypeId;
	private String deliveryTypeName;
	private boolean check;

	public String getDeliveryBusinessType() {
		return deliveryBusinessType;
	}

	public String getDeliveryTypeId() {
		return deliveryTypeId;
	}

	public String getDeliveryTypeName() {
		return deliveryTypeName;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
