/*
 * Plain holder for one coupon-type row: display text, an int type code the popup compares with its
 * selected type, and a checked flag that popup's adapter does not read.
 */
package app.zalletix.a15843.view.coupon;

public class CouponTypeItem {

	private String text;

	private int type;

	private boolean checked;

	public CouponTypeItem() {

	}

	public CouponTypeItem(String text, int type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
