package com.talnora.os.utils.res.drawable;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

public class BitmapUtil {

    /**
     * Returns the id of the drawable called name (0 when there is none).
     */
    public static int createDrawable(Context context, String name) {
        return EfunResourceUtil.findDrawableIdByName(context, name);
    }
}
