/*
 * Three int constants, 0 through 2, grouped under an annotation kept only in source.
 */
package app.zalletix.a15843.view.homepage.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分类类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ItemStyle {
    int ITEM_0 = 0;
    int ITEM_1 = 1;
    int ITEM_2 = 2;
}
