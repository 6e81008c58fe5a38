/*
 * Keeps one instance per absolute directory path, created under a lock, with the directory made on
 * first use. Each key maps to its own file holding one Java-serialized value; putting null deletes
 * that file. Reads that find no file, or fail to read or deserialize it, return null after
 * printing the stack trace. getAsString narrows the result to String.
 */
package com.sylarix.androidframe.common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存：每个 key 一个文件，存于应用缓存目录下的 StorageCache 目录；值为字符串或可序列化对象
 */
public class StorageCache {

    private static final String CACHE_DIR = "StorageCache";
    /**
     * Guarded by synchronizing on the map itself in get.
     */
    private static final Map<String, StorageCache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private StorageCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static StorageCache get(Context context) {
        // Using the application context makes every caller in the process resolve to the same
        // directory and instance.
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        synchronized (INSTANCES) {
            StorageCache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cache = new StorageCache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileOf(String key) {
        // The file name is the decimal String.hashCode of the key, so key "a" is stored in file
        // "97"; a null key throws.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // The cast picks the Serializable overload, which also handles a null value by deleting
        // the entry.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            // FileOutputStream replaces any existing content of the file.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed so later reads find no entry instead of broken
            // data.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * @return 缓存的对象；没有或读取失败时为 null
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns the object exactly as it was written; the caller casts it.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * @return 缓存的字符串；没有或不是字符串时为 null
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A value stored as any non-String object reads back as null here.
        return value instanceof String ? (String) value : null;
    }
}
