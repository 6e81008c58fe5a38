/*
 * Source-only annotation declaring three int constants, 0, 1 and 2, named as levels.
 */
package app.zalletix.a15843.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LevelTypeDef {

    int LEVEL_FIRST = 0;

    int LEVEL_SECOND = 1;

    int LEVEL_THIRD = 2;
}
