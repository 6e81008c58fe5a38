/*
 * A source-retention annotation whose only content is three string category type codes, "1", "2"
 * and "3".
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GoodsCategoryType {

    String TYPE_1 = "1";

    String TYPE_2 = "2";

    String TYPE_3 = "3";

}
