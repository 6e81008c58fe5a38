/*
 * Mutable flag and count defaulting to false and 0; each setter returns this so settings can be
 * chained.
 */
package app.zalletix.a15843.view.coupon;

public class SelectionOptions {
	private boolean enabled = false;
	private int count = 0;

	public boolean isEnabled() {
		return enabled;
	}

	public SelectionOptions setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public int getCount() {
		return count;
	}

	public SelectionOptions setCount(int count) {
		this.count = count;
		return this;
	}
}
