/*
 * Null-safe helpers where null counts as empty for collections, maps and arrays; remove strips
 * every copy of an item.
 */
package com.sylarix.androidframe.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 从集合中移除所有等于 item 的元素
     */
    public static <T> void remove(Collection<T> collection, T item) {
        if (collection == null) {
            return;
        }
        // Collection.remove takes out one match per call and returns false once none is left, so
        // the loop clears all duplicates, e.g. [a, b, a] becomes [b].
        while (collection.remove(item)) {
            // 继续移除重复的元素
        }
    }
}
