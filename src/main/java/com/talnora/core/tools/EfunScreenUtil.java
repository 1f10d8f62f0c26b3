/*
 * A process-wide singleton for screen pixel size and orientation. Each getInstance call replaces
 * the stored context, so width and height come from whichever context was passed last.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and orientation, read from the resources of the context last given.
 */
public class EfunScreenUtil {

    private static EfunScreenUtil instance;
    private Context context;

    private EfunScreenUtil() {
    }

    public static EfunScreenUtil getInstance(Context ctx) {
        if (instance == null) {
            instance = new EfunScreenUtil();
        }
        instance.context = ctx;
        return instance;
    }

    /**
     * Uses its own argument, not the stored context. Anything other than landscape, an undefined
     * orientation included, counts as portrait.
     */
    public boolean isPortrait(Context ctx) {
        return ctx.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getPxWidth() {
        return getMetrics().widthPixels;
    }

    public int getPxHeight() {
        return getMetrics().heightPixels;
    }

    private DisplayMetrics getMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
