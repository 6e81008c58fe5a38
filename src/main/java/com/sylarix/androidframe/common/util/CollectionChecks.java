/*
 * isNotEmpty is true only for a non-null collection with at least one element, via
 * CollectionUtils.
 */
package com.sylarix.androidframe.common.util;

import java.util.Collection;

/**
 * 集合判空，工作交给 CollectionUtils
 */
public class CollectionChecks {

    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionUtils.isNotEmpty(collection);
    }
}
