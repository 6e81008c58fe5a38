/*
 * Reads and writes strings, booleans and ints in the app's default SharedPreferences; put, save
 * and get are shorthand names for the typed methods. Writes use apply, so reads see them at once
 * while the disk write happens in the background.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 工具类，数据存在应用默认的 SharedPreferences 中
 */
public class PreferenceUtil {

    public static SharedPreferences getPreferences(Context context) {
        // Any Context works, because the lookup goes through the application context.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as ""; getBoolean and getInt default to false and 0.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Reading a key with a getter of a different type than the one it was stored with throws
        // ClassCastException.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void save(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
