/*
 * Declares three string mode constants, "0" to "2", on a source-only annotation.
 */
package app.zalletix.a15843.view.product;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GoodsMode{
    String MODE_DEFAULT = "0";
    String MODE_SECOND = "1";
    String MODE_THIRD = "2";
}
