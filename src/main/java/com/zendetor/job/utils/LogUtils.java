/*
 * Logs debug and verbose messages under one shared tag; String.valueOf prints a null message as
 * null instead of throwing.
 */
package com.zendetor.job.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zendetor";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
