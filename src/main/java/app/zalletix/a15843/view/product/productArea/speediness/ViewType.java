/*
 * Source-only annotation carrying four int constants, 0 to 3, discarded after compilation.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {

    int  VIEW_NONE=0;
    int  VIEW_ONE=1;
    int  VIEW_TWO =2;
    int  VIEW_THREE =3;



}
