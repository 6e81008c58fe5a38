/*
 * Holds the type strings that the adapter's switch matches; SOURCE retention discards the
 * annotation after compilation, leaving only the constants.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StoreHotNewsType {

    /**
     * 逛指南-活动
     */
    String GUIDER_ACTIVITY = "guiderActivity";

    /**
     * 逛指南-专题
     */
    String GUIDER_NEW = "guiderNew";

    /**
     * 逛指南-知识
     */
    String GUIDER_KNOWLEDGE = "guiderKnowledge";

}
