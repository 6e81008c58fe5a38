/*
 * Three int constants, 0 through 2, grouped under an annotation kept only in source code.
 */
package app.zalletix.a15843.view.homepage.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 排序类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface SortType {
    int SORT_0 = 0;
    int SORT_1 = 1;
    int SORT_2 = 2;
}
