/*
 * Five integer constants, 0 to 4, grouped under an annotation that is kept only in source.
 */
package app.zalletix.a15843.view.homepage.newmain.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabTypeDef {
    int TAB_TYPE_0 = 0;
    int TAB_TYPE_1 = 1;
    int TAB_TYPE_2 = 2;
    int TAB_TYPE_3 = 3;
    int TAB_TYPE_4 = 4;
}
