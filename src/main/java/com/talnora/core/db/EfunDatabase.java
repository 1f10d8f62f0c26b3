package com.talnora.core.db;

import android.content.Context;

/**
 * Simple key/value storage in private SharedPreferences named by file.
 */
public class EfunDatabase {

    /**
     * The stored value, or "" when absent.
     */
    public static String getSimpleString(Context ctx, String file, String key) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSimpleInfo(Context ctx, String file, String key, String value) {
        ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
