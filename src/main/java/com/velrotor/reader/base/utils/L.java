/*
 * Static logging helpers that pass the tag, message and optional throwable straight to
 * android.util.Log at debug or error level.
 */
package com.velrotor.reader.base.utils;

import android.util.Log;

/**
 * Logging helper: each call forwards to android.util.Log.
 */
public final class L {

    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
