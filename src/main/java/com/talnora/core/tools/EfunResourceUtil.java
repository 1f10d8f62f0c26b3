package com.talnora.core.tools;

import android.content.Context;

/**
 * Looks resources up by name in the app's package, so the SDK needs no R class.
 */
public class EfunResourceUtil {

    private static int findIdByName(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    /**
     * The string called name, or "" when there is none.
     */
    public static String findStringByName(Context ctx, String name) {
        int id = findIdByName(ctx, name, "string");
        return id == 0 ? "" : ctx.getResources().getString(id);
    }

    public static int findLayoutIdByName(Context ctx, String name) {
        return findIdByName(ctx, name, "layout");
    }

    public static int findViewIdByName(Context ctx, String name) {
        return findIdByName(ctx, name, "id");
    }

    public static int findDrawableIdByName(Context ctx, String name) {
        return findIdByName(ctx, name, "drawable");
    }

    public static int findColorIdByName(Context ctx, String name) {
        return findIdByName(ctx, name, "color");
    }
}
