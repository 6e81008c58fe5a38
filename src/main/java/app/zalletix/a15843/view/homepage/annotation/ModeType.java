/*
 * Four int constants, 0 through 3, grouped under an annotation that is kept only in source code.
 */
package app.zalletix.a15843.view.homepage.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模式类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ModeType {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
}
