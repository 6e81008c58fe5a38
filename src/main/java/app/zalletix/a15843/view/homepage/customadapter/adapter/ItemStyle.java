/*
 * Source-retained annotation holding two int style constants: 0 for default, 1 for compact.
 */
package app.zalletix.a15843.view.homepage.customadapter.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemStyle {
    int STYLE_DEFAULT = 0;
    int STYLE_COMPACT = 1;
}
