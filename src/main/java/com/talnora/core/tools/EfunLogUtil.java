/*
 * Thin wrappers over android.util.Log, so every SDK message shares one tag and can be filtered
 * together.
 */
package com.talnora.core.tools;

import android.util.Log;

/**
 * SDK logging, tag "efun".
 */
public class EfunLogUtil {

    private static final String TAG = "efun";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
