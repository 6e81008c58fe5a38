/*
 * Source-only annotation declaring two int constants, 0 and 1, named as order types.
 */
package app.zalletix.a15843.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderTypeDef {

    int TYPE_FIRST = 0;

    int TYPE_SECOND = 1;
}
