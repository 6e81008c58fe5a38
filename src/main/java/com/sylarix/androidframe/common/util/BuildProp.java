/*
 * Loads the build.prop file under the system root directory once into a Properties object and
 * exposes lookup and iteration methods that delegate directly to it. getInstance creates the
 * single instance lazily. If loading throws IOException, the instance stays null, getInstance
 * returns null and the next call tries again, so callers must check for null, as MiuiUtil does.
 */
package com.sylarix.androidframe.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {

    /**
     * Shared, lazily created instance; it stays null after a failed load.
     */
    private static BuildProp instance;
    private final Properties properties = new Properties();

    public static BuildProp getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from loading twice.
        if (instance == null) {
            synchronized (BuildProp.class) {
                if (instance == null) {
                    try {
                        instance = new BuildProp();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Private, so the only way in is getInstance. An IOException from opening or parsing the file
     * propagates to getInstance, which swallows it.
     */
    private BuildProp() throws IOException {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        properties.load(new FileInputStream(file));
    }

    /**
     * @see Properties#containsKey(Object)
     */
    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    /**
     * @see Properties#containsValue(Object)
     */
    public boolean containsValue(Object value) {
        return properties.containsValue(value);
    }

    /**
     * @see Properties#entrySet()
     */
    public Set<Map.Entry<Object, Object>> entrySet() {
        // entrySet, keySet and values return views backed by the loaded Properties, not snapshots.
        return properties.entrySet();
    }

    /**
     * @see Properties#getProperty(String)
     */
    public String getProperty(String name) {
        // Returns null for an absent key; the two-argument form returns defaultValue instead.
        return properties.getProperty(name);
    }

    /**
     * @see Properties#getProperty(String, String)
     */
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    /**
     * @see Properties#isEmpty()
     */
    public boolean isEmpty() {
        return properties.isEmpty();
    }

    /**
     * @see Properties#keys()
     */
    public Enumeration<Object> keys() {
        return properties.keys();
    }

    /**
     * @see Properties#keySet()
     */
    public Set<Object> keySet() {
        return properties.keySet();
    }

    /**
     * @see Properties#size()
     */
    public int size() {
        return properties.size();
    }

    /**
     * @see Properties#values()
     */
    public Collection<Object> values() {
        return properties.values();
    }

}
