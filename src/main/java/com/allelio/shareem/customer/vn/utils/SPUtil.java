package com.allelio.shareem.customer.vn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. init() opens the file once per process; getInstance() then serves it.
 * Getters without a default give "" for a string, 0 for an int and false for a boolean.
 */
public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    public static void init(Context context, String fileName, int mode) {
        instance = new SPUtil(context.getSharedPreferences(fileName, mode));
    }

    public static SPUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
