package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Data behind the customer's code screen: the code string, label and tips text, two boolean
 * switches and an int versionType. Nothing here sets the fields.
 */
public class CustomerCodeBean implements Serializable {
	private String bottomLabel;
	private String customerCode;
	private boolean isOpenAccountBalance;
	private boolean isOpenScanCodePay;
	private String paymentCodeTips;
	private int versionType;

	public String getBottomLabel() {
		return bottomLabel;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	/**
	 * Getter for a boolean named with get rather than is, so it returns isOpenAccountBalance under
	 * that name.
	 */
	public boolean getIsOpenAccountBalance() {
		return isOpenAccountBalance;
	}

	public boolean getIsOpenScanCodePay() {
		return isOpenScanCodePay;
	}

	public String getPaymentCodeTips() {
		return paymentCodeTips;
	}

	public int getVersionType() {
		return versionType;
	}
}
