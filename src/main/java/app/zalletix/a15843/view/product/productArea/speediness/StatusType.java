/*
 * Source-only annotation carrying three int constants, 0 to 2, discarded after compilation.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusType {

    int  STATUS_NONE=0;
    int  STATUS_ONE=1;
    int  STATUS_TWO =2;


}
