/*
 * Source-retained int constants for coupon status codes; the values are not consecutive.
 */
package app.zalletix.a15843.view.coupon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VoucherStatus {
	int NOT_ISSUED = 1;
	int ISSUED = 3;
	int RECEIVED = 4;
	int USED = 5;
	int INVALIDATED = 7;
}
