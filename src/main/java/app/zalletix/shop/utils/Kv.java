/*
 * HashMap whose set returns the same map so puts can be chained. A repeated key overwrites the
 * earlier value.
 */
package app.zalletix.shop.utils;

import java.util.HashMap;

/**
 * 键值对参数，set 返回自身以便链式调用：Kv.create("eventType", 9).set("key", value)
 */
public class Kv extends HashMap<Object, Object> {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(Object key, Object value) {
        put(key, value);
        return this;
    }
}
