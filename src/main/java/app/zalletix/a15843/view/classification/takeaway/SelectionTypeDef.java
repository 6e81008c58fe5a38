/*
 * Source-only annotation declaring two int constants, 0 and 1, for single or multi selection.
 */
package app.zalletix.a15843.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectionTypeDef {

    int SELECTION_SINGLE = 0;

    int SELECTION_MULTI = 1;
}
