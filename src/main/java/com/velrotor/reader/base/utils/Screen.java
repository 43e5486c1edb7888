package com.velrotor.reader.base.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Tells which backdrop variants suit this device's display and Android version.
 */
public final class Screen {

    /** Longer side, in pixels, of the small variants (backdrop_1024webp). */
    private static final int SMALL_SIDE = 1024;

    private Screen() {
    }

    /** Android decodes every kind of WebP from 4.3 on. */
    public static boolean useWebP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean useLargeWebP() {
        return isLarge();
    }

    public static boolean useLargeJpg() {
        return isLarge();
    }

    private static boolean isLarge() {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) > SMALL_SIDE;
    }
}
