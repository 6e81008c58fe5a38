/*
 * Groups four consecutive int status constants, 0 to 3, in a source-only annotation.
 */
package app.zalletix.a15843.view.distribution;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewStatus {
    int STATUS_FIRST = 0;
    int STATUS_SECOND = 1;
    int STATUS_THIRD = 2;
    int STATUS_FOURTH = 3;
}
