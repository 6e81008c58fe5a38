/*
 * Lists the group status codes 0 to 3 as int constants on an annotation. With SOURCE retention,
 * the annotation itself is not kept in class files.
 */
package app.zalletix.shop.view.group.deatil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 拼团状态标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GroupStatusFlag {
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
}
