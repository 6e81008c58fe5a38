/*
 * Emptiness checks for collections and arrays, forwarded to CollectionUtils, where null, no
 * elements or zero length mean empty.
 */
package com.sylarix.androidframe.common.util;

import java.util.Collection;

/**
 * 集合判空，工作交给 CollectionUtils
 */
public class CollectionsWrapper {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    public static boolean isEmpty(Object[] array) {
        return CollectionUtils.isEmpty(array);
    }
}
