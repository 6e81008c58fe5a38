/*
 * Source-only int constants for a selection: UNSPECIFIED as -1, then the first and second types as
 * 0 and 1.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectType {
    int UNSPECIFIED = -1;
    int FIRST_TYPE = 0;
    int SECOND_TYPE = 1;
}
